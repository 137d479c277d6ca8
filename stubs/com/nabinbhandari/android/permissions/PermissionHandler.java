/*
 * Small stand-in for the Permissions library, written for this project from its callers here.
 */
package com.nabinbhandari.android.permissions;

import android.content.Context;

import java.util.ArrayList;

/**
 * Told whether every permission asked through Permissions.check was granted.
 */
public interface PermissionHandler {
    void onGranted();

    void onDenied(Context context, ArrayList<String> deniedPermissions);
}
