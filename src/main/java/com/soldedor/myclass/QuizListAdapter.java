/*
 * Shows quiz progress rows, one per question type of a chapter. Tapping a row or its download icon
 * fetches that type's questions for the current session, then downloads their media files one at a
 * time, then opens the matching quiz screen. downloadQuestions stores the type and row index in
 * fields and the serialized questions in responseJson, then calls downloadResources, which fills
 * pendingUrls. downloadNextResource consumes that queue from the head and, once it is empty,
 * builds the launch intent from those same fields. setSession must be called before any download.
 * Chapter, subject and title values come from static fields of MyClassQzAndExFrag.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.allinone.quizesandexercise.QuizesAndExerciseView;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineDownloadActivity;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivityNew;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivityNew;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class QuizListAdapter extends BaseRecyclerAdapter<QuizProgress> {
    private LayoutInflater inflater;
    private String questionType;
    /**
     * Selected session. Its start and end bound both the question request and the resource URL
     * request, and it is forwarded as "sessionObj". It is null until setSession is called.
     */
    private QuestionItem session;
    /**
     * Row index of the latest download. It is read again after the file queue empties, to take
     * chapter id, chapter code and type from items.
     */
    private int chapterIndex;
    /**
     * Gson array string of the downloaded questions (the bare array, not the {"response": ...}
     * wrapper), passed on as the "QAlist" extra.
     */
    private String responseJson;
    /**
     * One dialog shared by every row. It stays shown from the question request until the file
     * queue empties, or until the question request fails.
     */
    private ProgressDialog progressDialog;

    QuizListAdapter(Activity mContext, ArrayList<QuizProgress> items) {
        this.activity = mContext;
        this.items = items;
        inflater = this.activity.getLayoutInflater();
        progressDialog = new ProgressDialog(activity);
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new QuizesAndExerciseView(inflater.inflate(R.layout.row_quiz_progress_new, parent, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final QuizesAndExerciseView vh = (QuizesAndExerciseView) holder;

        vh.setChapter(items.get(position).getTitle());

        // Counts are floats in QuizProgress; the legend texts below cast them to int, so 12.0
        // shows as "12".
        vh.updateProgress(items.get(position).getTotal(),
                items.get(position).getAttempted(),
                items.get(position).getFirstAttempt(),
                items.get(position).getSecondAttempt());
        vh.showChartState(items.get(position).getTitle());

        // Only positions 0 to 3 get a gradient header. Rows at position 4 and beyond are not
        // touched here, so they keep whatever background the view already has.
        switch (position) {
            case 0:
                vh.chapter.setBackground(vh.rootView.getContext().getResources().getDrawable(R.drawable.grad_quiz1));
                break;
            case 1:
                vh.chapter.setBackground(vh.rootView.getContext().getResources().getDrawable(R.drawable.grad_quiz2));
                break;
            case 2:
                vh.chapter.setBackground(vh.rootView.getContext().getResources().getDrawable(R.drawable.grad_quiz3));
                break;
            case 3:
                vh.chapter.setBackground(vh.rootView.getContext().getResources().getDrawable(R.drawable.grad_quiz4));
                break;
        }


        vh.ccl1.setImage(activity.getResources().getColor(R.color.pie_color1));
        vh.ccl2.setImage(activity.getResources().getColor(R.color.pie_color2));
        vh.ccl3.setImage(activity.getResources().getColor(R.color.pie_color3));
        vh.ccl4.setImage(activity.getResources().getColor(R.color.pie_color4));

        vh.ccl1.setTexts("Question attempted", String.valueOf((int) items.get(position).getAttempted()));
        vh.ccl2.setTexts("Correct in first attempt", String.valueOf((int) items.get(position).getFirstAttempt()));
        vh.ccl3.setTexts("Correct in second attempt", String.valueOf((int) items.get(position).getSecondAttempt()));
        vh.ccl4.setTexts("Total available question", String.valueOf((int) items.get(position).getTotal()));

        // For "qa" rows the two correct-attempt legend entries are hidden. The else branch must
        // make them visible again, because a recycled view may last have been bound to a "qa" row.
        if (items.get(position).getType().equals("qa")) {
            vh.ccl2.setVisibility(View.GONE);
            vh.ccl3.setVisibility(View.GONE);
        } else {
            vh.ccl2.setVisibility(View.VISIBLE);
            vh.ccl3.setVisibility(View.VISIBLE);
        }

        // The icon is hidden when there is no network and shown again when online.
        if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext()))
            vh.imgDownload.setVisibility(View.GONE);
        else
            vh.imgDownload.setVisibility(View.VISIBLE);

        // The icon and the whole row both start the same download-then-open flow for this row's
        // type, using the position captured at this bind.
        vh.imgDownload.setOnClickListener(n -> downloadByType(position, n));

        vh.rootView.setOnClickListener(l -> openQuestions(position, l));
    }

    private void downloadByType(int position, View n) {
        // Only the four known type codes start a download; for any other type the icon click does
        // nothing.
        switch (items.get(position).getType()) {
            case "tf":
                downloadQuestions("tf", position);
                break;
            case "mcq":
                downloadQuestions("mcq", position);
                break;
            case "fitb":
                downloadQuestions("fitb", position);
                break;
            case "qa":
                downloadQuestions("qa", position);
                break;
        }
    }

    private void openQuestions(int position, View l) {
        Intent in = new Intent();
        in.putExtra("isFromMyClass", true);
        in.putExtra("subjectid", MyClassQzAndExFrag.subjectId);

        if ((MyClassQzAndExFrag.chapterName == null))
            in.putExtra("title", MyClassQzAndExFrag.chapterName);

        // Known types go through downloadQuestions, which opens the quiz screen only after the
        // media files are done; any other type just gets a toast.
        switch (items.get(position).getType()) {
            case "tf":
                downloadQuestions("tf", position);
                break;
            case "mcq":
                downloadQuestions("mcq", position);
                break;
            case "fitb":
                downloadQuestions("fitb", position);
                break;
            case "qa":
                downloadQuestions("qa", position);
                break;
            default:
                Toast.makeText(activity, "This feature is not available.", Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * Fetches every question of one type for the current chapter, subject and session, serializes
     * them into responseJson, then chains to downloadResources. When offline it only shows a toast
     * and returns, before the dialog or any field is touched.
     */
    private void downloadQuestions(final String type, final int position) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            Toast.makeText(activity, activity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.setMessage("Downloading questions & answers");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        // Stored in fields because downloadResources and the final intent switch in
        // downloadNextResource read them after this method has returned.
        questionType = type;
        chapterIndex = position;
        // session must already be set, since its start and end are read while building this call;
        // the class id comes from the "childclassid" preference.
        new RetrofitRequestHandler().attachActivity(activity)
                .setJsonCall(AppController.getPrimaryApiFrom(activity)
                        .myClassAllQuizQuestions(getStringPref(activity, "childclassid"),
                                MyClassQzAndExFrag.chapterId,
                                questionType,
                                MyClassQzAndExFrag.subjectId,
                                "ALL", session.getSessionStart(), session.getSessionEnd()))
                .enqueueJsonWithProgress(new ApiCallback3() {

                    @Override
                    public void onSuccess(JsonObject response) {
                        // Each case serializes the questions and then starts the file step. A
                        // JSONException is only logged: downloadResources still runs, and
                        // responseJson keeps its earlier value because the assignment comes after
                        // the failing put.
                        switch (type) {
                            case "tf":
                                // tf entries are mapped by hand. chapterid, questionid, question,
                                // answer, reason and groupno are read with getAsString; the four
                                // media keys are null-checked first.
                                final JsonArray array = response.get("response").getAsJsonArray();
                                List<TFObject> list = new ArrayList<>();
                                for (int mPos = 0; mPos < array.size(); mPos++) {
                                    TFObject item = new TFObject();
                                    item.setChapterId(array.get(mPos).getAsJsonObject().get("chapterid").getAsString());
                                    item.setQuestionId(array.get(mPos).getAsJsonObject().get("questionid").getAsString());
                                    item.setQuestion(array.get(mPos).getAsJsonObject().get("question").getAsString());
                                    item.setAnswer(array.get(mPos).getAsJsonObject().get("answer").getAsString());
                                    item.setReason(array.get(mPos).getAsJsonObject().get("reason").getAsString());
                                    // A JSON null prints as the text null, so it becomes a Java
                                    // null instead of reaching getAsString, which a JsonNull does
                                    // not support. A string such as "a.png" prints with its
                                    // quotes, so it fails this test and is kept. The same check
                                    // guards the three audio fields.
                                    item.setImage(array.get(mPos).getAsJsonObject().get("image").toString().equals("null") ? null : array.get(mPos).getAsJsonObject().get("image").getAsString());
                                    item.setQuestionAudio(array.get(mPos).getAsJsonObject().get("questionaudio").toString().equals("null") ? null : array.get(mPos).getAsJsonObject().get("questionaudio").getAsString());
                                    item.setCorrectAudio(array.get(mPos).getAsJsonObject().get("iscorrectaudio").toString().equals("null") ? null : array.get(mPos).getAsJsonObject().get("iscorrectaudio").getAsString());
                                    item.setIncorrectAudio(array.get(mPos).getAsJsonObject().get("isincorrectaudio").toString().equals("null") ? null : array.get(mPos).getAsJsonObject().get("isincorrectaudio").getAsString());
                                    item.setGroupNo(array.get(mPos).getAsJsonObject().get("groupno").getAsString());
                                    list.add(item);
                                }

                                try {
                                    List<TFObject> noziList = new ArrayList<>();
                                    JSONObject jCreate = new JSONObject();
                                    for (int mPos = 0; mPos < list.size(); mPos++)
                                        noziList.add(list.get(mPos));

                                    // Gson writes the list as an array string, which org.json
                                    // reparses so it can be nested under "response", giving
                                    // {"response":[...]}.
                                    String listString = AppController.fromActivity(activity).getGson().toJson(noziList, new TypeToken<ArrayList<TFObject>>() {
                                    }.getType());
                                    jCreate.put("response", new org.json.JSONArray(listString));

                                    //Set data for download record
                                    DownloadRecord downloadRecord = new DownloadRecord();
                                    downloadRecord.setUserId(MyClassQzAndExFrag.chapterId);
                                    downloadRecord.setTempClassId(getStringPref(activity, "tempclassId"));
                                    downloadRecord.setQuestionType(type);
                                    downloadRecord.setSubjectId(MyClassQzAndExFrag.subjectId);
                                    downloadRecord.setResponseJson(jCreate.toString());
                                    // Only the bare array string is kept for the quiz screen, not
                                    // the wrapped jCreate text.
                                    responseJson = listString;

                                } catch (JSONException e) {
                                    DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                                }
                                downloadResources();
                                break;
                            case "fitb":
                            case "mcq":
                                // mcq and fitb share one path: the whole response is mapped to
                                // EclassCallback, and its response list is copied and reserialized
                                // the same way as in the tf case.
                                RetrofitResponseTypes.EclassCallback callback = AppController.fromActivity(activity).getGson().fromJson(response, RetrofitResponseTypes.EclassCallback.class);

                                List<?> questionList = callback.getResponse();
                                try {
                                    List<Object> noziList = new ArrayList<>();
                                    JSONObject jCreate = new JSONObject();
                                    for (int i = 0; i < questionList.size(); i++) {
                                        noziList.add(questionList.get(i));
                                    }

                                    String listString = AppController.fromActivity(activity).getGson().toJson(noziList, new TypeToken<ArrayList<TFObject>>() {
                                    }.getType());
                                    jCreate.put("response", new org.json.JSONArray(listString));

                                    //Set data for download record
                                    DownloadRecord downloadRecord = new DownloadRecord();
                                    downloadRecord.setUserId(MyClassQzAndExFrag.chapterId);
                                    downloadRecord.setTempClassId(getStringPref(activity, "tempclassId"));
                                    downloadRecord.setQuestionType(type);
                                    downloadRecord.setSubjectId(MyClassQzAndExFrag.subjectId);
                                    downloadRecord.setResponseJson(jCreate.toString());
                                    responseJson = listString;

                                } catch (JSONException e) {
                                    DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                                }
                                downloadResources();
                                break;
                            case "qa":
                                // qa maps through QuestionAnswerResponse and takes Gson from
                                // AppController.setInstance on the application. Unlike the other
                                // types, it reads the "childtempclassid" preference and stamps the
                                // record with the current time.
                                OfflineQuestionAnswerActivity.QuestionAnswerResponse responseQA = AppController.setInstance(activity.getApplication()).getGson().fromJson(response, OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
                                List<com.soldedor.eclass.questionandanswer.QuestionItem> questionItems = responseQA.getResponse();
                                try {
                                    List<com.soldedor.eclass.questionandanswer.QuestionItem> noziList = new ArrayList<com.soldedor.eclass.questionandanswer.QuestionItem>();
                                    JSONObject jCreate = new JSONObject();
                                    noziList.addAll(questionItems);

                                    String listString = AppController.setInstance(activity.getApplication()).getGson().toJson(noziList, new TypeToken<ArrayList<com.soldedor.eclass.questionandanswer.QuestionItem>>() {
                                    }.getType());
                                    jCreate.put("response", new JSONArray(listString));

                                    //Set data for download record
                                    DownloadRecord downloadRecord = new DownloadRecord();
                                    downloadRecord.setUserId(MyClassQzAndExFrag.chapterId);
                                    downloadRecord.setTempClassId(getStringPref(activity, "childtempclassid"));
                                    downloadRecord.setQuestionType(type);
                                    downloadRecord.setSubjectId(MyClassQzAndExFrag.subjectId);
                                    downloadRecord.setResponseJson(jCreate.toString());
                                    downloadRecord.setTimestamp(System.currentTimeMillis());
                                    responseJson = listString;

                                } catch (JSONException e) {
                                    DownloadLogger.log("QuizDownloadService jCreate ex", e.getMessage());
                                }
                                downloadResources();
                                break;
                        }
                    }

                    // When the question request fails, the dialog is closed and the message
                    // toasted. The file step never starts, so no quiz screen opens.
                    @Override
                    public void onError(String message, String code, int httpErrorCode) {
                        progressDialog.dismiss();
                        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Queue of media URLs still to fetch. The head is the entry in progress; it is removed only
     * after it completes, fails or is skipped.
     */
    private List<String> pendingUrls = new ArrayList<>();

    /**
     * Requests the media URLs for the current type, chapter and session. On every outcome control
     * passes to downloadNextResource, which either works through the queue or, if it is empty,
     * opens the quiz.
     */
    private void downloadResources() {
        // Reset before the request so progress starts fresh; it stays 0 unless a "success" reply
        // arrives.
        totalCount = 0;
        new RetrofitRequestHandler().attachActivity(activity)
                .setJsonCall(AppController.getPrimaryApiFrom(activity).getQuizResourceUrls(questionType,
                        MyClassQzAndExFrag.chapterId,
                        null,
                        session.getSessionStart(),
                        session.getSessionEnd()))
                .enqueueJsonWithProgress(new ApiCallback3() {

                    @Override
                    public void onSuccess(JsonObject jsonObject) {

                        String responseType = jsonObject.get("type").getAsString();
                        switch (responseType.toLowerCase()) {
                            case "success":
                                RetrofitResponseTypes.StringListCallback callback = AppController.fromActivity(activity).getGson()
                                        .fromJson(jsonObject, RetrofitResponseTypes.StringListCallback.class);
                                // Clearing first drops any entries left from an earlier run before
                                // the new list is queued.
                                pendingUrls.clear();
                                pendingUrls.addAll(callback.getResponse());
                                totalCount = pendingUrls.size();
                                // Initial text, e.g. "... 0% (0/5)" for five URLs;
                                // downloadNextResource replaces it with the per-file count right
                                // away.
                                progressDialog.setMessage("Downloading questions & answers... 0% (0/" + totalCount + ")");
                                downloadNextResource();
                                break;
                            // On "error" or any other type the queue is not refilled. It is
                            // normally empty after a finished run, so downloadNextResource goes
                            // straight to opening the quiz.
                            case "error":
                                downloadNextResource();//go next
                                break;
                            default:
                                downloadNextResource();//go next
                                break;
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code) {

                        // A failed URL request still drops one queued entry, if there is one, and
                        // then continues the chain.
                        if (pendingUrls.size() > 0)
                            pendingUrls.remove(0);
                        downloadNextResource();//go next
                    }
                });
    }

    /**
     * Number of URLs received in this run; the divisor for the progress percentage.
     */
    private int totalCount = 0;


    /**
     * The percentage counts files already finished, while the fraction numbers the file about to
     * start. With totalCount 4 and 3 pending: (4 - 3) / 4 = 25%, shown as "25% (2/4)". The
     * division is in double, so a zero total does not throw; any exception from the dialog call is
     * swallowed so the chain goes on.
     */
    private void updateProgressMessage() {
        try {
            double percent = ((double) (totalCount - pendingUrls.size()) / (double) totalCount) * 100;
            int progress = (int) percent;
            progressDialog.setMessage("Downloading questions & answers... " + progress + "% ("
                    + (totalCount - pendingUrls.size() + 1) + "/" + totalCount + ")");
        } catch (Exception e) {
        }
    }

    /**
     * Drives the queue: each call handles the head entry, and the download callbacks make the next
     * call, so files are fetched strictly one after another. An empty queue ends the chain by
     * closing the dialog and opening the quiz screen for questionType.
     */
    private void downloadNextResource() {
        if (pendingUrls != null && pendingUrls.size() > 0) {
            String mUrl = pendingUrls.get(0);
            updateProgressMessage();

            // The name is everything after the last slash, e.g. ".../media/a b.mp3" gives "a
            // b.mp3"; it is checked against the offline folder before anything is downloaded.
            String fileName = mUrl.substring(mUrl.lastIndexOf("/") + 1);
            File destinationDirectory = new File(StorageUtils.createMaOffFolder(activity));

            // File already stored offline: skip it and continue with the next one
            if (OfflineDownloadActivity.skipExistingFiles() && StorageUtils.maOffFileExists(activity, fileName)) {
                // The skip continues through a 100 ms Handler post instead of a direct call, so a
                // long run of stored files does not nest calls on the stack. Exceptions in the
                // posted call are swallowed.
                if (pendingUrls.size() > 0)
                    pendingUrls.remove(0);
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        try {
                            activity.getIntent();
                            downloadNextResource();
                        } catch (Exception e) {
                        }
                    }
                }, 100);
                return;
            }

            // PRDownloader is cancelled, cleaned up and re-initialised before each file, so at
            // most one transfer from this chain is active.
            com.downloader.PRDownloader.cancelAll();
            com.downloader.PRDownloader.cleanUp(1000);

            com.downloader.PRDownloaderConfig config = com.downloader.PRDownloaderConfig.newBuilder()
                    .setDatabaseEnabled(true)
                    .build();
            // The file is saved under its decoded name. Spaces in the URL become %20, so "a b.mp3"
            // is requested as "a%20b.mp3".
            String mFileName = StorageUtils.decodeFileName(fileName);
            mUrl = mUrl.replace(" ", "%20");
            com.downloader.PRDownloader.initialize(activity, config);
            com.downloader.PRDownloader.download(mUrl, destinationDirectory.getPath(), mFileName)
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
                    }).setOnProgressListener(new com.downloader.OnProgressListener() {
                @Override
                public void onProgress(com.downloader.Progress progress) {
                }
            })
                    .start(new com.downloader.OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            // Completion and error are handled alike: the head is removed and the
                            // chain continues, so one failed file does not stop the rest.
                            if (pendingUrls.size() > 0)
                                pendingUrls.remove(0);
                            downloadNextResource();
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            if (pendingUrls.size() > 0)
                                pendingUrls.remove(0);
                            Logger.log("err:::" + error.getServerErrorMessage());
                            downloadNextResource();
                        }
                    });
        } else {
            // Queue empty: every URL has been fetched, skipped or has failed.
            Logger.log("Complete -----231213");

            // Any exception while dismissing, building or launching is swallowed, so a failed
            // launch leaves the user on this screen with no message.
            try {
                progressDialog.dismiss();
                Intent mIntent = new Intent();

                mIntent.putExtra("isFromMyClass", true);
                mIntent.putExtra("subjectid", MyClassQzAndExFrag.subjectId);
                // QAlist carries the question array that downloadQuestions stored in responseJson.
                mIntent.putExtra("QAlist", responseJson);
                mIntent.putExtra("sessionObj", session);

                if ((MyClassQzAndExFrag.chapterName != null))
                    mIntent.putExtra("title", MyClassQzAndExFrag.chapterName);

                // Each type resets its own tracking preference to an empty JSON array and reads
                // chapter data from the row at chapterIndex. Chaptercode is the chapter code with
                // the type appended, e.g. "CH1" + "mcq" gives "CH1mcq".
                switch (questionType) {
                    case "tf":
                        PrefsHelper.putString(activity, "truefalseTrack", "[]");
                        mIntent.setClass(activity, OfflineTrueFalseActivityNew.class);
                        mIntent.putExtra("chapterid", items.get(chapterIndex).getChapterId());
                        mIntent.putExtra("Chaptercode", (items.get(chapterIndex).getChapterCode() + items.get(chapterIndex).getType()));
                        activity.startActivity(mIntent);
                        break;
                    case "mcq":
                        PrefsHelper.putString(activity, "mcqTrack", "[]");
                        mIntent.setClass(activity, OfflineMCQActivityNew.class);
                        mIntent.putExtra("chapterid", items.get(chapterIndex).getChapterId());
                        mIntent.putExtra("Subjectid", "");
                        mIntent.putExtra("Chaptercode", items.get(chapterIndex).getChapterCode() + items.get(chapterIndex).getType());
                        mIntent.putExtra("Mtype", items.get(chapterIndex).getType());
                        activity.startActivity(mIntent);
                        break;
                    case "fitb":
                        PrefsHelper.putString(activity, "fillinblankTrack", "[]");
                        mIntent.setClass(activity, OfflineFillBlankActivity.class);
                        mIntent.putExtra("chapterid", items.get(chapterIndex).getChapterId());
                        mIntent.putExtra("Chaptercode", (items.get(chapterIndex).getChapterCode() + items.get(chapterIndex).getType()));
                        activity.startActivity(mIntent);
                        break;
                    case "qa":
                        PrefsHelper.putString(activity, "questionAnswerTrack", "[]");
                        // qa opens MyClassQuestionAnswerActivity and sends no Chaptercode, unlike
                        // the other three types.
                        mIntent.setClass(activity, MyClassQuestionAnswerActivity.class);
                        mIntent.putExtra("chapterid", items.get(chapterIndex).getChapterId());
                        activity.startActivity(mIntent);
                        break;
                }
            } catch (Exception e) {
            }
        }
    }


    /**
     * Must be called before any download, because both requests and the final intent read the
     * session.
     */
    public void setSession(QuestionItem session) {
        this.session = session;
    }
}
