package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLinearBurnBlendFilter;

/** The linear burn blend of the overlay over the image (GPUImageLinearBurnBlendFilter). */
public class LinearBurnBlendFilter extends DualInputFilter {
    public LinearBurnBlendFilter() {
        super(new GPUImageLinearBurnBlendFilter());
    }
}
