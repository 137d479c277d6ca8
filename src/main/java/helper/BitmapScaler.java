package helper;

import android.graphics.Bitmap;

/**
 * Scales a bitmap to fit the bounds, keeping its aspect ratio.
 */
public class BitmapScaler {
    public static Bitmap scale(Bitmap bitmap, int width, int height) {
        // Example: 2000 x 1000 into 500 x 500 gives factor 0.25, so 500 x 250. Smaller images are
        // scaled up.
        float factor = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * factor),
                Math.round(bitmap.getHeight() * factor), true);
    }
}
