/*
 * Runs ExoPlayer downloads in a foreground service and reports two task states to the app through
 * EventBus. The download manager comes from the AppController application, the scheduler is a
 * PlatformScheduler on Lollipop and later, and the foreground notification shows progress on the
 * download_channel channel. Each non-removal state change ends foreground mode and either posts
 * that task's notification or cancels it.
 */
package com.soldedor.base;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.util.NotificationUtil;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.PlatformScheduler;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationUtil;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.TutorialVideoDownloadService;

import org.greenrobot.eventbus.EventBus;

public class ExoDownloadService extends DownloadService {

    @Override
    protected Scheduler getScheduler() {
        return getPlatformScheduler();
    }

    /**
     * Foreground notification id 1, refreshed every 1000 ms, on channel download_channel, whose
     * visible name comes from the string resource.
     */
    public ExoDownloadService() {
        super(1, 1000L,
                "download_channel",
                R.string.exo_download_notification_channel_name);
    }

    @Override
    protected DownloadManager getDownloadManager() {
        // The cast requires the application class to be AppController.
        return ((AppController) getApplication()).getDownloadManager();
    }

    protected PlatformScheduler getPlatformScheduler() {
        // Below Lollipop no scheduler is returned; otherwise PlatformScheduler uses job id 1.
        return Util.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? new PlatformScheduler(this, 1) : null;
    }

    @Override
    protected Notification getForegroundNotification(DownloadManager.TaskState[] downloads) {


        return DownloadNotificationUtil.buildProgressNotification(this,
                R.drawable.exo_controls_play,
                "download_channel",
                null /* contentIntent */,
                null /* message */,
                downloads);

    }

    @Override
    protected void onTaskStateChanged(DownloadManager.TaskState download) {

        // Removal tasks get no event and no notification change.
        if (download.action.isRemoveAction) return;

        Notification notification = null;
        // State 2 posts a true event and leaves no notification. State 4 builds the library's
        // failed-download notification, set to auto-cancel, with the action's data read as UTF-8
        // as its text, and posts a false event. Other states post nothing.
        if (download.state == 2) {

            EventBus.getDefault().post(new TutorialVideoDownloadService.DownloadStatusEvent(download.action.uri, true));
            DownloadLogger.log("Sending event for download", "TRUE ***** Video download event sent.....");
            stopForeground(true);

        } else if (download.state == 4) {
            notification = DownloadNotificationUtil.buildDownloadFailedNotification(this,R.drawable.exo_controls_play, "download_channel",
                                    null /* contentIntent */,
                                    Util.fromUtf8Bytes(download.action.data));
                            notification.flags = Notification.FLAG_AUTO_CANCEL;
            EventBus.getDefault().post(new TutorialVideoDownloadService.DownloadStatusEvent(download.action.uri, false));
            DownloadLogger.log("Sending event for download", "FALSE ****** Video download event sent.....");
        }
        // The offset keeps task ids from 0 upward clear of the foreground id 1, so task 5 uses id
        // 7. When no new notification was built, any earlier one with this id is cancelled.
        int notificationId = download.taskId + 2;
        if (notification != null) {
            NotificationUtil.setNotification(this, notificationId, notification);
        } else {
            try {
                NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                notificationManager.cancel(notificationId);
            } catch (Exception ex) {

            }
        }
        stopForeground(true);
    }
}
