package sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Flip control: mirrors the current sticker horizontally when the touch is lifted.
 */
public class MirrorHandler implements IconTouchHandler {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Acts on lift, once per touch on the icon. The view is then redrawn to show the flip.
        stickerView.getCurrentSticker().flip();
        stickerView.invalidate();
    }
}
