package sticker;

import android.view.MotionEvent;

import com.xiaopo.flying.sticker.StickerView;

/**
 * Delete control: removes the current sticker when the touch is lifted.
 */
public class RemoveStickerHandler implements IconTouchHandler {

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        // Acts on lift, once per touch on the icon, on the sticker currently selected.
        stickerView.remove(stickerView.getCurrentSticker());
    }
}
