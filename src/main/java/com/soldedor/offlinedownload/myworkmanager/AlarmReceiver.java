/*
 * Receives the alarm set by DownloadScheduler and starts the download step named by its
 * downloadType extra, passing on the class and subject ids. Work-based steps are enqueued through
 * DownloadScheduler, and media and quiz steps start their foreground services with scheduleNext
 * set to true. The completion marker posts DownloadCompleteEvent and shows a toast. After the
 * switch, each non-empty type, including one that no case handles, is also posted as a
 * DownloadTypeEvent on the default EventBus.
 */
package com.soldedor.offlinedownload.myworkmanager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.soldedor.offlinedownload.DictionaryDownloadService;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.QADownloadService;
import com.soldedor.offlinedownload.QuizDownloadService;
import com.soldedor.offlinedownload.TutorialVideoDownloadService;
import com.soldedor.offlinedownload.VideoDownloadService;

import org.greenrobot.eventbus.EventBus;

public class AlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(final Context context, final Intent intent) {

        DownloadLogger.log("DownloadScheduler Alarm receiver", "received -------" );
        final String downloadType = intent.getStringExtra("downloadType");
        final String classId = intent.getStringExtra("eClassId");
        final String subjectId = intent.getStringExtra("subjectId");

        DownloadLogger.log("DownloadScheduler onReceive", "CLASS ID :" + classId + "SUBJECT ID :" + subjectId + " DOWNLOAD TYPE:" + downloadType);

        // A null or empty type ends here, so no service starts and no DownloadTypeEvent is posted.
        if (TextUtils.isEmpty(downloadType)) {
            return;
        }

        switch (downloadType) {
            case "profileDownload":
                // Passing true makes the profile worker schedule the next chain step once it
                // finishes without help videos.
                DownloadScheduler.scheduleProfileDownload(context, classId, true);
                break;
            case "anim-c-t":
                // Topic sync runs as a WorkManager job, which waits for a network connection and
                // storage that is not low.
                DownloadScheduler.scheduleOneTime(context, downloadType, classId, subjectId);
                break;
            case "anim-vid":
                Intent i1 = new Intent(context, VideoDownloadService.class);
                i1.putExtra("eClassId", classId);
                i1.putExtra("scheduleNext", true);
                i1.putExtra("subjectId", subjectId);
                ContextCompat.startForegroundService(context, i1);
                break;
            case "t-classes":
                Intent i22 = new Intent(context, TutorialVideoDownloadService.class);
                i22.putExtra("eClassId", classId);
                i22.putExtra("scheduleNext", true);
                i22.putExtra("subjectId", subjectId);
                ContextCompat.startForegroundService(context, i22);
                break;
            case "tf":
            case "mcq":
            case "fitb":
            case "q_exercise":
                // The quiz service receives a question type. q_exercise is sent as qa, and the
                // other three pass unchanged, so mcq stays mcq.
                String qType = downloadType.equals("q_exercise") ? "qa" : downloadType;

                Intent i2 = new Intent(context, QuizDownloadService.class);
                i2.putExtra("eClassId", classId);
                i2.putExtra("qType", qType);
                i2.putExtra("scheduleNext", true);
                i2.putExtra("subjectId", subjectId);
                ContextCompat.startForegroundService(context, i2);
                break;

            case "dictionary":

                Intent i5 = new Intent(context, DictionaryDownloadService.class);
                i5.putExtra("eClassId", classId);
                i5.putExtra("scheduleNext", true);
                i5.putExtra("subjectId", subjectId);
                ContextCompat.startForegroundService(context, i5);

                break;

            case "qa":
                // The qa step goes to QADownloadService, while q_exercise above goes to the quiz
                // service.
                Intent i4 = new Intent(context, QADownloadService.class);
                i4.putExtra("eClassId", classId);
                i4.putExtra("scheduleNext", true);
                i4.putExtra("subjectId", subjectId);
                ContextCompat.startForegroundService(context, i4);

                break;
            case "d-compltet":
                // Last step of the order defined by DownloadScheduler.nextDownloadType; nothing
                // further is scheduled here.
                EventBus.getDefault().post(new DownloadScheduler.DownloadCompleteEvent());
                Toast.makeText(context, "Download Complete.", Toast.LENGTH_SHORT).show();
                break;
        }

        // Posted after the matching case has run; a type that matches no case still produces this
        // event.
        EventBus.getDefault().post(new DownloadTypeEvent(downloadType));
    }

    /**
     * Carries the downloadType string of the alarm just handled to EventBus subscribers.
     */
    public static class DownloadTypeEvent {

        private String downloadType;

        DownloadTypeEvent(String downloadType) {
            this.downloadType = downloadType;
        }

        public String getDownloadType() {
            return this.downloadType;
        }
    }



}
