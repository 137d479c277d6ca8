/*
 * Runs onStart on the UI thread, then writes the bitmap as a PNG in the background. It calls
 * onSaved with the path only if the write succeeded. If writing fails, onStart is the only
 * callback.
 */
package helper;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Writes a bitmap to a new PNG file in the app's own storage off the UI thread and hands its
 * path to the listener.
 */
public class SaveImageTask extends AsyncTask<String, Void, String> {
    private final Context context;
    private final Bitmap bitmap;
    private final Listener listener;

    public interface Listener {
        void onStart();

        void onSaved(String imagePath);
    }

    public SaveImageTask(Context context, Bitmap bitmap, Listener listener) {
        // Keeps the application context, so the running task does not hold the caller's screen.
        this.context = context.getApplicationContext();
        this.bitmap = bitmap;
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        listener.onStart();
    }

    @Override
    protected String doInBackground(String... params) {
        try {
            // createTempFile picks a new unique IMG_…png name in the app's files directory, so
            // earlier saves are never overwritten.
            File file = File.createTempFile("IMG_", ".png", context.getFilesDir());
            try (FileOutputStream out = new FileOutputStream(file)) {
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            return file.getPath();
        } catch (IOException e) {
            // A null result tells onPostExecute to skip onSaved.
            return null;
        }
    }

    @Override
    protected void onPostExecute(String imagePath) {
        if (imagePath != null) listener.onSaved(imagePath);
    }
}
