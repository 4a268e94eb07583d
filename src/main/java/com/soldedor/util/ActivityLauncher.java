/*
 * Starts an activity from an Intent, or from a link viewed with ACTION_VIEW; either way, a short
 * toast replaces the crash when no app can handle it.
 */
package com.soldedor.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

/**
 * Opens a link that an answer points to (such as an eClass page) with whatever app handles it.
 */
public class ActivityLauncher {

    public static void launch(Activity activity, Intent intent) {
        try {
            activity.startActivity(intent);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this link.", Toast.LENGTH_SHORT).show();
        }
    }

    public static void launch(Activity activity, String link) {
        // A null or blank link returns silently, with no toast, and any other link is trimmed
        // before parsing.
        if (link == null || link.trim().isEmpty()) {
            return;
        }
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(link.trim())));
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(activity, "No app can open this link.", Toast.LENGTH_SHORT).show();
        }
    }
}
