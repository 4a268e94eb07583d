/*
 * Foreground service that downloads the video files of every stored topic of a class, or of one
 * subject, with ThinDownloadManager and one request in flight at a time. topics is the work queue:
 * the head file of the head topic is handled, and each completion, failure, skip or invalid URL
 * removes that file, while an emptied topic is dropped. downloadNextFile and downloadNextOrFinish
 * call each other until the queue is empty. stopDownload saves the run under "animatedVids" in
 * DownloadConfigStore, may schedule the next download type, cancels any in-flight request and
 * stops the service.
 */
package com.soldedor.offlinedownload;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import com.soldedor.base.AppController;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.download.topic.TopicObjectDao;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoDownloadService extends BaseForegroundService {
    public static boolean running;
    public static String classId;

    List<TopicObject> topics;
    com.thin.downloadmanager.RetryPolicy downloadConfig;

    /**
     * totalVideos is the sum of flash files over the queried topics; completedVideos counts
     * downloaded, failed, skipped and invalid files alike.
     */
    int totalVideos, completedVideos;
    /**
     * Set when the base class refuses a start; the next downloadNextFile stops the service
     * instead of starting another file.
     */
    boolean cancelled = false;
    private com.thin.downloadmanager.ThinDownloadManager downloadManager;
    DownloadProgressListener downloadListener = new DownloadProgressListener();
    /**
     * -1 means no request in flight; stopDownload cancels any other id.
     */
    int currentDownloadId = -1;

    private boolean started = false;
    private String subjectId;

    @Override
    protected String getServiceName() {
        return "VideoDownloadService";
    }

    @Override
    protected String getNotificationTitle() {
        return "Downloading videos";
    }

    @Override
    public void onCreate() {
        super.onCreate();

        running = true;

        downloadManager = new com.thin.downloadmanager.ThinDownloadManager();
        // getCurrentTimeout returns 50000000 for every request using this policy, and retry() does
        // nothing.
        downloadConfig = new com.thin.downloadmanager.RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000000;
            }

            @Override
            public void retry() throws com.thin.downloadmanager.RetryError {

            }
        };
    }

    @Override
    public void onDestroy() {
        running = false;
        started = false;

        DownloadLogger.log("videoDownloadService onDestroy", "service is destroyed");
        if (downloadManager != null) {
            downloadManager.release();
            downloadManager = null;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int retVal = super.onStartCommand(intent, flags, startId);

        // A 124421 result from the base class ends handling here and asks the system not to
        // restart the service.
        if (retVal == 124421) {
            cancelled = true;
            running = false;
            return Service.START_NOT_STICKY;
        }

        if (!started) {
            if (intent != null) {
                classId = intent.getStringExtra("eClassId");
                // subjectId must be set before startDownload, which reads the field to choose the
                // query.
                subjectId = intent.getStringExtra("subjectId");
                scheduleNext = intent.getBooleanExtra("scheduleNext", false);
                startDownload(classId);
            }
        }
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    private void startDownload(final String classId) {
        // When the service is already marked not running, the run stops at once.
        if (!running) {
            stopDownload(false);
            return;
        }

        // Returns without stopping or setting started, so the service stays up and a later start
        // command runs the query again.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            DownloadLogger.log("videoDownloadService", "downloadVideoFilesTask NO INTERNET");
            return;
        }

        topics = new ArrayList<>();

        topics.clear();
        totalVideos = 0;

        // A subject id narrows the query to that subject's topics; otherwise all topics of the
        // class are used. Example: topics with 3 and 2 flash files give totalVideos 5.
        if (subjectId != null) {
            topics = AppController.getDaoSession().getTopicObjectDao().queryBuilder()
                    .where(TopicObjectDao.Properties.Subjectid.eq(subjectId))
                    .list();
        } else {
            topics = AppController.getDaoSession().getTopicObjectDao().queryBuilder()
                    .where(TopicObjectDao.Properties.Classid.eq(classId))
                    .list();
        }

        for (TopicObject topic : topics) {
            totalVideos += topic.getFlashFiles().size();
        }

        updateNotification(0, "Downloading Video(s) (" + completedVideos + "/" + totalVideos + ") " + 0 + "%", null);
        EventBus.getDefault().post(new StatusEvent("VideoDownloadService", "(" + completedVideos + "/" + totalVideos + ") " + 0 + "%"));

        downloadNextOrFinish();

        started = true;
    }

    /**
     * Finishing sets completed before stopDownload so the saved flag is 1, then shows a toast and
     * posts a VideoCompletionEvent for the class.
     */
    private void downloadNextOrFinish() {
        if (topics.size() == 0) {
            completed = true;
            stopDownload(false);
            Toast.makeText(getApplicationContext(), "Download Complete", Toast.LENGTH_SHORT).show();
            EventBus.getDefault().post(new VideoCompletionEvent(classId));
        } else {
            downloadNextFile();
        }
    }

    /**
     * Callbacks for the single active request; each reads and edits the shared topics queue,
     * always at its head.
     */
    class DownloadProgressListener implements com.thin.downloadmanager.DownloadStatusListenerV1 {

        @Override
        public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest request, int errorCode, String errorMessage) {
            request.getDownloadId();
            DownloadLogger.log("video download service", "download failed : " + request.getDestinationURI().getPath() + "\nERROR MSG:"+errorMessage);

            // A failed file is dropped and counted as done so the queue keeps moving. The
            // exception is swallowed so that an empty queue still reaches downloadNextFile.
            try {
                topics.get(0).getFlashFiles().remove(0);//failed but removed
                completedVideos++;
            } catch (Exception e) {}
            downloadNextFile();
        }

        @Override
        public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest request) {
            request.getDownloadId();

            // Cleared first so a later stopDownload does not cancel a request that has already
            // finished.
            currentDownloadId = -1;

            topics.get(0).getFlashFiles().remove(0);
            completedVideos++;
            downloadNextFile();
        }

        @Override
        public void onProgress(com.thin.downloadmanager.DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
            request.getDownloadId();

            // progress is the current file's percentage, so with 5 files the notification reads
            // "(2/5) 40%" while the third is 40% done.
            updateNotification(progress, "Downloading Video(s) (" + completedVideos + "/" + totalVideos + ") " + progress + "%", null);
            EventBus.getDefault().post(new StatusEvent("VideoDownloadService", "(" + completedVideos + "/" + totalVideos + ") " + progress + "%"));
        }

    }

    /**
     * Handles the head file of the head topic: cancelled stops the run first, an empty queue
     * finishes it, and an emptied topic is removed before looking again. Skipped and invalid files
     * recurse straight into the next one without waiting for a callback.
     */
    private void downloadNextFile() {
        if (cancelled) {
            stopDownload(false);
            return;
        }

        if (topics.size() == 0) {
            downloadNextOrFinish();
            return;
        }

        if (topics.get(0).getFlashFiles().size() == 0) {
            topics.remove(0);
            downloadNextOrFinish();
            return;
        }

        Logger.log("topic--"+topics.get(0).getTopicId());

        // The file goes under the storage root in the subject and chapter/topic folder, which
        // getDownloadFolderPath also creates, named by the flash file's file name.
        File folder = new File(StorageUtils.getRootWithSdCardCheck(this) + "/"
                + DownloadFolders.getDownloadFolderPath(getApplicationContext(),topics.get(0).getSubjectCode(), topics.get(0).getChapterTopicCode()));

        File destFile = new File(folder.getPath() + "/" + topics.get(0).getFlashFiles().get(0).getFileName());

        // An existing file is skipped only when skipExistingFiles() is true; otherwise it is
        // downloaded again to the same path.
        if (OfflineDownloadActivity.skipExistingFiles() && destFile.exists()) {
            DownloadLogger.log("videoDownloadService file already exist", "FILE : " + destFile.getPath());
            completedVideos++;
            topics.get(0).getFlashFiles().remove(0);
            downloadNextFile();
        } else {
            DownloadLogger.log("video download service", "FILE NOT EXISTS : "  + destFile.getPath());

            Uri uri = Uri.parse(topics.get(0).getFlashFiles().get(0).getFileUrl());
            DownloadLogger.log("video download service", "downloading file URL:"  + uri.getPath());

            // Only URLs starting with "http" are requested; others are counted as done and
            // dropped.
            if (!topics.get(0).getFlashFiles().get(0).getFileUrl().startsWith("http")) {
                DownloadLogger.log("video download service", "URL NOT VALID :"  + topics.get(0).getFlashFiles().get(0).getFileUrl());
                completedVideos++;
                topics.get(0).getFlashFiles().remove(0);
                downloadNextFile();
            } else {
                Uri dest = Uri.parse(destFile.getPath());

                com.thin.downloadmanager.DownloadRequest request = new com.thin.downloadmanager.DownloadRequest(uri)
                        .setDestinationURI(dest)
                        .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(downloadConfig)
                        .setDownloadContext(getApplicationContext())
                        .setStatusListener(downloadListener)
                        ;

                // The returned id is kept so stopDownload can cancel this request.
                currentDownloadId = downloadManager.add(request);

                DownloadLogger.log("video download service", "DESTINATION PATH:"  + dest.getPath());
            }
        }
    }

    @Override
    protected void stopDownload(boolean error) {
        if (scheduleNext) {
            DownloadScheduler.downloadNow(getApplicationContext(), classId, subjectId, DownloadScheduler.nextDownloadType("anim-vid"));
        }
        DownloadConfigStore.saveLastUpdate(getApplicationContext(), "animatedVids", classId, subjectId, completed);
        if (error) {
            DownloadLogger.log("videoDownloadService failed", "with error --> Kill service");
        }
        if (currentDownloadId != -1 && downloadManager != null) {
            downloadManager.cancel(currentDownloadId);
        }
        stopForeground(true);
        stopSelf();
        running = false;
        started = false;
    }

    /**
     * Posted when every file in the queue has been handled.
     */
    static class VideoCompletionEvent {
        String classId;

        public VideoCompletionEvent(String classId) {
            this.classId = classId;
        }
    }
}
