/*
 * WorkManager job for the topic sync step of the download chain. It acts only when the
 * downloadType input is anim-c-t. In that case it loads chapters when no subject is given and
 * syncs topics for the class and subject. On success it schedules the following step through
 * DownloadScheduler.downloadNow and records the sync in DownloadConfigStore. Any other type, or a
 * missing one, completes at once with success.
 */
package com.soldedor.offlinedownload.myworkmanager;

import android.content.Context;

import java.util.concurrent.CountDownLatch;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.offlinedownload.DownloadConfigStore;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;

public class DownloadWorker extends Worker {

    public DownloadWorker(Context c, WorkerParameters params) {
        super(c, params);
    }

    @Override
    public ListenableWorker.Result doWork() {

        final String downloadType = getInputData().getString("downloadType");
        final String classId = getInputData().getString("eClassId");
        final String subjectId = getInputData().getString("subjectId");

        DownloadLogger.log("DownloadScheduler doWork", "CLASS ID :" + classId + " SUBJECT ID::" + subjectId + " DOWNLOAD TYPE:" + downloadType );

        if (downloadType == null) {
            return ListenableWorker.Result.success();
        }

        if (downloadType.equalsIgnoreCase("anim-c-t")) {
            if (subjectId == null) {
                // Runs only for a whole-class sync, where no subject id was given, and passes no
                // callback.
                new DbSyncHelper().loadAllChapters(AppController.getInstance(), classId, null);
            }
            // doWork() waits for the sync to finish. The next step is scheduled only on success; on
            // error the work is retried by WorkManager.
            final CountDownLatch syncDone = new CountDownLatch(1);
            // A one-element array lets the anonymous callback set the flag, and the latch's
            // countDown and await make that write visible to this thread.
            final boolean[] syncFailed = {false};
            new DbSyncHelper().syncAllTopics(AppController.getInstance(), classId, subjectId,  new ApiCallback3() {
                @Override
                public void onSuccess(JsonObject jsonResponse) {
                    // nextDownloadType gives anim-vid for anim-c-t.
                    DownloadScheduler.downloadNow(getApplicationContext(), classId, subjectId, DownloadScheduler.nextDownloadType(downloadType));
                    DownloadConfigStore.saveLastUpdate(getApplicationContext(), "animatedVids", classId, subjectId, false);
                    // Counted down last, so the next step is scheduled and the update saved before
                    // doWork returns.
                    syncDone.countDown();
                }

                @Override
                public void onError(String errorMessage, String errorTitle, int responseCode) {
                    DownloadLogger.log("DownloadScheduler doWork", "Topic sync error " + responseCode + ": " + errorMessage);
                    syncFailed[0] = true;
                    syncDone.countDown();
                }
            });
            try {
                syncDone.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return ListenableWorker.Result.retry();
            }
            if (syncFailed[0]) {
                return ListenableWorker.Result.retry();
            }


        }

        return ListenableWorker.Result.success();

    }

}
