package com.Example.photolab.editor;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * ImageView the user can pinch-zoom and drag. The image is drawn fit-centre, scaled by the zoom
 * about the view centre, then shifted by the pan. The matrix is rebuilt whenever the size or the
 * drawable changes, so a zoom set before layout or before the image still holds.
 */
public class TouchImageView extends ImageView {
    private static final float MIN_ZOOM = 1f, MAX_ZOOM = 5f;
    private float zoom = 1f, panX, panY, lastX, lastY;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped so the zoom stays within 1..5. E.g. at zoom 4 a factor of 1.5 becomes
                // 1.25, giving 5.
                float factor = Math.max(MIN_ZOOM / zoom, Math.min(detector.getScaleFactor(), MAX_ZOOM / zoom));
                zoomBy(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    /** Sets the zoom (1 = fit-centre) about the view centre. */
    public void setZoom(float zoom) {
        // The ratio to the current zoom makes zoomBy land exactly on the requested zoom.
        zoomBy(zoom / this.zoom, getWidth() / 2f, getHeight() / 2f);
    }

    public float getCurrentZoom() {
        return zoom;
    }

    // Scales the current picture by factor about the screen point (x, y).
    private void zoomBy(float factor, float x, float y) {
        zoom *= factor;
        // Keeps the picture point under (x, y) still. Zooming about the view centre only scales
        // the pan.
        panX = factor * panX + (x - getWidth() / 2f) * (1 - factor);
        panY = factor * panY + (y - getHeight() / 2f) * (1 - factor);
        updateMatrix();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event first, so a pinch zooms and pans at once.
        scaleDetector.onTouchEvent(event);
        // Pan follows the centre of the fingers that stay down; it restarts whenever one is added
        // or lifted so the picture does not jump.
        int action = event.getActionMasked();
        // The lifting finger is left out, so the centre matches what the next move will measure.
        int skip = action == MotionEvent.ACTION_POINTER_UP ? event.getActionIndex() : -1;
        float x = 0, y = 0;
        int count = 0;
        for (int i = 0; i < event.getPointerCount(); i++) {
            if (i != skip) {
                x += event.getX(i);
                y += event.getY(i);
                count++;
            }
        }
        // count is at least 1: a lifted pointer is skipped only while another stays down.
        x /= count;
        y /= count;
        // Only moves pan. Every other event just resets the baseline below.
        if (action == MotionEvent.ACTION_MOVE) {
            panX += x - lastX;
            panY += y - lastY;
            updateMatrix();
        }
        lastX = x;
        lastY = y;
        return true;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        updateMatrix();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateMatrix();
    }

    private void updateMatrix() {
        Drawable drawable = getDrawable();
        // Also reached from the ImageView constructor, before this class's fields are set.
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        // Post operations apply in order: fit, then zoom about the centre, then the pan in screen
        // pixels.
        matrix.postScale(zoom, zoom, getWidth() / 2f, getHeight() / 2f);
        matrix.postTranslate(panX, panY);
        setImageMatrix(matrix);
    }
}
