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
 * A service that runs download actions. The stand-in's DownloadManager downloads nothing, so
 * each action handed to the service ends at once as failed, which the subclass hears through
 * onTaskStateChanged.
 */
public abstract class DownloadService extends Service {

    private static final List<DownloadAction> pendingActions = new ArrayList<>();

    protected DownloadService(int foregroundNotificationId, long foregroundNotificationUpdateInterval,
                              String channelId, int channelName) {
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
    public int onStartCommand(Intent intent, int flags, int startId) {
        List<DownloadAction> actions;
        synchronized (pendingActions) {
            actions = new ArrayList<>(pendingActions);
            pendingActions.clear();
        }
        for (DownloadAction action : actions) {
            onTaskStateChanged(new DownloadManager.TaskState(action, DownloadManager.TaskState.STATE_FAILED));
        }
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
