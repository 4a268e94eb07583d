package com.soldedor.offlinedownload;

import android.util.Log;

/**
 * Debug log of the download and sync work, written to the Android log.
 */
public final class DownloadLogger {

    private DownloadLogger() {
    }

    public static void log(String tag, String message) {
        Log.d(tag, String.valueOf(message));
    }
}
