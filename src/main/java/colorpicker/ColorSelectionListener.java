package colorpicker;

/**
 * Told of each colour picked on a ColorWheelView, as soon as it is touched.
 */
public interface ColorSelectionListener {
    /**
     * Called on every touch event, so many times during one drag.
     */
    void onColorSelected(int color);
}
