// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.offline;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.upstream.cache.Cache;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Runs download actions, one at a time on a background thread: fetches the action's URI over
 * OkHttp into the download cache (the key is the URI) and tells its listeners on the main thread
 * that the task started, then completed or failed; when no task is left, that it is idle. The
 * app issues no remove actions, so none are run.
 */
public final class DownloadManager {

    /** Hears of the manager and of its tasks. */
    public interface Listener {

        void onInitialized(DownloadManager downloadManager);

        void onTaskStateChanged(DownloadManager downloadManager, TaskState taskState);

        void onIdle(DownloadManager downloadManager);
    }

    /** The state of one task. */
    public static final class TaskState {

        public static final int STATE_QUEUED = 0;
        public static final int STATE_STARTED = 1;
        public static final int STATE_COMPLETED = 2;
        public static final int STATE_CANCELED = 3;
        public static final int STATE_FAILED = 4;

        public final int taskId;
        public final DownloadAction action;
        public final int state;

        TaskState(int taskId, DownloadAction action, int state) {
            this.taskId = taskId;
            this.action = action;
            this.state = state;
        }
    }

    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();
    private final Cache cache;
    private final OkHttpClient client = new OkHttpClient();
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<Integer, TaskState> tasks = new LinkedHashMap<>();
    private int nextTaskId;

    public DownloadManager(DownloaderConstructorHelper constructorHelper, int maxSimultaneousDownloads, int minRetryCount,
                           File actionFile, DownloadAction.Deserializer... deserializers) {
        this.cache = constructorHelper.getCache();
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    /** Queues the action and returns its task id. */
    public int handleAction(DownloadAction action) {
        int taskId = nextTaskId++;
        tasks.put(taskId, new TaskState(taskId, action, TaskState.STATE_QUEUED));
        executor.execute(() -> {
            post(new TaskState(taskId, action, TaskState.STATE_STARTED));
            post(new TaskState(taskId, action, download(action) ? TaskState.STATE_COMPLETED : TaskState.STATE_FAILED));
        });
        return taskId;
    }

    public TaskState[] getAllTaskStates() {
        return tasks.values().toArray(new TaskState[0]);
    }

    private boolean download(DownloadAction action) {
        File part = cache.startFile(action.uri.toString(), 0, -1);
        try (Response response = client.newCall(new Request.Builder().url(action.uri.toString()).build()).execute()) {
            if (!response.isSuccessful()) return false;
            try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            cache.commitFile(part);
            return true;
        } catch (IOException | RuntimeException e) {
            part.delete();
            return false;
        }
    }

    private void post(TaskState taskState) {
        handler.post(() -> {
            boolean finished = taskState.state == TaskState.STATE_COMPLETED || taskState.state == TaskState.STATE_FAILED;
            if (finished) tasks.remove(taskState.taskId);
            else tasks.put(taskState.taskId, taskState);
            for (Listener listener : listeners) listener.onTaskStateChanged(this, taskState);
            if (finished && tasks.isEmpty()) {
                for (Listener listener : listeners) listener.onIdle(this);
            }
        });
    }
}
