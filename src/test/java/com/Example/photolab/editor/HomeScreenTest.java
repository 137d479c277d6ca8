/*
 * Tests the home screen's buttons: gallery, camera, creations and rate, as well as back and the
 * banner slot. Runtime permission requests show up as started activities. answer() consumes each
 * one and feeds a result built with the framework's extra keys, so a chain of requests can be
 * walked in order. A new ChooseImageActivity is built for every test, because JUnit makes a new
 * instance of the class each time. assertOpensEditor polls until the editor intent appears and
 * checks that the file it names exists.
 */
package com.Example.photolab.editor;

import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.Example.photolab.editor.ui.ChooseImageActivity;
import com.Example.photolab.editor.ui.CreationActivity;
import com.Example.photolab.editor.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * Extra keys that carry the asked names and their grant results in a permission request's
     * intent and its reply.
     */
    private static final String NAMES = "android.content.pm.extra.REQUEST_PERMISSIONS_NAMES";
    private static final String RESULTS = "android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS";
    private final ChooseImageActivity home = Robolectric.buildActivity(ChooseImageActivity.class).setup().get();

    private void tap(int id) {
        home.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Consumes the next started permission request, asserts it asks for exactly the expected names
     * in that order, and replies with the same result for all of them.
     */
    private void answer(boolean granted, String... expected) {
        Intent ask = shadowOf(home).getNextStartedActivity();
        assertArrayEquals(expected, ask.getStringArrayExtra(NAMES));
        int[] grants = new int[expected.length];
        // 0 is PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED.
        Arrays.fill(grants, granted ? 0 : -1);
        shadowOf(home).receiveResult(ask, Activity.RESULT_OK, new Intent().putExtra(NAMES, expected).putExtra(RESULTS, grants));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The editor intent may appear only after further work, so this polls up to 100 times with 50
     * ms sleeps, draining the main looper each time, before it fails.
     */
    private void assertOpensEditor() throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(home).getNextStartedActivity();
            if (next != null) {
                assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
                assertTrue(new File(next.getStringExtra("path")).isFile());
                return;
            }
            Thread.sleep(50);
        }
        fail("editor not opened");
    }

    private AlertDialog dialog(String title) {
        AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        assertEquals(title, ((TextView) d.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        return d;
    }

    /** Gallery: granted storage opens the image chooser; a picked image is saved and opened in the editor. */
    @Test
    public void galleryPickOpensEditor() throws Exception {
        // With storage already granted, no request is started and the chooser opens directly.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE_EXTERNAL_STORAGE);
        tap(R.id.choose_acitivy);
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent pick = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals("image/*", pick.getType());
        // A cancelled pick must start nothing.
        shadowOf(home).receiveResult(chooser, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(home).getNextStartedActivity());
        File png = File.createTempFile("pick", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(home).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        assertOpensEditor();
    }

    /** Below API 23 nothing is asked at run time: gallery and camera open at once. */
    @Test
    public void olderDevicesOpenWithoutAsking() {
        int sdk = Build.VERSION.SDK_INT;
        // SDK_INT is a static field; it is restored in finally so later tests do not run as API
        // 22.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            tap(R.id.choose_acitivy);
            assertEquals(Intent.ACTION_CHOOSER, shadowOf(home).getNextStartedActivity().getAction());
            tap(R.id.choose_camera);
            assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(home).getNextStartedActivity().getAction());
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    /** Camera: camera then storage permission are asked in turn; the captured thumbnail opens in the editor. */
    @Test
    public void cameraChainOpensEditor() throws Exception {
        tap(R.id.choose_camera);
        // Camera is asked first and storage only after it is granted, one request each.
        answer(true, CAMERA);
        answer(true, WRITE_EXTERNAL_STORAGE);
        Intent capture = shadowOf(home).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // The capture result carries a bitmap in the "data" extra, as ACTION_IMAGE_CAPTURE returns
        // when no output Uri is given.
        Intent data = new Intent().putExtra("data", Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888));
        shadowOf(home).receiveResult(capture, Activity.RESULT_OK, data);
        assertOpensEditor();
    }

    /** A refused permission only toasts; after an earlier refusal the explanation dialog leads to the app's settings. */
    @Test
    public void refusedPermissionToastsThenRationaleLeadsToSettings() {
        tap(R.id.choose_acitivy);
        answer(false, WRITE_EXTERNAL_STORAGE);
        assertEquals("Please allow permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // With a rationale due for the camera, a tap shows the explanation dialog instead of
        // starting a request.
        shadowOf(home.getPackageManager()).setShouldShowRequestPermissionRationale(CAMERA, true);
        tap(R.id.choose_camera);
        assertNull(shadowOf(home).getNextStartedActivity());
        dialog("Permission").getButton(Dialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The settings intent points at this app's own package.
        assertEquals(Uri.parse("package:com.Example.photolab.editor"), settings.getData());
    }

    /** My creations opens only once camera and storage are both granted. */
    @Test
    public void creationsNeedBothPermissions() {
        tap(R.id.my_creation);
        // Both permissions are asked in one request; a refusal starts nothing and leaves the home
        // screen open.
        answer(false, CAMERA, WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(home.isFinishing());
        tap(R.id.my_creation);
        answer(true, CAMERA, WRITE_EXTERNAL_STORAGE);
        assertEquals(CreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // When both are already granted, the tap opens creations with no request at all.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(CAMERA, WRITE_EXTERNAL_STORAGE);
        tap(R.id.my_creation);
        assertEquals(CreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** Rate opens the store page or says there is none, back asks before exiting, and the failed banner load hides its slot. */
    @Test
    public void rateBackAndBanner() {
        ViewGroup banner = home.findViewById(R.id.native1);
        // The slot holds a BannerAdView, and the slot is hidden once queued main-looper work has
        // run.
        assertTrue(banner.getChildAt(0) instanceof ads.BannerAdView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());

        tap(R.id.rate);
        Intent rate = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(Uri.parse("market://details?id=com.Example.photolab.editor"), rate.getData());
        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which takes the rate tap into its no-store toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        tap(R.id.rate);
        assertEquals("No app store found", ShadowToast.getTextOfLatestToast());

        home.onBackPressed();
        AlertDialog exit = dialog("Exit Application?");
        // The negative button closes the exit dialog and keeps the home screen running.
        exit.getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(exit.isShowing());
        assertFalse(home.isFinishing());
    }
}
