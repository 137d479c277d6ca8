/*
 * Drives the editor's sticker layer through simulated touches and clicks on a real MainActivity,
 * then checks the results on the current sticker, its corners and the text tool's views. Each test
 * starts a fresh activity over an 8×8 PNG through start(), which fills the shared static fields a
 * and sv that every helper reads. Helpers build on touch(), which sends one down-move-up gesture
 * and then idles the main looper, so posted work has run before the next assertion. The corner
 * helpers index getCorners() as x,y pairs, so corner i is at [2i] and [2i+1].
 */
package com.Example.photolab.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.*;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import colorpicker.ColorWheelView;
import com.Example.photolab.editor.ui.MainActivity;
import com.xiaopo.flying.sticker.StickerView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import sticker.CaptionSticker;
import sticker.ImageSticker;
import sticker.StickerItem;

@RunWith(RobolectricTestRunner.class)
public class StickerTest {
    /**
     * Replaced by start() before each test; all helpers go through it.
     */
    static MainActivity a;
    static StickerView sv;

    @Before
    public void setUp() throws Exception {
        start();
    }

    static void start() throws Exception {
        // The bitmap from createBitmap is fully transparent, so the activity gets a valid image
        // file with no content.
        File f = File.createTempFile("img", ".png");
        try (FileOutputStream o = new FileOutputStream(f)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, o);
        }
        a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("path", f.getPath())).setup().get();
        sv = a.findViewById(R.id.sticker_view);
    }

    /** A sticker row adds a current image sticker whose delete, flip and zoom controls work and that has no edit control. */
    @Test
    public void stickerRowAddsImageStickerWithItsControls() {
        click(R.id.sticker);
        tapRow(R.id.frame_sticker, 0);
        StickerItem s = sv.getCurrentSticker();
        assertTrue(s instanceof ImageSticker);
        assertTrue(scaleX(s) > 0);
        corner(1, 0, 0);
        assertTrue(scaleX(s) < 0);
        float[] c = s.getCorners();
        // Corner 3 is dragged 20 px right and down, so the span from corner 0's x ([0]) to corner
        // 3's x ([6]) must grow.
        corner(3, 20, 20);
        assertTrue(s.getCorners()[6] - s.getCorners()[0] > c[6] - c[0]);
        corner(2, 0, 0);
        assertEquals(View.GONE, a.findViewById(R.id.textStcker_frame).getVisibility());
        corner(0, 0, 0);
        assertNull(sv.getCurrentSticker());
        // The deleted sticker is out of the list, so a tap on its old centre selects nothing.
        touch(sv, s.getCenter().x, s.getCenter().y, 0, 0);
        assertNull(sv.getCurrentSticker());
    }

    /** The text tool's OK adds a caption with the typed text and the picked font; blank text gives the app name in the default font. */
    @Test
    public void textToolAddsCaption() {
        click(R.id.textsticker);
        assertEquals(View.VISIBLE, a.findViewById(R.id.textStcker_frame).getVisibility());
        tapRow(R.id.text_photo, 1);
        CaptionSticker c = caption(" Hi ");
        assertEquals(View.GONE, a.findViewById(R.id.textStcker_frame).getVisibility());
        assertEquals(" Hi ", c.getText());
        assertSame(font("font2.ttf"), c.getTypeface());
        assertEquals(Color.BLACK, c.getTextColor());
        click(R.id.textsticker);
        // The tool was reopened and no font row was tapped, so the caption falls back to
        // font1.ttf.
        c = caption(" ");
        assertEquals(a.getString(R.string.app_name), c.getText());
        assertSame(font("font1.ttf"), c.getTypeface());
    }

    /** The edit control reopens the editor with the caption's text, colour and font; OK replaces the caption, blank text giving "Photodemo". */
    @Test
    public void editControlReopensEditorAndReplacesCaption() {
        click(R.id.textsticker);
        tapRow(R.id.text_photo, 1);
        click(R.id.colorpicker);
        pick(0.2f, 0.5f);
        CaptionSticker old = caption("Hi");
        assertNotEquals(Color.BLACK, old.getTextColor());
        click(R.id.textsticker);
        // Close dismisses the tool without adding a caption; the edit control on corner 2 then has
        // to load the caption's own text, colour and font.
        click(R.id.close);
        corner(2, 0, 0);
        assertEquals(View.VISIBLE, a.findViewById(R.id.textStcker_frame).getVisibility());
        assertEquals("Hi", text().getText().toString());
        assertEquals(old.getTextColor(), text().getCurrentTextColor());
        assertSame(old.getTypeface(), text().getTypeface());
        CaptionSticker now = caption("Yo");
        assertNotSame(old, now);
        assertEquals("Yo", now.getText());
        corner(2, 0, 0);
        // On editing, blank text gives the literal "Photodemo", not the app-name string used when
        // a caption is first added.
        assertEquals("Photodemo", caption(" ").getText());
        corner(0, 0, 0);
        // The replaced caption must be gone from the view as well, so a tap at its centre selects
        // nothing.
        touch(sv, old.getCenter().x, old.getCenter().y, 0, 0);
        assertNull(sv.getCurrentSticker());
    }

    /** While locked, as Save does, the view draws no controls and touches move or delete nothing. */
    @Test
    public void lockedViewHidesControlsAndIgnoresTouches() {
        click(R.id.sticker);
        tapRow(R.id.frame_sticker, 0);
        float[] c = sv.getCurrentSticker().getCorners();
        // The colour is read before locking, to compare against the locked drawing.
        int shown = pixel(c);
        sv.setLocked(true);
        assertNotEquals(0, shown);
        assertEquals(0, pixel(c));
        // The drag of 30 px from the centre and the delete tap on corner 0 must both be ignored:
        // corners stay the same and the sticker stays current.
        touch(sv, (c[0] + c[6]) / 2, (c[1] + c[7]) / 2, 30, 30);
        corner(0, 0, 0);
        assertArrayEquals(c, sv.getCurrentSticker().getCorners(), 0);
    }

    private static int pixel(float[] c) {
        Bitmap b = Bitmap.createBitmap(sv.getWidth(), sv.getHeight(), Bitmap.Config.ARGB_8888);
        sv.draw(new Canvas(b));
        // Samples 5 px up and left of corner 0, outside the sticker but inside the corner icon's
        // circle, so the pixel shows whether icons are drawn.
        return b.getPixel((int) c[0] - 5, (int) c[1] - 5);
    }

    private static float scaleX(StickerItem s) {
        float[] v = new float[9];
        // Captures the canvas matrix when the sticker draws its bitmap through this drawBitmap
        // overload; if that overload is never called, v stays zero and 0 is returned.
        s.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) {
                getMatrix().getValues(v);
            }
        });
        return v[Matrix.MSCALE_X];
    }

    private static Typeface font(String name) {
        // The caller's assertSame compares instances, so this passes only if the caption holds the
        // same Typeface object this call returns.
        return Typeface.createFromAsset(a.getAssets(), name);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(int id) {
        a.findViewById(id).performClick();
        idle();
    }

    static EditText text() {
        return a.findViewById(R.id.edittext);
    }

    static CaptionSticker caption(String s) {
        text().setText(s);
        click(R.id.ok);
        return (CaptionSticker) sv.getCurrentSticker();
    }

    static void touch(View v, float x, float y, float dx, float dy) {
        int[] acts = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            // k is 0 for the down event and 1 for move and up, so the finger goes down at (x,y)
            // and ends at (x+dx,y+dy); corner(3,20,20) thus ends 20 px right of and below corner
            // 3.
            int k = Math.min(i, 1);
            v.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, acts[i], x + k * dx, y + k * dy, 0));
        }
        idle();
    }

    static void tapRow(int list, int row) {
        // Idling first lets the list lay out its rows, so getChildAt finds them.
        idle();
        View c = ((RecyclerView) a.findViewById(list)).getChildAt(row);
        // Child bounds are in the list's coordinates, so the tap goes to the list at the row's
        // centre and passes through its touch handling rather than through performClick.
        touch((View) c.getParent(), (c.getLeft() + c.getRight()) / 2f, (c.getTop() + c.getBottom()) / 2f, 0, 0);
    }

    static void corner(int i, float dx, float dy) {
        float[] c = sv.getCurrentSticker().getCorners();
        // Touches the icon drawn at corner i of the current sticker; this throws if no sticker is
        // current.
        touch(sv, c[2 * i], c[2 * i + 1], dx, dy);
    }

    static int pick(float fx, float fy) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's custom panel holds the colour wheel as its first child.
        ColorWheelView w = (ColorWheelView) ((ViewGroup) d.findViewById(androidx.appcompat.R.id.custom)).getChildAt(0);
        // The fractions place the tap relative to the wheel's size: 0.2 of a 100 px width is x =
        // 20.
        touch(w, w.getWidth() * fx, w.getHeight() * fy, 0, 0);
        return w.getSelectedColor();
    }
}
