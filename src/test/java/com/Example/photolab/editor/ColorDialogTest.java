/*
 * Checks the text-sticker colour dialog: a wheel touch colours the next caption at once, while
 * only the positive button also carries the colour into the text field. The helpers start, click,
 * pick, caption, text and idle come from StickerTest through a static import, and setUp runs
 * start() before each test so the others have an editor to work on.
 */
package com.Example.photolab.editor;

import static com.Example.photolab.editor.StickerTest.*;
import static org.junit.Assert.*;

import android.content.DialogInterface;
import android.graphics.Color;
import androidx.appcompat.app.AlertDialog;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ColorDialogTest {

    @Before
    public void setUp() throws Exception {
        start();
    }

    /** A wheel touch sets the next caption's colour at once; cancel leaves the text field's colour, ok sets it to the last touched colour. */
    @Test
    public void wheelPicksColourForCaptionAndTextField() {
        click(R.id.textsticker);
        click(R.id.colorpicker);
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The first dialog is cancelled, so the text field must stay black while caption A still
        // gets the touched colour.
        int first = pick(0.9f, 0.5f);
        press(d, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Color.BLACK, text().getCurrentTextColor());
        assertEquals(first, caption("A").getTextColor());
        click(R.id.textsticker);
        click(R.id.colorpicker);
        d = (AlertDialog) ShadowDialog.getLatestDialog();
        // Two touches at different points before ok: the field and caption B must end with the
        // last colour, not the first one.
        pick(0.9f, 0.5f);
        int second = pick(0.5f, 0.9f);
        assertNotEquals(first, second);
        press(d, DialogInterface.BUTTON_POSITIVE);
        assertFalse(d.isShowing());
        assertEquals(second, text().getCurrentTextColor());
        assertEquals(second, caption("B").getTextColor());
    }

    /**
     * Clicks a dialog button, then runs idle() so the click's queued effects land before the
     * caller asserts.
     */
    private static void press(AlertDialog d, int which) {
        d.getButton(which).performClick();
        idle();
    }
}
