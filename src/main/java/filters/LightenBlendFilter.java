package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;

/** The lighten blend of the overlay over the image (GPUImageLightenBlendFilter). */
public class LightenBlendFilter extends DualInputFilter {
    public LightenBlendFilter() {
        super(new GPUImageLightenBlendFilter());
    }
}
