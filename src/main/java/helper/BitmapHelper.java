package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Decodes picked images and keeps the latest one.
 */
public class BitmapHelper {
    private static Bitmap storedBitmap;

    /**
     * Decodes the image at the Uri, sampled down by powers of two while it stays at least as large
     * as the bounds, so the result is not much larger than maxWidth x maxHeight.
     */
    public static Bitmap loadBitmap(Context context, Uri uri, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The first pass reads only the size; the stream is used up, so it is opened again below.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // Example: 4000 x 3000 into 1000 x 1000. A sample of 2 gives 2000 x 1500, while 4 would
        // give 750 tall, so 2 is kept.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth
                && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    public static void storeBitmap(Bitmap bitmap) {
        // Only the latest bitmap is kept; each call replaces the previous one.
        storedBitmap = bitmap;
    }
}
