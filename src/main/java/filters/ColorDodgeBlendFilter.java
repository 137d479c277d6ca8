package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorDodgeBlendFilter;

/** The color dodge blend of the overlay over the image (GPUImageColorDodgeBlendFilter). */
public class ColorDodgeBlendFilter extends DualInputFilter {
    public ColorDodgeBlendFilter() {
        super(new GPUImageColorDodgeBlendFilter());
    }
}
