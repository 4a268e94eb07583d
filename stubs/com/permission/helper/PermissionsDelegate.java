// Stand-in for the PermissionsDelegate class of the permission helper library (not served by Maven Central): only the members this app calls.
package com.permission.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Checks a set of runtime permissions: grants at once when all are held, otherwise asks Android
 * for them (the app forwards no answer back, so then the callback is not called).
 */
public class PermissionsDelegate {

    public interface PermissionCallback {
        void onGranted();

        void onDenied();

        void onDeniedForever();
    }

    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;

    public PermissionsDelegate(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    public void request(PermissionCallback callback) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        callback.onGranted();
    }
}
