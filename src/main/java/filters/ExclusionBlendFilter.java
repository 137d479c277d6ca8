package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageExclusionBlendFilter;

/** The exclusion blend of the overlay over the image (GPUImageExclusionBlendFilter). */
public class ExclusionBlendFilter extends DualInputFilter {
    public ExclusionBlendFilter() {
        super(new GPUImageExclusionBlendFilter());
    }
}
