/*
 * Keeps each download service in the foreground with one shared notification whose Cancel button
 * routes back to that service. onCreate builds the notification, and its Cancel action broadcasts
 * "cancel_download" with the subclass's getServiceName() to MyServiceCancelBroadcastReceiver,
 * which starts the service again with that action. onStartCommand handles the action: it stops
 * ExoDownloadService downloads, calls the subclass's stopDownload(false), posts CancelEvent and
 * returns 124421, which subclasses check. Subclasses set scheduleNext and completed, which their
 * stopDownload implementations read. updateNotification throttles refreshes, and
 * checkNetworkAndRetry re-posts itself every 10 seconds while the network is up.
 */
package com.soldedor.offlinedownload;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.soldedor.base.ExoDownloadService;
import com.soldedor.midasecademy.R;
import com.soldedor.util.NetworkUtils;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseForegroundService extends Service {
    /**
     * Runs checkNetworkAndRetry on the handler created in onCreate.
     */
    Runnable retryRunnable;
    Handler handler;

    protected abstract void stopDownload(boolean isRepeat);

    protected abstract String getServiceName();

    /**
     * Set by subclasses from the start intent; the cancel path clears it before stopDownload so no
     * follow-up download is queued.
     */
    boolean scheduleNext = false;
    /**
     * Subclasses set this just before stopDownload, which stores it as the result of the run.
     */
    boolean completed = false;
    NotificationCompat.Builder notificationBuilder;
    NotificationManager notificationManager;
    @Override
    public void onCreate() {
        super.onCreate();
        initHandler();
        Intent broadcastIntent = new Intent(this, MyServiceCancelBroadcastReceiver.class);
        broadcastIntent.setAction("cancel_download");
        // The receiver switches on this extra, so it must equal a name handled there.
        broadcastIntent.putExtra("service",getServiceName());
        // Request code 0 with FLAG_CANCEL_CURRENT replaces any existing matching PendingIntent, so
        // the extra carries the name of the service created most recently.
        PendingIntent actionIntent = PendingIntent.getBroadcast(this,
                0, broadcastIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Stays empty below Android O, where the builder does not use channels.
        String NOTIFICATION_CHANNEL_ID = "";
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NOTIFICATION_CHANNEL_ID = createNotificationChannel(notificationManager);
        }
        notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        // The later setPriority(PRIORITY_MIN) overrides the earlier setPriority(100).
        Notification notification = notificationBuilder.setOngoing(true)
                .setChannelId(NOTIFICATION_CHANNEL_ID)
                .setContentText("")
                .setPriority(100)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setSubText("")
                .setPriority(Notification.PRIORITY_MIN)
                .setCategory("service")
                .setContentTitle(getNotificationTitle())
                .setOnlyAlertOnce(true)
                .addAction(R.drawable.ic_cancel,"Cancel",actionIntent)
                .build();
        // Id 2 is also used by updateNotification, so updates replace this notification instead of
        // adding a new one.
        startForeground(2, notification);
    }

    private String createNotificationChannel(NotificationManager notificationManager){
        String channelName = getServiceName();
        NotificationChannel chan = new NotificationChannel("my_service_channelid_0011", channelName, NotificationManager.IMPORTANCE_HIGH);
        chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        notificationManager.createNotificationChannel(chan);
        return "my_service_channelid_0011";
    }

    protected abstract String getNotificationTitle();

    long lastUpdateTime = System.currentTimeMillis();

    /**
     * Drops calls that come less than 99 ms after the last shown update. lastUpdateTime starts
     * when the object is built, so an update made 50 ms after creation is skipped. A null or empty
     * message keeps the previous content text.
     */
    public void updateNotification(int catId, String title, String messsage) {
        if((System.currentTimeMillis() - lastUpdateTime) < 99)
            return;

        notificationBuilder.setContentTitle(title);
        if (!TextUtils.isEmpty(messsage))
            notificationBuilder.setContentText(messsage);
        notificationManager.notify(2, notificationBuilder.build());
        lastUpdateTime = System.currentTimeMillis();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A null intent comes from a sticky restart by the system.
        if (intent == null) {
            DownloadLogger.log("QADownloadService NULL", ((intent == null) ? "intent" : "action") + " was null, flags=" + flags
                    + " bits=" + Integer.toBinaryString(flags));
            // Service restarted by the system without an intent; nothing to do.
            return START_STICKY;
        } else {

            String action = intent.getAction();
            if (action != null) {
                if (action.equalsIgnoreCase("cancel_download")) {
                    DownloadLogger.log("QADownloadService cancel action", "DESTROY service via startService");

                    // Cleared first so the subclass's stopDownload does not schedule the next
                    // download type.
                    scheduleNext = false;
                    Intent stopServiceIntent  = new Intent(getApplicationContext(), ExoDownloadService.class);
                    stopServiceIntent.setAction("com.google.android.exoplayer.downloadService.action.STOP_DOWNLOADS");
                    ContextCompat.startForegroundService(getApplicationContext(),stopServiceIntent);
                    stopDownload(false);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CancelEvent());
                    // marker value telling subclasses that the service was cancelled
                    return 124421;
                }
            }

        }
        // Every other action is left to the subclass.
        return START_STICKY;

    }

    private void initHandler() {
        // Bound to the looper of the thread that runs onCreate.
        handler = new Handler();
        retryRunnable = () -> {
            checkNetworkAndRetry();
        };

    }

    // Stops the download when the connection is gone, otherwise checks again later.
    private void checkNetworkAndRetry() {
        // When the network is gone, posts NoNetworkEvent and stops with isRepeat true; otherwise
        // checks again after 10000 ms.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            EventBus.getDefault().post(new NoNetworkEvent());
            stopDownload(true);
        } else {
                handler.postDelayed(retryRunnable, 10000);
        }
    }


    /**
     * Posted when the network check finds no connection.
     */
    public class NoNetworkEvent {
    }

    /**
     * Posted after a cancel request has been handled.
     */
    public class CancelEvent {
    }

    /**
     * Carries a service name as tag and a progress text such as "(3/10)" or "(10%)" for listeners
     * on the default EventBus.
     */
    public class StatusEvent {

        private String tag;
        private String message;

        StatusEvent(String tag, String message) {
            this.tag = tag;
            this.message = message;

        }

        public String getTag() {
            return tag;
        }

        public String getMessage() {
            return message;
        }
    }
}
