/*
 * Runs as a WorkManager job that calls the activity upload path with the retry flag set. It
 * reports success to WorkManager whatever the upload's outcome, since no callback is passed.
 */
package com.soldedor.pointnreward;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

public class SyncWorker extends Worker {

    public SyncWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        PointsManager.syncActivityLog(getApplicationContext(), true, null);
        return ListenableWorker.Result.success();
    }
}
