package sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Receives the touch that started on a sticker control icon: down, every move, then up. A
 * control overrides the steps it acts on.
 */
public interface IconTouchHandler {

    /**
     * Each step defaults to doing nothing, so a control skips steps it ignores.
     */
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    default void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
