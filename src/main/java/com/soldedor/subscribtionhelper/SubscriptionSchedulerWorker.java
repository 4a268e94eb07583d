/*
 * Runs after the delay set by SubscriptionHelper and subtracts that delay from every stored
 * profile's remaining time, then saves the profiles. Only the profile whose id matches the stored
 * "tempchildid" gets its lock level recomputed.
 */
package com.soldedor.subscribtionhelper;

import android.content.Context;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.PrefsHelper;

import java.util.List;

public class SubscriptionSchedulerWorker extends Worker {

    public SubscriptionSchedulerWorker(Context appContext, WorkerParameters workerParams) {
        super(appContext, workerParams);
    }

    @Override
    public ListenableWorker.Result doWork() {
        // The scheduled delay doubles as the elapsed time; a missing value reads as 0 and leaves
        // every remaining value unchanged.
        long minRemaining = getInputData().getLong("scheduledTime", 0L);
        updateRemainingTimes(getApplicationContext(), minRemaining);
        return ListenableWorker.Result.success();
    }

    public static void updateRemainingTimes(Context context, long elapsedTime) {

        List<ChildInfo> allUsers = UserProfileStore.getAllUsers(context);

        for (ChildInfo users : allUsers) {
            // Floors at zero: 3600000 remaining minus 43200000 elapsed gives 0, not a negative
            // value.
            long newRemain = Long.parseLong(users.getDaysRemaining()) - elapsedTime;

            if (newRemain < 0L)
                newRemain = 0L;

            users.setDaysRemaining(String.valueOf(newRemain));

            String currentTempId = PrefsHelper.getString(context, "tempchildid", "");

            // Ids are compared ignoring case.
            if (currentTempId.equalsIgnoreCase(users.getUserId())) {
                SubscriptionHelper.applySubscriptionLock(context, users);
                DownloadLogger.log("SubscriptionHelper doWork", "Updated Time::" + users.getDaysRemaining() + " <<<<<<<<<<<<<<<" + users.getStudentFirstName());

            }
        }
        // The whole list, changed or not, is written back in one call after the loop.
        UserProfileStore.saveProfilesAsync(context, allUsers);
    }
}
