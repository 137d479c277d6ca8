package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A control drawn at one corner of the current sticker (0 left-top, 1 right-top, 2 left-bottom,
 * 3 right-bottom) whose touches go to its handler.
 */
public class StickerControlIcon {
    private final Drawable drawable;
    private final int position;
    /**
     * Stays null until setTouchHandler is called, so getTouchHandler returns null for an icon that
     * was never given a handler.
     */
    private IconTouchHandler touchHandler;

    public StickerControlIcon(Drawable drawable, int position) {
        this.drawable = drawable;
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    public IconTouchHandler getTouchHandler() {
        return touchHandler;
    }

    public void setTouchHandler(IconTouchHandler touchHandler) {
        this.touchHandler = touchHandler;
    }

    /** Draws the icon as a square of the given half-size centred on (x, y). */
    public void draw(Canvas canvas, float x, float y, float radius) {
        // The bounds are truncated to int. A radius of 10.5 at (20, 20) gives left and top 9 and
        // right and bottom 30, so the square is 21 px wide.
        drawable.setBounds((int) (x - radius), (int) (y - radius), (int) (x + radius), (int) (y + radius));
        drawable.draw(canvas);
    }
}
