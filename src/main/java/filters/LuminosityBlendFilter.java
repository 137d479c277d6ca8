package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLuminosityBlendFilter;

/** The luminosity blend of the overlay over the image (GPUImageLuminosityBlendFilter). */
public class LuminosityBlendFilter extends DualInputFilter {
    public LuminosityBlendFilter() {
        super(new GPUImageLuminosityBlendFilter());
    }
}
