/*
 * Small stand-in for the Permissions library, written for this project from its callers here.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * Asks for runtime permissions on behalf of an activity that registers nothing itself.
 */
public class Permissions {

    /**
     * Calls onGranted at once when every permission is granted; otherwise asks for the missing
     * ones, after a rationale dialog where the user has denied one before, and tells the handler.
     */
    public static void check(Context context, String[] permissions, String rationale, Options options, PermissionHandler handler) {
        FragmentActivity activity = (FragmentActivity) context;
        ArrayList<String> missing = new ArrayList<>();
        boolean explain = false;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
                explain |= activity.shouldShowRequestPermissionRationale(permission);
            }
        }
        if (missing.isEmpty()) {
            handler.onGranted();
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = missing.toArray(new String[0]);
        fragment.handler = handler;
        if (explain) {
            new AlertDialog.Builder(context).setTitle(options.rationaleDialogTitle).setMessage(rationale)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> request(activity, fragment))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> handler.onDenied(context, missing))
                    .show();
        } else {
            request(activity, fragment);
        }
    }

    private static void request(FragmentActivity activity, RequestFragment fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(fragment, null).commitNow();
    }

    public static class Options {
        String rationaleDialogTitle;
        String settingsDialogTitle;

        public Options setRationaleDialogTitle(String title) {
            rationaleDialogTitle = title;
            return this;
        }

        /**
         * Stored but never used: no settings dialog is shown here. The library offers one for
         * permissions the user has blocked.
         */
        public Options setSettingsDialogTitle(String title) {
            settingsDialogTitle = title;
            return this;
        }
    }

    /**
     * Headless fragment that asks for the permissions once, hands the answer on and removes itself.
     */
    public static class RequestFragment extends Fragment {
        String[] permissions;
        PermissionHandler handler;
        private final ActivityResultLauncher<String[]> launcher = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(), this::onResult);

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (handler == null) {
                // recreated without its caller: nobody is waiting for the answer
                getParentFragmentManager().beginTransaction().remove(this).commit();
            } else {
                launcher.launch(permissions);
            }
        }

        private void onResult(Map<String, Boolean> result) {
            Context context = requireContext();
            getParentFragmentManager().beginTransaction().remove(this).commit();
            ArrayList<String> denied = new ArrayList<>();
            for (String permission : permissions) {
                if (!Boolean.TRUE.equals(result.get(permission))) denied.add(permission);
            }
            if (denied.isEmpty()) {
                handler.onGranted();
            } else {
                handler.onDenied(context, denied);
            }
        }
    }
}
