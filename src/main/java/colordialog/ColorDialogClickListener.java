package colordialog;

import android.content.DialogInterface;

/**
 * Told when the positive button of a colour dialog is pressed, with the colour picked.
 */
public interface ColorDialogClickListener {
    /**
     * From ColorDialogBuilder, allColors holds one element: selectedColor.
     */
    void onClick(DialogInterface dialog, int selectedColor, Integer[] allColors);
}
