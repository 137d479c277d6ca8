/*
 * Wraps one runtime permission request behind a callback that subclasses receive.
 * requestPermission stores the caller's request code and then takes one of three routes. If the
 * permission is already granted, or the device is below API 23, it reports success at once. If a
 * rationale is due, it shows a dialog that leads to the app's settings page. Otherwise it opens
 * the system prompt through the registered launcher. A granted prompt comes back through
 * onPermissionResult to dispatchGranted, which hands the stored code to the callback; a refusal
 * only shows a toast.
 */
package com.Example.photolab.editor.permission;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import callback.PermissionCallback;

public class MyPermission extends AppCompatActivity {

    // request code passed back to the callback once the permission is granted
    private int requestCode = 0;

    // register for callback function that gets result of permission
    private ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), granted -> onPermissionResult(granted));
    // callback notified whenever the user grants the permission
    private PermissionCallback resultCallback;

    private void dispatchGranted() {
        // resultCallback is assigned in onCreate, so this must not run before that.
        resultCallback.onPermissionGranted(requestCode);
    }

    private void onPermissionResult(Boolean granted) {
        if (granted) {
            dispatchGranted();
        } else {
            Toast.makeText(this, "Please allow permission", Toast.LENGTH_SHORT).show();
        }
    }

    public void requestPermission(Activity activity, String permission, int requestCode) {
        this.requestCode = requestCode;

        // runtime permissions are only checked from API 23 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                dispatchGranted();
            } else {
                // When a rationale is due, no prompt is launched; the user is sent to the settings
                // screen and the callback is not called from this path.
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(MyPermission.this);
                    builder.setTitle("Permission");
                    builder.setMessage("You need to grant the " + permission + " permission for use our application");

                    builder.setCancelable(false);
                    builder.setPositiveButton("I UNDERSTAND", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();

                            // open the app's details page in the system settings
                            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            startActivity(intent);
                        }
                    });


                    builder.show();
                } else {
                    // launching permission dialog
                    permissionLauncher.launch(permission);
                }
            }
        } else {
            // Below API 23 every permission is granted at install.
            dispatchGranted();
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setting callback
        resultCallback = (PermissionCallback) this;
    }
}
