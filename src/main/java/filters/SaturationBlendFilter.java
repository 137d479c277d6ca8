package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSaturationBlendFilter;

/** The saturation blend of the overlay over the image (GPUImageSaturationBlendFilter). */
public class SaturationBlendFilter extends DualInputFilter {
    public SaturationBlendFilter() {
        super(new GPUImageSaturationBlendFilter());
    }
}
