/*
 * Foreground service that downloads the tutorial videos of a class, or of one subject. It fetches
 * the video list from the API, stores it through DbSyncHelper, then hands the videos one at a time
 * to ExoPlayer's DownloadService via ExoDownloadService. It advances only when a
 * DownloadStatusEvent arrives on the EventBus, removing the head of videoList each time, so
 * videoList is the queue and its first item is the one in flight. On finish or failure,
 * stopDownload records the run under "tutorial" in DownloadConfigStore, may schedule the next
 * download type and stops the service.
 */
package com.soldedor.offlinedownload;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.widget.Toast;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.offline.ProgressiveDownloadAction;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.eclass.video.videolist.VideoListActivity;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TutorialVideoDownloadService extends BaseForegroundService {
    /**
     * Static so other code can see whether an instance is alive; set in onCreate, cleared on
     * destroy, stop or a 124421 start result.
     */
    public static boolean running;
    public static String classId;
    List<VideoItem> videoList = new ArrayList<>();
    /**
     * Stops repeated start commands from fetching the list again while a run is under way.
     */
    private boolean started = false;

    Call<JsonObject> videoListCall;
    /**
     * downloadedCount counts every status event received, whether or not that video succeeded.
     */
    int totalCount, downloadedCount;
    DbSyncHelper dbHelper;

    private String subjectId;

    @Override
    public void onCreate() {
        super.onCreate();
        dbHelper = new DbSyncHelper();

        running = true;
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        running = false;
        started = false;
        if (videoListCall != null) {
            videoListCall.cancel();
        }
        // Checked because stopDownload may already have unregistered this service.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        DownloadLogger.log("TutorialVideoDownloadService onDestroy", "service is destroyed");
        super.onDestroy();
    }

    @Override
    protected String getServiceName() {
        return "TutorialVideoDownloadService";
    }

    @Override
    protected String getNotificationTitle() {
        return "Downloading tutorial videos";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int retVal = super.onStartCommand(intent, flags, startId);

        // On a 124421 result from the base class the service is marked not running and the system
        // is asked not to restart it.
        if (retVal == 124421) {
            running = false;
            return Service.START_NOT_STICKY;
        }

        if (!started) {
            if (intent != null) {
                classId = intent.getStringExtra("eClassId");
                // subjectId must be set before loadVideoList, because the API call reads the
                // field, not a parameter.
                subjectId = intent.getStringExtra("subjectId");
                scheduleNext = intent.getBooleanExtra("scheduleNext", false);
                loadVideoList(classId);

                // For a subject-scoped run, if no subjects are stored for the class yet, that
                // class's setup data is fetched as well.
                if (subjectId != null) {
                    DbSyncHelper dbHelper = new DbSyncHelper();
                    long count = dbHelper.getSubjectCountByClass(classId);
                    if (count < 1) {
                        QuizDownloadService.fetchSetupData(getApplication(), classId, null);
                    }
                }
            }
        }
        return Service.START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private void loadVideoList(final String classId) {
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Logger.log("TutorialVideoDownloadService loadTask NO INTERNET");
            stopDownload(true);
            return;
        }
        videoListCall = AppController.setInstance(getApplication())
                .getPrimaryApiService1()
                .getAllVideoList(classId, subjectId, "ALL");
        videoListCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.code() != 200) {
                    stopDownload(true);
                } else {
                    JsonObject json = response.body();

                    if (json != null) {
                        // The "type" field is compared case-insensitively; anything but "success"
                        // ends the run.
                        if (json.get("type").getAsString().toLowerCase().equals("success")) {
                            VideoListActivity.VideoListResponse response1 = AppController.setInstance(getApplication()).getGson().fromJson(json, VideoListActivity.VideoListResponse.class);

                            videoList.clear();
                            videoList.addAll(response1.getData());

                            new DbSyncHelper().saveVideos(videoList);

                            // The total is fixed here from the list size; events count up to it,
                            // e.g. 3 videos show (0/3), then (1/3) after the first event.
                            totalCount = videoList.size();
                            updateNotification(0, "Downloading tutorial video (0/" + totalCount + ")", null);

                            EventBus.getDefault().post(new StatusEvent("TutorialVideoDownloadService", "(0/" + totalCount + ")"));

                            downloadNextVideo();
                        } else {
                            // A non-success reply still counts as complete for the saved flag;
                            // with no "response" field the server message is shown and the run
                            // ends without error, otherwise it ends as an error. Either way a
                            // ServiceEvent marks the class as done.
                            completed = true;
                            if (json.get("response") == null) {
                                stopDownload(false);
                                Toast.makeText(TutorialVideoDownloadService.this, json.get("message").getAsString(), Toast.LENGTH_SHORT).show();
                                DownloadLogger.log("TutorialVideoDownloadService complete", "with error but no data --> Kill service");
                            } else {
                                stopDownload(true);
                            }
                            EventBus.getDefault().post(new ServiceEvent(classId));
                        }
                    }
                }

            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                stopDownload(true);
            }
        });

        // Set right after enqueuing, before the reply arrives, so starts during the request are
        // ignored.
        started = true;
    }

    /**
     * Starts only the head of the queue; the next waits for its status event. An empty queue sets
     * completed before stopDownload so the saved flag is 1.
     */
    private void downloadNextVideo() {

        if (videoList.size() > 0) {
            Uri uri = Uri.parse(videoList.get(0).getLink());
            // false marks this as a download action rather than a removal.
            ProgressiveDownloadAction request = new ProgressiveDownloadAction(uri, false, null, null);
            DownloadService.startWithAction(getApplicationContext(), ExoDownloadService.class, request, true);
            DownloadLogger.log("start Video download ***", "(" + downloadedCount + "/" + totalCount + ") URI::"+uri.getPath());
        } else {
            Logger.log("Complete -----231213");
            EventBus.getDefault().post(new ServiceEvent(classId));
            completed = true;
            stopDownload(false);
        }

    }

    /**
     * Runs on a background thread. The event's uri and status are only logged: the queue head is
     * removed regardless, so each event, failed or not, advances exactly one video.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onMessageEvent(DownloadStatusEvent event) {
        DownloadLogger.log("STATUS reveiced :::", "(" + downloadedCount + "/" + totalCount + ") URI::"+event.uri.getPath()+" STATUS::"+event.status);

        downloadedCount++;
        updateNotification(0, "Downloading tutorial video (" + downloadedCount + "/" + totalCount + ")", null);

        EventBus.getDefault().post(new StatusEvent("TutorialVideoDownloadService", "(" + downloadedCount + "/" + totalCount + ")"));

        videoList.remove(0);

        downloadNextVideo();
    }

    @Override
    protected void stopDownload(boolean error) {
        if (scheduleNext) {
            DownloadScheduler.downloadNow(getApplicationContext(), classId, subjectId, DownloadScheduler.nextDownloadType("t-classes"));
        }
        DownloadConfigStore.saveLastUpdate(getApplicationContext(), "tutorial", classId, subjectId, completed);
        if (error) {
            DownloadLogger.log("TutorialVideoDownloadService failed", "with error --> Kill service");
        }
        stopForeground(true);
        stopSelf();

        running = false;
        started = false;

        EventBus.getDefault().unregister(this);
    }

    /**
     * Posted when the tutorial run for classId has finished.
     */
    public static class ServiceEvent {
        private String classId;

        public ServiceEvent(String classId) {
            this.classId = classId;
        }
    }

    /**
     * Posted when a started video download ends and consumed by onMessageEvent; status tells
     * success.
     */
    public static class DownloadStatusEvent {
        private Uri uri;
        private boolean status;

        public DownloadStatusEvent(Uri uri, boolean status) {
            this.uri = uri;
            this.status = status;
        }

        public Uri getUri() {
            return uri;
        }

        public boolean getStatus() {
            return status;
        }
    }
}
