/*
 * Drives the editor screen, MainActivity, under Robolectric with a solid-colour PNG passed as the
 * "path" extra. The tests open tool panels, tap list rows with real touch events, save, and pick a
 * new image, checking views, toasts, dialogs, broadcasts and started intents. idle() drains the
 * main looper after each step that queues work. Because the colour is known, pixel checks on the
 * saved JPEG can show whether the controls were drawn into it.
 */
package com.Example.photolab.editor;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Example.photolab.editor.ui.ChooseImageActivity;
import com.Example.photolab.editor.ui.MainActivity;
import com.Example.photolab.editor.ui.SaveActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * Opaque ARGB colours: blue has only the low byte set, red only the third byte.
     */
    private static final int BLUE = 0xFF0000FF, RED = 0xFFFF0000;

    /**
     * Writes a w x h PNG filled with one colour into the app's cache folder and returns its path.
     */
    private static String png(String name, int w, int h, int color) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f.getPath();
    }

    private static MainActivity start(String path) {
        // setup() runs the lifecycle through resume. The idle() after it lets work the activity
        // posted while starting finish before any assert.
        MainActivity a = Robolectric.buildActivity(MainActivity.class, new Intent().putExtra("path", path)).setup().get();
        idle();
        return a;
    }

    /**
     * The default image is 40 x 30 and blue, which the first test checks through its width and a
     * pixel.
     */
    private static MainActivity start() throws Exception {
        return start(png("p.png", 40, 30, BLUE));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends a DOWN then an UP at the centre of a laid-out row, so the list's touch-based item
     * handling fires the way a finger would. idle() first lets the rows be laid out;
     * findViewByPosition returns null for a row that is not laid out, and the next line would then
     * throw.
     */
    private static View tap(RecyclerView list, int row) {
        idle();
        View v = list.getLayoutManager().findViewByPosition(row);
        // The centre is in the list's coordinates, from the row's left/top plus half its size; for
        // a row at left 100 and width 60, x is 130.
        float x = v.getLeft() + v.getWidth() / 2f, y = v.getTop() + v.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        return v;
    }

    /**
     * The bitmap currently shown in the editor's image view.
     */
    private static Bitmap shown(Activity a) {
        return ((BitmapDrawable) ((ImageView) a.findViewById(R.id.im)).getDrawable()).getBitmap();
    }

    private static int count(Activity a, int list) {
        return ((RecyclerView) a.findViewById(list)).getAdapter().getItemCount();
    }

    /** The picked image is shown zoomed 2x with the frame list; no image only toasts. */
    @Test
    public void opensPickedImageOrToastsWithoutOne() throws Exception {
        MainActivity a = start();
        assertEquals(40, shown(a).getWidth());
        assertEquals(BLUE, shown(a).getPixel(5, 5));
        // The image view must start at zoom 2 exactly, with a delta of 0.
        assertEquals(2f, ((TouchImageView) a.findViewById(R.id.im)).getCurrentZoom(), 0);
        assertEquals(100, count(a, R.id.frame_photo));
        // A null path starts the editor with no image; the only check is the toast text.
        start(null);
        assertEquals(" Please Select Image", ShadowToast.getTextOfLatestToast());
    }

    /** A tool opens the list panel, a frame tap sets that frame, backFromRV folds the panel. */
    @Test
    public void frameTapSetsBackgroundAndPanelFolds() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.frame).performClick();
        assertEquals(VISIBLE, a.findViewById(R.id.hidden_rcview).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.expand_btn).getVisibility());
        tap(a.findViewById(R.id.frame_photo), 3);
        // Frame row 3 must give the save area the background created from customshape4.
        assertEquals(R.drawable.customshape4, shadowOf(a.findViewById(R.id.save_picture).getBackground()).getCreatedFromResId());
        a.backFromRV(null);
        assertEquals(VISIBLE, a.findViewById(R.id.expand_btn).getVisibility());
        assertEquals(GONE, a.findViewById(R.id.hidden_rcview).getVisibility());
    }

    /** Sticker, overlay and text tools list their items; a font tap sets it; back is held. */
    @Test
    public void toolsListStickersOverlaysBlendsAndFonts() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.sticker).performClick();
        assertEquals(107, count(a, R.id.frame_sticker));
        a.findViewById(R.id.overlay).performClick();
        assertEquals(72, count(a, R.id.blind));
        assertEquals(21, count(a, R.id.holist));
        RecyclerView modes = a.findViewById(R.id.holist);
        // The mode list is made visible by hand so that its rows are laid out and child 0 exists
        // to read.
        modes.setVisibility(VISIBLE);
        idle();
        assertEquals("Overlay", ((TextView) modes.getChildAt(0)).getText().toString());
        a.findViewById(R.id.textsticker).performClick();
        assertEquals(VISIBLE, a.findViewById(R.id.textStcker_frame).getVisibility());
        assertEquals(33, count(a, R.id.text_photo));
        // The font row is found by position 2; the edit text must then use the very same Typeface
        // object that row uses.
        TextView row = (TextView) tap(a.findViewById(R.id.text_photo), 2);
        assertSame(row.getTypeface(), ((TextView) a.findViewById(R.id.edittext)).getTypeface());
        // While a tool panel is open, system back only toasts.
        a.onBackPressed();
        assertEquals("Please Select Close button For exit", ShadowToast.getTextOfLatestToast());
    }

    /** The back arrow opens the home screen; system back asks first. */
    @Test
    public void backArrowOpensHomeAndSystemBackAsks() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.backmenu).performClick();
        // The back arrow starts the home screen directly, without a dialog.
        assertEquals(ChooseImageActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals("HomePage", ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
    }

    /** Save writes the frame without its controls as JPEG, scans it and opens SaveActivity; no ad;
     *  a second save after the panel changed the frame's size still leaves the editor drawable. */
    @Test
    public void saveWritesJpegScansItAndOpensSaveScreen() throws Exception {
        MainActivity a = start();
        // The control views are captured before saving so their positions can be looked up in the
        // saved bitmap.
        View back = a.findViewById(R.id.backmenu), expand = a.findViewById(R.id.expand_btn);
        a.findViewById(R.id.save).performClick();
        idle();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        String path = next.getStringExtra("uri");
        // The saved file must sit directly in the storage helper's save folder.
        assertEquals(common.StorageUtils.getSaveDirectory(), new File(path).getParentFile());
        // The first broadcast sent by the application must be the media scan of that same path.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(path, scan.getData().getPath());
        BitmapFactory.Options o = new BitmapFactory.Options();
        Bitmap saved = BitmapFactory.decodeFile(path, o);
        // decodeFile fills outMimeType in the options, which shows the file was written as JPEG.
        assertEquals("image/jpeg", o.outMimeType);
        for (View v : new View[]{back, expand}) {
            int px = saved.getPixel(v.getLeft() + v.getWidth() / 2, v.getTop() + v.getHeight() / 2);
            // At each control's centre the saved pixel must still be the image's blue. Blue
            // 0xFF0000FF gives a low byte of 255 (over 200) and a green byte of 0 (under 60).
            // Ranges are used because JPEG shifts colours a little. Afterwards the control itself
            // must be visible again.
            assertTrue((px & 0xFF) > 200 && (px >> 8 & 0xFF) < 60);
            assertEquals(VISIBLE, v.getVisibility());
        }
        // Only one activity started and no dialog shown: no ad interrupts the save, and the ad
        // slot is hidden.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertEquals(GONE, a.findViewById(R.id.native1).getVisibility());
        // Opening the frame panel changes the frame's size, so the second saved image must be
        // shorter than the first.
        a.findViewById(R.id.frame).performClick();
        idle();
        a.findViewById(R.id.save).performClick();
        idle();
        String second = shadowOf(a).getNextStartedActivity().getStringExtra("uri");
        assertTrue(BitmapFactory.decodeFile(second).getHeight() < saved.getHeight());
        // Drawing the whole window after the second save must not throw, and the expand button
        // must be visible again.
        View window = a.getWindow().getDecorView();
        window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals(VISIBLE, expand.getVisibility());
    }

    /** A save that can't be written opens nothing and gives the controls back. */
    @Test
    public void failedSaveOpensNothingAndRestoresControls() throws Exception {
        MainActivity a = start();
        // A plain file is created where the output folder belongs, so writing the image there
        // cannot succeed.
        File dir = helper.FileHelper.getOutputDirectory();
        dir.getParentFile().mkdirs();
        assertTrue(dir.createNewFile());
        a.findViewById(R.id.save).performClick();
        idle();
        assertNull(shadowOf(a).getNextStartedActivity());
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().isEmpty());
        assertEquals("Image not saved", ShadowToast.getTextOfLatestToast());
        assertEquals(VISIBLE, a.findViewById(R.id.backmenu).getVisibility());
        assertEquals(VISIBLE, a.findViewById(R.id.expand_btn).getVisibility());
        // The sticker view's private locked field is read by name; it must be false again after
        // the failure.
        assertEquals(false, ReflectionHelpers.getField(a.findViewById(R.id.sticker_view), "locked"));
    }

    /** Crop asks in a dialog; yes with permissions opens the picker, whose result replaces the image. */
    @Test
    public void cropAsksThenPicksAnotherImage() throws Exception {
        MainActivity a = start();
        a.findViewById(R.id.crop).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The no button only dismisses the crop dialog; the permissions are granted after it,
        // before yes is tried.
        d.findViewById(R.id.no_Button).performClick();
        assertFalse(d.isShowing());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE");
        a.findViewById(R.id.crop).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes_Button).performClick();
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        // The picker is started for a result with request code 9072, as a chooser wrapping
        // ACTION_GET_CONTENT.
        assertEquals(9072, r.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, r.intent.getAction());
        assertEquals(Intent.ACTION_GET_CONTENT, ((Intent) r.intent.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        Uri other = Uri.fromFile(new File(png("q.png", 20, 50, RED)));
        // The returned file Uri must replace the shown image: 20 wide and red instead of 40 wide
        // and blue.
        shadowOf(a).receiveResult(r.intent, Activity.RESULT_OK, new Intent().setData(other));
        assertEquals(20, shown(a).getWidth());
        assertEquals(RED, shown(a).getPixel(5, 5));
    }
}
