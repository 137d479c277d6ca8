/*
 * Tests the creations grid and the save screen under Robolectric. Small bitmaps are written into
 * the output folder, the activities are built on them, and the intents they start are checked.
 * shared() takes each started chooser, checks the ACTION_SEND inside it, and so consumes one
 * intent per share. Because it consumes them, several clicks can be checked in a row.
 * assertBannerHidden drains the main looper before it reads the banner slot's visibility.
 */
package com.Example.photolab.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import ads.BannerAdView;
import com.Example.photolab.editor.ui.ChooseImageActivity;
import com.Example.photolab.editor.ui.CreationActivity;
import com.Example.photolab.editor.ui.SaveActivity;
import helper.FileHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class CreationAndSaveTest {

    /** FileProvider caches its roots statically; each test has a new storage folder. */
    @Before
    public void clearProviderCache() {
        // The provider's private static field is found by name, so renaming it in the library
        // makes this setup fail before any test runs.
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
    }

    /**
     * Writes a w x 3 bitmap in the given format and returns the file. The width later tells which
     * file a view shows: 5 for a.png, 7 for b.jpg, 6 for c.jpg.
     */
    private static File image(String name, int w, Bitmap.CompressFormat format) throws Exception {
        File dir = FileHelper.getOutputDirectory();
        // The folder is absent at the start of a test, as the first test asserts, so it must be
        // created before writing.
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            Bitmap.createBitmap(w, 3, Bitmap.Config.ARGB_8888).compress(format, 90, out);
        }
        return f;
    }

    /**
     * Width of the bitmap an ImageView shows; it throws ClassCastException if the drawable is not
     * a BitmapDrawable.
     */
    private static int width(View v) {
        return ((BitmapDrawable) ((ImageView) v).getDrawable()).getBitmap().getWidth();
    }

    private static void assertBannerHidden(Activity a, int id) {
        ViewGroup banner = a.findViewById(id);
        // Queued main-looper work must run before the visibility is read, or the slot would still
        // show its initial state.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(banner.getChildAt(0) instanceof BannerAdView);
        assertEquals(View.GONE, banner.getVisibility());
    }

    /**
     * Consumes the next started activity and asserts it is a chooser wrapping ACTION_SEND. The
     * send must carry the file's content Uri from the app's provider authority, a read grant, and
     * the given package and MIME type. A null pkg means the send names no target app.
     */
    private static Intent shared(Activity a, File f, String pkg, String type) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(FileProvider.getUriForFile(a, "com.Example.photolab.editor.provider", f),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
        // The read-grant bit must be set among the flags; other flags may be set as well.
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        assertEquals(pkg, send.getPackage());
        assertEquals(type, send.getType());
        return send;
    }

    /** Creations with no output folder: notice shown, empty grid, hidden banner; back finishes. */
    @Test
    public void missingFolderShowsNoticeAndBackFinishes() {
        // This test depends on the output folder not existing; the image() helper would create it.
        assertFalse(FileHelper.getOutputDirectory().exists());
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.text_notify).getVisibility());
        assertEquals(0, ((GridView) a.findViewById(R.id.gridView)).getAdapter().getCount());
        assertBannerHidden(a, R.id.banner);
        // back takes a View argument and is called here with null.
        a.back(null);
        assertTrue(a.isFinishing());
    }

    /** Creations lists every saved image with thumbnail and name; a tap shares its content Uri. */
    @Test
    public void gridListsSavedImagesAndTapSharesFile() throws Exception {
        File png = image("a.png", 5, Bitmap.CompressFormat.PNG);
        File jpg = image("b.jpg", 7, Bitmap.CompressFormat.JPEG);
        CreationActivity a = Robolectric.buildActivity(CreationActivity.class).setup().get();
        assertEquals(View.GONE, a.findViewById(R.id.text_notify).getVisibility());
        GridView grid = a.findViewById(R.id.gridView);
        assertEquals(2, grid.getAdapter().getCount());
        // The grid order is not assumed: each cell is matched to its file by the name it shows.
        for (int i = 0; i < 2; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            String name = ((TextView) cell.findViewById(R.id.text)).getText().toString();
            File f = name.equals("a.png") ? png : jpg;
            assertEquals(f.getName(), name);
            // The thumbnail is checked by its bitmap width, 5 or 7, which ties the picture to the
            // right file.
            assertEquals(f == png ? 5 : 7, width(cell.findViewById(R.id.image)));
            cell.performClick();
            // Each cell click must start its own chooser; shared() consumes it, so the next click
            // is checked on a fresh intent.
            shared(a, f, null, "image/*");
        }
    }

    /** Save shows the image, shares it to each app or generically, and back returns to the chooser below. */
    @Test
    public void saveShowsImageSharesAndBackOpensChooser() throws Exception {
        File f = image("c.jpg", 6, Bitmap.CompressFormat.JPEG);
        SaveActivity a = Robolectric.buildActivity(SaveActivity.class,
                new Intent().putExtra("uri", f.getPath())).setup().get();
        assertEquals(6, width(a.findViewById(R.id.mainImageView)));
        assertBannerHidden(a, R.id.native1);
        int[] ids = {R.id.facebook, R.id.insta, R.id.whatsup, R.id.share};
        String[] pkgs = {"com.facebook.katana", "com.instagram.android", "com.whatsapp", null};
        for (int i = 0; i < 4; i++) {
            a.findViewById(ids[i]).performClick();
            shared(a, f, pkgs[i], i < 3 ? "image/*" : "image/jpeg");
        }
        // Back must start ChooseImageActivity with CLEAR_TOP rather than simply finishing.
        a.onBackPressed();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(ChooseImageActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
