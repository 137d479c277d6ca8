package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAlphaBlendFilter;

/** The alpha blend of the overlay over the image (GPUImageAlphaBlendFilter). */
public class AlphaBlendFilter extends DualInputFilter {
    public AlphaBlendFilter() {
        super(new GPUImageAlphaBlendFilter());
    }
}
