/*
 * Downloads the dictionary page by page into the local database. Each start intent that arrives
 * while no load is running reads scheduleNext and the ids, then calls loadNextPage. Each
 * successful page is saved with DbSyncHelper, after which the next page is requested and progress
 * is reported. An empty page ends the run with completed true. A non-200 code, a failure or a
 * parse error ends it with completed false. stopDownload records the result, can queue the next
 * download type, and shuts the service down.
 */
package com.soldedor.offlinedownload;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.eclasslanding.search.HomeSearchActivity;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;

public class DictionaryDownloadService extends BaseForegroundService {


    /**
     * Zero-based page index sent to the API; it goes up by one after each saved page.
     */
    private int page = 0;
    /**
     * True from the first enqueue until stopDownload or onDestroy; while true, new start intents
     * are ignored.
     */
    private boolean loading = false;
    private String classId = null;
    private String subjectId = null;
    /**
     * Fixed denominator for progress. For example, 22045 items give 22045*100/220448 = 10 percent.
     */
    private int totalCount = 220448;
    private int downloadedCount;
    DictionaryDownloadService.LocalBinder binder = new DictionaryDownloadService.LocalBinder();

    /**
     * Static, so other classes can check it without binding; it is cleared on destroy, cancel and
     * stop.
     */
    public static boolean isRunning;
    /**
     * The latest request, kept so onDestroy can cancel it.
     */
    Call<JsonObject> call;

    @Override
    public void onCreate() {
        super.onCreate();
        isRunning = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        loading = false;
        if(call!=null){
            call.cancel();
        }
        DownloadLogger.log("dictionaryDownloadService onDestroy","service is destroyed");
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 124421 means the base class already handled a cancel.
        int res = super.onStartCommand(intent, flags, startId);
        if (res == 124421) {
            isRunning = false;
            return START_NOT_STICKY;
        }
        if (!loading) {
            if (intent != null) {
                scheduleNext = intent.getBooleanExtra("scheduleNext", false);
                classId = intent.getStringExtra("eClassId");
                subjectId = intent.getStringExtra("subjectId");
                loadNextPage();
            }
        }
        return START_STICKY;
    }

    /**
     * Each call requests one page.
     */
    private void loadNextPage() {
        // Returns without calling stopDownload or setting loading, so the service stays in the
        // foreground.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            Logger.log("DicionaryDownloadService loadDictionaryTask NO INTERNET");
            return;
        }

        // The request uses this stored class id. The eClassId extra is used only for scheduling
        // and for saving the result.
        String childClassId = PrefsHelper.getString(getApplicationContext(),"childtempclassid","");
        call = AppController.setInstance(getApplication()).getPrimaryApiService1().getAllDictionary(childClassId, subjectId, String.valueOf(page));
        call.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, retrofit2.Response<JsonObject> response) {
                if (response.code() != 200) {
                    completed = false;
                    stopDownload(true);
                    return;
                }
                JsonObject response_ = response.body();
                // A 200 with no body returns without stopping, so loading stays true.
                if (response_ == null) {
                    return;
                }
                try {
                    // The size of the "response" array decides: 0 ends the run. A missing array
                    // throws and is treated as a failure by the catch.
                    int count = response_.getAsJsonArray("response").size();
                    if (count > 0) {
                        List qaList = AppController.setInstance(getApplication()).getGson().fromJson(response_.toString(), HomeSearchActivity.SearchResult.class).getResults();
                        DbSyncHelper db = new DbSyncHelper();
                        db.saveSearchItems(qaList);

                        downloadedCount += qaList.size();
                        // The next request is queued before progress is shown. Both callbacks
                        // arrive asynchronously, so the order only affects when the notification
                        // changes.
                        page++;
                        loadNextPage();
                        int percentage = ((downloadedCount * 100) / totalCount);
                        updateNotification(0, "Downloading dictionary ... (" + percentage + "%)", "");
                        EventBus.getDefault().post(new StatusEvent("DictionaryDownloadService", "(" + percentage + "%)"));
                    } else {
                        // Set before stopDownload, because stopDownload saves this flag.
                        completed = true;
                        stopDownload(false);
                        DownloadLogger.log("DicionaryDownloadService complete", "with success --> Kill service");
                    }
                } catch (Exception e) {
                    completed = false;

                    stopDownload(true);
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                completed = false;
                stopDownload(true);
            }
        });
        loading = true;
    }

    @Override
    protected void stopDownload(boolean isNoInternet) {
            if (scheduleNext) {
                // Queues whatever type DownloadScheduler lists after "dictionary" for the same
                // class and subject.
                DownloadScheduler.downloadNow(getApplicationContext(), classId, subjectId, DownloadScheduler.nextDownloadType("dictionary"));
            }
            // Stores the outcome under "dictionary" with the class and subject ids.
            DownloadConfigStore.saveLastUpdate(getApplicationContext(),"dictionary",classId,subjectId,completed);

        if (isNoInternet)
            DownloadLogger.log("DicionaryDownloadService failed", "with error --> Kill service");
        // true also removes the ongoing notification.
        stopForeground(true);
        stopSelf();
        isRunning = false;
        loading = false;
        // Posted on every stop, whether successful or not.
        EventBus.getDefault().post(new ServiceStoppedEvent());

    }

    @Override
    protected String getServiceName() {
        return "DictionaryDownloadService";
    }

    @Override
    protected String getNotificationTitle() {
        return "Downloading dictionary ...";
    }

    /**
     * Has no members, so binding gives clients only the IBinder itself.
     */
    class LocalBinder extends Binder {
    }


    public static class ServiceStoppedEvent {

    }
}
