package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageHardLightBlendFilter;

/** The hard light blend of the overlay over the image (GPUImageHardLightBlendFilter). */
public class HardLightBlendFilter extends DualInputFilter {
    public HardLightBlendFilter() {
        super(new GPUImageHardLightBlendFilter());
    }
}
