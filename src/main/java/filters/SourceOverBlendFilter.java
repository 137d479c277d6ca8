package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageSourceOverBlendFilter;

/** The source over blend of the overlay over the image (GPUImageSourceOverBlendFilter). */
public class SourceOverBlendFilter extends DualInputFilter {
    public SourceOverBlendFilter() {
        super(new GPUImageSourceOverBlendFilter());
    }
}
