package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

/**
 * A text sticker: the text is wrapped in a fixed 240 x 80 dp box and, after resizeText, drawn
 * vertically centred at the largest size that fits the box.
 */
public class CaptionSticker extends StickerItem {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int width, height;
    private String text = "";
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_NORMAL;
    /**
     * Null until resizeText runs. draw needs it, so resizeText must come first.
     */
    private StaticLayout layout;

    public CaptionSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The box is fixed in dp, e.g. 480 x 160 px at density 2.
        width = (int) (240 * density);
        height = (int) (80 * density);
    }

    /**
     * Neither this nor the style setters lay the text out again; call resizeText afterwards.
     */
    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public void setTextAlignment(Layout.Alignment alignment) {
        this.alignment = alignment;
    }

    /** Lays the text out again, shrinking it from the box height until it fits the box. */
    public void resizeText() {
        // Starts at the box height in pixels and steps down 1 px. It stops once the text fits, or
        // when the size reaches 0.
        float size = height;
        do {
            paint.setTextSize(size--);
            layout = new StaticLayout(text, paint, width, alignment, 1f, 0f, false);
        } while (layout.getHeight() > height && size > 0);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        transform(canvas);
        // Centres the text vertically in the box, from the layout's actual height.
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }
}
