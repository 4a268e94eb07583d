// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.offline;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A service that runs download actions on the subclass's DownloadManager: it hands each action
 * to the manager, shows the foreground notification, passes each task's state changes to
 * onTaskStateChanged and stops once the manager is idle.
 */
public abstract class DownloadService extends Service {

    private static final List<DownloadAction> pendingActions = new ArrayList<>();

    private final int foregroundNotificationId;
    private final DownloadManager.Listener taskListener = new DownloadManager.Listener() {
        @Override
        public void onInitialized(DownloadManager downloadManager) {
        }

        @Override
        public void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState taskState) {
            DownloadService.this.onTaskStateChanged(taskState);
        }

        @Override
        public void onIdle(DownloadManager downloadManager) {
            stopSelf();
        }
    };

    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
                              String channelId, int channelName) {
        this.foregroundNotificationId = foregroundNotificationId;
    }

    /** Hands an action to the service, starting it (in the foreground when asked). */
    public static void startWithAction(Context context, Class<? extends DownloadService> clazz,
                                       DownloadAction action, boolean foreground) {
        synchronized (pendingActions) {
            pendingActions.add(action);
        }
        Intent intent = new Intent(context, clazz);
        if (foreground) ContextCompat.startForegroundService(context, intent);
        else context.startService(intent);
    }

    protected abstract DownloadManager getDownloadManager();

    /** The scheduler that restarts the service when its requirements are met; none by default. */
    protected com.google.android.exoplayer2.scheduler.Scheduler getScheduler() {
        return null;
    }

    protected abstract Notification getForegroundNotification(DownloadManager.TaskState[] taskStates);

    protected void onTaskStateChanged(DownloadManager.TaskState taskState) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getDownloadManager().addListener(taskListener);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<DownloadAction> actions;
        synchronized (pendingActions) {
            actions = new ArrayList<>(pendingActions);
            pendingActions.clear();
        }
        DownloadManager downloadManager = getDownloadManager();
        for (DownloadAction action : actions) {
            downloadManager.handleAction(action);
        }
        startForeground(foregroundNotificationId, getForegroundNotification(downloadManager.getAllTaskStates()));
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        getDownloadManager().removeListener(taskListener);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
