// Stand-in for the PermissionHelper library (not served by Maven Central): only the members this app calls.
package com.permission.helper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Asks for a set of runtime permissions and reports the outcome to a callback. The host forwards
 * its onRequestPermissionsResult here.
 */
public class PermissionHelper {

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionDeniedBySystem();
    }

    private final Activity activity;
    private Fragment fragment;
    private final String[] permissions;
    private final int requestCode;
    private PermissionCallback callback;

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /** The fragment asks itself, so its onRequestPermissionsResult gets the answer. */
    public PermissionHelper(Fragment fragment, String[] permissions, int requestCode) {
        this(fragment.getActivity(), permissions, requestCode);
        this.fragment = fragment;
    }

    /** Grants at once when every permission is held, otherwise asks the user. */
    public void request(PermissionCallback callback) {
        this.callback = callback;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                if (fragment != null) fragment.requestPermissions(permissions, requestCode);
                else ActivityCompat.requestPermissions(activity, permissions, requestCode);
                return;
            }
        }
        callback.onPermissionGranted();
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != this.requestCode || callback == null) return;
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                // Denied with "don't ask again": the system no longer shows the prompt.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(activity, permissions[i]))
                    callback.onPermissionDeniedBySystem();
                else
                    callback.onPermissionDenied();
                return;
            }
        }
        callback.onPermissionGranted();
    }
}
