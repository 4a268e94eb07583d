// Stand-in for the PRDownloader library (not served by Maven Central): only the members this app calls.
package com.downloader.request;

import android.os.Handler;
import android.os.Looper;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.Progress;
import com.downloader.httpclient.HttpClient;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One download: fetched on a background thread into dirPath/fileName (through a ".temp" file),
 * with every listener called on the main thread.
 */
public class DownloadRequest {
    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final String url;
    private final String dirPath;
    private final String fileName;
    /**
     * Ids here just count up from 1, so the same url, folder and file get a new id on each
     * request, whereas PRDownloader derives the id from those three values.
     */
    private final int downloadId = NEXT_ID.getAndIncrement();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;
    private OnStartOrResumeListener onStartOrResumeListener;
    private OnPauseListener onPauseListener;
    private OnCancelListener onCancelListener;
    private OnProgressListener onProgressListener;

    DownloadRequest(String url, String dirPath, String fileName) {
        this.url = url;
        this.dirPath = dirPath;
        this.fileName = fileName;
    }

    public DownloadRequest setOnStartOrResumeListener(OnStartOrResumeListener listener) {
        onStartOrResumeListener = listener;
        return this;
    }

    /** Kept for the callers; this stand-in has no pause, so it is never called. */
    public DownloadRequest setOnPauseListener(OnPauseListener listener) {
        onPauseListener = listener;
        return this;
    }

    public DownloadRequest setOnCancelListener(OnCancelListener listener) {
        onCancelListener = listener;
        return this;
    }

    public DownloadRequest setOnProgressListener(OnProgressListener listener) {
        onProgressListener = listener;
        return this;
    }

    public int getDownloadId() {
        return downloadId;
    }

    /** Starts the download and returns its id (for {@link PRDownloader#cancel(int)}). */
    public int start(OnDownloadListener listener) {
        PRDownloader.started(this);
        if (onStartOrResumeListener != null) post(onStartOrResumeListener::onStartOrResume);
        EXECUTOR.execute(() -> run(listener));
        return downloadId;
    }

    public void cancel() {
        cancelled = true;
    }

    private void run(OnDownloadListener listener) {
        File temp = new File(dirPath, fileName + ".temp");
        HttpClient client = PRDownloader.getConfig().getHttpClient().clone();
        try {
            client.connect(url);
            int code = client.getResponseCode();
            if (code < HttpURLConnection.HTTP_OK || code >= HttpURLConnection.HTTP_MULT_CHOICE) {
                Error error = Error.server(code, client.getResponseMessage(), client.getHeaderFields());
                done(() -> listener.onError(error));
                return;
            }
            long total = client.getContentLength();
            new File(dirPath).mkdirs();
            long received = 0;
            long lastReport = 0;
            try (InputStream in = client.getInputStream(); OutputStream out = new FileOutputStream(temp)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (cancelled) break;
                    out.write(buffer, 0, n);
                    received += n;
                    if (onProgressListener != null && received - lastReport >= 65536) {
                        lastReport = received;
                        Progress progress = new Progress(received, total);
                        post(() -> onProgressListener.onProgress(progress));
                    }
                }
            }
            if (cancelled) {
                temp.delete();
                done(() -> {
                    if (onCancelListener != null) onCancelListener.onCancel();
                });
                return;
            }
            File target = new File(dirPath, fileName);
            target.delete();
            if (!temp.renameTo(target)) throw new IOException("cannot rename " + temp + " to " + target);
            if (onProgressListener != null) {
                Progress progress = new Progress(received, total < 0 ? received : total);
                post(() -> onProgressListener.onProgress(progress));
            }
            done(listener::onDownloadComplete);
        } catch (IOException | RuntimeException e) {
            temp.delete();
            Error error = Error.connection(e);
            done(() -> listener.onError(error));
        } finally {
            client.close();
        }
    }

    private void done(Runnable callback) {
        PRDownloader.finished(this);
        post(callback);
    }

    private void post(Runnable callback) {
        mainHandler.post(callback);
    }
}
