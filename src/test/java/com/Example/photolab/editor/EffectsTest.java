/*
 * Checks that effect and overlay taps in the editor install the matching GPUImage filter and
 * display its result. It reads private fields by reflection: the filter inside the activity's
 * gpuImage and the activity's processedBitmap. A render shows the spinner while it runs, and taps
 * made during that time only toast. awaitRender waits until the spinner is gone, then checks that
 * the shown bitmap is processedBitmap. Each test first calls start(), which builds the activity
 * stored in a.
 */
package com.Example.photolab.editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Example.photolab.editor.ui.MainActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageGrayscaleFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageLightenBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageOverlayBlendFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageSepiaToneFilter;
import jp.co.cyberagent.android.gpuimage.filter.GPUImageTwoInputFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class EffectsTest {
    /**
     * Set by start(); every other helper reads the activity from here.
     */
    private MainActivity a;

    /** An effect tap renders with that effect behind the spinner; a tap while busy only warns. */
    @Test
    public void effectTapRendersItsFilter() throws Exception {
        start();
        a.findViewById(R.id.effect).performClick();
        RecyclerView list = a.findViewById(R.id.frame_effect);
        // Row 0 starts a render and shows the spinner. The row 1 click made while it runs only
        // toasts, so the installed filter must still be the grayscale one from row 0.
        row(list, 0).performClick();
        assertEquals(View.VISIBLE, a.findViewById(R.id.spin_kit).getVisibility());
        row(list, 1).performClick();
        assertEquals("Please Wait", ShadowToast.getTextOfLatestToast());
        assertTrue(installedFilter() instanceof GPUImageGrayscaleFilter);
        awaitRender();
        // Once the render has finished, the same row 1 click is accepted and installs sepia.
        row(list, 1).performClick();
        assertTrue(installedFilter() instanceof GPUImageSepiaToneFilter);
        awaitRender();
    }

    /** An overlay tap blends that overlay, then shows the modes; a mode tap reuses the overlay. */
    @Test
    public void overlayThenBlendModeRenderWithTheOverlay() throws Exception {
        start();
        a.findViewById(R.id.overlay).performClick();
        RecyclerView blind = a.findViewById(R.id.blind), modes = a.findViewById(R.id.holist);
        // Blind row 2 installs an overlay blend whose second input must match image2 pixel for
        // pixel (sameAs).
        tap(blind, 2);
        assertTrue(installedFilter() instanceof GPUImageOverlayBlendFilter);
        Bitmap overlay = ((GPUImageTwoInputFilter) installedFilter()).getBitmap();
        assertTrue(overlay.sameAs(BitmapFactory.decodeResource(a.getResources(), R.drawable.image2)));
        // A tap during the render only toasts, and the mode list stays hidden until the render has
        // finished.
        tap(blind, 3);
        assertEquals("Please Waiting", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, modes.getVisibility());
        awaitRender();
        assertEquals(View.VISIBLE, modes.getVisibility());
        assertEquals("Lighten", ((TextView) row(modes, 2)).getText().toString());
        // Row 2 (Lighten) starts a render. The toast is reset so that the next busy toast can only
        // come from the row 0 tap. That tap is refused, so Lighten stays installed, and assertSame
        // shows it reuses the same overlay Bitmap object.
        tap(modes, 2);
        ShadowToast.reset();
        tap(modes, 0);
        assertEquals("Please Waiting", ShadowToast.getTextOfLatestToast());
        assertTrue(installedFilter() instanceof GPUImageLightenBlendFilter);
        assertSame(overlay, ((GPUImageTwoInputFilter) installedFilter()).getBitmap());
        awaitRender();
    }

    /** Every blend mode maps to the blend filter of the same name. */
    @Test
    public void everyBlendModeHasItsFilter() throws Exception {
        // The nested enum and the private static createBlendFilter are reached by reflection;
        // invoke gets a null receiver because the method is static.
        Class<?> mode = Class.forName(MainActivity.class.getName() + "$BlendMode");
        Method m = MainActivity.class.getDeclaredMethod("createBlendFilter", Context.class, mode, Bitmap.class);
        m.setAccessible(true);
        for (Object c : mode.getEnumConstants()) {
            StringBuilder name = new StringBuilder();
            // substring(6) drops the first six characters of the constant name, and each
            // underscore-separated word is then title-cased. For example, if the rest of the name
            // is COLOR_BURN, name becomes ColorBurn and the expected class is
            // GPUImageColorBurnBlendFilter.
            for (String w : c.toString().substring(6).split("_")) {
                name.append(w.charAt(0)).append(w.substring(1).toLowerCase());
            }
            // A null overlay bitmap is passed, because only the class of the returned filter is
            // compared.
            Object f = m.invoke(null, RuntimeEnvironment.getApplication(), c, null);
            assertEquals(c.toString(), "GPUImage" + name + "BlendFilter", f.getClass().getSimpleName());
        }
    }

    private void start() throws Exception {
        // A 16 x 16 PNG in a temp file is the editor's input image.
        File png = File.createTempFile("img", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("path", png.getPath());
        a = Robolectric.buildActivity(MainActivity.class, i).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls up to 100 times, 50 ms apart (about 5 s), running the main looper each round so the
     * render's posted result is handled. It then requires the spinner to be gone and the shown
     * bitmap to be the very processedBitmap object.
     */
    private void awaitRender() throws Exception {
        View spin = a.findViewById(R.id.spin_kit);
        for (int i = 0; i < 100 && spin.getVisibility() != View.GONE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(View.GONE, spin.getVisibility());
        Object shown = ((BitmapDrawable) ((ImageView) a.findViewById(R.id.im)).getDrawable()).getBitmap();
        assertSame(get(a, MainActivity.class, "processedBitmap"), shown);
    }

    /**
     * gpuImage is looked up on the activity's own class; filter is looked up on GPUImage, the
     * class passed as last.
     */
    private GPUImageFilter installedFilter() throws Exception {
        return (GPUImageFilter) get(a, GPUImage.class, "gpuImage", "filter");
    }

    /**
     * Follows a chain of private field names from o. Each step uses o's runtime class, except the
     * last, which uses the given class, because getDeclaredField does not search superclasses.
     * With one name, as for processedBitmap, only the last class is used.
     */
    private static Object get(Object o, Class<?> last, String... path) throws Exception {
        for (int i = 0; i < path.length; i++) {
            Field f = (i == path.length - 1 ? last : o.getClass()).getDeclaredField(path[i]);
            f.setAccessible(true);
            o = f.get(o);
        }
        return o;
    }

    /**
     * Forces a 2000 x 200 measure and layout so the list binds its rows.
     * findViewHolderForAdapterPosition returns null for a row that is not laid out, and the line
     * would then throw.
     */
    private static View row(RecyclerView list, int pos) {
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 200);
        return list.findViewHolderForAdapterPosition(pos).itemView;
    }

    /**
     * Taps a row by sending DOWN then UP at its centre, going through the list's touch handling
     * rather than performClick.
     */
    private static void tap(RecyclerView list, int pos) {
        View v = row(list, pos);
        float x = (v.getLeft() + v.getRight()) / 2f, y = (v.getTop() + v.getBottom()) / 2f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
    }
}
