/*
 * Receives the notification's Cancel broadcast and forwards it to the download service named in
 * the "service" extra. It does this by starting that service again with action "cancel_download"
 * through startForegroundService. The service's own onStartCommand, inherited from
 * BaseForegroundService for the two services shown, then does the cancelling. A short toast is
 * shown afterwards.
 */
package com.soldedor.offlinedownload;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.soldedor.offlinedownload.bgmusic.BgMusicDownloadService;

public class MyServiceCancelBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        DownloadLogger.log("MyServiceCancelBroadcastReceiver onReceive", intent.toString());
        // Broadcasts without an action are ignored.
        if (intent.getAction() == null)
            return;
        if (intent.getAction().equalsIgnoreCase("cancel_download")) {
            String serviceName = intent.getStringExtra("service");
            // Without a name there is nothing to route, and no toast is shown.
            if(serviceName==null){
                DownloadLogger.log("MyServiceCancelBroadcastReceiver","SErvice name not come");
                return;
            }
            // Cases must match the services' getServiceName values; an unknown name starts nothing
            // but still shows the toast.
            switch (serviceName){
                //If we want to cancel the Content Video Download Service
                case "VideoDownloadService":
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ","videoDownloadService cancelled ...");
                    Intent videoDownloadService = new Intent(context,VideoDownloadService.class);
                    videoDownloadService.setAction("cancel_download");
                    // Started as a foreground service, so the target must call startForeground
                    // soon after; BaseForegroundService.onCreate does this.
                    ContextCompat.startForegroundService(context,videoDownloadService);
                    break;
                case "HelpVideoDownloadService" :
                    //If we want to cancel the Help Video Download Service
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ","HelpVideoDownloadService cancelled ...");
                    Intent helpVideoDownloadService = new Intent(context,HelpVideoDownloadService.class);
                    helpVideoDownloadService.setAction("cancel_download");
                    ContextCompat.startForegroundService(context,helpVideoDownloadService);
                    break;
                case "TutorialVideoDownloadService" :
                    //If we want to cancel the Tutorial Video Download Service
                    Intent tutorialDownloadService = new Intent(context,TutorialVideoDownloadService.class);
                    tutorialDownloadService.setAction("cancel_download");
                    ContextCompat.startForegroundService(context,tutorialDownloadService);
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ","TutorialVideoDownloadService started instead of cancelled ...");
                    break;
                case "QADownloadService" :
                    //If we want to cancel the QA Download Service
                    Intent qaDownloadSerice = new Intent(context,QADownloadService.class);
                    qaDownloadSerice.setAction("cancel_download");
                    ContextCompat.startForegroundService(context,qaDownloadSerice);
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ","QADownloadService started instead of cancelled ...");
                    break;
                case "DictionaryDownloadService" :
                    //If we want to cancel the Dictionary Download Service
                    Intent dictionaryDownloadService = new Intent(context,DictionaryDownloadService.class);
                    dictionaryDownloadService.setAction("cancel_download");
                    ContextCompat.startForegroundService(context,dictionaryDownloadService);
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ","DictionaryDownloadService started instead of cancelled ...");
                    break;
                case "QuizDownloadService" :
                    //If we want to cancel the Quiz Download Service
                    Intent quizDownloadService = new Intent(context,QuizDownloadService.class);
                    quizDownloadService.setAction("cancel_download");
                    ContextCompat.startForegroundService(context,quizDownloadService);
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ","QuizDownloadService started instead of cancelled ...");
                    break;
                case "BgMusicDownloadService" :
                    //If we want to cancel the Background Music Download Service
                    Intent bgmusic = new Intent(context,BgMusicDownloadService.class);
                    bgmusic.setAction("cancel_download");
                    ContextCompat.startForegroundService(context,bgmusic);
                    DownloadLogger.log("MyServiceCancelBroadcastReceiver ","BgMusicDownloadService started instead of cancelled ...");
                    break;
            }
            // Shown for any non-null service name once its case, if any, has run.
            Toast.makeText(context,"Download Cancelled.",Toast.LENGTH_SHORT).show();
        }

    }
}
