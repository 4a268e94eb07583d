// Stand-in for the Thin DownloadManager library (not served by Maven Central): only the members this app calls.
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Fetches added requests over HTTP (OkHttp) on worker threads, writing each through a ".tmp"
 * file that is renamed once complete, and reports to the request's listener on the main thread.
 */
public class ThinDownloadManager {

    private static final AtomicInteger nextId = new AtomicInteger(1);
    private static final OkHttpClient baseClient = new OkHttpClient();

    private final ExecutorService executor;
    private final Map<Integer, DownloadRequest> active = new ConcurrentHashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ThinDownloadManager() {
        this(3);
    }

    public ThinDownloadManager(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(Math.max(1, threadPoolSize));
    }

    /** Queues the request; returns its id. */
    public int add(final DownloadRequest request) {
        final int id = nextId.getAndIncrement();
        request.setDownloadId(id);
        active.put(id, request);
        executor.execute(() -> run(request));
        return id;
    }

    public void cancel(int downloadId) {
        DownloadRequest request = active.remove(downloadId);
        if (request != null) request.cancelled = true;
    }

    public void cancelAll() {
        for (Integer id : active.keySet()) cancel(id);
    }

    /** Cancels what is queued and stops the worker threads. */
    public void release() {
        cancelAll();
        executor.shutdownNow();
    }

    private void run(DownloadRequest request) {
        if (request.cancelled) return;
        File destination = new File(request.getDestinationURI().getPath());
        File partial = new File(destination.getPath() + ".tmp");
        OkHttpClient client = baseClient;
        if (request.getRetryPolicy() != null) {
            client = baseClient.newBuilder().readTimeout(request.getRetryPolicy().getCurrentTimeout(), TimeUnit.MILLISECONDS).build();
        }
        try (Response response = client.newCall(new Request.Builder().url(request.getUri().toString()).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                // The listener gets the HTTP status as the error code here, and 0 for an I/O error
                // below, where the library passes its own DownloadManager error constants.
                fail(request, response.code(), "HTTP " + response.code());
                return;
            }
            if (destination.getParentFile() != null) destination.getParentFile().mkdirs();
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(partial)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    if (request.cancelled) {
                        partial.delete();
                        return;
                    }
                    out.write(buffer, 0, read);
                    done += read;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        final long t = total, d = done;
                        final int p = percent;
                        post(request, listener -> listener.onProgress(request, t, d, p));
                    }
                }
            }
            if (destination.exists()) destination.delete();
            if (!partial.renameTo(destination)) throw new IOException("Cannot move " + partial + " to " + destination);
            active.remove(request.getDownloadId());
            post(request, listener -> listener.onDownloadComplete(request));
        } catch (IOException e) {
            partial.delete();
            fail(request, 0, e.getMessage());
        }
    }

    private void fail(DownloadRequest request, int errorCode, String message) {
        active.remove(request.getDownloadId());
        post(request, listener -> listener.onDownloadFailed(request, errorCode, message));
    }

    private interface Call {
        void on(DownloadStatusListenerV1 listener);
    }

    private void post(DownloadRequest request, Call call) {
        mainHandler.post(() -> {
            DownloadStatusListenerV1 listener = request.getStatusListener();
            if (!request.cancelled && listener != null) call.on(listener);
        });
    }
}
