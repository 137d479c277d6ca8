package common;

import java.io.File;

import helper.FileHelper;

/**
 * The editor's save folder, created when missing.
 */
public class StorageUtils {
    /**
     * Parent folders are made too. An existing folder is left as it is.
     */
    public static File getSaveDirectory() {
        File dir = FileHelper.getOutputDirectory();
        dir.mkdirs();
        return dir;
    }
}
