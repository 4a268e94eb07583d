/*
 * Shows a chapter's learning items in a RecyclerView and opens, or first downloads for offline
 * use, whatever a tapped row stands for. onBindViewHolder draws each item from its type string:
 * quiz types get a progress chart and other types get an image row. Clicks go to onItemClick or
 * onDownloadClick, and both fall back to downloadQuiz. A download runs in order through
 * downloadQuiz, fetchOfflineQuizList and downloadNextFile, which loops until downloadQueue is
 * empty and then opens the quiz activity. These steps share quizType, currentPosition,
 * downloadQueue, totalFiles, the one progressDialog, and the static subject, chapter and title
 * fields of QuizesAndExerciseFragment.
 */
package com.soldedor.allinone.quizesandexercise;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.quizes.QuizesObject;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.eclass.reference.list.ReferenceListActivity;
import com.soldedor.eclass.summary.SummeryActivity;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.forum.ForumActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineDownloadActivity;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivityNew;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivityNew;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.teacheronline.TeacheOnlineSearchActivity;
import com.soldedor.teacheronline.askteacher.AskTeacherActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.StreamingLinkBuilder;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The items list comes from BaseRecyclerAdapter and is set in the constructor; every bind and
 * click reads the QuizesObject at the row position.
 */
public class QuizesAndExerciseAdapter extends BaseRecyclerAdapter<QuizesObject> {
    /**
     * Host activity used for resources, toasts, network checks, preferences, API calls and
     * starting the next screen.
     */
    private Activity activity;
    /**
     * The view type for a quiz row. getItemViewType returns it and onCreateViewHolder turns it
     * into a QuizesAndExerciseView.
     */
    private final int viewTypeItem = 0;
    /**
     * The view type for the spinner row, turned into a LoadingViewHolder.
     */
    private final int viewTypeLoading = 1;
    /**
     * One dialog is used for the whole download run. downloadQuiz shows it, fetchOfflineQuizList
     * and updateProgressMessage change its text, and it is dismissed on a question-request error
     * or when the file queue is done.
     */
    private ProgressDialog progressDialog;

