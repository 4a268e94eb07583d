/*
 * Decides the content lock level of the current profile and schedules a one-time background job
 * for when the nearest stored remaining time runs out. applySubscriptionLock writes "lockNone",
 * "lockSome" or "lockAll" to preferences, and getSubscriptionType reads it back. The scheduling
 * paths take the smallest remaining value across profiles and cap it at 12 hours. They then
 * enqueue SubscriptionSchedulerWorker with that delay, passing the same value as input so the
 * worker can subtract it.
 */
package com.soldedor.subscribtionhelper;

import android.content.Context;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.PrefsHelper;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class SubscriptionHelper {


    /**
     * A null type, or a type equal to "SignUpVoucher" in any case, gives lockSome. Any other type
     * gives lockNone while remaining is above zero and lockAll at zero or below; for example,
     * another type with "0" remaining yields lockAll.
     */
    public static void applySubscriptionLock(Context mContext, ChildInfo users) {
        DownloadLogger.log("UpdateSubscriptionOfCurrentUser ", "TYPE :: " + users.getSubscriptionType() + " DAYS ::" + users.getDaysRemaining());
        if (users.getSubscriptionType() != null) {
            if (!users.getSubscriptionType().equalsIgnoreCase("SignUpVoucher")) {
                if (Long.parseLong(users.getDaysRemaining()) > 0L) {
                    PrefsHelper.putString(mContext, "subscription_type_of_current_user", "lockNone");
                } else {
                    PrefsHelper.putString(mContext, "subscription_type_of_current_user", "lockAll");
                }
            } else {
                PrefsHelper.putString(mContext, "subscription_type_of_current_user", "lockSome");
            }
        } else {
            PrefsHelper.putString(mContext, "subscription_type_of_current_user", "lockSome");
        }
    }

    public static String getSubscriptionType(Context context) {
        // With nothing stored yet, the level reads as lockSome.
        return PrefsHelper.getString(context, "subscription_type_of_current_user", "lockSome");
    }


    public static void scheduleInBackground(Context context) {
        // Loads the stored profiles on a new thread instead of the caller's, then schedules from
        // them.
        new Thread(() -> scheduleFromStoredProfiles(context)).start();
    }

    private static void scheduleFromStoredProfiles(Context context) {
        List<ChildInfo> profiles = UserProfileStore.getAllUsers(context);
        long minRemaining = minRemainingTime(profiles);
        scheduleWorker(context, minRemaining);
    }

    public static void scheduleForProfiles(Context context, List<ChildInfo> profiles) {
        long minRemaining = minRemainingTime(profiles);
        scheduleWorker(context, minRemaining);
    }

    /**
     * Remaining values are used as milliseconds, and an unparsable value counts as 0. A 0 in
     * minRemaining also means no value yet, so any later value replaces it. For values 90000000
     * and 3600000 the result is 3600000; for 90000000 alone it is capped to 43200000; an empty
     * list returns 0.
     */
    private static long minRemainingTime(List<ChildInfo> profiles) {
        long minRemaining = 0L;
        for (ChildInfo p : profiles) {
            long timeLeft = 0L;
            try {
                timeLeft = Long.parseLong(p.getDaysRemaining());
            } catch (Exception ignored) {
            }
            if (minRemaining == 0 || minRemaining > timeLeft) {
                minRemaining = timeLeft;
            }
        }
        // clamp to 12 hours
        return (minRemaining > 43200000L) ? 43200000L : minRemaining;
    }

    private static void scheduleWorker(Context context, long minRemaining) {
        // A zero delay, such as from an empty profile list, enqueues nothing.
        if (minRemaining == 0) return;

        Data dataLanguage = new Data.Builder()
                .putLong("scheduledTime", minRemaining)
                .build();

        Constraints constraintsBuilder = new Constraints.Builder().build();

        OneTimeWorkRequest request = new OneTimeWorkRequest.Builder(SubscriptionSchedulerWorker.class)
                .setInitialDelay(minRemaining, TimeUnit.MILLISECONDS)
                .setInputData(dataLanguage)
                .setConstraints(constraintsBuilder)
                .build();

        // The unique name with REPLACE cancels any pending job of this name, so at most one such
        // job waits at a time.
        WorkManager.getInstance(context).enqueueUniqueWork("SubscriptionWorker", ExistingWorkPolicy.REPLACE, request);
        DownloadLogger.log("SubscriptionHelper schedule", " WORKED SCHDULED ::::********");

    }
}
