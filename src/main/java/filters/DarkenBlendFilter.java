package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageDarkenBlendFilter;

/** The darken blend of the overlay over the image (GPUImageDarkenBlendFilter). */
public class DarkenBlendFilter extends DualInputFilter {
    public DarkenBlendFilter() {
        super(new GPUImageDarkenBlendFilter());
    }
}
