package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageAddBlendFilter;

/** The add blend of the overlay over the image (GPUImageAddBlendFilter). */
public class AddBlendFilter extends DualInputFilter {
    public AddBlendFilter() {
        super(new GPUImageAddBlendFilter());
    }
}
