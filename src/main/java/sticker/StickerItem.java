package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;

/**
 * A sticker laid out in its own width x height box and placed on screen by its matrix. The
 * mirror flip is kept apart from the matrix, so the corners (and the controls drawn on them)
 * stay where they are when the sticker is flipped.
 */
public abstract class StickerItem {
    private final Matrix matrix = new Matrix();
    private boolean flipped;

    public Matrix getMatrix() {
        return matrix;
    }

    public abstract int getWidth();

    public abstract int getHeight();

    /** Draws the sticker through its matrix. */
    public abstract void draw(Canvas canvas);

    /** Maps the canvas to the sticker's box: its matrix, then the flip. The caller restores. */
    protected void transform(Canvas canvas) {
        // The matrix goes on first so that the flip below works in the sticker's own box units
        // rather than in screen units.
        canvas.concat(matrix);
        // Scaling by -1 about the box centre mirrors the content inside the same box. With width
        // 100, x = 10 draws at 90, and the box itself does not move.
        if (flipped) canvas.scale(-1, 1, getWidth() / 2f, getHeight() / 2f);
    }

    /** Mirrors the sticker horizontally about its centre. */
    public void flip() {
        flipped = !flipped;
    }

    /** Screen x,y pairs of the left-top, right-top, left-bottom and right-bottom corners. */
    public float[] getCorners() {
        // The pair order matches the control positions 0 to 3. The flip is not applied, so corners
        // stay put when the sticker is mirrored.
        float[] p = {0, 0, getWidth(), 0, 0, getHeight(), getWidth(), getHeight()};
        matrix.mapPoints(p);
        return p;
    }

    public PointF getCenter() {
        float[] p = {getWidth() / 2f, getHeight() / 2f};
        matrix.mapPoints(p);
        return new PointF(p[0], p[1]);
    }

    /** Whether the screen point lies inside the sticker's box. */
    public boolean contains(float x, float y) {
        Matrix inverse = new Matrix();
        // If the matrix cannot be inverted, invert leaves inverse as the identity, and the point
        // is then tested unmapped.
        matrix.invert(inverse);
        float[] p = {x, y};
        inverse.mapPoints(p);
        // All four edges are inclusive, so a point exactly on the border counts as inside.
        return p[0] >= 0 && p[1] >= 0 && p[0] <= getWidth() && p[1] <= getHeight();
    }
}
