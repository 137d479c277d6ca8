package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDissolveBlendFilter;

/** The dissolve blend of the overlay over the image (GPUImageDissolveBlendFilter). */
public class DissolveBlendFilter extends DualInputFilter {
    public DissolveBlendFilter() {
        super(new GPUImageDissolveBlendFilter());
    }
}
