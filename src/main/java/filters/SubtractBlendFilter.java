package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSubtractBlendFilter;

/** The subtract blend of the overlay over the image (GPUImageSubtractBlendFilter). */
public class SubtractBlendFilter extends DualInputFilter {
    public SubtractBlendFilter() {
        super(new GPUImageSubtractBlendFilter());
    }
}
