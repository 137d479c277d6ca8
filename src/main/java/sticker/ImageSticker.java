/*
 * Draws a drawable at its intrinsic pixel size. StickerItem's transform positions and scales it on
 * the canvas.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

/**
 * A sticker showing a drawable at its intrinsic size.
 */
public class ImageSticker extends StickerItem {
    private final Drawable drawable;

    public ImageSticker(Drawable drawable) {
        // The field must be set first, because getWidth and getHeight read it to set the bounds.
        this.drawable = drawable;
        drawable.setBounds(0, 0, getWidth(), getHeight());
    }

    @Override
    public int getWidth() {
        return drawable.getIntrinsicWidth();
    }

    @Override
    public int getHeight() {
        return drawable.getIntrinsicHeight();
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // save and restore keep this sticker's transform from affecting anything drawn after it.
        transform(canvas);
        drawable.draw(canvas);
        canvas.restore();
    }
}
