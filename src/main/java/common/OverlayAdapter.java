package common;

import android.content.Context;

/**
 * The overlay strip: the same one-image-per-drawable list as ImageAdapter.
 */
public class OverlayAdapter extends ImageAdapter {

    /**
     * Overlay ids are drawable resource ids, shown one per cell.
     */
    public OverlayAdapter(Context context, int[] overlayIds) {
        super(context, overlayIds);
    }
}
