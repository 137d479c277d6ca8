package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSoftLightBlendFilter;

/** The soft light blend of the overlay over the image (GPUImageSoftLightBlendFilter). */
public class SoftLightBlendFilter extends DualInputFilter {
    public SoftLightBlendFilter() {
        super(new GPUImageSoftLightBlendFilter());
    }
}
