/*
 * Runs a chapter's guided learning flow. A tapped holder either starts a stored offline quiz or
 * prepares video topic data, and first downloads questions, quiz media files or video files when
 * storage lacks them. Quizzes cycle through true/false, multiple choice and fill-in-the-blank
 * ("ctf", "cmcq", "cfitb") for the question group chosen by questionPrefix, which rises by 10 per
 * cycle. Each quiz that returns RESULT_OK goes through onActivityResult and advanceContentType to
 * launch the next one. Quiz downloads run downloadQuizzes, then fetchQuizBundle, then
 * downloadNextFile, which drains pendingFileUrls one file at a time before starting the quiz.
 * Video downloads run downloadChapterVideos, then downloadVideo, chained by DownloadListener.
 */
package com.soldedor.learnguide;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.downloader.PRDownloader;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.permission.helper.PermissionHelper;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.allinone.animatedvideosfragment.AnimatedVideoFragment;
import com.soldedor.binding.ChapterLayoutBinding;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseBindingActivity;
import com.soldedor.download.chapter.ChapterResponse;
import com.soldedor.download.chapter.DownloadChapterAdapter;
import com.soldedor.download.downloader.DownloadRequest;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.download.topic.data.ExtraFilesWriter;
import com.soldedor.download.topic.data.FlashFile;
import com.soldedor.download.topic.data.TopicDownloadInfo;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineDownloadActivity;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivityNew;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivityNew;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.CancelCallback;
import com.soldedor.util.customView.LoadingDialog;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuidedContentActivity extends BaseBindingActivity {

    ChapterLayoutBinding binding;
    private DbSyncHelper offlineDataManager;
    /**
     * contentType holds the current quiz step, "ctf", "cmcq" or "cfitb". It is read from the
     * launch extras and then moved along by prepareQuizQueue, loadNextQuizBatch and
     * advanceContentType.
     */
    private String contentType, subjectId, chapterId, chapterName;
    List<TopicObject> topics;
    /**
     * Stored offline quiz rows for each type. prepareQuizQueue parses only the first row of each
     * list, whose data holds a JSON object with a "response" array of questions.
     */
    List<OfflineItem> trueFalseQuestions, multipleChoiceQuestions, fillBlankQuestions;
    private PermissionHelper permissionHelper;
    private LoadingDialog loadingDialog;
    /**
     * Most recent chapter-video request, kept so the loading dialogs' cancel callbacks can cancel
     * it.
     */
    private RetrofitRequestHandler activeRequest;
    /**
     * One intent is reused for every quiz launch. The chapter extras set in onCreate persist,
     * while the target class and "QAlist" are replaced before each start.
     */
    private Intent intent = new Intent();
    /**
     * A single listener shared by every video request. It tells current from stale events by
     * comparing download ids with currentDownloadId.
     */
    private DownloadListener downloadListener = new DownloadListener();


    /**
     * Sets up the screen and the shared quiz intent, so the permission helper, progress dialog and
     * chapter ids exist before any holder is tapped.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guided_content);
        offlineDataManager = new DbSyncHelper();
        // Created here because downloadQuizzes, fetchQuizBundle and downloadNextFile all show and
        // update this one dialog.
        progressDialog = new ProgressDialog(this);
        // Asks for storage write permission with request code 100. onRequestPermissionsResult
        // forwards the results back to this helper.
        permissionHelper = new PermissionHelper(
                this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                100
        );

        // contentType may be null or empty, in which case prepareQuizQueue starts at true/false.
        contentType = getIntent().getStringExtra("contentType");
        subjectId = getIntent().getStringExtra("subjectId");
        chapterId = getIntent().getStringExtra("chapterId");
        chapterName = getIntent().getStringExtra("chapterName");

        binding.rootLayout.setBackgroundResource(MiscUtils.randomThemeBackground());
        binding.btnBack.setOnClickListener(this::onBackClicked);
        binding.tvChapterName.setText(chapterName);
        binding.arrowLayout.animateArrow(5000);

        // The quiz screens receive these extras under lowercase keys, which differ from the keys
        // read above.
        intent.putExtra("subjectid", subjectId);
        intent.putExtra("chapterid", chapterId);
        intent.putExtra("title", chapterName);
        intent.putExtra("isLearningJourney", true);
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Handles taps on the four holders. For a quiz type it reads the stored rows and either
     * downloads them first (downloadQuizzes ends in startQuiz) or starts at once. For videos it
     * checks that every flash file of every stored topic is on disk.
     */
    public void loadContent(View view) {
        // A non-empty contentType is reset to the launch value, so a tap restarts from the step
        // the activity was opened with. A null or empty value stays as it is and later defaults to
        // "ctf".
        if (!TextUtils.isEmpty(contentType)) {
            contentType = getIntent().getStringExtra("contentType");
        }
        switch (view.getId()) {
            case R.id.holderTf:
                trueFalseQuestions = offlineDataManager.getOfflineQuizzes(subjectId, chapterId, "tf");
                // The class set here can be replaced, because prepareQuizQueue picks the screen
                // from contentType, not from the tapped holder.
                intent.setClass(getApplicationContext(), OfflineTrueFalseActivityNew.class);
                // An empty list means this chapter's true/false set is not stored yet.
                if (trueFalseQuestions.size() == 0) {
                    downloadQuizzes("tf");
                } else {
                    startQuiz();
                }
                break;
            case R.id.holderMcq:
                multipleChoiceQuestions = offlineDataManager.getOfflineQuizzes(subjectId, chapterId, "mcq");
                intent.setClass(getApplicationContext(), OfflineMCQActivityNew.class);
                if (multipleChoiceQuestions.size() == 0) {
                    downloadQuizzes("mcq");
                }else{
                    startQuiz();
                }
                break;
            case R.id.holderFitb:
                fillBlankQuestions = offlineDataManager.getOfflineQuizzes(subjectId, chapterId, "fitb");
                intent.setClass(getApplicationContext(), OfflineFillBlankActivity.class);

                if (fillBlankQuestions.size() == 0) {
                    downloadQuizzes("fitb");
                } else {
                    startQuiz();
                }
                break;
            case R.id.holderVideo:
                // Stays 1 while every file found so far exists and becomes 0 otherwise. A chapter
                // with no stored topics counts as missing, so the download path runs.
                int containAllVideos = 1;
                topics = offlineDataManager.getTopicsByChapter(chapterId);
                if (topics.size() == 0)
                    containAllVideos = 0;


                for (TopicObject topic : topics) {
                    // Topic folder under the storage root; getTopicFolderPath also creates its
                    // directories.
                    File topicFolder = new File(StorageUtils.getRootWithSdCardCheck(this) + "/" + getTopicFolderPath(topic.getSubjectCode(), topic.getChapterTopicCode()));
                    for (FlashFile file : topic.getFlashFiles()) {
                        String url = file.getFileUrl();
                        //Crop name from video url and use it to save file
                        String flashName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
                        // For example, a url ending in "/media/intro.mp4" gives "intro", so the
                        // check looks for "intro.bpl" in the topic folder.
                        if (!new File(topicFolder.getPath() + "/" + flashName + ".bpl").exists()) {
                            containAllVideos = 0;
                            // This break leaves only the file loop, so the check after it is
                            // needed to end the topic loop too.
                            break;
                        }
                    }
                    if (containAllVideos == 0)
                        break;
                }
                // With all files present, the first topic is prepared for playback. Otherwise the
                // chapter's videos are fetched and downloaded.
                if (containAllVideos != 0) {
                    startVideoPlayback();
                } else {
                    downloadChapterVideos();
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 83 is the request code startQuiz uses. Only a quiz that returns RESULT_OK moves the flow
        // on to the next quiz type; any other result leaves contentType where it was.
        if (resultCode == Activity.RESULT_OK && requestCode == 83) {
            advanceContentType("");
        }
    }

    /**
     * Builds the next quiz into the shared intent and launches it for a result, so its completion
     * comes back through onActivityResult.
     */
    private void startQuiz() {
        prepareQuizQueue();

        // With no quiz stored and no quiz holder tapped (the video step), no screen is named.
        if (intent.getComponent() != null)
            startActivityForResult(intent, 83);
    }


    /**
     * A question's groupNo must start with these digits to be in the current quiz. It starts at 11
     * and rises by 10 per completed cycle, giving 11, 21, 31 and so on.
     */
    int questionPrefix = 11;

    /**
     * Builds the question list of the current group for the current contentType and puts it on the quiz intent
     */
    private void prepareQuizQueue() {
        // A null or empty contentType defaults to the first step of the cycle.
        if (TextUtils.isEmpty(contentType)) {
            contentType = "ctf";
        }
        switch (contentType) {
            case "ctf":
                // Each list is fetched from the database while its field is null or empty, so a quiz
                // downloaded after an empty load is read. A loaded list with questions is reused.
                if (trueFalseQuestions == null || trueFalseQuestions.size() == 0)
                    trueFalseQuestions = offlineDataManager.getOfflineQuizzes(subjectId, chapterId, "tf");
                // With no stored true/false quiz, the step falls through to multiple choice by
                // recursion, without launching anything.
                if (trueFalseQuestions.size() == 0) {
                    contentType = "cmcq";
                    prepareQuizQueue();
                } else {
                    // Only the first stored row is parsed, and its response list is filtered by
                    // prefix. For example, with questionPrefix 11, groupNo "11" and "115" pass but
                    // "21" does not.
                    OfflineTrueFalseActivityNew.TFObjectListResult allQuestions = AppController.fromActivity(this).getGson().fromJson(trueFalseQuestions.get(0).getData(), OfflineTrueFalseActivityNew.TFObjectListResult.class);
                    List<TFObject> questions = new ArrayList<>();
                    for (TFObject obj : (List<TFObject>) allQuestions.getResponse())
                        if (obj.getGroupNo().startsWith(String.valueOf(questionPrefix)))
                            questions.add(obj);
                    intent.setClass(getApplicationContext(), OfflineTrueFalseActivityNew.class);
                    // The filtered list goes to the quiz screen as JSON. It can be empty when no
                    // group matches the prefix, and the screen is still launched.
                    intent.putExtra("QAlist", AppController.fromActivity(this).getGson().toJson(questions));
                }
                break;
            case "cmcq":
                if (multipleChoiceQuestions == null || multipleChoiceQuestions.size() == 0)
                    multipleChoiceQuestions = offlineDataManager.getOfflineQuizzes(subjectId, chapterId, "mcq");
                // Falls through to fill-in-the-blank when no multiple-choice quiz is stored.
                if (multipleChoiceQuestions.size() == 0) {
                    contentType = "cfitb";
                    prepareQuizQueue();
                } else {
                    OfflineMCQActivityNew.QuestionListResponse allQuestions =
                            AppController.fromActivity(this).getGson().fromJson(multipleChoiceQuestions
                                            .get(0).getData(),
                                    OfflineMCQActivityNew.QuestionListResponse.class);
                    List<Question> questions = new ArrayList<>();
                    for (Question q : (List<Question>) allQuestions.getResponse()) {
                        // Uses the same prefix filter as true/false. startsWith compares text, so
                        // prefix 11 also matches a groupNo such as "110".
                        if (q.getGroupNo().startsWith(String.valueOf(questionPrefix)))
                            questions.add(q);
                    }
                    intent.setClass(getApplicationContext(), OfflineMCQActivityNew.class);
                    intent.putExtra("QAlist",
                            AppController.fromActivity(this).getGson().toJson(questions));
                }
                break;
            case "cfitb":
                if (fillBlankQuestions == null || fillBlankQuestions.size() == 0)
                    fillBlankQuestions = offlineDataManager.getOfflineQuizzes(
                            subjectId, chapterId, "fitb");
                // With no fill-in-the-blank quiz, the cycle ends for this group and starts again
                // at the next prefix, unless no quiz of any type is stored: then it stops here.
                if (fillBlankQuestions.size() == 0) {
                    // The condition is false only when both other lists are loaded and empty. A
                    // null list, as when the cycle began at "cfitb", also leads to the next group.
                    if (trueFalseQuestions == null || trueFalseQuestions.size() > 0 || multipleChoiceQuestions == null || multipleChoiceQuestions.size() > 0)
                        loadNextQuizBatch();
                } else {
                    OfflineFillBlankActivity.QuizResponse allQuestions =
                            AppController.fromActivity(this).getGson().fromJson(fillBlankQuestions
                                            .get(0).getData(),
                                    OfflineFillBlankActivity.QuizResponse.class);
                    List<Question> questions = new ArrayList<>();
                    for (Question q : (List<Question>) allQuestions.getResponse())
                        if (q.getGroupNo().startsWith(String.valueOf(questionPrefix)))
                            questions.add(q);
                    // The fill-in-the-blank screen receives the filtered questions under the same
                    // "QAlist" key as the other two.
                    intent.setClass(getApplicationContext(), OfflineFillBlankActivity.class);
                    intent.putExtra("QAlist",
                            AppController.fromActivity(this).getGson().toJson(questions));
                }
                break;
        }
    }

    /**
     * Moves on to the next question group (group prefix + 10) and restarts with true/false
     */
    private void loadNextQuizBatch() {
        // This is called only from the fill-in-the-blank step, so each call follows the earlier
        // steps for the previous group. For example, prefix 11 becomes 21.
        questionPrefix += 10;
        contentType = "ctf";
        prepareQuizQueue();
    }

    /**
     * Advances the content type and starts the next quiz
     */
    private void advanceContentType(String successMsg) {
        // A null contentType makes the String switch throw NullPointerException. The catch
        // swallows it so startQuiz still runs, and prepareQuizQueue then defaults the type to
        // "ctf". "cfitb" moves on to the next question group at true/false, as loadNextQuizBatch
        // does, and any other value is left unchanged.
        try {
            switch (contentType) {
                case "ctf":
                    contentType = "cmcq";
                    break;
                case "cmcq":
                    contentType = "cfitb";
                    break;
                case "cfitb":
                    // For example, after the fill-in-the-blank quiz of group 11 returns, the next
                    // launch is true/false for group 21.
                    questionPrefix += 10;
                    contentType = "ctf";
                    break;
            }
        } catch (Exception e) { }
        startQuiz();
    }


    /**
     * Takes the first remaining topic off the list, so each call handles the next topic and does
     * nothing once the list is empty.
     */
    private void startVideoPlayback() {
        if (topics.size() > 0) {
            TopicObject t = topics.get(0);
            topics.remove(0);
            // Copies the topic's identity, user details and flash file list into one object, which
            // is then written out as JSON.
            TopicDownloadInfo info = new TopicDownloadInfo();
            info.setChapterTopicCode(t.getChapterTopicCode());
            info.setChapterTopicId(t.getChapterTopicId());
            info.setCurrentChapterId(t.getChapterId());
            info.setSubjectCode(t.getSubjectCode());
            info.setCurrentClassId(t.getClassId());
            // The user fields come from the "tempchildid", "className" and "fullName" preferences.
            info.setCurrentUserId(getStringPref("tempchildid"));
            info.setClassName(getStringPref("className"));
            info.setUserName(getStringPref("fullName"));
            info.setCurrentSubjectId(t.getSubjectId());
            info.setFiles(t.getFlashFiles());
            String payload = AppController.fromActivity(this).getGson().toJson(info);
            Logger.log(payload);
            // Saves the payload keyed by subject, chapter and topic id.
            ExtraFilesWriter.saveFileWithPermission(this, payload,
                    info.getCurrentSubjectId(), info.getCurrentChapterId(), info.getChapterTopicId());

            // Records "cvid" as the resume point for this subject and chapter.
            ResumeLearningHelper.saveResumeProgress(
                    this, info.getCurrentSubjectId(), info.getCurrentChapterId(), "cvid"
            );
        }
    }



    /**
     * Single progress dialog for quiz question and quiz file downloads.
     */
    private ProgressDialog progressDialog;

    /**
     * Runs only after the storage permission is granted; denial in either form does nothing. First
     * the chapter's topics are fetched and stored with their video rows. Then the list of chapter
     * videos is fetched and downloaded one by one through downloadVideo.
     */
    private void downloadChapterVideos() {
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // First request: the topics of the chapter, shown with a progress that cannot be
                // cancelled.
                new RetrofitRequestHandler()
                        .attachActivity(GuidedContentActivity.this)
                        .showUncancelableProgress()
                        .setJsonCall(AppController.getPrimaryApiFrom(GuidedContentActivity.this)
                                .eclassTopics("", chapterId))
                        .enqueueJsonWithProgress(new ApiCallback3() {
                            @Override
                            public void onSuccess(JsonObject objx) {

                                AnimatedVideoFragment.TopicResponse topicResponse = AppController.fromActivity(GuidedContentActivity.this).getGson().fromJson(objx.toString(), AnimatedVideoFragment.TopicResponse.class);
                                // Topics and each topic's flash files are stored locally, so a
                                // later tap on the video holder finds them through
                                // getTopicsByChapter.
                                offlineDataManager.saveTopics(topicResponse.getResponse());
                                for(TopicObject topic:topicResponse.getResponse())
                                {
                                    new DbSyncHelper().saveTopicVideos(topic.getFlashFiles());
                                }

                                // Shown between the two requests. Cancelling it cancels the second
                                // request once activeRequest holds it.
                                loadingDialog = new LoadingDialog(GuidedContentActivity.this, "Preparing to download..", false)
                                        .setCancelCallback(new CancelCallback() {
                                            @Override
                                            public void onCancel() {
                                                if (activeRequest != null)
                                                    activeRequest.cancel();
                                            }
                                        }).show();

                        // Second request: the downloadable video list for the subject and chapter.
                        activeRequest = new RetrofitRequestHandler()
                        .attachActivity(GuidedContentActivity.this)
                        .setJsonCall(AppController.getPrimaryApiFrom(GuidedContentActivity.this)
                        .chapterVideos(subjectId, chapterId))
                        .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject jsonObject) {
                            if (GuidedContentActivity.this != null) {
                                // The preparing dialog is replaced by a cancellable downloading
                                // dialog, whose message and progress DownloadListener updates.
                                loadingDialog.dismiss();
                                chapterVideos = AppController.fromActivity(GuidedContentActivity.this)
                                        .getGson()
                                        .fromJson(jsonObject, DownloadChapterAdapter.VideoListResponse.class);

                                // Reset before the first download of this list is added;
                                // downloadVideo then sets it to each new request's id.
                                currentDownloadId = 0;
                                loadingDialog = new LoadingDialog(GuidedContentActivity.this, "Downloading ...", true)
                                        .setCancelCallback(new CancelCallback() {
                                            @Override
                                            public void onCancel() {
                                                // Cancelling stops both the list request and any
                                                // file in progress, and releases the manager.
                                                // Exceptions here, such as when no manager has been
                                                // made yet, are ignored.
                                                if (activeRequest != null)
                                                    activeRequest.cancel();

                                                try {
                                                    downloadManager.cancelAll();
                                                    downloadManager.release();
                                                } catch (Exception ignored) { }
                                            }
                                        }).show();

                                // An empty list skips the video step and moves straight on to the
                                // next quiz.
                                if (chapterVideos.getResponse().size() > 0) {
                                    downloadVideo(0);
                                } else {
                                    advanceContentType("No videos available in this chapter.");
                                }
                            }
                        }

                        @Override
                        public void onError(String str, String detail, int responseType) {
                            if (GuidedContentActivity.this != null) {
                                loadingDialog.dismiss();
                                // The message depends on whether a network is available at the
                                // time of the error.
                                if (NetworkUtils.isNetworkAvailable(GuidedContentActivity.this))
                                    Toast.makeText(GuidedContentActivity.this, "Could not start download.", Toast.LENGTH_SHORT).show();
                                else
                                    Toast.makeText(GuidedContentActivity.this, getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }

                            @Override
                            public void onError(String s, String s1, int i) {

                            }
                        });

            }

            @Override
            public void onPermissionDenied() { }

            @Override
            public void onPermissionDeniedBySystem() { }
        });

    }

    /**
     * Video list from the second request; downloadVideo and DownloadListener index into its
     * response.
     */
    private DownloadChapterAdapter.VideoListResponse chapterVideos;
    /**
     * Recreated for each video and released before the next one.
     */
    private ThinDownloadManager downloadManager;
    /**
     * Id of the request downloadVideo added last. Listener events with any other id are ignored.
     */
    private int currentDownloadId = 0;
    /**
     * Zero-based index of the video being handled, also shown as the count in the progress
     * message.
     */
    private int currentVideoIndex = 0;

    /**
     * Handles video i of chapterVideos. It records a tracking entry, then downloads the file
     * unless a file of the expected size is already there, in which case it moves straight to i +
     * 1. Past the last index it sends the tracking entries and advances the flow. Each downloaded
     * file continues the chain through DownloadListener.onDownloadComplete.
     */
    private void downloadVideo(int i) {
        currentVideoIndex = i;
        if (chapterVideos.getResponse().size() > i) {
            DownloadRequest downloadRecord = new DownloadRequest();
            downloadRecord.setChapterTopicId(((ChapterResponse) chapterVideos.getResponse().get(i)).getChapterTopicId());
            downloadRecord.setFlashId(((ChapterResponse) chapterVideos.getResponse().get(i)).getFlashId());
            // The tracking entry uses the "userId" preference.
            downloadRecord.setUserId(getStringPref("userId"));
            // Every index visited adds an entry, whether or not its file needs downloading.
            downloadRequests.add(downloadRecord);
            try {
                // The previous manager is stopped and released before a new one is made. On the
                // first call the manager is still null, and the resulting exception is swallowed.
                downloadManager.cancelAll();
                downloadManager.release();
            } catch (Exception ignored) {
            }


            String requestUrl = ((ChapterResponse) chapterVideos.getResponse().get(i)).getFileUrl();
            // For example, a url ending in "/v/lesson1.mp4" gives flashName "lesson1", and the
            // file is saved as "lesson1.bpl".
            String flashName = requestUrl.substring(requestUrl.lastIndexOf("/") + 1, requestUrl.lastIndexOf("."));
            String fileExtension = requestUrl.substring(requestUrl.lastIndexOf(".") + 1, requestUrl.length());

            // A thread pool of one, so only a single file downloads at a time.
            downloadManager = new ThinDownloadManager(1);
            com.thin.downloadmanager.RetryPolicy config = new com.thin.downloadmanager.RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    // 5 × 10000 × 1000 = 50,000,000, which still fits in an int.
                    return 5 * 10000 * 1000;
                }

                @Override
                public void retry() throws com.thin.downloadmanager.RetryError {

                }
            };
            File topicFolder = new File(StorageUtils.getRootWithSdCardCheck(GuidedContentActivity.this) + "/" + getTopicFolderPath(((ChapterResponse) chapterVideos.getResponse().get(i)).getSubjectCode(), ((ChapterResponse) chapterVideos.getResponse().get(i)).getChapterTopicCode()));
            // A missing file has length 0, so it is downloaded unless the expected size is 0. For
            // example, an existing 1048576-byte file with fileSize 1048576 is skipped, while a
            // partial 500000-byte file is downloaded again.
            if (new File(topicFolder.getPath() + "/" + flashName + ".bpl").length() != (int) ((ChapterResponse) chapterVideos.getResponse().get(i)).getFileSize()) {
                Uri downloadUri = Uri.parse(requestUrl);
                // The destination is a plain path parsed as a Uri, the same path that loadContent
                // checks for.
                Uri destinationUri = Uri.parse(topicFolder.getPath() + "/" + flashName + ".bpl");
                com.thin.downloadmanager.DownloadRequest request = new com.thin.downloadmanager.DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(config)
                        .setDownloadContext(getApplicationContext())
                        .setStatusListener(downloadListener);
                currentDownloadId = downloadManager.add(request);
            } else {
                // Skipping recurses directly, so a run of complete files nests one call per file.
                downloadVideo(i + 1);
            }
        } else {
            // Once all indices are handled, the entries collected by every call go out in one
            // tracking call. The list is then cleared for the next run.
            TrackingHelper.trackFlash(GuidedContentActivity.this, AppController.fromActivity(this).getGson().toJson(downloadRequests));

            downloadRequests.clear();
            Logger.log("Complete -----231213");
            loadingDialog.dismiss();
            // Moves the quiz cycle on and launches the next quiz.
            advanceContentType("");
        }
    }

    /**
     * Returns the topic folder path relative to the storage root, creating each level first. For
     * example, subjectCode "S1" and topic code "T2" give "Learning Studio/Data S1/T2". For class
     * id "38" the subject code is ignored and the path is "Learning Studio/Data Pla00/T2".
     */
    public String getTopicFolderPath(String subjectCode, String chapterTopicCode) {
        // Creates the folder tree for the topic if it does not exist yet
        ensureDirectory("Learning Studio");

        String route;
        // Class "38" keeps all topics under one fixed folder instead of a per-subject one.
        if (getClassId().equals("38")) {
            // Each level is ensured separately because ensureDirectory calls mkdir, which creates
            // only the last directory of a path.
            ensureDirectory("Learning Studio/" + "Data Pla00/");
            ensureDirectory("Learning Studio/" + "Data Pla00/" + chapterTopicCode);
            route = "Learning Studio/" + "Data Pla00/" + chapterTopicCode;
        } else {
            ensureDirectory("Learning Studio/" + "Data " + subjectCode);
            ensureDirectory("Learning Studio/" + "Data " + subjectCode + "/" + chapterTopicCode);
            route = "Learning Studio/" + "Data " + subjectCode + "/" + chapterTopicCode;
        }

        Logger.log("Folder location ===> " + route);

        return route;

    }

    /**
     * Receives events from all video requests. Only events whose id equals currentDownloadId act,
     * so events from a request that is no longer current are ignored.
     */
    class DownloadListener implements com.thin.downloadmanager.DownloadStatusListenerV1 {

        @Override
        public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest downloadRequest) {
            if (downloadRequest.getDownloadId() == currentDownloadId) {
                if (chapterVideos.getResponse().size() > currentVideoIndex) {
                    // The pre-increment both stores and passes the next index. For example, with 3
                    // videos, finishing index 2 calls downloadVideo(3), which takes its finishing
                    // branch.
                    downloadVideo(++currentVideoIndex);
                } else if (chapterVideos.getResponse().size() == currentVideoIndex) {
                    //download complete
                    Logger.log("Complete -----231213*");
                    loadingDialog.dismiss();
                } else {
                    Logger.log("Complete -----231213#");
                    loadingDialog.dismiss();
                }
            }
        }

        @Override
        public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest downloadRequest, int i, String s) {
            try {
                // A failure dismisses the dialog and shows a toast. Nothing continues the chain
                // afterwards, so the remaining videos are not downloaded and the flow does not
                // advance.
                if (downloadRequest.getDownloadId() == currentDownloadId) {
                    loadingDialog.dismiss();
                    Toast.makeText(GuidedContentActivity.this.getApplicationContext(), "Download failed", Toast.LENGTH_SHORT).show();
                }
            } catch (Exception ignored) {
            }
        }

        @Override
        public void onProgress(com.thin.downloadmanager.DownloadRequest downloadRequest, long l, long l1, int i) {
            if (downloadRequest.getDownloadId() == currentDownloadId) {
                // For example, the third of 5 videos at 40% shows "Downloading (2 / 5 videos) 40%
                // ..." because the index is zero-based.
                loadingDialog.setMessage("Downloading (" + currentVideoIndex + " / " + chapterVideos.getResponse().size() + " " + videoNoun(chapterVideos.getResponse().size()) + ") " + i + "% ...");
                loadingDialog.setProgress(i);
            }
        }
    }

    /**
     * Plural for any count above 1, so 0 and 1 both give "video".
     */
    private String videoNoun(int size) {
        return size > 1 ? "videos" : "video";
    }


    /**
     * Type of the last quiz requested by downloadQuizzes; fetchQuizBundle sends it with the file
     * list request.
     */
    String quizType;

    /**
     * Downloads the quizzes of the given type for the current subject and chapter and stores them offline
     */
    private void downloadQuizzes(final String type) {
        // The dialog is made non-cancellable, so it stays until downloadNextFile finishes or an
        // error dismisses it.
        progressDialog.setMessage("Downloading questions & answers ... 0%");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);
        quizType = type;
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).downloadquestions(chapterId, type, subjectId, "ALL")).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject jsonObject) {
                // Each branch stores the questions as an OfflineItem whose data is {"response":
                // [...]}, the shape prepareQuizQueue parses, and then asks for the quiz's media
                // files.
                switch (type) {
                    case "tf":
                        // True/false rows are copied field by field from the response array.
                        JsonArray jList = jsonObject.get("response").getAsJsonArray();
                        List<TFObject> tfObjList = new ArrayList<>();
                        for (int i = 0; i < jList.size(); i++) {
                            TFObject obj = new TFObject();
                            obj.setChapterId(jList.get(i).getAsJsonObject().get("chapterid").getAsString());
                            obj.setQuestionId(jList.get(i).getAsJsonObject().get("questionid").getAsString());
                            obj.setQuestion(jList.get(i).getAsJsonObject().get("question").getAsString());
                            obj.setAnswer(jList.get(i).getAsJsonObject().get("answer").getAsString());
                            obj.setReason(jList.get(i).getAsJsonObject().get("reason").getAsString());
                            // A JSON null prints as "null", so these optional fields become Java
                            // null instead of the text "null".
                            obj.setImage((jList.get(i).getAsJsonObject().get("image").toString().equals("null")) ? null : jList.get(i).getAsJsonObject().get("image").getAsString());
                            obj.setQuestionAudio((jList.get(i).getAsJsonObject().get("questionaudio").toString().equals("null")) ? null : jList.get(i).getAsJsonObject().get("questionaudio").getAsString());
                            obj.setCorrectAudio((jList.get(i).getAsJsonObject().get("iscorrectaudio").toString().equals("null")) ? null : jList.get(i).getAsJsonObject().get("iscorrectaudio").getAsString());
                            obj.setIncorrectAudio((jList.get(i).getAsJsonObject().get("isincorrectaudio").toString().equals("null")) ? null : jList.get(i).getAsJsonObject().get("isincorrectaudio").getAsString());
                            obj.setGroupNo(jList.get(i).getAsJsonObject().get("groupno").getAsString());
                            tfObjList.add(obj);
                        }

                        JSONObject jTfCreate = new JSONObject();

                        try {
                            List<TFObject> items = new ArrayList<>();

                            for (int j = 0; j < tfObjList.size(); j++) {
                                items.add(tfObjList.get(j));
                            }
                            String toJson = AppController.fromActivity(GuidedContentActivity.this).getGson().toJson(items, new TypeToken<ArrayList<TFObject>>() {
                            }.getType());
                            // Re-parsed into an org.json array so it can be nested under
                            // "response" in the stored object.
                            JSONArray respArray = new JSONArray(toJson);
                            jTfCreate.put("response", respArray);

                            OfflineItem obj = new OfflineItem();
                            obj.setChapterId(chapterId);
                            // The class id comes from the "tempclassId" preference, with "" when
                            // it is unset.
                            obj.setEClassId(PrefsHelper.getString(getApplicationContext(), "tempclassId", ""));
                            obj.setQuizType(type);
                            obj.setSubjectId(subjectId);
                            obj.setData(jTfCreate.toString());
                            offlineDataManager.saveOfflineQuiz(obj);
                        } catch (JSONException e) {
                            DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                        }
                        // Files for the per-chapter quiz types are looked up by chapter id.
                        fetchQuizBundle(chapterId);
                        break;
                    case "mcq":
                        // Multiple-choice rows are parsed in one step through the generic
                        // EclassCallback response.
                        List eclassObjects = AppController.fromActivity(GuidedContentActivity.this).getGson().fromJson(jsonObject, RetrofitResponseTypes.EclassCallback.class).getResponse();

                        offlineDataManager.getChaptersBySubject(subjectId);

                        JSONObject jCreate = new JSONObject();

                        try {
                            List items = new ArrayList<>();

                            for (int j = 0; j < eclassObjects.size(); j++) {
                                items.add(eclassObjects.get(j));
                            }
                            String toJson = AppController.fromActivity(GuidedContentActivity.this).getGson().toJson(items, new TypeToken<ArrayList<TFObject>>() {
                            }.getType());
                            JSONArray respArray = new JSONArray(toJson);
                            jCreate.put("response", respArray);

                            OfflineItem obj = new OfflineItem();
                            obj.setChapterId(chapterId);
                            obj.setEClassId(PrefsHelper.getString(getApplicationContext(), "tempclassId", ""));
                            obj.setQuizType(type);
                            obj.setSubjectId(subjectId);
                            obj.setData(jCreate.toString());
                            offlineDataManager.saveOfflineQuiz(obj);
                        } catch (JSONException e) {
                            DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                        }
                        fetchQuizBundle(chapterId);
                        break;

                    case "fitb":
                        List eclassObjects2 = AppController.fromActivity(GuidedContentActivity.this).getGson().fromJson(jsonObject, RetrofitResponseTypes.EclassCallback.class).getResponse();

                        offlineDataManager.getChaptersBySubject(subjectId);

                        JSONObject jCreate2 = new JSONObject();

                        try {
                            List items = new ArrayList<>();

                            for (int j = 0; j < eclassObjects2.size(); j++) {
                                items.add(eclassObjects2.get(j));
                            }
                            String toJson = AppController.fromActivity(GuidedContentActivity.this).getGson().toJson(items, new TypeToken<ArrayList<TFObject>>() {
                            }.getType());
                            JSONArray respArray = new JSONArray(toJson);
                            jCreate2.put("response", respArray);

                            OfflineItem obj = new OfflineItem();
                            obj.setChapterId(chapterId);
                            obj.setEClassId(PrefsHelper.getString(getApplicationContext(), "tempclassId", ""));
                            obj.setQuizType(type);
                            obj.setSubjectId(subjectId);
                            obj.setData(jCreate2.toString());
                            offlineDataManager.saveOfflineQuiz(obj);
                        } catch (JSONException e) {
                            DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());

                        }

                        fetchQuizBundle(chapterId);
                        break;

                    // Question-and-answer rows are split by chapter. Every chapter of the subject
                    // gets its own stored row, with an empty list when none of its questions came
                    // back.
                    case "qa":
                        List<QuestionItem> questionItems = AppController.setInstance(GuidedContentActivity.this.getApplication()).getGson().fromJson(jsonObject, OfflineQuestionAnswerActivity.QuestionAnswerResponse.class).getResponse();

                        List<ChapterEntity> quizChapterEntities = offlineDataManager.getChaptersBySubject(subjectId);

                        for (int i = 0; i < quizChapterEntities.size(); i++) {
                            try {
                                List<QuestionItem> items = new ArrayList<>();
                                JSONObject jQACreate = new JSONObject();

                                for (int j = 0; j < questionItems.size(); j++) {
                                    // Keeps the questions whose chapterId equals this chapter's
                                    // id.
                                    if (quizChapterEntities.get(i).getChapterId().equals(questionItems.get(j).getChapterId())) {
                                        items.add(questionItems.get(j));
                                    }
                                }
                                String toJson = AppController.setInstance(GuidedContentActivity.this.getApplication()).getGson().toJson(items, new TypeToken<ArrayList<TFObject>>() {
                                }.getType());
                                JSONArray respArray = new JSONArray(toJson);
                                jQACreate.put("response", respArray);

                                OfflineItem obj = new OfflineItem();
                                obj.setChapterName(quizChapterEntities.get(i).getChapterCode());
                                obj.setChapterId(quizChapterEntities.get(i).getChapterId());
                                // This branch reads the class id from "childtempclassid" and also
                                // records the save time.
                                obj.setEClassId(PrefsHelper.getString(getApplicationContext(), "childtempclassid", ""));
                                obj.setQuizType(type);

                                obj.setSubjectId(subjectId);
                                obj.setData(jQACreate.toString());
                                obj.setLastUpdateDate(System.currentTimeMillis());
                                offlineDataManager.saveOfflineQuiz(obj);
                            } catch (JSONException e) {
                                DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                            }
                        }

                        // Files for this type are looked up by subject id, since rows were saved
                        // for every chapter of the subject.
                        fetchQuizBundle(subjectId);
                        break;

                }
            }

            @Override
            public void onError(String str, String detail, int responseType) {
                // On failure the step is skipped: the dialog closes, the server message is shown
                // and the flow moves to the next quiz type.
                progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), str, Toast.LENGTH_SHORT).show();
                advanceContentType("Content not available");
            }

        });
    }

    /**
     * Urls still to download, head first. Each finished, failed or skipped file removes the head
     * before the next call to downloadNextFile.
     */
    private List<String> pendingFileUrls = new ArrayList<>();
    /**
     * Number of urls at the start of the current batch, used for the progress percentage.
     */
    private int totalFileCount = 0;

    /**
     * Fetches the list of file urls that belong to the downloaded quiz and starts downloading them
     */
    private void fetchQuizBundle(String id) {
        // Reset so progress for a new batch is not computed against an old total.
        totalFileCount = 0;
        new RetrofitRequestHandler()
                .attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).downloadquizoffline(quizType, id, null))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // "success" is matched in any letter case, and only then is the pending
                        // list replaced by the new urls.
                        if (jsonObject.get("type").getAsString().toLowerCase().equals("success")) {
                            RetrofitResponseTypes.StringListCallback stringListCallback = AppController.fromActivity(GuidedContentActivity.this).getGson().fromJson(jsonObject, RetrofitResponseTypes.StringListCallback.class);
                            pendingFileUrls.clear();
                            pendingFileUrls.addAll(stringListCallback.getResponse());
                            totalFileCount = pendingFileUrls.size();
                            progressDialog.setMessage("Downloading questions & answers... " +
                                    "0% (0/" + totalFileCount + ")");
                            downloadNextFile();
                        } else {
                            // Otherwise downloadNextFile runs with whatever is pending. With an
                            // empty list it goes straight to marking quizzes downloaded and
                            // starting the quiz.
                            downloadNextFile();
                        }
                    }

                    @Override
                    public void onError(String str, String detail, int responseType) {
                        // On a request error, the head of any leftover list is dropped and the
                        // chain continues in the same way.
                        if (pendingFileUrls.size() > 0)
                            pendingFileUrls.remove(0);
                        downloadNextFile();
                    }
                });
    }

    /**
     * Computes progress before the head file starts. For example, 8 files with 6 pending gives (8
     * − 6) / 8 × 100 = 25% and a label of (3/8), where the added 1 counts the file about to start.
     * Any exception is swallowed, leaving the previous message in place.
     */
    private void updateDownloadProgress() {
        int progressPercent = 0;
        try {
            // Dividing by a double keeps the fraction; with ints, 2 / 8 would be 0.
            progressPercent = (int) ((totalFileCount - pendingFileUrls.size()) / (double) totalFileCount * 100);

            progressDialog.setMessage("Downloading questions & answers... " + progressPercent + "% (" + (totalFileCount - pendingFileUrls.size() + 1) + "/" + totalFileCount + ")");
        } catch (Exception e) {
        }
    }


    /**
     * Downloads pending quiz files one at a time, with each completion or error calling this
     * method again. When the list is empty it marks the subject's stored quizzes downloaded,
     * closes the dialog and starts the quiz, which is how downloadQuizzes reaches startQuiz.
     */
    private void downloadNextFile() {

        if (pendingFileUrls != null && pendingFileUrls.size() > 0) {
            //download the first file
            String url = pendingFileUrls.get(0);
            updateDownloadProgress();

            // The file name is the last path segment of the url, taken before spaces are encoded.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File folder = new File(StorageUtils.createMaOffFolder(getApplicationContext()));

            // When skipping existing files is on and this name is already stored, the head is
            // dropped without a download.
            if (OfflineDownloadActivity.skipExistingFiles() && StorageUtils.maOffFileExists(getApplicationContext(), fileName)) {

                if (pendingFileUrls.size() > 0)
                    pendingFileUrls.remove(0);
                // The next step is posted 100 ms later instead of called directly, so this call
                // returns first and a run of skipped files does not nest calls.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            getIntent();
                            downloadNextFile();
                        } catch (Exception ignored) {

                        }
                    }
                }, 100);
                return;
            }
            // Any earlier PRDownloader work is cancelled, and the library is re-initialised with
            // its database enabled before each file.
            PRDownloader.cancelAll();
            PRDownloader.cleanUp(1 * 1000);
            com.downloader.PRDownloaderConfig config = com.downloader.PRDownloaderConfig.newBuilder()
                    .setDatabaseEnabled(true).build();
            // Only spaces are percent-encoded; other characters are passed on unchanged.
            url = url.replace(" ", "%20");
            PRDownloader.initialize(getApplicationContext(), config);
            // Saved in the offline folder under the name produced by StorageUtils.decodeFileName.
            PRDownloader.download(url, folder.getPath(), StorageUtils.decodeFileName(fileName))
                    .build()
                    .setOnStartOrResumeListener(new com.downloader.OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            DownloadLogger.log("PR onStartOrResume", "start or resume what?");
                        }
                    })
                    .setOnPauseListener(new com.downloader.OnPauseListener() {
                        @Override
                        public void onPause() {
                            DownloadLogger.log("PR onPause", "pause for sure");
                        }
                    })
                    .setOnCancelListener(new com.downloader.OnCancelListener() {
                        @Override
                        public void onCancel() {
                            DownloadLogger.log("PR onCancel", "cancel it");
                        }
                    })
                    .setOnProgressListener(new com.downloader.OnProgressListener() {
                        @Override
                        public void onProgress(com.downloader.Progress progress) {
                        }

                    })
                    .start(new com.downloader.OnDownloadListener() {
                        @Override
                        public void onError(com.downloader.Error err) {
                            // A failed file is dropped and not retried, and the chain moves on.
                            if (pendingFileUrls.size() > 0)
                                pendingFileUrls.remove(0);
                            Logger.log("err:::" + err.getServerErrorMessage());
                            downloadNextFile();
                        }

                        @Override
                        public void onDownloadComplete() {
                            if (pendingFileUrls.size() > 0)
                                pendingFileUrls.remove(0);
                            downloadNextFile();
                        }
                    });
        } else {
            Logger.log("Complete -----231213");

            // Every stored quiz row of the subject is marked downloaded, not only the chapter or
            // type just fetched.
            List<OfflineItem> syncOffList = AppController.getDaoSessionInstance().queryBuilder(OfflineItem.class).where(OfflineQuizTableDao.Properties.SubjectId.eq(subjectId), new org.greenrobot.greendao.query.WhereCondition[0]).list();

            for (OfflineItem offlineItem : syncOffList) {
                offlineItem.setDownloaded(true);
                AppController.getDaoSessionInstance().getOfflineQuizTableDao().update(offlineItem);
            }


            progressDialog.dismiss();
            // Launches the quiz built from contentType, which may differ from the holder that was
            // tapped.
            startQuiz();
        }
    }

    /**
     * Creates one directory under the offline-mode root if it is absent; mkdir does not create
     * missing parents.
     */
    private void ensureDirectory(String folder) {
        File instFolder = new File(StorageUtils.getOfflineModePreferredRoot(
                getApplicationContext()) + "/" + folder);
        if (!instFolder.exists()) instFolder.mkdir();
    }


    /**
     * Tracking entries gathered by downloadVideo and sent by its finishing branch.
     */
    private List<DownloadRequest> downloadRequests = new ArrayList<>();

    /**
     * Returns the "tempclassId" preference unless its value is exactly one space, in which case
     * "childclassid" is used.
     */
    public String getClassId() {
        String regularClassId = getStringPref("childclassid");

        if (!getStringPref("tempclassId").equals(" "))
            return getStringPref("tempclassId");
        else
            return regularClassId;
    }


    @Override
    public void onRequestPermissionsResult(
            int requestCode, String[] permissions, int[] grantResults) {


        // Results go on to the helper so it can call the granted or denied callback passed in
        // downloadChapterVideos.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

}
