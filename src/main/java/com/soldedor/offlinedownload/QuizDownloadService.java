/*
 * Runs a foreground download of offline quiz content of one quiz type for a class, either for one
 * given subject or for every subject of the class. Subjects are held in a queue. For the head
 * subject the questions are fetched, split by chapter and saved as one offline item per chapter;
 * then its list of media files is fetched and each file is downloaded in turn. When the file list
 * empties, the subject's saved items are marked downloaded, the subject is dequeued and the next
 * one starts, and an empty subject queue ends the run through stopDownload. Progress goes both to
 * the notification and to EventBus status events.
 */
package com.soldedor.offlinedownload;

import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.tables.SubjectItem;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class QuizDownloadService extends BaseForegroundService {
    /**
     * Queue of subjects still to process. Index 0 is the subject being downloaded, and it is
     * removed only once it is finished or dropped, so the size falls as the run advances.
     */
    List<SubjectItem> subjectEntries;
    /**
     * Set once a run has begun, and while it is true further start commands are ignored. It is
     * cleared by onDestroy and stopDownload.
     */
    private boolean isLoading = false;
    DbSyncHelper database;
    String eClassId;
    private String subjectId;
    private String notificationText;
    /**
     * Most recent Retrofit call for chapters, questions or the file list. onDestroy cancels it, so
     * its callbacks see a cancelled call.
     */
    Call<JsonObject> currentCall;
    /**
     * Number of subjects at the start of the run, used with the queue size to show progress: with
     * 5 subjects and 2 still queued the text reads (3 / 5).
     */
    int totalCount = 0;
    /**
     * Static so downloadNextFile can see that the service has stopped. It is set true in onCreate and
     * false in onDestroy and stopDownload.
     */
    public static boolean isRunning = false;
    /**
     * Quiz type from the start intent; the code handles "mcq", "tf", "fitb" and "qa". It is
     * static, so each new start overwrites it for every reader.
     */
    public static String quizType = null;
    /**
     * Id of the file transfer in progress, or -1 when none is running; stopDownload cancels it
     * only when it is set.
     */
    private int downloadId = -1;

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so no binder is returned.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        database = new DbSyncHelper();
        isRunning = true;
    }

    @Override
    protected String getServiceName() {
        return "QuizDownloadService";
    }

    @Override
    protected String getNotificationTitle() {
        return "Downloading quiz contents";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int i = super.onStartCommand(intent, flags, startId);
        // When the base class returns 124421, this start ends at once without reading the intent,
        // and the system is told not to restart the service.
        if (i == 124421)
        {
            isRunning = false;
            return Service.START_NOT_STICKY;
        }

        // A repeated start that arrives while a run is loading is ignored.
        if(!isLoading) {
            // A sticky restart can deliver a null intent; nothing is started then, but the service
            // stays sticky.
            if(intent == null)
                return Service.START_STICKY;

            eClassId = intent.getStringExtra("eClassId");
            subjectId = intent.getStringExtra("subjectId");
            quizType = intent.getStringExtra("qType");
            // scheduleNext decides whether stopDownload queues the following download type when
            // this run ends.
            scheduleNext = intent.getBooleanExtra("scheduleNext", false);

            // A type not listed here leaves notificationText as it was.
            switch (quizType) {
                case "mcq":
                    notificationText = "Downloading Multiple Choice Questions";
                    break;
                case "tf":
                    notificationText = "Downloading True False Questions";
                    break;
                case "fitb":
                    notificationText = "Downloading Fill In The Blanks Questions";
                    break;
                case "qa":
                    notificationText = "Downloading Exercise Content";
                    break;
            }



            DownloadLogger.log("QuizDownload service started FOR:: ", "TYPE ::"+ quizType + " CLASS ID::"+eClassId + " Subject ID::"+subjectId);

            // With a subject id, the queue holds just that subject from the local database and the
            // download starts at once. Without one, the subjects are loaded through fetchSubjects
            // first.
            if(subjectId != null) {
                subjectEntries = new ArrayList<>();
                subjectEntries.add(database.getSubject(subjectId));
                totalCount = 1;
                isLoading = true;
                downloadNextSubject();
            }
            else {
                fetchSubjects(eClassId);
            }

            // When the class has no subjects saved locally, the setup tables are also requested.
            // This runs alongside fetchSubjects and passes no callback.
            if(subjectId == null) {
                long chapterCount = new DbSyncHelper().getSubjectCountByClass(eClassId);
                if(chapterCount < 1) {
                    fetchSetupData(getApplication(), eClassId, null);
                }
            }

        }
        // Sticky, so the system may recreate the service after killing it, with the null-intent
        // case above.
        return Service.START_STICKY;
    }

    /**
     * Static so it can run without a service instance. It saves classes, subjects, chapters and
     * topics in that order, then schedules the background music check for the class. A failure, a non-200 status or a
     * non-"success" type gives the callback false; a cancelled call gives it nothing. The call is returned
     * so the caller can cancel it.
     */
    public static Call<JsonObject> fetchSetupData(Application application, String classId, DownloadCallback callback) {
       // The call returned at the end is this same enqueued call, so a caller that cancels it
       // reaches onFailure with a cancelled call and gets no result.
       Call<JsonObject> coreCall = AppController.setInstance(application).getPrimaryApiService1().getSetupData();

        coreCall.enqueue(new Callback<JsonObject>() {

            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                if (response.code() == 200) {
                    JsonObject jsonObject = response.body();

                    if (jsonObject != null) {

                        // The type is lowered before comparing, so any casing of success is
                        // accepted.
                        if (jsonObject.get("type").getAsString().toLowerCase().equals("success")) {

                            RetrofitResponseTypes.ReferenceCallback referenceCallback = AppController.setInstance(application).getGson().fromJson(jsonObject.toString(), RetrofitResponseTypes.ReferenceCallback.class);

                            DbSyncHelper database = new DbSyncHelper();

                            database.saveClasses(referenceCallback.getData().getClasses());
                            database.saveSubjects(referenceCallback.getData().getSubjects());
                            database.saveChapters(referenceCallback.getData().getChapters());
                            database.saveTopics(referenceCallback.getData().getTopics());

                            // The callback gets true before the music check is scheduled, and the
                            // check is scheduled only on this success path.
                            if(callback != null) {
                                callback.onResult(true);
                            }

                            DownloadScheduler.scheduleBgMusicCheck(application.getApplicationContext(), classId);
                            return;
                        }
                    }

                }
                // Reached for a non-200 status, a null body or a type other than success.
                if (callback != null) callback.onResult(false);
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                if (callback != null && !call.isCanceled()) callback.onResult(false);

            }
        });

       return coreCall;
    }

    private void fetchSubjects(String classId) {
        // Without a network only a log line is written. isLoading stays false, so a later start
        // can try again.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            // Subjects are read from the local database only after loadAllChapters reports
            // success, and totalCount is fixed from that list.
            currentCall = database.loadAllChapters(getApplication(), classId, new ApiCallback3() {
                @Override
                public void onSuccess(JsonObject jsonObject) {
                    subjectEntries = database.getSubjectsByClass(classId);
                    totalCount = subjectEntries.size();
                    downloadNextSubject();
                }

                @Override
                public void onError(String s, String s1, int i) {
                    // hadFailed is true for any code other than 200, which only adds a log line in
                    // stopDownload. This path does not set completed.
                    stopDownload(i != 200);
                }
            });
            isLoading = true;
        }
        else {
            Logger.log("DicionaryDownloadService loadDictionaryTask NO INTERNET");
        }
    }

    private void downloadNextSubject() {

        // A null or empty queue means every subject is done, so the run is marked completed and
        // stopped.
        if(subjectEntries != null && subjectEntries.size() > 0) {
            // The count shows subjects finished so far: on the first call with totalCount 4 and 4
            // still queued it reads (0 / 4).
            updateNotification(0, "Downloading quiz ("+quizType.toUpperCase() + ") ("+(totalCount - subjectEntries.size())+ " / "+ totalCount+")", notificationText);
            EventBus.getDefault().post(new StatusEvent("QuizDownloadService", "("+(totalCount - subjectEntries.size())+ " / "+ totalCount+")"));
            // Only the head subject is requested. It stays in the queue until its files finish or
            // it is dropped.
            downloadQuestions(eClassId, subjectEntries.get(0).getSubjectId());
        }
        else {
            completed = true;
            stopDownload(false);
        }
    }

    private void fetchQuizFileList(String subjectId) {

        // Requests the list of file paths for this type and subject. A successful reply is
        // appended to pendingFiles, which downloadNextFile works through one by one.
        currentCall = AppController.setInstance(getApplication()).getPrimaryApiService1().downloadQuizResource(quizType, subjectId);

        currentCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
                // On a non-200 status the head of pendingFiles, if any, is dropped and processing
                // carries on. With an empty list, downloadNextFile goes straight to finishing the
                // subject.
                if (response.code() != 200) {
                    if (pendingFiles.size() > 0) {
                        pendingFiles.remove(0);
                    }

                    downloadNextFile();
                }
                else {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        if (jsonObject.get("type").getAsString().toLowerCase().equals("success")) {

                            RetrofitResponseTypes.StringListCallback stringListCallback = AppController.setInstance(getApplication()).getGson().fromJson(jsonObject, RetrofitResponseTypes.StringListCallback.class);

                            pendingFiles.addAll(stringListCallback.getResponse());
                            downloadNextFile();

                        }
                        else {
                            // A non-success type adds no files, so downloadNextFile finishes the
                            // subject unless files were already queued.
                            downloadNextFile();
                        }
                    }

                }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // A failed request, cancelled or not, drops the head pending file if there is one
                // and continues with the rest.
                if (pendingFiles.size() > 0) {
                    pendingFiles.remove(0);
                }
                downloadNextFile();
            }
        });

    }

    /**
     * Any non-200 status, failure or non-"success" type drops the subject and moves on to the next
     * one. A success leads to fetchQuizFileList instead, which dequeues the subject later.
     */
    private void downloadQuestions(String eClassId, String subjectId) {
        // All questions of this type for the subject are requested in one call, with "ALL" as the
        // last argument.
        currentCall = AppController.setInstance(getApplication()).getPrimaryApiService1().downloadAllQuestions(eClassId, quizType, subjectId, "ALL");

        currentCall.enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {

                if (response.code() != 200) {
                    if(subjectEntries != null && subjectEntries.size() > 0) {
                        subjectEntries.remove(0);
                    }
                    downloadNextSubject();
                }
                else {
                    JsonObject jsonObject = response.body();
                    if (jsonObject != null) {
                        if (jsonObject.get("type").getAsString().toLowerCase().equals("success")) {

                            List<ChapterEntity> chapterEntities;

                            // Each branch groups the questions by the subject's local chapters,
                            // saves one offline item per chapter and then moves on to the file
                            // list.
                            switch (quizType) {
                                case "tf":

                                    // True/false items are built field by field from the response
                                    // array rather than through a typed Gson model.
                                    JsonArray tfArray = jsonObject.get("response").getAsJsonArray();
                                    List<TFObject> tfObjects = new ArrayList<>();

                                    for (int i = 0; i< tfArray.size(); i++) {
                                        TFObject tfObject = new TFObject();
                                        tfObject.setChapterId(tfArray.get(i).getAsJsonObject().get("chapterid").getAsString());
                                        tfObject.setQuestionId(tfArray.get(i).getAsJsonObject().get("questionid").getAsString());
                                        tfObject.setQuestion(tfArray.get(i).getAsJsonObject().get("question").getAsString());
                                        tfObject.setAnswer(tfArray.get(i).getAsJsonObject().get("answer").getAsString());
                                        tfObject.setReason(tfArray.get(i).getAsJsonObject().get("reason").getAsString());
                                        // A JSON null prints as the text null, so such media
                                        // fields become Java null; any other value is read as a
                                        // string.
                                        tfObject.setImage(tfArray.get(i).getAsJsonObject().get("image").toString().equals("null") ? null : tfArray.get(i).getAsJsonObject().get("image").getAsString());
                                        tfObject.setQuestionAudio(tfArray.get(i).getAsJsonObject().get("questionaudio").toString().equals("null") ? null : tfArray.get(i).getAsJsonObject().get("questionaudio").getAsString());
                                        tfObject.setCorrectAudio(tfArray.get(i).getAsJsonObject().get("iscorrectaudio").toString().equals("null") ? null : tfArray.get(i).getAsJsonObject().get("iscorrectaudio").getAsString());
                                        tfObject.setIncorrectAudio(tfArray.get(i).getAsJsonObject().get("isincorrectaudio").toString().equals("null") ? null : tfArray.get(i).getAsJsonObject().get("isincorrectaudio").getAsString());
                                        tfObject.setGroupNo(tfArray.get(i).getAsJsonObject().get("groupno").getAsString());

                                        tfObjects.add(tfObject);
                                    }




                                    // Questions are matched to chapters by exact chapter id. A
                                    // chapter with no matching question still gets an item whose
                                    // data is an empty response array, and a question whose
                                    // chapter is not in the local list is not saved.
                                    chapterEntities = database.getChaptersBySubject(subjectId);
                                    for (int i = 0; i < chapterEntities.size(); i++) {
                                        try {
                                            List<TFObject> newTFObject = new ArrayList<>();
                                            JSONObject jCreate = new JSONObject();
                                            for (int k = 0; k < tfObjects.size(); k++) {
                                                if (chapterEntities.get(i).getChapterId().equals(tfObjects.get(k).getChapterId())) {
                                                    newTFObject.add(tfObjects.get(k));
                                                }
                                            }



                                            // The matched list is turned into JSON text and
                                            // wrapped as {"response": [...]}, so the stored data
                                            // keeps the same response key as the server reply.
                                            String dataString = AppController.setInstance(getApplication()).getGson().toJson(newTFObject, new TypeToken<ArrayList<TFObject>>() {
                                            }.getType());
                                            jCreate.put("response", new JSONArray(dataString));

                                            OfflineItem offlineItem = new OfflineItem();
                                            offlineItem.setChapterName(chapterEntities.get(i).getChapterName());
                                            offlineItem.setChapterId(chapterEntities.get(i).getChapterId());
                                            offlineItem.setEClassId(eClassId);
                                            offlineItem.setQuizType(quizType);
                                            offlineItem.setSubjectId(subjectId);
                                            offlineItem.setData(jCreate.toString());
                                            // The timestamp is the save time in milliseconds.
                                            offlineItem.setLastUpdateDate(System.currentTimeMillis());

                                            // One row is written per chapter. The rows are marked
                                            // downloaded later, in downloadNextFile, once the
                                            // subject's file list has been worked through.
                                            database.saveOfflineQuiz(offlineItem);
                                        } catch (JSONException ex) {
                                            DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                                        }
                                    }

                                    // Called once, after all chapters are handled. The subject
                                    // stays at the head of the queue until its files finish.
                                    fetchQuizFileList(subjectId);

                                    break;

                                case "mcq":
                                case "fitb":
                                    // Multiple choice and fill-in-the-blank share one Gson model
                                    // and one save path.
                                    List<Question> mcqObjects = AppController.setInstance(getApplication()).getGson().fromJson(jsonObject, RetrofitResponseTypes.EclassCallback.class).getResponse();
                                    chapterEntities = database.getChaptersBySubject(subjectId);
                                    for (int i = 0; i < chapterEntities.size(); i++) {
                                        try {
                                            List<Question> newObjectList = new ArrayList<>();
                                            JSONObject jCreate = new JSONObject();
                                            for (int k = 0; k < mcqObjects.size(); k++) {
                                                if (chapterEntities.get(i).getChapterId().equals(mcqObjects.get(k).getChapterId())) {
                                                    newObjectList.add(mcqObjects.get(k));
                                                }
                                            }

                                            String dataString = AppController.setInstance(getApplication()).getGson().toJson(newObjectList, new TypeToken<ArrayList<TFObject>>() {
                                            }.getType());
                                            jCreate.put("response", new JSONArray(dataString));

                                            OfflineItem offlineItem = new OfflineItem();
                                            offlineItem.setChapterName(chapterEntities.get(i).getChapterName());
                                            offlineItem.setChapterId(chapterEntities.get(i).getChapterId());
                                            offlineItem.setEClassId(eClassId);
                                            offlineItem.setQuizType(quizType);
                                            offlineItem.setSubjectId(subjectId);
                                            offlineItem.setData(jCreate.toString());
                                            offlineItem.setLastUpdateDate(System.currentTimeMillis());

                                            database.saveOfflineQuiz(offlineItem);
                                        } catch (JSONException ex) {
                                            DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                                        }
                                    }
                                    // As in the other branches, the file list is fetched whether
                                    // or not any chapter row was saved.
                                    fetchQuizFileList(subjectId);

                                    break;

                                case "qa":
                                    // Exercise questions are parsed with the response model of the
                                    // offline question and answer screen.
                                    List<QuestionItem> questionObjects = AppController.setInstance(getApplication()).getGson().fromJson(jsonObject, OfflineQuestionAnswerActivity.QuestionAnswerResponse.class).getResponse();
                                    chapterEntities = database.getChaptersBySubject(subjectId);
                                    for (int i = 0; i < chapterEntities.size(); i++) {
                                        try {
                                            List<QuestionItem> newObjectList = new ArrayList<>();
                                            JSONObject jCreate = new JSONObject();
                                            for (int k = 0; k < questionObjects.size(); k++) {
                                                if (chapterEntities.get(i).getChapterId().equals(questionObjects.get(k).getChapterId())) {
                                                    newObjectList.add(questionObjects.get(k));
                                                }
                                            }

                                            String dataString = AppController.setInstance(getApplication()).getGson().toJson(newObjectList, new TypeToken<ArrayList<TFObject>>() {
                                            }.getType());
                                            jCreate.put("response", new JSONArray(dataString));

                                            OfflineItem offlineItem = new OfflineItem();
                                            offlineItem.setChapterName(chapterEntities.get(i).getChapterName());
                                            offlineItem.setChapterId(chapterEntities.get(i).getChapterId());
                                            offlineItem.setEClassId(eClassId);
                                            offlineItem.setQuizType(quizType);
                                            offlineItem.setSubjectId(subjectId);
                                            offlineItem.setData(jCreate.toString());
                                            offlineItem.setLastUpdateDate(System.currentTimeMillis());

                                            database.saveOfflineQuiz(offlineItem);
                                        } catch (JSONException ex) {
                                            DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                                        }
                                    }

                                    fetchQuizFileList(subjectId);
                                break;
                            }
                        } else {
                            if(subjectEntries != null && subjectEntries.size() > 0) {
                                subjectEntries.remove(0);
                            }
                            downloadNextSubject();
                        }
                    }
                 }
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
                // The only cancel in this class is in onDestroy, so a cancelled call leaves the
                // queue as it is and starts nothing.
                if (call.isCanceled()) {
                    return;
                }
                if(subjectEntries != null && subjectEntries.size() > 0) {
                    subjectEntries.remove(0);
                }
                downloadNextSubject();
            }
        });


    }


    /**
     * Paths of media files for the current subject. Index 0 is the file in progress, and it is
     * removed on completion, error or skip.
     */
    List<String> pendingFiles = new ArrayList<>();

    public void downloadNextFile() {
        // After onDestroy or stopDownload clears the flag, a late callback ends here instead of
        // starting a new transfer.
        if (!QuizDownloadService.isRunning) {
            stopDownload(false);
            return;
        }


        if (pendingFiles != null && pendingFiles.size() > 0) {
            String filePath = pendingFiles.get(0);
            // The name is the text after the last slash: for a/b/img 1.png it is img 1.png.
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1);

            File saveDir = new File(StorageUtils.createMaOffFolder(getApplicationContext()));

            // The existing-file check runs only when skipExistingFiles() returns true.
            // Otherwise every listed file is fetched again.
            if(OfflineDownloadActivity.skipExistingFiles()) {
                try {
                    if (StorageUtils.maOffFileExists(getApplicationContext(), fileName)) {
                        if (pendingFiles.size() > 0) {
                            pendingFiles.remove(0);
                        }

                        // Posting with a 100 ms delay lets this call return first, so a long run
                        // of files already on disk does not nest downloadNextFile calls on the
                        // stack.
                        new Handler().postDelayed(() -> {
                            continueAfterExisting();

                        }, 100);
                        return;
                    }
                } catch (Exception e) {
                    if (pendingFiles.size() > 0) {
                        pendingFiles.remove(0);
                    }

                    new Handler().postDelayed(() -> {
                        continueAfterError();

                    }, 100);
                    return;
                }
            }

            DownloadLogger.log("fetch startFetchDownload", pendingFiles.size() + " ** FILES HERE");

            DownloadLogger.log("DOWNLOAD LOC VS LINK", saveDir.getPath() + " ** " + filePath);

            // Any earlier transfer is cancelled and the downloader is set up again before each
            // file, so only one transfer runs at a time.
            PRDownloader.cancelAll();
            PRDownloader.cleanUp(1000);
            PRDownloaderConfig fetchConfiguration = PRDownloaderConfig.newBuilder()
                    .setDatabaseEnabled(true)
                    .build();

            // Only spaces are escaped in the URL: a/b/img 1.png becomes a/b/img%201.png. The saved
            // name comes from decodeFileName of the raw name.
            String newFilePath = filePath.replace(" ", "%20");

            PRDownloader.initialize(getApplicationContext(), fetchConfiguration);

            // The id is kept so that stopDownload can cancel this transfer.
            downloadId = PRDownloader.download(
                            newFilePath,
                            saveDir.getPath(),
                            StorageUtils.decodeFileName(fileName))
                    .build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            DownloadLogger.log("PR onStartOrResume", "start or resume what?");
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                            DownloadLogger.log("PR onPause", "pause for sure");
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            DownloadLogger.log("PR onCancel", "cancel it");
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress downloadProgress) {
                            // Percent done is computed in long arithmetic before the cast: 512 of
                            // 2048 bytes gives 51200 / 2048 = 25.
                            int progress = (int) (downloadProgress.currentBytes * 100 / downloadProgress.totalBytes);

                            // The subject count still shows the head subject as unfinished while
                            // its files download.
                            updateNotification(0, "Downloading quiz ("+quizType.toUpperCase() + ") ("+(totalCount - subjectEntries.size())+ " / "+ totalCount+") "+progress+"%", notificationText);
                            EventBus.getDefault().post(new StatusEvent("QuizDownloadService", "("+(totalCount - subjectEntries.size())+ " / "+ totalCount+") "+progress+"%"));
                        }
                    })
                    .start(new OnDownloadListener() {

                        @Override
                        public void onDownloadComplete() {
                            DownloadLogger.log("PR onDownloadComplete", "COMPLETED ::");
                            // Cleared so that stopDownload does not try to cancel a finished
                            // transfer.
                            downloadId = -1;
                            if (pendingFiles.size() > 0) {
                                pendingFiles.remove(0);
                            }
                            downloadNextFile();
                        }

                        @Override
                        public void onError(Error downloadError) {
                            // A failed file is logged and skipped with no retry, and the subject
                            // is still marked downloaded at the end.
                            DownloadLogger.log("PR onError", "ERROR :: CODE:: " + downloadError.getResponseCode() + " MSG :" + downloadError.getServerErrorMessage());
                            downloadId = -1;
                            if (pendingFiles.size() > 0) {
                                pendingFiles.remove(0);
                            }
                            downloadNextFile();
                        }
                    });


        } else {

            Logger.log("Complete -----231213");

            // All files are done, so every saved offline item of the head subject is marked
            // downloaded. This happens even if some files failed or were skipped.
            List<OfflineItem> chapterData = AppController.getDaoSessionInstance().queryBuilder(OfflineItem.class).where(OfflineQuizTableDao.Properties.SubjectId.eq(subjectEntries.get(0).getSubjectId())).list();

            for (int i = 0; i < chapterData.size(); i++) {
                chapterData.get(i).setDownloaded(true);
                AppController.getDaoSessionInstance().getOfflineQuizTableDao().update(chapterData.get(i));
            }

            // Completed downloading
            subjectEntries.remove(0);
            // After dequeuing, the count includes this subject: with totalCount 3 and 2 left it
            // reads (1 / 3).
            updateNotification(0, "Downloading quiz ("+quizType.toUpperCase() + ") ("+(totalCount - subjectEntries.size())+ " / "+ totalCount+")", notificationText);
            // This status event is tagged with the quiz type, unlike the progress events posted
            // during a subject.
            EventBus.getDefault().post(new StatusEvent("QuizDownloadService-"+quizType, "("+(totalCount - subjectEntries.size())+ " / "+ totalCount+")"));
            downloadNextSubject();
        }

    }


    /**
     * Runs from the delayed post after a file already on disk was skipped.
     */
    private void continueAfterExisting() {
        downloadNextFile();
    }

    /**
     * Runs from the delayed post after the existence check threw.
     */
    private void continueAfterError() {
        downloadNextFile();
    }

    @Override
    public void onDestroy() {
        isRunning = false;
        isLoading = false;

        // Cancelling makes the pending callback report a cancelled call, and downloadQuestions
        // then returns without touching the queue.
        if (this.currentCall != null) {
            this.currentCall.cancel();
        }

        DownloadLogger.log("quizDownloadService onDestroy", "service is destroyed");

        super.onDestroy();

        // QuizTypeEvent is posted only when the subject queue was emptied, not after a failed or
        // interrupted run.
        if(completed) {
            EventBus.getDefault().post(new QuizTypeEvent(quizType));
        }
    }

    @Override
    protected void stopDownload(boolean hadFailed) {
        // When this was asked for at start, the next download type is scheduled before the service
        // stops. The qa type is passed as q_exercise to find its successor.
        if (scheduleNext) {
            String nextDownload = quizType;
            if(quizType.equalsIgnoreCase("qa")) {
                nextDownload = "q_exercise";
            }
            DownloadScheduler.downloadNow(getApplicationContext(),
                    eClassId,
                    subjectId,
                    DownloadScheduler.nextDownloadType(nextDownload));
        }

        // The last-update record stores whether the run completed, so an interrupted run is saved
        // as not complete.
        DownloadConfigStore.saveLastUpdate(getApplicationContext(), quizType, eClassId, subjectId, completed);

        if (hadFailed) {
            DownloadLogger.log("quizDownloadService failed", "with error --> Kill service");
        }

        // downloadId is -1 when no transfer is active, so only a running transfer is cancelled.
        if (downloadId != -1) {
            PRDownloader.cancel(downloadId);
        }

        // Leaves the foreground, removing the notification, then asks the service to stop;
        // onDestroy runs afterwards.
        stopForeground(true);
        stopSelf();
        isRunning = false;
        isLoading = false;
    }





    /**
     * Carries the quiz type of a finished run. onDestroy posts it on EventBus only when completed
     * is true.
     */
    static class QuizTypeEvent {
        private String type;
        QuizTypeEvent(String s) {
            type = s;
        }

        String getType() {
            return type;
        }
    }

    /**
     * fetchSetupData calls this with true after all setup tables are saved, and with false when it got none.
     */
    public interface DownloadCallback {
        void onResult(boolean result);
    }
}
