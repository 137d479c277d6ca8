package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageMultiplyBlendFilter;

/** The multiply blend of the overlay over the image (GPUImageMultiplyBlendFilter). */
public class MultiplyBlendFilter extends DualInputFilter {
    public MultiplyBlendFilter() {
        super(new GPUImageMultiplyBlendFilter());
    }
}
