package filters;

import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

/**
 * An ImageFilter over a GPUImage two-input filter; the bitmap given to setBitmap is its second
 * input (the overlay blended over the image).
 */
public class DualInputFilter extends ImageFilter {
    public DualInputFilter(GPUImageTwoInputFilter filter) {
        super(filter);
    }

    public void setBitmap(Bitmap bitmap) {
        ((GPUImageTwoInputFilter) filter).setBitmap(bitmap);
    }
}
