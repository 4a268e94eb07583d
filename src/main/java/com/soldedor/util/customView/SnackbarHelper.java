package com.soldedor.util.customView;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages at the bottom of the screen, shown from a view or from an activity's content.
 */
public class SnackbarHelper {

    public static void show(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

    public static void show(View view, int messageId) {
        Snackbar.make(view, messageId, Snackbar.LENGTH_LONG).show();
    }

    public static void showMessage(Activity activity, String message) {
        show(activity.findViewById(android.R.id.content), message);
    }

    public static void showMessageOnView(View view, String message) {
        show(view, message);
    }
}
