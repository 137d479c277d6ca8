package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDivideBlendFilter;

/** The divide blend of the overlay over the image (GPUImageDivideBlendFilter). */
public class DivideBlendFilter extends DualInputFilter {
    public DivideBlendFilter() {
        super(new GPUImageDivideBlendFilter());
    }
}
