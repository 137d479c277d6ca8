// A small stand-in for the GPU device, written for this project: under Robolectric there is no
// OpenGL ES, so this shadow reports GL ES 2.0 support and returns the image unchanged instead of
// rendering it. On a phone GPUImage renders with the GPU and this class is not used.
package shadows;

import android.content.Context;
import android.graphics.Bitmap;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/** Robolectric shadow of GPUImage for machines without a GPU. */
@Implements(GPUImage.class)
public class ShadowGPUImage {
    @Implementation
    protected boolean supportsOpenGLES2(Context context) {
        return true;
    }

    /** A copy of the image, as the filter's output, without drawing. */
    @Implementation
    protected Bitmap getBitmapWithFilterApplied(Bitmap bitmap, boolean recycle) {
        Bitmap copy = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
        return copy;
    }
}
