package com.soldedor.offlinedownload;

import android.content.Context;

import com.soldedor.util.NetworkUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Remembers which request URLs (the callers' keys) were loaded and stored today, so screens show
 * their stored rows instead of asking again. Without a network every key loads offline.
 */
public class OfflineLoadHelper {

    private static final String PREFS = "offline_loaded_urls";

    public static boolean shouldLoadOffline(Context context, String key) {
        if (context == null)
            return false;
        if (!NetworkUtils.isNetworkAvailable(context))
            return true;
        return today().equals(context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(key, ""));
    }

    public static void markUrlLoaded(Context context, String key) {
        if (context == null)
            return;
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(key, today()).apply();
    }

    private static String today() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }
}
