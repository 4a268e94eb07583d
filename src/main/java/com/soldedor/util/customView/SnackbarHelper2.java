/*
 * Shows a long-duration Snackbar anchored at a given view, with a dark red background for errors
 * and a dark green one for success. Both methods style the text the same way: centered and cut to
 * two lines with a trailing ellipsis.
 */
package com.soldedor.util.customView;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.soldedor.midasecademy.R;

public class SnackbarHelper2 {

    public static void showErrorSnackbar(Activity activity, View view, String message) {

        // Snackbar.make climbs from the given view to find a suitable parent, so any view on the
        // screen can anchor it.
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);

        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_red_dark));

        // snackbar_text is the Material library's own message view id, reached through the app's
        // merged R class.
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setWidth(snackbarView.getWidth());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(2);

        snackbar.show();
    }


    /**
     * Same styling as the error variant except for the green background.
     */
    public static void showSuccessSnackbar(Activity activity, View view, String message) {
        Snackbar snackbar = Snackbar.make(view, message, Snackbar.LENGTH_LONG);
        View snackbarView = snackbar.getView();
        snackbarView.setBackgroundColor(activity.getResources().getColor(android.R.color.holo_green_dark));
        TextView textView = snackbarView.findViewById(R.id.snackbar_text);

        textView.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        textView.setGravity(Gravity.CENTER_HORIZONTAL);
        textView.setWidth(snackbarView.getWidth());
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setMaxLines(2);

        snackbar.show();
    }
}
