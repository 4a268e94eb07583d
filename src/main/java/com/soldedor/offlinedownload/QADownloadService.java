/*
 * Downloads forum questions, answers and their attached files and videos for a class, or for one
 * subject, so they can be used offline, as a foreground service. onStartCommand builds the
 * pendingTopics queue and starts a callback chain: fetchForumQuestions loads one page for the head
 * topic, downloadNextFile fetches that page's files one by one with PRDownloader, then
 * downloadNextVideo hands each video to the ExoPlayer download service and waits for a status
 * event in onMessageEvent before going on. After a page is finished the next page is requested,
 * and a topic is dropped once a page fetch fails or returns a non-success type. When the queue is
 * empty, stopDownload records the run, cancels outstanding work and stops the service. Every step
 * checks the static isRunning flag and stops the chain when it is false.
 */
package com.soldedor.offlinedownload;

import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;

import com.google.android.exoplayer2.offline.DownloadService;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.ExoDownloadService;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.detail.model.Answer;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.SubjectItem;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The fields scheduleNext and completed are not declared here and come from BaseForegroundService.
 */
public class QADownloadService extends BaseForegroundService {

    /**
     * Set true in onCreate and cleared by onDestroy, stopDownload or a refused start; each step of
     * the download chain reads it to decide whether to continue.
     */
    public static boolean isRunning = false;
    /**
     * Id of the PRDownloader request in flight; -1 means none has been started, so stopDownload
     * has nothing to cancel.
     */
    int currentDownloadId=-1;
    /**
     * Queue of subjects still to process; index 0 is the one being paged through, and it is
     * removed only when one of its page fetches fails or returns a non-success type.
     */
    List<SubjectItem> pendingTopics;
    private String subjectId;
    /**
     * Static and taken from the start intent; it is also the id carried by the ClassEvent posted
     * at the end.
     */
    public static String eClassId;
    /**
     * Keeps a second start intent from restarting the chain while a run is in progress.
     */
    private boolean serviceActive = false;
    /**
     * File URLs still to download; index 0 is the current one, and each page appends its files and
     * then its extra files.
     */
    List<String> pendingFiles = new ArrayList<>();
    /**
     * Replaced by each page's video list rather than appended to, since a new page is requested
     * only after this list is empty.
     */
    List<String> videoUris= new ArrayList<>();
    /**
     * pageIndex goes back to 0 for each topic. The counts run across all topics and pages: a page
     * with 3 files, 2 videos and 1 extra file adds 6 to totalCount.
     */
    int pageIndex = 0, completedCount,totalCount;
    /**
     * Kept so that stopDownload can cancel any request still pending.
     */
    Call<JsonObject> allTopicsCall,pendingCall,forumQuestionsCall,quizCall,downloadCall;
    DbSyncHelper offlineDatabase;


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        offlineDatabase = new DbSyncHelper();
        isRunning = true;
        // Registering lets onMessageEvent receive the video status events that drive the video
        // part of the chain.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        isRunning = false;
        serviceActive = false;
        // Checked first because stopDownload may already have unregistered this service.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        DownloadLogger.log("QADownloadService onDestroy","service is destroyed");
        super.onDestroy();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The base class returns 124421 when the service must not run; START_NOT_STICKY keeps the
        // system from restarting it.
        if (super.onStartCommand(intent, flags, startId) == 124421) {
            isRunning = false;
            return START_NOT_STICKY;
        }
        // A system restart after START_STICKY delivers a null intent, which starts nothing here.
        if (!serviceActive && intent!=null) {
            serviceActive = true;
            eClassId = intent.getStringExtra("eClassId");
            subjectId = intent.getStringExtra("subjectId");
            scheduleNext = intent.getBooleanExtra("scheduleNext", false);
            // Without a subject, the whole class is processed. The chain continues only after
            // fetchSetupData reports an update and the class's subjects have been loaded; a failed
            // fetch ends the run.
            if (subjectId==null){
                quizCall = QuizDownloadService.fetchSetupData(getApplication(),eClassId,updated->{
                    if (updated){
                        pendingTopics=offlineDatabase.getSubjectsByClass(eClassId);
                        downloadNextTopic();
                    } else {
                        stopDownload(false);
                    }
                });
                // When no chapters are counted for eClassId, they are loaded alongside the setup
                // fetch; the call is kept so it can be cancelled.
                if (offlineDatabase.getChapterCountBySubject(eClassId)==0) {
                    downloadCall = offlineDatabase.loadAllChapters(getApplication(), eClassId, null);
                }
            }
            else {
                // A single subject needs no setup fetch, so the queue holds just that subject and
                // the chain starts at once.
                pendingTopics = new ArrayList<>();
                pendingTopics.add(offlineDatabase.getSubject(subjectId));
                downloadNextTopic();
            }
            // Topics are fetched in parallel with the chain, whenever none are stored for the
            // class or for the requested subject; the result is only saved and does not affect the
            // chain.
            if (offlineDatabase.getTopicCountByClass(eClassId)==0|| (subjectId!=null && offlineDatabase.getTopicCountBySubject(subjectId)==0)){
                allTopicsCall = AppController
                        .setInstance(getApplication())
                        .getPrimaryApiService1()
                        .getAllTopics(eClassId,subjectId);
                allTopicsCall.enqueue(new Callback<JsonObject>() {
                    @Override
                    public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                        if (response.code() == 200) {
                            JsonObject responseJson = response.body();
                            if (responseJson != null) {
                                // The "type" field is lowercased, so "Success" and "SUCCESS" also
                                // count as success.
                                String status = responseJson.get("type").getAsString().toLowerCase();
                                if (status.equals("success")) {
                                    RetrofitResponseTypes.TopicDownloadCallback dataCallback = AppController.setInstance(getApplication()).getGson()
                                            .fromJson(responseJson, RetrofitResponseTypes.TopicDownloadCallback.class);

                                    // Topics are saved first, then each topic's video files
                                    // through a separate DbSyncHelper.
                                    offlineDatabase.saveTopics(dataCallback.getTopics());
                                    for(TopicObject topicObject:dataCallback.getTopics()){
                                        DbSyncHelper dbSyncHelper = new DbSyncHelper();
                                        dbSyncHelper.saveTopicVideos(topicObject.getFlashFiles());
                                    }

                                }
                            }
                        }
                    }

                    // A failure is ignored, since the Q&A chain does not wait for this call.
                    @Override
                    public void onFailure(Call<JsonObject> call, Throwable throwable) {

                    }
                });
            }

        }
        return START_STICKY;
    }


    // Continues with the first pending topic, or finishes and notifies when none is left
    private void downloadNextTopic() {
        // Also taken when isRunning is false. completed is set before stopDownload so that
        // saveLastUpdate stores it, and the ClassEvent is posted after the service has stopped.
        if (pendingTopics==null || pendingTopics.size()==0 || !isRunning){
            completed = true;
            stopDownload(false);
            EventBus.getDefault().post(new ClassEvent(eClassId));
        }else{
            // Each new topic starts paging from page 0.
            pageIndex = 0;
            fetchForumQuestions();
        }
    }

    private void fetchForumQuestions(){

        if (!isRunning){
            stopDownload(false);
            return;
        }
        // Requests one page for the head topic's subject id, passing the page index as a string.
        forumQuestionsCall = AppController.setInstance(getApplication()).getPrimaryApiService1()
                .downloadForumQuestions(pendingTopics.get(0).getSubjectId(),String.valueOf(pageIndex));
        forumQuestionsCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if(response.code() == 200) {
                    JsonObject responseJson = response.body();
                    if (responseJson != null) {
                        String status = responseJson.get("type").getAsString().toLowerCase();
                        if (status.equals("success")) {
                            String json = responseJson.toString();
                            RetrofitResponseTypes.OfflineDownloadCallback dataCallback = AppController.setInstance(getApplication()).getGson()
                                            .fromJson(json, RetrofitResponseTypes.OfflineDownloadCallback.class);

                            List<ForumPost> forumPosts = dataCallback.getData().getForumPosts();
                            List<Answer> answers = dataCallback.getData().getAnswers();
                            List<String> files = dataCallback.getData().getFiles();
                            videoUris = dataCallback.getData().getVideos();
                            List<String> extraFiles = dataCallback.getData().getExtraFiles();
                            offlineDatabase.saveForumQuestions(forumPosts);
                            offlineDatabase.saveForumAnswers(answers);
                            // Videos count toward totalCount even though they are not in
                            // pendingFiles.
                            totalCount+=(files.size()+videoUris.size()+extraFiles.size());
                            // Files come before extra files, and all of them are downloaded before
                            // any of this page's videos.
                            pendingFiles.addAll(files);
                            pendingFiles.addAll(extraFiles);
                            downloadNextFile();
                        } else {


                            // A non-success type ends paging for this topic, and the chain moves
                            // on to the next one.
                            if (pendingTopics.size()>0)pendingTopics.remove(0);
                            downloadNextTopic();
                        }
                    }
                }else {
                    // A non-200 response or a network failure also drops the topic, so one bad
                    // subject does not stop the rest.
                    if (pendingTopics.size()>0)pendingTopics.remove(0);
                    downloadNextTopic();
                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable throwable) {
                if (pendingTopics.size()>0)pendingTopics.remove(0);
                downloadNextTopic();
            }
        });
    }



    public void downloadNextFile(){

        if (!isRunning){
            stopDownload(false);
            return;
        }
        DownloadLogger.log("fetch startFetchDownload", pendingFiles.size() + " ** FILES HERE");
        String downloadUrl = "";
        // Once no files remain, control passes to the video step.
        if (pendingFiles != null && pendingFiles.size() > 0) {
            downloadUrl = pendingFiles.get(0);
            // The notification and the posted status show progress such as "(4/10)".
            updateNotification(0,"Downloading resource ("+completedCount+"/"+totalCount+")",null);
            EventBus.getDefault().post(new StatusEvent("QADownloadService","("+completedCount+"/"+totalCount+")"));
            // The file name is the text after the last slash, e.g. ".../img/a b.png" gives "a
            // b.png".
            int position = downloadUrl.lastIndexOf("/");
            String fileName = downloadUrl.substring(position + 1);
            File maOffFolder = new File(StorageUtils.createMaOffFolder(getApplicationContext()));
            // files already stored are skipped
            if (OfflineDownloadActivity.skipExistingFiles() && StorageUtils.maOffFileExists(getApplicationContext(), fileName)) {
                completedCount++;
                pendingFiles.remove(0);
                downloadNextFile();
            } else {
                // All PRDownloader work is cancelled and the library set up again, with its
                // database on, before each file, so only one file downloads at a time.
                com.downloader.PRDownloader.cancelAll();
                com.downloader.PRDownloader.cleanUp(1000);
                com.downloader.PRDownloaderConfig config = com.downloader.PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build();

                // Only spaces are encoded, as %20; the rest of the URL is passed through
                // unchanged.
                String url = downloadUrl.replace(" ","%20");
                com.downloader.PRDownloader.initialize(getApplicationContext(),config);
               // The id is kept so that stopDownload can cancel this request.
               currentDownloadId= com.downloader.PRDownloader.download(url, maOffFolder.getPath(), StorageUtils.decodeFileName(fileName)).build()
                        .setOnStartOrResumeListener(new com.downloader.OnStartOrResumeListener() {
                            @Override public void onStartOrResume() {
                                 DownloadLogger.log( "PR onStartOrResume", "start or resume what?");
                            }
                        }).setOnPauseListener(new com.downloader.OnPauseListener() {
                            @Override public void onPause() {
                                DownloadLogger.log("PR onPause", "pause for sure");
                            }
                        }).setOnCancelListener(new com.downloader.OnCancelListener() {
                            @Override public void onCancel() {
                                DownloadLogger.log("PR onCancel", "cancel it");
                            }
                        }).setOnProgressListener(new com.downloader.OnProgressListener() {
                            @Override public void onProgress(com.downloader.Progress progress) {

                            }
                        }).start(new com.downloader.OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {
                                DownloadLogger.log("PR onDownloadComplete", "COMPLETED ::");
                                completedCount++;
                                if (pendingFiles.size()>0) pendingFiles.remove(0);
                                downloadNextFile();
                            }

                            // An error is handled exactly like completion, counted and dropped, so
                            // one failed file does not stall the chain.
                            @Override
                            public void onError(com.downloader.Error error) {
                                DownloadLogger.log("PR onError", "ERROR :: CODE:: " + error.getResponseCode() + " MSG :" + error.getServerErrorMessage());
                                completedCount++;
                                if (pendingFiles.size()>0) pendingFiles.remove(0);
                                downloadNextFile();
                            }
                        });


            }


        } else {
            Logger.log("Complete -----231213");
            downloadNextVideo();
        }



    }

    @Override
    protected void stopDownload(boolean failed) {
        // When the run was scheduled, the scheduler is asked to start whatever download type comes
        // after "qa".
        if (scheduleNext) {
            DownloadScheduler.downloadNow(
                    getApplicationContext(),
                    eClassId,
                    subjectId,
                    DownloadScheduler.nextDownloadType("qa"));
        }
        // Stored under "qa_forum" for this class and subject, together with whether the queue was
        // fully processed.
        DownloadConfigStore.saveLastUpdate(getApplicationContext(), "qa_forum",
                eClassId, subjectId, completed);
        if (failed) DownloadLogger.log("QADownloadService failed", "with error --> Kill service");
        if (forumQuestionsCall!=null) forumQuestionsCall.cancel();
        if (pendingCall!=null) pendingCall.cancel();
        if (quizCall!=null) quizCall.cancel();
        if (downloadCall!=null) downloadCall.cancel();
        if (allTopicsCall!=null) allTopicsCall.cancel();
        if (currentDownloadId!=-1){
            com.downloader.PRDownloader.cancel(currentDownloadId);
        }

        // Unregistering here stops further status events from reaching a service that is shutting
        // down; stopForeground(true) also removes the notification.
        EventBus.getDefault().unregister(this);
        stopForeground(true);
        stopSelf();
        isRunning = false;
        serviceActive = false;
    }

    /**
     * Starts only the head video and returns; the chain resumes when onMessageEvent receives that
     * video's status.
     */
    private void downloadNextVideo(){
        if (!isRunning){
            stopDownload(false);
            return;
        }
        if (videoUris!=null && videoUris.size()>0) {
            Uri uri = Uri.parse(videoUris.get(0));
            // A progressive, non-remove download action for the video URI, with no custom data or
            // cache key.
            com.google.android.exoplayer2.offline.ProgressiveDownloadAction  downloadRequest = new com.google.android.exoplayer2.offline.ProgressiveDownloadAction(uri, false, null,
                    null);
            // Passes the action to ExoDownloadService, started as a foreground service.
            DownloadService.startWithAction(getApplicationContext(),ExoDownloadService.class,downloadRequest,true);
            DownloadLogger.log("start Video download ***", "(" + completedCount+"/"+totalCount+") URI::"+uri.getPath());
        }
        else {
            Logger.log("Complete -----231213");
            // All files and videos of this page are done, so the next page of the same topic is
            // requested.
            pageIndex++;
            fetchForumQuestions();
        }
    }

    /**
     * Runs on the main thread for every DownloadStatusEvent, whatever its status, so one event
     * counts one video as done and drops the head of videoUris. Calling downloadNextFile afterwards
     * with no files left leads straight back to downloadNextVideo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TutorialVideoDownloadService.DownloadStatusEvent event) {
        if (!isRunning){
            stopDownload(false);
            return;
        }
        DownloadLogger.log("STATUS reveiced :::", "(" + completedCount+"/"+totalCount+") URI::"+event.getUri().getPath() + " STATUS::" + event.getStatus());
        // Events that arrive when no video is in progress are ignored and do not touch the counts.
        if (videoUris==null || videoUris.isEmpty()) return;
        completedCount++;
        videoUris.remove(0);
        downloadNextFile();
    }



    @Override
    protected String getServiceName() {
        return "QADownloadService";
    }

    @Override
    protected String getNotificationTitle() {
        return "Downloading resource";
    }

    /**
     * Posted once the topic queue is empty, carrying the class id the run was for.
     */
    public static class ClassEvent{

        private String classId;

        public ClassEvent(String classId) {
            this.classId = classId;
        }
    }
}
