/*
 * Checks that the app's launch intent, resolved through the package manager as Android resolves
 * it, starts an activity whose four home-screen buttons are all visible.
 */
package com.Example.photolab.editor;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android does: the manifest's launch intent opens the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Test
    @SuppressWarnings("unchecked")
    public void launchIntentOpensHomeScreenWithItsButtons() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent's component names the launcher class, so the test follows the manifest
        // rather than a hard-coded activity.
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        // setup() takes the activity through create, start, resume and visible, so its views are
        // laid out before the checks.
        Activity home = Robolectric.buildActivity(launcher, launch).setup().get();
        for (int id : new int[]{R.id.choose_acitivy, R.id.choose_camera, R.id.my_creation, R.id.rate}) {
            assertEquals(View.VISIBLE, home.findViewById(id).getVisibility());
        }
    }
}
