// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader;

import android.content.Context;

import com.downloader.request.DownloadRequest;
import com.downloader.request.DownloadRequestBuilder;

import java.util.ArrayList;
import java.util.List;

/** File downloader; set up once with the application context, then download(url, dir, name). */
public final class PRDownloader {

    private static Context appContext;
    private static PRDownloaderConfig config = PRDownloaderConfig.newBuilder().build();
    private static final List<DownloadRequest> running = new ArrayList<>();

    private PRDownloader() {
    }

    public static void initialize(Context context) {
        initialize(context, PRDownloaderConfig.newBuilder().build());
    }

    public static void initialize(Context context, PRDownloaderConfig downloaderConfig) {
        appContext = context.getApplicationContext();
        config = downloaderConfig;
    }

    public static PRDownloaderConfig getConfig() {
        return config;
    }

    /** Stores the file under dirPath/fileName. */
    public static DownloadRequestBuilder download(String url, String dirPath, String fileName) {
        return new DownloadRequestBuilder(url, dirPath, fileName);
    }

    public static void cancel(int downloadId) {
        for (DownloadRequest request : snapshot()) {
            if (request.getDownloadId() == downloadId) request.cancel();
        }
    }

    public static void cancelAll() {
        for (DownloadRequest request : snapshot()) request.cancel();
    }

    /** Drops resume records older than the given days; this stand-in keeps none, so nothing is left to drop. */
    public static void cleanUp(int days) {
    }

    public static void started(DownloadRequest request) {
        synchronized (running) {
            running.add(request);
        }
    }

    public static void finished(DownloadRequest request) {
        synchronized (running) {
            running.remove(request);
        }
    }

    private static List<DownloadRequest> snapshot() {
        synchronized (running) {
            return new ArrayList<>(running);
        }
    }
}
