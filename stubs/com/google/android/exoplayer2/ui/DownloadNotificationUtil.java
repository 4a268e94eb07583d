// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.ui;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import androidx.core.app.NotificationCompat;

import com.google.android.exoplayer2.offline.DownloadManager;

/** Builds the notifications of a download service. */
public final class DownloadNotificationUtil {
    private DownloadNotificationUtil() {
    }

    /** An ongoing notification; indeterminate progress while any task is queued or running. */
    public static Notification buildProgressNotification(Context context, int smallIcon, String channelId,
                                                         PendingIntent contentIntent, String message,
                                                         DownloadManager.TaskState[] taskStates) {
        boolean running = false;
        for (DownloadManager.TaskState taskState : taskStates) {
            if (taskState.state == DownloadManager.TaskState.STATE_QUEUED
                    || taskState.state == DownloadManager.TaskState.STATE_STARTED) running = true;
        }
        // Unlike ExoPlayer, which fills the bar from the tasks' download percentages, this stub
        // always sets progress 0.
        return builder(context, smallIcon, channelId, contentIntent, message)
                .setOngoing(true)
                .setProgress(100, 0, running)
                .build();
    }

    public static Notification buildDownloadFailedNotification(Context context, int smallIcon, String channelId,
                                                               PendingIntent contentIntent, String message) {
        return builder(context, smallIcon, channelId, contentIntent, message).build();
    }

    private static NotificationCompat.Builder builder(Context context, int smallIcon, String channelId,
                                                      PendingIntent contentIntent, String message) {
        return new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(smallIcon)
                .setContentIntent(contentIntent)
                .setContentTitle(message);
    }
}
