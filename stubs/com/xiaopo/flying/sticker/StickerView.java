// A small stand-in for the com.xiaopo.flying.sticker library's StickerView, written for this
// project because the library is not served. It is written from this project's callers.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import sticker.StickerControlIcon;
import sticker.StickerItem;

/**
 * Layer of stickers over the photo. Touching a sticker makes it current and drags it; the
 * current sticker shows the control icons at its corners, and a touch that starts on an icon
 * goes to that icon's handler. While locked, icons are hidden and touches are ignored.
 */
public class StickerView extends View {
    private final List<StickerItem> stickers = new ArrayList<>();
    private List<StickerControlIcon> icons = new ArrayList<>();
    private final float iconRadius;
    private StickerItem current;
    private StickerControlIcon activeIcon;
    private boolean locked;
    private float lastX, lastY;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        iconRadius = 15 * getResources().getDisplayMetrics().density;
    }

    /** Adds the sticker centred in the view and makes it current. */
    public void addSticker(StickerItem sticker) {
        // This only centres the sticker. The library's view also scales a new sticker to fit the
        // view.
        sticker.getMatrix().setTranslate((getWidth() - sticker.getWidth()) / 2f,
                (getHeight() - sticker.getHeight()) / 2f);
        stickers.add(sticker);
        current = sticker;
        invalidate();
    }

    /** Puts the sticker in the current one's place, with the same matrix, and makes it current. */
    public void replace(StickerItem sticker) {
        sticker.getMatrix().set(current.getMatrix());
        stickers.set(stickers.indexOf(current), sticker);
        current = sticker;
        invalidate();
    }

    public void remove(StickerItem sticker) {
        stickers.remove(sticker);
        if (current == sticker) current = null;
        invalidate();
    }

    public StickerItem getCurrentSticker() {
        return current;
    }

    public void setIcons(List<StickerControlIcon> icons) {
        this.icons = icons;
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (StickerItem sticker : stickers) sticker.draw(canvas);
        if (locked || current == null) return;
        float[] corners = current.getCorners();
        for (StickerControlIcon icon : icons) {
            int p = icon.getPosition() * 2;
            icon.draw(canvas, corners[p], corners[p + 1], iconRadius);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return false;
        float x = event.getX(), y = event.getY();
        // Only the first pointer is handled here. The library's view also zooms and turns the
        // current sticker with two fingers.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                activeIcon = findIcon(x, y);
                if (activeIcon != null) {
                    activeIcon.getTouchHandler().onActionDown(this, event);
                    return true;
                }
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        current = stickers.get(i);
                        lastX = x;
                        lastY = y;
                        invalidate();
                        return true;
                    }
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (activeIcon != null) {
                    activeIcon.getTouchHandler().onActionMove(this, event);
                } else if (current != null) {
                    current.getMatrix().postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (activeIcon != null) activeIcon.getTouchHandler().onActionUp(this, event);
                activeIcon = null;
                return true;
        }
        return true;
    }

    /** The control icon of the current sticker under the point, or null. */
    private StickerControlIcon findIcon(float x, float y) {
        if (current == null) return null;
        float[] corners = current.getCorners();
        for (StickerControlIcon icon : icons) {
            int p = icon.getPosition() * 2;
            if (Math.hypot(x - corners[p], y - corners[p + 1]) <= iconRadius) return icon;
        }
        return null;
    }
}
