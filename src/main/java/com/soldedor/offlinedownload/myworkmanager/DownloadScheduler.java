/*
 * Schedules the steps of the offline download chain. Some steps run as one-time WorkManager jobs,
 * which wait for a network connection and storage that is not low. Others go through a single
 * exact alarm, which AlarmReceiver turns back into a step. nextDownloadType defines the order of
 * the chain, and downloadNow with scheduleAlarm is how a finished step asks for the next one a
 * moment later. The alarm uses one fixed PendingIntent, so setting a new alarm replaces a pending
 * one and cancelAlarm removes it.
 */
package com.soldedor.offlinedownload.myworkmanager;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.bgmusic.BgMusicWorker;

public class DownloadScheduler {

    /**
     * Each call enqueues a new, separate request, since no unique work name is given.
     */
    public static void scheduleBgMusicCheck(Context c, String classId) {
        Data data = new Data.Builder()
                .putString("eClassId", classId)
                .build();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresStorageNotLow(true)
                .build();

        OneTimeWorkRequest worKRequest = new OneTimeWorkRequest.Builder(BgMusicWorker.class)
                .setInputData(data)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(c)
                .enqueue(worKRequest);

        DownloadLogger.log("DownloadScheduler startBgMusicCheck", "CLASS ID :" + classId );
    }

    /**
     * DownloadWorker reads downloadType, eClassId and subjectId from this data and acts only on
     * anim-c-t.
     */
    public static void scheduleOneTime(Context c, String dType, String eClassId, String subjectId) {
        Data data = new Data.Builder()
                .putString("workType", "OneTime")
                .putString("downloadType", dType)
                .putString("eClassId", eClassId)
                .putString("subjectId", subjectId)
                .build();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresStorageNotLow(true)
                .build();

        OneTimeWorkRequest workRequest = new OneTimeWorkRequest.Builder(DownloadWorker.class)
                .setInputData(data)
                .setConstraints(constraints)
                .build();

        WorkManager.getInstance(c)
                .enqueue(workRequest);
        DownloadLogger.log("DownloadScheduler scheduleOneTime", "CLASS ID :" + eClassId + "Subject ID :" + subjectId + " DOWNLOAD TYPE:" +dType);
    }

    /**
     * scheduleNext travels in the input data so ProfileDownloadWorker can decide whether to
     * continue the chain after the profile is saved.
     */
    public static void scheduleProfileDownload(Context c, String classId, boolean scheduleNext) {
        Data data = new Data.Builder()
                .putString("workType", "OneTime")
                .putString("eClassId", classId)
                .putBoolean("scheduleNext", scheduleNext)
                .build();
        Constraints constraints = new Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .setRequiresStorageNotLow(true)
                .build();

        OneTimeWorkRequest worKRequest = new OneTimeWorkRequest.Builder(ProfileDownloadWorker.class)
                .setInputData(data)
                .setConstraints(constraints)
                .build();
        WorkManager.getInstance(c)
                .enqueue(worKRequest);

        DownloadLogger.log("DownloadScheduler scheduleProfileDownload", "work done" );
    }

    public static void scheduleAlarm(Context context, long when, String eClassId, String subjectId, String downloadType) {
        Intent intentAlarm = new Intent(context, AlarmReceiver.class);
        intentAlarm.putExtra("downloadType", downloadType);
        intentAlarm.putExtra("eClassId", eClassId);
        intentAlarm.putExtra("subjectId", subjectId);

        // Request code 1 and the AlarmReceiver component identify the alarm. Extras are ignored
        // when PendingIntents are matched, so each alarm set here is the same PendingIntent, and
        // FLAG_UPDATE_CURRENT swaps in the new extras.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 1, intentAlarm, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);

        // Cancelling first leaves at most one chain alarm pending.
        manager.cancel(pendingIntent);
        // On API 23 and later the alarm may fire during Doze idle. API 19 to 22 use setExact,
        // because plain set may be delayed there, and older versions use set, which was exact
        // before API 19.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            manager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            manager.setExact(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        } else {
            manager.set(AlarmManager.RTC_WAKEUP, when, pendingIntent);
        }

        DownloadLogger.log("DownloadScheduler schedule", "########### ALARM SET ################# CLASS :: " + eClassId + " SUB ID:: " + subjectId );
    }

    public static void downloadNow(Context c, String classId, String subId, String dType) {
        DownloadLogger.log("DownloadScheduler downloadNow", "CLASS ID :" + classId + "SUBJECT ID :" + subId + " DOWNLOAD TYPE:" + dType);
        // Runs the given step through the alarm 1.5 seconds from now; a current time of 10,000 ms
        // gives a trigger at 11,500 ms.
        scheduleAlarm(c, System.currentTimeMillis() + 1500, classId, subId, dType);
    }

    /**
     * The order is profileDownload, anim-c-t, anim-vid, tf, mcq, fitb, q_exercise, dictionary, qa,
     * d-compltet, and t-classes also leads to tf. d-compltet and any unknown type fall to default
     * and restart at profileDownload. A null argument throws NullPointerException, as a switch on
     * a null String does.
     */
    public static String nextDownloadType(String doneDownloadType) {
        switch (doneDownloadType) {
            case "profileDownload" :
                return "anim-c-t";

            case "anim-c-t" :
                return "anim-vid";


            case "anim-vid" :
            case "t-classes" :
                return "tf";

            case "tf" :
                return "mcq";

            case "mcq" :
                return "fitb";

            case "fitb" :
                return "q_exercise";

            case "q_exercise" :
                return "dictionary";

            case "dictionary":
                return "qa";

            case "qa":
                return "d-compltet";

            default:
                return "profileDownload";
        }
    }

    public static void cancelAlarm(Context c) {
        // A bare intent for AlarmReceiver matches the one scheduleAlarm used, because extras are
        // ignored when PendingIntents are compared.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(c, 1,
                new Intent(c, AlarmReceiver.class), PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) c.getSystemService(Context.ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        // Also cancels the PendingIntent itself, so it is no longer usable after this call.
        pendingIntent.cancel();
    }

    // event posted when the download chain has completed
    public static class DownloadCompleteEvent { }
}
