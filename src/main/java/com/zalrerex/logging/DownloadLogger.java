package com.zalrerex.logging;

import android.util.Log;

/**
 * Logging is off by default, so every call below is a no-op that returns 0 until
 * setLoggingEnabled(true) is called.
 */
public final class DownloadLogger {
    private static String TAG = "ZalreRexManager";
    private static boolean loggingEnabled;

    /**
     * API for enabling or disabling debugging. False by default
     *
     * @param logging boolean
     */
    public static void setLoggingEnabled(boolean logging) {
        DownloadLogger.loggingEnabled = logging;
    }

    /**
     * Send a VERBOSE log message
     *
     * @param msg The message you would like logged
     */
    public static int logVerbose(String msg) {
        // Returns 0 while logging is disabled, otherwise the value Log.v returns.
        int v = 0;
        if (loggingEnabled)
            v = Log.v(TAG, msg);
        return v;
    }

    /**
     * Send a VERBOSE log message
     *
     * @param tag The tag to log under
     * @param msg The message you would like logged
     */
    public static int logVerboseWithTag(String tag, String msg) {
        int v = 0;
        if (loggingEnabled)
            v = Log.v(tag, msg);
        return v;
    }


    /**
     * Send a DEBUG log message
     *
     * @param msg The message you would like logged
     */
    public static int logDebug(String msg) {
        int d = 0;
        if (loggingEnabled)
            d = Log.d(TAG, msg);
        return d;
    }
}
