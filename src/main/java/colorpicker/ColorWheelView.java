package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * A colour wheel: hue goes around the centre and saturation grows outwards. It is drawn as dots
 * on density rings, each dot filled with the colour at its place. A touch picks the colour under
 * the finger, keeps it and tells the listener at once.
 */
public class ColorWheelView extends View {

    /** How the wheel is drawn. */
    public enum WheelType { FLOWER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Brightness stays at 1. Only hue and saturation change, in place, for each colour.
     */
    private final float[] hsv = {0, 0, 1};
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private ColorSelectionListener listener;
    // wheel centre and radius, set from the size
    private float cx, cy, radius;

    public ColorWheelView(Context context) {
        super(context);
    }

    // FLOWER is the only look, so there is nothing to switch
    public void setWheelType(WheelType wheelType) {
    }

    /**
     * The number of rings, counting the single centre dot as ring 0.
     */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setOnColorSelectedListener(ColorSelectionListener listener) {
        this.listener = listener;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 250dp when unconstrained; onDraw centres the wheel in whatever size it gets
        int size = (int) (250 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Padding is taken off first, so the wheel stays inside the 16dp that ColorDialogBuilder
        // sets.
        w -= getPaddingLeft() + getPaddingRight();
        h -= getPaddingTop() + getPaddingBottom();
        cx = getPaddingLeft() + w / 2f;
        cy = getPaddingTop() + h / 2f;
        radius = Math.min(w, h) / 2f;
    }

    // distance between rings: the outer dots (at most half a step wide) just reach the edge
    private float step() {
        // Example: radius 200, density 10 gives a step of about 21.05. The outer ring is at about
        // 189.5, and its dots are under 10.5 wide, so they stay within 200.
        return radius / (density - 0.5f);
    }

    private int colorAt(double dx, double dy) {
        // atan2 gives -180..180 degrees; adding 360 and taking the remainder gives 0..360. Screen
        // y points down, so hue runs clockwise.
        hsv[0] = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        // Saturation is 1 on the outer ring and stays at 1 beyond it.
        hsv[1] = (float) Math.min(1, Math.hypot(dx, dy) / (step() * (density - 1)));
        return Color.HSVToColor(hsv);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = step();
        for (int ring = 0; ring < density; ring++) {
            // as many dots as fit around the ring; the flower's dots grow towards the edge
            int dots = Math.max(1, (int) Math.round(2 * Math.PI * ring));
            // Dots run from a quarter step at the centre to just under half a step at the edge.
            float dotRadius = step / 2 * (0.5f + 0.5f * ring / density);
            for (int i = 0; i < dots; i++) {
                double angle = 2 * Math.PI * i / dots;
                double dx = ring * step * Math.cos(angle), dy = ring * step * Math.sin(angle);
                paint.setColor(colorAt(dx, dy));
                canvas.drawCircle(cx + (float) dx, cy + (float) dy, dotRadius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Down, move and up each pick a colour. Returning true keeps the moves coming.
        selectedColor = colorAt(event.getX() - cx, event.getY() - cy);
        if (listener != null) {
            listener.onColorSelected(selectedColor);
        }
        return true;
    }
}
