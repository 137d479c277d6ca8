/*
 * An immutable pair of a creation's thumbnail bitmap and its displayed file name, read by
 * CreationAdapter.
 */
package helper;

import android.graphics.Bitmap;

/**
 * A creation: its thumbnail and file name.
 */
public class ImageItem {
    private final Bitmap image;
    private final String title;

    public ImageItem(Bitmap image, String title) {
        this.image = image;
        this.title = title;
    }

    public Bitmap getImage() {
        return image;
    }

    public String getTitle() {
        return title;
    }
}