    /**
     * The list is kept by reference, so changes the caller makes to it show up here after a notify
     * call. The dialog is created once for the adapter's lifetime.
     */
    QuizesAndExerciseAdapter(Activity activity, List<QuizesObject> list) {
        this.items = list;
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_quiz_progress_new, parent, false);
            return new QuizesAndExerciseView(view);
        } else if (viewType == viewTypeLoading) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose note is the "load" marker becomes a spinner row. Every other item is drawn
        // as a quiz row.
        if (items.get(position).getNote() == "load")
            return viewTypeLoading;

        return viewTypeItem;

    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof QuizesAndExerciseView) {
            final QuizesAndExerciseView quizView = (QuizesAndExerciseView) holder;
            quizView.setChapter(items.get(position).getTitle());
            quizView.updateProgress(items.get(position).getTotal(), items.get(position).getAttempted(), items.get(position).getFirstAttempt(), items.get(position).getSecondAttempt());
            switch (items.get(position).getType()) {
                case "vt":
                    quizView.showEmptyState(items.get(position).getTitle());
                    quizView.showImage(items.get(position).getImage());
                    break;
                case "su":
                    quizView.showEmptyState(items.get(position).getTitle());
                    quizView.showImage(items.get(position).getImage());
                    break;
                case "keypoints":
                    quizView.showEmptyState(items.get(position).getTitle());
                    quizView.showImage(items.get(position).getImage());
                    break;
                case "homeworklive":
                    quizView.showEmptyState(items.get(position).getTitle());
                    quizView.showImage(items.get(position).getImage());
                    break;
                case "references":
                    quizView.showEmptyState(items.get(position).getTitle());
                    quizView.showImage(items.get(position).getImage());
                    break;
                case "help":
                    quizView.showEmptyState(items.get(position).getTitle());
                    break;
                default:
                    quizView.showChartState(items.get(position).getTitle());
                    // A gradient header is chosen only for positions 0 to 3; this switch sets no
                    // background for position 4 or later.
                    switch (position) {
                        case 0:
                            quizView.chapter.setBackground(quizView.rootView.getContext().getResources().getDrawable(R.drawable.grad_quiz1));
                            break;
                        case 1:
                            quizView.chapter.setBackground(quizView.rootView.getContext().getResources().getDrawable(R.drawable.grad_quiz2));
                            break;
                        case 2:
                            quizView.chapter.setBackground(quizView.rootView.getContext().getResources().getDrawable(R.drawable.grad_quiz3));
                            break;
                        case 3:
                            quizView.chapter.setBackground(quizView.rootView.getContext().getResources().getDrawable(R.drawable.grad_quiz4));
                            break;

                    }
                    // The four legend entries pair pie colours 1 to 4 with attempted,
                    // first-attempt, second-attempt and total counts. Each count is cast to int,
                    // so a value of 7.0 shows as "7".
                    quizView.ccl1.setImage(activity.getResources().getColor(R.color.pie_color1));
                    quizView.ccl2.setImage(activity.getResources().getColor(R.color.pie_color2));
                    quizView.ccl3.setImage(activity.getResources().getColor(R.color.pie_color3));
                    quizView.ccl4.setImage(activity.getResources().getColor(R.color.pie_color4));
                    quizView.ccl1.setTexts("Question attempted", String.valueOf((int) items.get(position).getAttempted()));
                    quizView.ccl2.setTexts("Correct in first attempt", String.valueOf((int) items.get(position).getFirstAttempt()));
                    quizView.ccl3.setTexts("Correct in second attempt", String.valueOf((int) items.get(position).getSecondAttempt()));
                    quizView.ccl4.setTexts("Total available question", String.valueOf((int) items.get(position).getTotal()));
                    // Question-answer quizzes hide the two first/second-attempt entries. The else
                    // branch makes them visible again, so a recycled holder that last showed a qa
                    // row does not keep them hidden.
                    if (items.get(position).getType().equals("qa")) {
                        quizView.ccl2.setVisibility(View.GONE);
                        quizView.ccl3.setVisibility(View.GONE);
                    } else {
                        quizView.ccl2.setVisibility(View.VISIBLE);
                        quizView.ccl3.setVisibility(View.VISIBLE);
                    }
                    break;

            }
            // Connectivity is checked at bind time, so the download icon shows or hides only when
            // a row is bound again.
            if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                quizView.imgDownload.setVisibility(View.GONE);
            } else {
                quizView.imgDownload.setVisibility(View.VISIBLE);
            }
            // Both listeners capture the bind-time position, which clicks then use to index items.
            quizView.imgDownload.setOnClickListener(v -> onDownloadClick(position, v));
            quizView.rootView.setOnClickListener(v -> onItemClick(position, quizView, v));
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
    /**
     * Only qa, mcq, tf and fitb start a download, each with its own type string. Any other type
     * makes the download icon do nothing.
     */
    private void onDownloadClick(final int position, final View v) {
        switch (items.get(position).getType()) {
            case "qa":
                downloadQuiz("qa", position);
                break;
            case "mcq":
                downloadQuiz("mcq", position);
                break;
            case "tf":
                downloadQuiz("tf", position);
                break;
            case "fitb":
                downloadQuiz("fitb", position);
                break;
        }
    }

    /**
     * Every branch starts from one intent carrying the fragment's title and subject id. The type
     * then picks the target screen, and quiz types start a download first when nothing is stored
     * offline.
     */
    private void onItemClick(final int position, final QuizesAndExerciseView quizView, final View v) {
        Intent intent = new Intent();
        intent.putExtra("title", QuizesAndExerciseFragment.title);
        intent.putExtra("subjectid", QuizesAndExerciseFragment.subjectId);
        if (QuizesAndExerciseFragment.title == null) {
            intent.putExtra("title", QuizesAndExerciseFragment.title);
        }
        switch (items.get(position).getType()) {
            case "vt":
                PrefsHelper.putString(v.getContext(), "questionAnswerTrack", "");
                // Picks the class id for the streaming link: tempclassId unless that preference is
                // a single space, in which case childclassid is used.
                String cid = getStringPref(v.getContext(), "childclassid");
                String tclassId = "";
                if (getStringPref(v.getContext(), "tempclassId").equals(" ")) {
                    tclassId = cid;
                } else {
                    tclassId = getStringPref(v.getContext(), "tempclassId");
                }
                // The link is built from the fragment's chapter and subject ids plus the chosen
                // class id.
                AppUtils.openLiveStreaming(activity, StreamingLinkBuilder.build(QuizesAndExerciseFragment.chapterId, QuizesAndExerciseFragment.subjectId, tclassId));

                break;
            case "su":
                intent.setClass(quizView.rootView.getContext(), SummeryActivity.class);
                intent.putExtra("chapterid", items.get(position).getChapterId());
                quizView.rootView.getContext().startActivity(intent);
                break;
            case "discussion":
                intent.setClass(quizView.rootView.getContext(), ForumActivity.class);
                intent.putExtra("chapterid", items.get(position).getChapterId());
                quizView.rootView.getContext().startActivity(intent);
                break;
            case "homeworklive":
                intent.setClass(quizView.rootView.getContext(), ForumActivity.class);
                intent.putExtra("chapterid", items.get(position).getChapterId());
                quizView.rootView.getContext().startActivity(intent);
                break;
            case "references":

                PrefsHelper.putString(v.getContext(), "referenceTrack", "");
                intent.setClass(quizView.rootView.getContext(), ReferenceListActivity.class);
                intent.putExtra("chapterid", items.get(position).getChapterId());
                quizView.rootView.getContext().startActivity(intent);
                break;
            case "tto":
                PrefsHelper.putString(v.getContext(), "teacheronlinetype", "TTO");
                intent.setClass(quizView.rootView.getContext(), TeacheOnlineSearchActivity.class);
                intent.putExtra("Subjectid", "");
                intent.putExtra("chapterid", items.get(position).getChapterId());
                quizView.rootView.getContext().startActivity(intent);
                break;
            case "qato":
                PrefsHelper.putString(v.getContext(), "teacheronlinetype", "QATO");
                intent.setClass(quizView.rootView.getContext(), TeacheOnlineSearchActivity.class);
                intent.putExtra("Subjectid", "");
                intent.putExtra("chapterid", items.get(position).getChapterId());
                quizView.rootView.getContext().startActivity(intent);
                break;
            case "qa":
                // Offline entries are looked up by subject, chapter and type "qa", and the first
                // match is parsed. A downloadQuiz run stores one entry per chapter, including
                // chapters with no questions, so the size check on its response list below is
                // needed.
                List<OfflineItem> qa_list = new DbSyncHelper().getOfflineQuizzes(QuizesAndExerciseFragment.subjectId, QuizesAndExerciseFragment.chapterId, "qa");
                if (qa_list.size() > 0) {

                    OfflineQuestionAnswerActivity.QuestionAnswerResponse quizTypes = AppController.fromActivity(activity).getGson()
                            .fromJson(qa_list.get(0).getData(), OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
                    // An entry with an empty question list triggers a new download instead of
                    // opening an empty screen.
                    if (quizTypes.getResponse().size() == 0) {
                        downloadQuiz("qa", position);
                    } else {
                        Logger.log("Subjectid::::" + QuizesAndExerciseFragment.subjectId);
                        Logger.log("Chapterid::::" + QuizesAndExerciseFragment.chapterId);
                        Logger.log(new Gson().toJson(new DbSyncHelper().getOfflineQuizzes(QuizesAndExerciseFragment.subjectId, QuizesAndExerciseFragment.chapterId, "qa")));
                        PrefsHelper.putString(v.getContext(), "questionAnswerTrack", "");
                        intent.setClass(quizView.rootView.getContext(), OfflineQuestionAnswerActivity.class);
                        intent.putExtra("chapterid", items.get(position).getChapterId());
                        intent.putExtra("Subjectid", QuizesAndExerciseFragment.subjectId);
                        quizView.rootView.getContext().startActivity(intent);
                    }
                } else {
                    downloadQuiz("qa", position);
                }
                break;
            case "tf":
                // Unlike qa, tf only needs any stored entry to exist; its contents are not checked
                // before the activity opens.
                if (new DbSyncHelper().getOfflineQuizzes(QuizesAndExerciseFragment.subjectId, QuizesAndExerciseFragment.chapterId, "tf").size() > 0) {
                    PrefsHelper.putString(v.getContext(), "truefalseTrack", "[]");
                    intent.setClass(quizView.rootView.getContext(), OfflineTrueFalseActivityNew.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    // The Chaptercode extra is the chapter code with the type appended, for
                    // example "C1" plus "tf" gives "C1tf".
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    quizView.rootView.getContext().startActivity(intent);
                } else {
                    downloadQuiz("tf", position);
                }

                break;
            case "fitb":
                if (new DbSyncHelper().getOfflineQuizzes(QuizesAndExerciseFragment.subjectId, QuizesAndExerciseFragment.chapterId, "fitb").size() > 0) {
                    PrefsHelper.putString(v.getContext(), "fillinblankTrack", "[]");
                    intent.setClass(quizView.rootView.getContext(), OfflineFillBlankActivity.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    intent.putExtra("Subjectid", QuizesAndExerciseFragment.subjectId);
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    quizView.rootView.getContext().startActivity(intent);
                } else {
                    downloadQuiz("fitb", position);
                }

                break;
            case "mcq":
                // mcq uses the activity rather than the row view as the context for the preference
                // write and the launch.
                Logger.log("mcq:::" + new DbSyncHelper().getOfflineQuizzes(QuizesAndExerciseFragment.subjectId, QuizesAndExerciseFragment.chapterId, "mcq").size());
                if (new DbSyncHelper().getOfflineQuizzes(QuizesAndExerciseFragment.subjectId, QuizesAndExerciseFragment.chapterId, "mcq").size() > 0) {
                    PrefsHelper.putString(activity, "mcqTrack", "[]");
                    intent.setClass(activity, OfflineMCQActivityNew.class);
                    intent.putExtra("chapterid", items.get(position).getChapterId());
                    intent.putExtra("Subjectid", QuizesAndExerciseFragment.subjectId);
                    intent.putExtra("Chaptercode", items.get(position).getChapterCode() + items.get(position).getType());
                    intent.putExtra("Mtype", items.get(position).getType());
                    activity.startActivity(intent);
                } else {
                    downloadQuiz("mcq", position);
                }

                break;
            case "keypoints":
                // keypoints rows do nothing when tapped.
                break;
            case "help":
                quizView.rootView.getContext().startActivity(new Intent(quizView.rootView.getContext(), AskTeacherActivity.class).putExtra("title", QuizesAndExerciseFragment.title));
                break;
            default:
                // Types not listed here, and unknown types, only show a toast.
                Toast.makeText(activity, "This feature is not available.", Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Remembers the type of the last download started, so fetchOfflineQuizList can request its
     * files and downloadNextFile can open its screen. Starting a second download before the first
     * ends overwrites it.
     */
    private String quizType;
    /**
     * Row index whose chapter id and code are used when the finished download opens its activity.
     */
    private int currentPosition;
    /**
     * When offline, it shows "File not found." if AppController reports ready and the
     * no-connection message otherwise, then returns without showing the dialog. When online, it
     * shows a dialog that cannot be dismissed by the user and requests every question of this type
     * for the fragment's chapter and subject.
     */
    private void downloadQuiz(String type, int position) {
        if (!NetworkUtils.isNetworkAvailable(activity)) {
            if (AppController.getInstance().ready) {
                Toast.makeText(activity, "File not found.", Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(activity, activity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            }
            return;
        }
        progressDialog.setMessage("Downloading questions & answers ... 0%");
        progressDialog.show();
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        quizType = type;
        currentPosition = position;

        RetrofitRequestHandler retrofitRequestHandler = new RetrofitRequestHandler();
        retrofitRequestHandler.attachActivity(activity).setJsonCall(AppController.getPrimaryApiFrom(activity).downloadquestions(QuizesAndExerciseFragment.chapterId, quizType, QuizesAndExerciseFragment.subjectId, "ALL")).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {
                // The local type parameter, not the quizType field, picks how the response is
                // stored, so the save matches this request even if the field changes later.
                switch (type) {
                    case "qa":
                        OfflineQuestionAnswerActivity.QuestionAnswerResponse model = AppController.setInstance(activity.getApplication()).getGson()
                                .fromJson(response, OfflineQuestionAnswerActivity.QuestionAnswerResponse.class);
                        List<QuestionItem> questions = model.getResponse();
                        List<ChapterEntity> chapterEntities = new DbSyncHelper().getChaptersBySubject(QuizesAndExerciseFragment.subjectId);
                        // Store the questions of each chapter of the subject as a separate offline entry
                        for (int k = 0; k < chapterEntities.size(); k++) {
                            try {
                                List<QuestionItem> question_items = new ArrayList<>();
                                JSONObject jCreate = new JSONObject();
                                for (int index = 0; index < questions.size(); index++) {
                                    if (chapterEntities.get(k).getChapterId().equals(questions.get(index).getChapterId())) {
                                        question_items.add(questions.get(index));
                                    }
                                }
                                // Each entry's data is the chapter's questions re-serialized with
                                // Gson and wrapped as {"response": [...]}, which is the shape
                                // onItemClick parses back with QuestionAnswerResponse.
                                String jResponse = AppController.setInstance(activity.getApplication()).getGson()
                                        .toJson(question_items, new TypeToken<ArrayList<QuestionItem>>() {
                                        }.getType());
                                jCreate.put("response", new JSONArray(jResponse));
                                OfflineItem item = new OfflineItem();
                                item.setChapterName(chapterEntities.get(k).getChapterCode());
                                item.setChapterId(chapterEntities.get(k).getChapterId());
                                // qa entries take their class id from the childtempclassid
                                // preference and get a last-update time; the mcq, fitb and tf
                                // entries below use tempclassId and set no time.
                                item.setEClassId(getStringPref(activity, "childtempclassid"));
                                item.setQuizType(type);
                                item.setSubjectId(QuizesAndExerciseFragment.subjectId);
                                item.setData(jCreate.toString());
                                item.setLastUpdateDate(System.currentTimeMillis());
                                new DbSyncHelper().saveOfflineQuiz(item);
                            } catch (JSONException ex) {
                                DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                            }
                        }

                        // Storage is done, so the second stage fetches the list of files for this
                        // quiz type.
                        fetchOfflineQuizList();

                        break;
                    case "mcq":
                    case "fitb":

                        // mcq and fitb store the whole response as one entry for the fragment's
                        // current chapter, with no per-chapter filter.
                        RetrofitResponseTypes.EclassCallback model1 = AppController.fromActivity(activity).getGson()
                                .fromJson(response, RetrofitResponseTypes.EclassCallback.class);
                        List<Question> questionsList = model1.getResponse();
                        new DbSyncHelper().getChaptersBySubject(QuizesAndExerciseFragment.subjectId);

                        try {
                            List<Question> question_items = new ArrayList<>();
                            JSONObject jCreate = new JSONObject();
                            for (int index = 0; index < questionsList.size(); index++) {
                                question_items.add(questionsList.get(index));
                            }
                            String jResponse = AppController.fromActivity(activity).getGson()
                                    .toJson(question_items, new TypeToken<ArrayList<Question>>() {
                                    }.getType());
                            jCreate.put("response", new JSONArray(jResponse));
                            OfflineItem item = new OfflineItem();
                            item.setChapterName(QuizesAndExerciseFragment.chapterCode);
                            item.setChapterId(QuizesAndExerciseFragment.chapterId);
                            item.setEClassId(getStringPref(activity, "tempclassId"));
                            item.setQuizType(type);
                            item.setSubjectId(QuizesAndExerciseFragment.subjectId);
                            item.setData(jCreate.toString());
                            new DbSyncHelper().saveOfflineQuiz(item);
                        } catch (JSONException ex) {
                            DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                        }

                        fetchOfflineQuizList();

                        break;
                    case "tf":
                        // True/false rows are read field by field. Each element needs every key
                        // read here; a key holding JSON null prints as "null", so image and audio
                        // fields that are null become Java null instead of a string.
                        JsonArray jsonArray = response.get("response").getAsJsonArray();
                        List<TFObject> questionList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.size(); i++) {
                            TFObject tfObject = new TFObject();
                            tfObject.setChapterId(jsonArray.get(i).getAsJsonObject().get("chapterid").getAsString());
                            tfObject.setQuestionId(jsonArray.get(i).getAsJsonObject().get("questionid").getAsString());
                            tfObject.setQuestion(jsonArray.get(i).getAsJsonObject().get("question").getAsString());
                            tfObject.setAnswer(jsonArray.get(i).getAsJsonObject().get("answer").getAsString());
                            tfObject.setReason(jsonArray.get(i).getAsJsonObject().get("reason").getAsString());
                            tfObject.setImage(jsonArray.get(i).getAsJsonObject().get("image").toString().equals("null") ? null : jsonArray.get(i).getAsJsonObject().get("image").getAsString());
                            tfObject.setQuestionAudio(jsonArray.get(i).getAsJsonObject().get("questionaudio").toString().equals("null") ? null : jsonArray.get(i).getAsJsonObject().get("questionaudio").getAsString());
                            tfObject.setCorrectAudio(jsonArray.get(i).getAsJsonObject().get("iscorrectaudio").toString().equals("null") ? null : jsonArray.get(i).getAsJsonObject().get("iscorrectaudio").getAsString());
                            tfObject.setIncorrectAudio(jsonArray.get(i).getAsJsonObject().get("isincorrectaudio").toString().equals("null") ? null : jsonArray.get(i).getAsJsonObject().get("isincorrectaudio").getAsString());
                            tfObject.setGroupNo(jsonArray.get(i).getAsJsonObject().get("groupno").getAsString());
                            questionList.add(tfObject);
                        }

                        // The parsed objects are written back into the same {"response": [...]}
                        // wrapper as the other types and saved as one entry for the current
                        // chapter.
                        try {
                            List<TFObject> question_items = new ArrayList<>();
                            JSONObject jCreate = new JSONObject();
                            for (int index = 0; index < questionList.size(); index++) {
                                question_items.add(questionList.get(index));
                            }
                            String jResponse = AppController.fromActivity(activity).getGson()
                                    .toJson(question_items, new TypeToken<ArrayList<TFObject>>() {
                                    }.getType());
                            jCreate.put("response", new JSONArray(jResponse));
                            OfflineItem item = new OfflineItem();
                            item.setChapterName(QuizesAndExerciseFragment.chapterCode);
                            item.setChapterId(QuizesAndExerciseFragment.chapterId);
                            item.setEClassId(getStringPref(activity, "tempclassId"));
                            item.setQuizType(type);
                            item.setSubjectId(QuizesAndExerciseFragment.subjectId);
                            item.setData(jCreate.toString());
                            new DbSyncHelper().saveOfflineQuiz(item);
                        } catch (JSONException ex) {
                            DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                        }

                        fetchOfflineQuizList();

                        break;
                }
            }

            @Override
            public void onError(String message, String errorCode, int statusCode) {
                progressDialog.dismiss();
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Number of files in the current queue, reset before each file-list request and used as the
     * progress denominator.
     */
    private int totalFiles = 0;
    /**
     * Asks the server for the file URLs belonging to quizType in the fragment's chapter. Every
     * path, including a non-success type or an error, ends in downloadNextFile, so an empty queue
     * moves straight to opening the quiz.
     */
    private void fetchOfflineQuizList() {

        totalFiles = 0;

        RetrofitRequestHandler retrofitRequestHandler = new RetrofitRequestHandler();
        retrofitRequestHandler.attachActivity(activity).setJsonCall(AppController.getPrimaryApiFrom(activity).downloadquizoffline(quizType, QuizesAndExerciseFragment.chapterId, null)).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {
                String status = response.get("type").getAsString();
                // The response type is compared in lower case, so "Success" and "SUCCESS" both
                // count.
                if (status.toLowerCase().equals("success")) {
                    RetrofitResponseTypes.StringListCallback model = AppController.fromActivity(activity).getGson()
                            .fromJson(response, RetrofitResponseTypes.StringListCallback.class);
                    // The queue is cleared before refilling, so URLs left from an earlier run are
                    // dropped.
                    downloadQueue.clear();
                    downloadQueue.addAll(model.getResponse());
                    totalFiles = downloadQueue.size();
                    progressDialog.setMessage("Downloading questions & answers... 0% (0/" + totalFiles + ")");
                    downloadNextFile();
                } else {
                    downloadNextFile();
                }
            }

            @Override
            public void onError(String message, String errorCode, int statusCode) {
                // On error, only the head of whatever queue is left is dropped before going on.
                if(downloadQueue.size()>0){
                    downloadQueue.remove(0);
                }
                downloadNextFile();
            }
        });
    }
    /**
     * The URLs waiting to download, in order. Index 0 is the file in progress and is removed only
     * when it finishes, fails or is skipped; an empty queue sends downloadNextFile to its
     * completion branch.
     */
    private List<String> downloadQueue = new ArrayList<>();
    /**
     * The percentage counts finished files, and the counter shows the number of the file now
     * starting. For example, 8 total with 6 queued gives 25% and "(3/8)".
     */
    private void updateProgressMessage() {
        try {
            // A zero total cannot reach here with a non-empty queue, because totalFiles is set
            // from the queue size right after it is filled.
            int percent = (int) ((double) (totalFiles - downloadQueue.size()) / totalFiles * 100);
            progressDialog.setMessage("Downloading questions & answers... " + percent + "% (" + (totalFiles - downloadQueue.size() + 1) + "/" + totalFiles + ")");
        } catch (Exception ignored) {
        }
    }
    // Downloads the queued files one at a time; once the queue is empty, opens the downloaded quiz.
    private void downloadNextFile() {
        if (downloadQueue != null && downloadQueue.size() > 0) {
            // The head is read but not removed, so the progress counts still include the file
            // being downloaded.
            String url = downloadQueue.get(0);
            updateProgressMessage();

            // The file name is the text after the last slash; a URL with no slash keeps the whole
            // string.
            String fileName = url.substring(url.lastIndexOf("/") + 1);
            File offlinepath1 = new File(StorageUtils.createMaOffFolder(activity));

            // A file already in the offline folder is skipped when skipExistingFiles() allows
            // it. The next step is posted 100 ms later on this thread's looper instead of being
            // called directly, so a long run of skipped files does not nest calls on the stack.
            if (OfflineDownloadActivity.skipExistingFiles() && StorageUtils.maOffFileExists(activity, fileName)) {
                if (downloadQueue.size() > 0)
                    downloadQueue.remove(0);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            activity.getIntent();
                            downloadNextFile();
                        } catch (Exception ignored) {
                        }
                    }
                }, 100);
                return;
            }

            // Before each file, any running PRDownloader work is cancelled and cleaned up, and the
            // library is set up again with its database on.
            PRDownloader.cancelAll();
            PRDownloader.cleanUp(1000);

            PRDownloaderConfig config = PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build();

            // Only spaces are percent-encoded; for example "a b.pdf" becomes "a%20b.pdf" and other
            // characters stay as they are.
            String durl = url.replace(" ", "%20");
            PRDownloader.initialize(activity, config);

            DownloadLogger.log("PRdownloader down URL :: ", durl);

            // The file is saved in the offline folder under the decoded name. Only the completion
            // or error callback moves the queue, so just one file downloads at a time.
            PRDownloader.download(durl, offlinepath1.getPath(), StorageUtils.decodeFileName(fileName)).build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
                @Override
                public void onStartOrResume() {
                    DownloadLogger.log("PRdownloader onStartOrResume", "start or resume what?");
                }
            }).setOnPauseListener(new OnPauseListener() {
                @Override
                public void onPause() {
                    DownloadLogger.log("PRdownloader onPause", "pause for sure");
                }
            }).setOnCancelListener(new OnCancelListener() {
                @Override
                public void onCancel() {
                    DownloadLogger.log("PRdownloader onCancel", "cancel it");
                }
            }).setOnProgressListener(new OnProgressListener() {
                @Override
                public void onProgress(Progress progress) {
                }
            }).start(new OnDownloadListener() {
                @Override
                public void onDownloadComplete() {
                    // On success the head is dropped and the next file starts from inside this
                    // callback.
                    if (downloadQueue.size() > 0) {
                        downloadQueue.remove(0);
                    }
                    downloadNextFile();
                }

                @Override
                public void onError(Error error) {
                    // A failed file is dropped without a retry, and the run goes on to the next
                    // URL.
                    if (downloadQueue.size() > 0) {
                        downloadQueue.remove(0);
                    }
                    Logger.log("PRdownloader err:::" + error.getServerErrorMessage());
                    downloadNextFile();
                }
            });
        } else {

            // The queue is empty, so the run is finished.
            Logger.log("Complete -----231213");

            // Any exception from the database update or the activity launch is caught and ignored.
            try {
                // Every offline entry of the subject is marked downloaded, not only the entries
                // for this chapter or quiz type.
                List<OfflineItem> quizList = AppController.getDaoSessionInstance().queryBuilder(OfflineItem.class).where(OfflineQuizTableDao.Properties.SubjectId.eq(QuizesAndExerciseFragment.subjectId)).list();
                for (OfflineItem model : quizList) {
                    model.setDownloaded(true);
                    AppController.getDaoSessionInstance().getOfflineQuizTableDao().update(model);
                }

                progressDialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("title", QuizesAndExerciseFragment.title);
                intent.putExtra("subjectid", QuizesAndExerciseFragment.subjectId);
                if (QuizesAndExerciseFragment.title == null) {
                    intent.putExtra("title", QuizesAndExerciseFragment.title);
                }
                // Opens the screen for the quiz type that was downloaded, using the row saved in
                // currentPosition, after resetting that quiz's tracking preference to "[]". The qa
                // and mcq branches send an empty Subjectid.
                switch (quizType) {
                    case "tf":
                        PrefsHelper.putString(activity, "truefalseTrack", "[]");
                        intent.setClass(activity, OfflineTrueFalseActivityNew.class);
                        intent.putExtra("chapterid", items.get(currentPosition).getChapterId());
                        intent.putExtra("Chaptercode", items.get(currentPosition).getChapterCode() + items.get(currentPosition).getType());
                        activity.startActivity(intent);
                        break;
                    case "qa":
                        PrefsHelper.putString(activity, "questionAnswerTrack", "[]");
                        intent.setClass(activity, OfflineQuestionAnswerActivity.class);
                        intent.putExtra("chapterid", items.get(currentPosition).getChapterId());
                        intent.putExtra("Subjectid", "");
                        intent.putExtra("Chaptercode", items.get(currentPosition).getChapterCode() + items.get(currentPosition).getType());
                        intent.putExtra("Mtype", items.get(currentPosition).getType());
                        activity.startActivity(intent);
                        break;
                    case "mcq":
                        PrefsHelper.putString(activity, "mcqTrack", "[]");
                        intent.setClass(activity, OfflineMCQActivityNew.class);
                        intent.putExtra("chapterid", items.get(currentPosition).getChapterId());
                        intent.putExtra("Subjectid", "");
                        intent.putExtra("Chaptercode", items.get(currentPosition).getChapterCode() + items.get(currentPosition).getType());
                        intent.putExtra("Mtype", items.get(currentPosition).getType());
                        activity.startActivity(intent);
                        break;
                    case "fitb":
                        PrefsHelper.putString(activity, "fillinblankTrack", "[]");
                        intent.setClass(activity, OfflineFillBlankActivity.class);
                        intent.putExtra("chapterid", items.get(currentPosition).getChapterId());
                        intent.putExtra("Chaptercode", items.get(currentPosition).getChapterCode() + items.get(currentPosition).getType());
                        activity.startActivity(intent);
                        break;
                }

            } catch (Exception ignored) {
            }
        }
    }

}
