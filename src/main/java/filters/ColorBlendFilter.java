package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorBlendFilter;

/** The color blend of the overlay over the image (GPUImageColorBlendFilter). */
public class ColorBlendFilter extends DualInputFilter {
    public ColorBlendFilter() {
        super(new GPUImageColorBlendFilter());
    }
}
