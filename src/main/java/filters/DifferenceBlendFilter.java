package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDifferenceBlendFilter;

/** The difference blend of the overlay over the image (GPUImageDifferenceBlendFilter). */
public class DifferenceBlendFilter extends DualInputFilter {
    public DifferenceBlendFilter() {
        super(new GPUImageDifferenceBlendFilter());
    }
}
