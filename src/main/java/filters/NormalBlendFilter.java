package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageNormalBlendFilter;

/** The normal blend of the overlay over the image (GPUImageNormalBlendFilter). */
public class NormalBlendFilter extends DualInputFilter {
    public NormalBlendFilter() {
        super(new GPUImageNormalBlendFilter());
    }
}
