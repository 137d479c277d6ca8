package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;

/** The overlay blend of the overlay over the image (GPUImageOverlayBlendFilter). */
public class OverlayBlendFilter extends DualInputFilter {
    public OverlayBlendFilter() {
        super(new GPUImageOverlayBlendFilter());
    }
}
