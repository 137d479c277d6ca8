// A small stand-in for the com.xiaopo.flying.sticker library's ZoomIconEvent, written for this
// project because the library is not served. It is written from this project's callers.
package com.xiaopo.flying.sticker;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.MotionEvent;

import sticker.IconTouchHandler;
import sticker.StickerItem;

/**
 * Zoom control: while dragged, scales and turns the current sticker about its centre so the
 * control follows the finger.
 */
public class ZoomIconEvent implements IconTouchHandler {
    private final Matrix startMatrix = new Matrix();
    private PointF center;
    private double startDistance, startAngle;

    @Override
    public void onActionDown(StickerView stickerView, MotionEvent event) {
        StickerItem sticker = stickerView.getCurrentSticker();
        startMatrix.set(sticker.getMatrix());
        center = sticker.getCenter();
        startDistance = Math.hypot(event.getX() - center.x, event.getY() - center.y);
        startAngle = Math.atan2(event.getY() - center.y, event.getX() - center.x);
    }

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
        float dx = event.getX() - center.x, dy = event.getY() - center.y;
        float scale = (float) (Math.hypot(dx, dy) / startDistance);
        Matrix matrix = stickerView.getCurrentSticker().getMatrix();
        matrix.set(startMatrix);
        matrix.postScale(scale, scale, center.x, center.y);
        matrix.postRotate((float) Math.toDegrees(Math.atan2(dy, dx) - startAngle), center.x, center.y);
        stickerView.invalidate();
    }
}
