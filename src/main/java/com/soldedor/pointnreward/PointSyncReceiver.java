/*
 * Starts a background points sync whenever this broadcast arrives, by enqueuing a one-time
 * SyncWorker through WorkManager with empty input data that runs only once the device has a
 * network connection.
 */
package com.soldedor.pointnreward;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soldedor.offlinedownload.DownloadLogger;

public class PointSyncReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        DownloadLogger.log("PointSyncReceiver Alarm receiver", "received -------");

        Data input = new Data.Builder().build();

        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED).build();

        OneTimeWorkRequest syncWork = new OneTimeWorkRequest.Builder(SyncWorker.class)
                .setInputData(input)
                .setConstraints(constraints)
                .build();

        // Plain enqueue rather than unique work, so each broadcast queues its own run even if an
        // earlier one is still waiting for the network.
        WorkManager.getInstance(context).enqueue(syncWork);

        DownloadLogger.log("PointSyncReceiver scheduleOneTime", " WORKER ENQUEUED *********");

    }
}
