package helper;

import android.os.Environment;

import java.io.File;

/**
 * The folder the editor saves into and the creations screen lists.
 */
public class FileHelper {
    public static File getOutputDirectory() {
        // Not created here; StorageUtils.getSaveDirectory makes it when missing.
        return new File(Environment.getExternalStorageDirectory(), "PhotoLab Editor");
    }
}
