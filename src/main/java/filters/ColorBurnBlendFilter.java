package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBurnBlendFilter;

/** The color burn blend of the overlay over the image (GPUImageColorBurnBlendFilter). */
public class ColorBurnBlendFilter extends DualInputFilter {
    public ColorBurnBlendFilter() {
        super(new GPUImageColorBurnBlendFilter());
    }
}
