// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader;

import android.content.Context;

/** File downloader; set up once with the application context. */
public final class PRDownloader {

    private static Context appContext;

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
