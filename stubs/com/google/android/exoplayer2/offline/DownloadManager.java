// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.offline;

import java.io.File;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Runs download actions. This stand-in has no downloaders, so it runs none: it only keeps its
 * listeners.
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

        private static int nextTaskId;

        public final int taskId;
        public final DownloadAction action;
        public final int state;

        TaskState(DownloadAction action, int state) {
            synchronized (TaskState.class) {
                this.taskId = nextTaskId++;
            }
            this.action = action;
            this.state = state;
        }
    }

    private final CopyOnWriteArraySet<Listener> listeners = new CopyOnWriteArraySet<>();

    public DownloadManager(DownloaderConstructorHelper constructorHelper, int maxSimultaneousDownloads, int minRetryCount,
                           File actionFile, DownloadAction.Deserializer... deserializers) {
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }
}
