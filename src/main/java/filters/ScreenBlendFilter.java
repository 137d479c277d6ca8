package filters;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageScreenBlendFilter;

/** The screen blend of the overlay over the image (GPUImageScreenBlendFilter). */
public class ScreenBlendFilter extends DualInputFilter {
    public ScreenBlendFilter() {
        super(new GPUImageScreenBlendFilter());
    }
}
