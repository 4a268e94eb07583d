/*
 * Downloads the help videos listed in the local database one at a time through ExoDownloadService.
 * The first start intent loads the list and starts the head video. Each
 * TutorialVideoDownloadService.DownloadStatusEvent on the EventBus counts as the end of the head
 * video, whatever its status. The head is then removed and the next one started. When the list is
 * empty, the run is marked completed, the service stops, and
 * ProfileDownloadWorker.ProfileDownloadResult is posted.
 */
package com.soldedor.offlinedownload;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.android.exoplayer2.offline.DownloadService;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.helpvideo.HelpVideoItem;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.offlinedownload.myworkmanager.ProfileDownloadWorker;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HelpVideoDownloadService extends BaseForegroundService {
    /**
     * Queue of pending videos; index 0 is the one downloading now.
     */
    List<HelpVideoItem> videos = new ArrayList<>();
    DbSyncHelper downloadQueue;
    /**
     * Number of status events received so far, shown as current/total.
     */
    int current;
    int total;
    public  static boolean isRunning  = false;
    /**
     * Makes later start intents no-ops after the first one.
     */
    public boolean started = false;

    @Override
    public void onCreate() {
        super.onCreate();
        downloadQueue = new DbSyncHelper();
        isRunning = true;
        // Needed to receive the status events. stopDownload unregisters, so onDestroy checks
        // isRegistered first.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        DownloadLogger.log("HelpVideoDownloadService onDestroy","service is destroyed");
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int res = super.onStartCommand(intent,flags,startId);
        if(res==124421){
            isRunning = false;
            return START_NOT_STICKY;
        }
        if(!started && intent != null) {
            started = true;
            scheduleNext = intent.getBooleanExtra("scheduleNext", false);
            eClassId = intent.getStringExtra("eClassId");
            videos = new DbSyncHelper().getHelpVideos();
            total = videos.size();
            // The null message keeps the existing content text. The throttle in updateNotification
            // drops this call if it comes within 99 ms of creation.
            updateNotification(0, "Downloading help video (0/" + total + ")", null);
            EventBus.getDefault().post(new StatusEvent("HelpVideoDownloadService", "(0/" + total + ")"));
            downloadNextVideo();
        }
        return START_STICKY;
    }

    private void downloadNextVideo() {
        // An empty list, including zero videos at start, completes at once.
        if (videos.size() > 0) {
           Uri uri =  Uri.parse(videos.get(0).getVideoUrl());

            com.google.android.exoplayer2.offline.ProgressiveDownloadAction downloadRequest = new com.google.android.exoplayer2.offline.ProgressiveDownloadAction(uri, false, null, null);
            // Hands the request to ExoDownloadService; the final true starts that service in the
            // foreground.
            DownloadService.startWithAction(
                    getApplicationContext(),
                    ExoDownloadService.class,
                    downloadRequest,
                    true);
            DownloadLogger.log("start Video download ***", "(" + (current  + "1/" + total) + ") URI::" + uri.getPath());

        } else {
            // no videos left: finish the service
                Logger.log("Complete -----231213");
                completed = true;
                stopDownload(false);
                // notify that the profile download has finished
                EventBus.getDefault().post(new ProfileDownloadWorker.ProfileDownloadResult());
        }
    }

    String eClassId;
    @Override
    protected void stopDownload(boolean isNoInternet) {
            if (scheduleNext) {
                DownloadScheduler.downloadNow(getApplicationContext(),eClassId,null,DownloadScheduler.nextDownloadType("profileDownload"));
            }
            // Saved under "tProfile" with no class or subject id.
            DownloadConfigStore.saveLastUpdate(getApplicationContext(),"tProfile",null,null,completed);
            if (isNoInternet)
                DownloadLogger.log("HelpVideoDownloadService failed", "with error --> Kill service");
            stopForeground(true);
        stopSelf();
        isRunning = false;
        started = false;
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);

    }

    @Override
    protected String getServiceName() {
        return "HelpVideoDownloadService";
    }
    @Override
    protected String getNotificationTitle() {
        return "Downloading help video";
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(TutorialVideoDownloadService.DownloadStatusEvent status) {
        // After a stop, any late status event calls stopDownload again instead of moving on.
        if(!isRunning){
            stopDownload(false);
            return;
        }
        DownloadLogger.log("STATUS reveiced :::", "(" + (current  + "/" + total) + ") URI::" + status.getUri().getPath()+" STATUS::"+status.getStatus());
        // The counter advances on every event, so with 3 videos the second event shows "(2/3)".
        current++;
        updateNotification(0, "Downloading help video (" + (current  + "/" + total) + ")", null);
        EventBus.getDefault().post(new StatusEvent("HelpVideoDownloadService", "(" + (current  + "/" + total) + ")"));
        videos.remove(0);
        downloadNextVideo();
    }
}
