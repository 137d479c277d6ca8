/*
 * Wraps an AlertDialog.Builder and a ColorWheelView behind one fluent builder. Start with with(),
 * chain the setters in any order, then call build(), which places the wheel in the dialog. Each
 * setter passes its value straight to the dialog builder or the wheel and returns this. The
 * positive button reads the wheel's colour only when it is pressed.
 */
package colordialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import colorpicker.ColorSelectionListener;
import colorpicker.ColorWheelView;

/**
 * Builds an AlertDialog holding a ColorWheelView. The positive button hands over the colour
 * picked on the wheel.
 */
public class ColorDialogBuilder {

    /**
     * Gathers the title and buttons. The wheel becomes its view only in build().
     */
    private final AlertDialog.Builder builder;
    private final ColorWheelView wheel;

    private ColorDialogBuilder(Context context) {
        builder = new AlertDialog.Builder(context);
        wheel = new ColorWheelView(context);
        // Sixteen density-independent pixels turned into pixels. At density 2 this gives 32 px on
        // every side.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        wheel.setPadding(pad, pad, pad, pad);
    }

    /**
     * The constructor is private, so this is the only way to get a builder.
     */
    public static ColorDialogBuilder with(Context context) {
        return new ColorDialogBuilder(context);
    }

    public ColorDialogBuilder setTitle(String title) {
        builder.setTitle(title);
        return this;
    }

    public ColorDialogBuilder wheelType(ColorWheelView.WheelType type) {
        wheel.setWheelType(type);
        return this;
    }

    public ColorDialogBuilder density(int density) {
        wheel.setDensity(density);
        return this;
    }

    public ColorDialogBuilder setOnColorSelectedListener(ColorSelectionListener listener) {
        wheel.setOnColorSelectedListener(listener);
        return this;
    }

    public ColorDialogBuilder setPositiveButton(String text, final ColorDialogClickListener listener) {
        builder.setPositiveButton(text, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The colour is read when the button is pressed. If the wheel was never touched,
                // this is the wheel's starting value.
                int color = wheel.getSelectedColor();
                // The colour is passed twice: on its own and as the only entry of the array.
                listener.onClick(dialog, color, new Integer[]{color});
            }
        });
        return this;
    }

    public ColorDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
        builder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialog build() {
        // Places the wheel in the dialog and creates it.
        return builder.setView(wheel).create();
    }
}
