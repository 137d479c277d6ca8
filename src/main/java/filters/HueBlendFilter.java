package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHueBlendFilter;

/** The hue blend of the overlay over the image (GPUImageHueBlendFilter). */
public class HueBlendFilter extends DualInputFilter {
    public HueBlendFilter() {
        super(new GPUImageHueBlendFilter());
    }
}
