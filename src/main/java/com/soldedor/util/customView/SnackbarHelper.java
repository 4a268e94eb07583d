package com.soldedor.util.customView;

import android.app.Activity;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Short messages at the bottom of the screen, shown from a view or from an activity's content.
 */
public class SnackbarHelper {

    private static Snackbar shown;

    public static void show(View view, String message) {
        shown = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        shown.show();
    }

    public static void show(View view, int messageId) {
        shown = Snackbar.make(view, messageId, Snackbar.LENGTH_LONG);
        shown.show();
    }

    /** Hides the last message shown, if it is still up. */
    public static void dismiss() {
        if (shown != null) shown.dismiss();
    }

    public static void showMessage(Activity activity, String message) {
        show(activity.findViewById(android.R.id.content), message);
    }

    public static void showMessageOnView(View view, String message) {
        show(view, message);
    }
}
