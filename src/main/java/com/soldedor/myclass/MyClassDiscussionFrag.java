/*
 * Shows a chapter's discussion, homework, lesson or exam-preparation list and runs the practice
 * quizzes tied to its "Q/E" items. The list is loaded through a chain of calls: loadDiscussions
 * picks loadDayList or loadQuestionStatus, and both end in loadQuestions, which pages, filters and
 * caches the results. When there is no connection, loadQuestions falls back to the entries cached
 * in DbSyncHelper. Tapping a "Q/E" item first loads its progress, and a second tap downloads its
 * quiz groups and media. The quiz types then open one after another through openNextQuiz,
 * advanceQuizType and onActivityResult. Points are summed across the run, and a completion check
 * is synced at the end.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineDownloadActivity;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivityNew;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivityNew;
import com.soldedor.sugarrecord.StudentObject;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class MyClassDiscussionFrag extends BaseFragment {

    /**
     * Backs the RecyclerView. It is cleared, appended to or replaced by loadQuestions and
     * loadOfflineDiscussions, and it is indexed by position in the click handlers.
     */
    private final ArrayList<StudentQuestion> discussionItems = new ArrayList<>();
    /**
     * The homework student spinner's items. Index 0 always holds an empty StudentObject
     * placeholder, so spinner position 0 means no particular student.
     */
    private final ArrayList<StudentObject> studentItems = new ArrayList<>();
    /**
     * Local store used both as the offline cache for discussion lists and as the place where
     * downloaded quiz groups are saved.
     */
    private final DbSyncHelper discussionStore = new DbSyncHelper();
    String chapterId;
    String subjectId;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tvAddPost)
    TextView tvAddPost;
    /**
     * The "Q/E" item whose quiz run is in progress. It is set before the download and read by
     * showPracticeResults and the completion check, which clears it.
     */
    StudentQuestion pendingItem;
    @BindView(R.id.lvlHomeworkFrom)
    TextView lvlHomeworkFrom;
    @BindView(R.id.lvlTopic)
    TextView lvlTopic;
    @BindView(R.id.spStudent)
    Spinner spStudentList;
    @BindView(R.id.spTopic)
    Spinner spTopic;
    @BindView(R.id.errorView)
    ErrorView errorView;
    @BindView(R.id.tvDay)
    TextView tvDay;
    @BindView(R.id.holderAddDiscussion)
    View holderAddDiscussion;
    /**
     * Static and public. onResume logs an access for any non-empty value and then clears it, so
     * each value is logged once.
     */
    public static String pendingDiscussionId;
    /**
     * Page counter. Scrolling raises it, and refreshes, day picks and new posts reset it to 0.
     * Page 0 replaces the list, while later pages may append.
     */
    private int pageIndex = 0;
    /**
     * Set while a list request is in flight. The scroll listener and loadTopics check it so that
     * they do not start overlapping loads.
     */
    private boolean isLoading = false;
    /**
     * Together with the two counters below, this is summed from each quiz activity's result during
     * one run. downloadQuizQuestions resets all three.
     */
    private double pointsGained;
    private int totalCorrect;
    private int totalQuestions;
    /**
     * True while checkQnEComplete is waiting. onResume then skips its usual reload, because the
     * check's success handler reloads the list itself.
     */
    boolean isCheckingQnE = false;
    /**
     * Number of media URLs for the current quiz. It is the denominator for the percentage shown in
     * the progress dialog.
     */
    private int resourceTotal = 0;
    /**
     * Day reported by the lesson status call. It is used whenever the user has not picked a day,
     * and "-1" means all days.
     */
    private String defaultDay;
    /**
     * Both question ids come from the lesson status response and are passed to the adapter's
     * setSelection. They become empty strings when the status call fails.
     */
    private String newQuestionId;
    private String lastQuestionId;
    /**
     * FIFO queue of quiz media URLs. The head is the file being downloaded and is removed only
     * after that file completes, fails or is skipped.
     */
    ArrayList<String> pendingResourceUrls = new ArrayList<>();
    /**
     * Topic chosen in the lesson topic spinner, or null for all topics. When it is set, the day
     * filter is ignored.
     */
    private String selectedTopicId = null;
    /**
     * Days returned by the filter call. DayFilterAdapter holds this same list instance, so
     * refilling it changes what the dialog shows.
     */
    ArrayList<String> dayList = new ArrayList<>();
    private ProgressDialog progressDialog;
    private Dialog dayFilterDialog;
    /**
     * Day chosen in the dialog, which takes precedence over defaultDay. A null value makes
     * loadDiscussions fetch the day list again.
     */
    private String selectedDay = null;
    private DiscussionAdapter discussionAdapter;
    private ArrayAdapter<StudentObject> studentAdapter;
    /**
     * Mode flags read from the fragment arguments. They choose the request type sent to the server
     * (EP, H or ALL for lessons, H or HH otherwise), the click gating and the source of the
     * student id.
     */
    private boolean isHomework = false;
    boolean isLesson = false;
    boolean isExamPreparation = false;
    /**
     * Static handle used only by getSelectedDay. It is set in initialize and cleared in onDestroy.
     */
    static MyClassDiscussionFrag instance;
    /**
     * Maps a quiz type ("tf", "mcq", "fitb", "qa") to the JSON array text handed to that quiz's
     * activity. A type without questions has no key.
     */
    HashMap<String, String> downloadedQuizzes = new HashMap<>();
    /**
     * The next quiz type openNextQuiz will try. It runs tf → mcq → fitb → qa → "", and an empty
     * value ends the run.
     */
    String nextQuizType = "tf";
    private static int QUIZ_REQUEST_CODE = 34;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the handle makes getSelectedDay return "-1" rather than read a destroyed
        // fragment.
        instance = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_myclass_discussion;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        // Set first, so that getSelectedDay works as soon as any load begins.
        instance = this;
        Intent intent = getHostActivity().getIntent();
        this.subjectId = intent.getStringExtra("subjectId");
        this.chapterId = intent.getStringExtra("chapterId");
        // getArguments() must be non-null here, so the fragment has to be created with an
        // arguments Bundle.
        this.isHomework = getArguments().getBoolean("isHomework");
        this.isExamPreparation = getArguments().getBoolean("isExamPreparation");
        this.isLesson = getArguments().getBoolean("isLesson");
        if (isHomework) tvAddPost.setText("Add Homework");
        else tvAddPost.setText("Add Discussion");

        this.discussionAdapter = new DiscussionAdapter(getHostActivity(), discussionItems);
        discussionAdapter.setHomework(isHomework);
        discussionAdapter.setItemClickListener((position, v, item) -> onQuestionItemClick(position, v, item));

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getHostActivity());
        recyclerView.setLayoutManager(linearLayoutManager);

        recyclerView.setAdapter(discussionAdapter);

        // The spinner shows at once. It is switched off by loadQuestions or loadOfflineDiscussions
        // when a list arrives.
        swipeRefreshLayout.setRefreshing(true);
        swipeRefreshLayout.setOnRefreshListener(() -> onRefresh());

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Only downward scrolls are checked. The day is worked out the same way
                // loadQuestions does it, so that paging happens only when the server returns an
                // open-ended list.
                if (dy > 0) {// to scroll down
                    String day = null;
                    if (!TextUtils.isEmpty(selectedDay))
                        day = selectedDay;
                    if (day == null)
                        day = defaultDay;
                    // A topic filter clears the day, which lets paging run. A day of "all" is
                    // mapped to "-1".
                    if (TextUtils.isEmpty(selectedTopicId)) {
                        if (day != null && day.equalsIgnoreCase("all"))
                            day = "-1";
                    } else
                        day = null;
                    // A single selected day is fetched as one block, so paging applies only to all
                    // days ("-1") or a topic filter (null), and only when online.
                    if (day == null || day.equalsIgnoreCase("-1")) {//yaa chai all load garnu pareko xa so check garnu pardaina
                        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) return;
                        int visibleItemCount = linearLayoutManager.getChildCount();
                        int totalItemCount = linearLayoutManager.getItemCount();
                        int pastVisibleItems = linearLayoutManager.findFirstVisibleItemPosition();
                        if (!isLoading) {
                            // Loads more when the last row is on screen. For example, with 10
                            // items, the first visible at index 6 and 4 children on screen, 4 + 6
                            // >= 10 raises pageIndex and fetches.
                            if ((visibleItemCount + pastVisibleItems) >= totalItemCount) {
                                pageIndex += 1;
                                loadDiscussions();
                                DownloadLogger.log("DISCUSSION_LOAD_MORE", "scroll garda load more garya");
                            }
                        }
                    }
                }
            }
        });
        // Only when the isTasS preference equals "Y" does the add-post control appear, and in
        // homework mode the student filter appears too.
        if (getStringPreference("isTasS").equalsIgnoreCase("Y")) {
            holderAddDiscussion.setVisibility(View.VISIBLE);
            if (isHomework) {
                lvlHomeworkFrom.setVisibility(View.VISIBLE);
                spStudentList.setVisibility(View.VISIBLE);
                // Placeholder at position 0. getSelectedStudentId maps it to "-1", meaning all
                // students.
                studentItems.add(new StudentObject());
                studentAdapter = new ArrayAdapter<>(getHostActivity(), android.R.layout.simple_spinner_dropdown_item, studentItems);
                studentAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spStudentList.setAdapter(studentAdapter);
                // The listener is attached after a delay, so the selection the Spinner reports
                // when it first lays out does not trigger a loadDayList while the list is loading.
                new Handler().postDelayed(() -> {
                    setStudentSpinnerListener();
                }, 350);
                loadStudentList();
            }
        }

        tvDay.setOnClickListener(v -> onDayClick(v));
        // Starts with no day chosen. The first loadDiscussions from onResume therefore goes
        // through loadDayList, and in lesson mode also through loadQuestionStatus.
        pendingDiscussionId = null;
        selectedDay = null;
        defaultDay = null;
    }

    /**
     * Lesson items go through checkAndOpenItem, which may block items that are still locked. Every
     * other mode opens the tapped item directly.
     */
    private void onQuestionItemClick(int position, View v, Object item) {
        if (isLesson) {
            checkAndOpenItem(position);//yo yesma xa ki paila next hold xa ki nai type garchha
        } else openDiscussion(position);
    }

    /**
     * With a day already chosen, or in exam preparation, the list is reloaded directly. Otherwise
     * the day list is fetched first, which may reopen the day dialog.
     */
    private void onRefresh() {
        pageIndex = 0;
        if (selectedDay != null || isExamPreparation)
            loadDiscussions();
        else
            loadDayList();
    }

    private void setStudentSpinnerListener() {
        spStudentList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                // A change of student refetches the days and then the list with the new student
                // id.
                loadDayList();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    private void onDayClick(View v) {
        showDayFilterDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads from page 0 on each resume, for example after returning from an answer
        // or post screen, unless a QnE check will reload it.
        if (!isCheckingQnE) {
            pageIndex = 0;
            loadDiscussions();
        }
        // Logs a "U" access for the discussion id left in the static field, then clears it so that
        // the next resume does not log it again.
        if (!TextUtils.isEmpty(pendingDiscussionId))
            DiscussionAnswerActivity.logDiscussionAccess(getHostActivity(), getStringPreference("childclassid"), subjectId, chapterId, pendingDiscussionId, "U", null, null, null);
        pendingDiscussionId = null;
    }


    /**
     * With no day chosen and not in exam preparation, the day list must come first. Otherwise the
     * status call supplies defaultDay and then loads the questions.
     */
    private void loadDiscussions() {
        if (selectedDay == null && !isExamPreparation)
            loadDayList();
        else
            loadQuestionStatus();
    }

    /**
     * Gating applies only when DiscussionAdapter.lockingEnabled is false, and only to the first
     * row or to an unviewed priority item. Every other row opens at once.
     */
    private void checkAndOpenItem(int position) {
        StudentQuestion question = discussionItems.get(position);
        // A priority item counts as unviewed when getViews() is 0 or less. Position 0 always
        // enters the gate, but the check below always lets it open.
        if (((question.getViews() <= 0 && question.getIsPriority().equalsIgnoreCase("y")) || position == 0)
                && !DiscussionAdapter.lockingEnabled) {
            // Example: with last unlocked index 2, tapping an unviewed priority item at position 4
            // shows the toast. The same item at position 2 or below opens.
            if (position > discussionAdapter.getLastUnlockedIndex() && position != 0) {
                Toast.makeText(getHostActivity(), "Please complete previous content first.", Toast.LENGTH_SHORT).show();
            } else {
                openDiscussion(position);
            }
        } else {
            openDiscussion(position);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 95 || requestCode == 96 || requestCode == 97 || requestCode == 98) {
            if (data != null) {
                data.getBooleanExtra("isNext", false);
            }
        } else if (resultCode == Activity.RESULT_OK && requestCode == 13) {
            // Request 13 is the add-post screen. After a successful post, the list reloads from
            // page 0 for all students and the spinner returns to the placeholder.
            pageIndex = 0;
            loadQuestions("-1");
            spStudentList.setSelection(0);
        } else if (resultCode == Activity.RESULT_OK && requestCode == QUIZ_REQUEST_CODE) {
            if (data != null) {
                // Each finished quiz adds its counts to the run totals, which showPracticeResults
                // reports once every type has been played.
                totalQuestions += data.getIntExtra("totalQuestion", 0);
                totalCorrect += data.getIntExtra("totalCorrectAnswer", 0);
                pointsGained += data.getDoubleExtra("pointGained", 0);
            }
            // Opens the next downloaded quiz type, or ends the run once nextQuizType is empty.
            openNextQuiz();
        } else if (resultCode == Activity.RESULT_CANCELED && requestCode == QUIZ_REQUEST_CODE) {
            // Cancelling any quiz stops the run. The sequence is reset to "tf" for the next run,
            // and the totals gathered so far are shown.
            nextQuizType = "tf";
            showPracticeResults();
        }
    }

    private void openDiscussion(int position) {
        // Passes position + 1 to the adapter's advanceTo when the row is opened.
        discussionAdapter.advanceTo(position + 1);
        if (position == 0 && discussionAdapter.isShowNewComment()) {
            discussionAdapter.setShowNewComment(false);
            discussionAdapter.notifyItemChanged(0);
        }
        // "Q/E" items load progress or run quizzes. Any other item opens DiscussionAnswerActivity
        // with request 96. The host's own Intent is retargeted, so its existing extras (subject,
        // chapter, title) go along with the discussion, student id and homework flag.
        if (discussionItems.get(position).getQFrom() != null && discussionItems.get(position).getQFrom().equalsIgnoreCase("Q/E")) {
            // On the first tap the remarks are empty or still "progress". The row is marked
            // "progress" and redrawn while loadProgress fetches the real value.
            if (TextUtils.isEmpty(discussionItems.get(position).getRemarks())) {
                discussionItems.get(position).setRemarks("progress");
                discussionAdapter.notifyItemChanged(position);
                loadProgress(position);
            } else if (discussionItems.get(position).getRemarks().equalsIgnoreCase("progress")) {
                discussionItems.get(position).setRemarks("progress");
                discussionAdapter.notifyItemChanged(position);
                loadProgress(position);
            } else {
                // The remarks already hold the progress JSON from loadProgress, so this tap starts
                // the quiz download for the item.
                pendingItem = discussionItems.get(position);
                downloadQuizQuestions(position);
            }
        } else
            startActivityForResult(getHostActivity().getIntent().setClass(getHostActivity(), DiscussionAnswerActivity.class)
                    .putExtra("discussion", discussionItems.get(position)).putExtra("studentId", getSelectedStudentId()).putExtra("isHomework", isHomework), 96);
    }

    /**
     * Static accessor. It returns "-1" when no fragment exists, the chosen day when there is one,
     * and otherwise defaultDay, which may be null.
     */
    public static String getSelectedDay() {
        if (instance == null) return "-1";
        if (instance.selectedDay != null)
            return instance.selectedDay;
        return instance.defaultDay;
    }

    private void loadDayList() {
        // isLoading stays true until loadQuestions finishes, because a successful parse always
        // continues into it.
        isLoading = true;
        swipeRefreshLayout.setRefreshing(true);
        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getDiscussionFilterDays(getStringPreference("childclassid"), subjectId, chapterId)).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    JSONArray jArray = jObj.getJSONArray("response");
                    dayList.clear();
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObjHead = jArray.getJSONObject(i);
                        String day = jObjHead.getString("day");
                        dayList.add(day);
                    }
                    // The dialog opens on its own only the first time the days arrive, and never
                    // in lesson mode. After that it is reached through tvDay.
                    if (dayFilterDialog == null)
                        if (!isLesson) showDayFilterDialog();
                    // Lessons still need the status call for defaultDay and the question ids.
                    // Other modes load straight away with the chosen student.
                    if (isLesson)
                        loadQuestionStatus();
                    else {
                        loadQuestions(getSelectedStudentId());
                    }

                } catch (JSONException ex) {
                    DownloadLogger.log("loadStudentList ex", ex.getMessage());
                }
            }

            @Override
            public void onError(String error, String issueType, int statusCode) {
                // If the days cannot be fetched, the list falls back to all days. loadQuestions
                // maps "All" to "-1".
                selectedDay = "All";
                loadQuestions(getSelectedStudentId());
            }
        });
    }

    /**
     * The day is read from dayList by position. Paging restarts at 0, so the day's items replace
     * the list.
     */
    private void onDaySelected(int position, View v, Object item) {
        selectedDay = (dayList.get(position));
        pageIndex = 0;
        loadQuestions(getSelectedStudentId());
        dayFilterDialog.dismiss();
    }

    private void dismissDayDialog(View v) {
        dayFilterDialog.dismiss();
    }

    /**
     * Lessons use the stored tempuserid. Otherwise the id comes from a real spinner pick, and "-1"
     * covers the placeholder and a spinner without items, whose position is then below 1.
     */
    private String getSelectedStudentId() {
        if (isLesson)
            return getStringPreference("tempuserid");
        else if (spStudentList.getSelectedItemPosition() > 0)
            return ((StudentObject) spStudentList.getSelectedItem()).getStudent_id();
        else
            return "-1";
    }

    /**
     * Rebuilds studentItems from scratch. The placeholder is put back at index 0, then each
     * entry's studentname and answerbyid are added.
     */
    private void loadStudentList() {
        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).myClassHomeworkStudentList(getStringPreference("childclassid"), getStringPreference("temsectionid"),
                subjectId, chapterId)).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                try {
                    JSONObject jObj = new JSONObject(result.toString());
                    JSONArray jArray = jObj.getJSONArray("response");
                    studentItems.clear();
                    studentItems.add(new StudentObject());
                    for (int i = 0; i < jArray.length(); i++) {
                        JSONObject jObjHead = jArray.getJSONObject(i);
                        StudentObject studentObject = new StudentObject();
                        studentObject.setName(jObjHead.getString("studentname"));
                        studentObject.setStudent_id(jObjHead.getString("answerbyid"));
                        studentItems.add(studentObject);
                    }
                    studentAdapter.notifyDataSetChanged();
                } catch (JSONException ex) {
                    DownloadLogger.log("loadStudentList ex", ex.getMessage());
                }
            }

            @Override
            public void onError(String error, String issueType, int statusCode) {
            }
        });
    }

    @OnClick(R.id.holderAddDiscussion)
    void onAddQuestion() {
        startActivityForResult(getHostActivity().getIntent().setClass(getHostActivity(), MyClassPostQuestionActivity.class)
                .putExtra("isHomework", isHomework), 13);
    }

    /**
     * Builds one of two request shapes. Lessons use a page index plus type, topic and day filters.
     * Discussions and homework use a lastdate cursor.
     */
    private void loadQuestions(String studentId) {
        // Without a connection no request is made, and the cached list for this chapter and mode
        // is shown instead.
        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            loadOfflineDiscussions();
            swipeRefreshLayout.setRefreshing(false);
            return;
        }
        swipeRefreshLayout.setRefreshing(true);
        String day = null;
        if (!TextUtils.isEmpty(selectedDay))
            day = selectedDay;
        Call<JsonObject> jCall;
        // In lesson mode, the day comes from the dialog choice, or else from defaultDay.
        if (this.isLesson) {
            if (day == null)
                day = defaultDay;
            String type = "ALL";
            String lessonDay = null;
            // A topic filter sends no day and restarts at page 0. "all" is sent as "-1", and any
            // other day is sent as it is.
            if (!TextUtils.isEmpty(selectedTopicId))
                pageIndex = 0;
            else if (day != null && day.equalsIgnoreCase("all"))
                lessonDay = "-1";
            else
                lessonDay = day;
            // Exam preparation takes precedence over homework, and both take precedence over the
            // general "ALL" type.
            if (isExamPreparation)
                type = "EP";
            else if (isHomework)
                type = "H";
            jCall = AppController.getPrimaryApiFrom(getHostActivity()).getLessonQuestions(getStringPreference("childclassid"), subjectId, chapterId, type, null, selectedTopicId, lessonDay, String.valueOf(pageIndex));
            day = lessonDay;
        } else {
            // Discussions send no page index: a later page sends the last shown item's lastdate
            // instead. "all" maps to "-1".
            if (day != null && day.equalsIgnoreCase("all"))
                day = "-1";
            // Homework requests type "H" and everything else "HH". studentId narrows homework to
            // one student, and "-1" means all.
            jCall = AppController.getPrimaryApiFrom(getHostActivity()).getDiscussionQuestions(subjectId, chapterId, !isHomework ? "HH" : "H", "", pageIndex > 0 && discussionItems.size() > 0 ? discussionItems.get(discussionItems.size() - 1).getLastDate() : "", studentId, day);
        }
        isLoading = true;
        // Holds the day actually sent with the request. The success handler uses it to decide
        // whether to replace or append.
        String finalDay = day;
        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(jCall).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                // The response may arrive after the fragment has left its activity. In that case
                // only the loading flag is reset and no view is touched.
                if (getHostActivity() == null) {
                    isLoading = false;
                    return;
                }
                swipeRefreshLayout.setRefreshing(false);
                DiscussionListResponse response;
                response = AppController.fromActivity(getHostActivity()).getGson().fromJson(result, DiscussionListResponse.class);
                // The type is compared case-insensitively. Any value other than "success" goes to
                // the error branch below.
                if (response.getType().toLowerCase().equals("success")) {
                    // An empty page leaves the current list and labels as they are.
                    if (response.getResponse().size() == 0) {
                        return;
                    }
                    List<StudentQuestion> finalList = new ArrayList<>(response.getResponse().size());
                    for (StudentQuestion questionObject : response.getResponse()) {
                        // Each item is stamped with the mode's type before caching, so
                        // getDiscussions can later filter the cache by homework or discussion.
                        questionObject.setType(isHomework ? "H" : "HH");
                        finalList.add(questionObject);
                    }
                    // cached for offline viewing
                    discussionStore.saveDiscussions(finalList);

                    // Page 0 always replaces the list. A later page replaces it too when a single
                    // day was sent, and appends only for all days ("-1") or a topic filter (null).
                    // For example, page 2 of all days adds to page 1.
                    if (pageIndex == 0) {
                        discussionItems.clear();
                    } else if (finalDay != null && !finalDay.equalsIgnoreCase("-1")) {
                        discussionItems.clear();
                    }
                    discussionItems.addAll(response.getResponse());

                    // The label shows "All" for a topic filter, otherwise the chosen day,
                    // otherwise defaultDay, with null or "-1" shown as "All".
                    if (!isExamPreparation) {
                        if (!TextUtils.isEmpty(selectedTopicId))
                            tvDay.setText("Days: All");
                        else if (!TextUtils.isEmpty(selectedDay)) {
                            tvDay.setText("Day: " + selectedDay);
                        } else {
                            tvDay.setText("Day: " + (defaultDay == null || defaultDay.equalsIgnoreCase("-1") ? "All" : defaultDay));
                        }
                        tvDay.setVisibility(View.VISIBLE);
                    }
                    // When day "1" is chosen and nothing is unlocked yet, the first item is
                    // unlocked.
                    if (selectedDay != null && selectedDay.equalsIgnoreCase("1")) {
                        if (discussionAdapter.getLastUnlockedIndex() < 0)
                            discussionAdapter.advanceTo(0);
                    }
                    discussionAdapter.notifyDataSetChanged();

                    errorView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                } else if (pageIndex == 0) {
                    // A non-success reply shows its message only on the first page. A failed later
                    // page keeps the rows already shown.
                    errorView.setError(response.getMessage());
                    errorView.setVisibility(View.VISIBLE);
                }
                // In lesson mode the topic spinner is fetched once. Its becoming visible stops
                // later loads from fetching it again.
                if (isLesson)
                    if (spTopic.getVisibility() == View.GONE) loadTopics();
                isLoading = false;
            }

            @Override
            public void onError(String error, String issueType, int statusCode) {
                if (getHostActivity() == null) {
                    isLoading = false;
                    return;
                }

                // Online failures on page 0 replace the list with the error view. Offline, the
                // cache is shown, but only if nothing has loaded yet.
                if (NetworkUtils.isNetworkAvailable(getHostActivity()) && pageIndex == 0) {
                    errorView.setError(error);
                    errorView.setType(issueType);
                    errorView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else if (discussionItems.size() == 0 && !NetworkUtils.isNetworkAvailable(getHostActivity())) {//first fetch ma na aayeko ra no connection ayeko ra
                    loadOfflineDiscussions();
                }
                swipeRefreshLayout.setRefreshing(false);
                isLoading = false;
            }
        });
    }


    /**
     * If the topic spinner is already shown and nothing is loading, only the list is reloaded and
     * no topic request is made.
     */
    private void loadTopics() {
        if (spTopic.getVisibility() == View.VISIBLE && !isLoading) {
            loadQuestions(null);
            return;
        }
        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).eclassTopics("HH", getHostActivity().getIntent().getStringExtra("chapterId"))).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                if (getHostActivity() == null) return;
                RetrofitResponseTypes.TopicDownloadCallback response = AppController.fromActivity(getHostActivity()).getGson().fromJson(result, RetrofitResponseTypes.TopicDownloadCallback.class);
                List<TopicObject> topics = response.getResponse();
                // A blank TopicObject at index 0 stands for all topics. Choosing it clears
                // selectedTopicId.
                topics.add(0, new TopicObject());
                ArrayAdapter<TopicObject> subjectAdapter = new ArrayAdapter<TopicObject>(getHostActivity(), android.R.layout.simple_spinner_item, topics);
                subjectAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spTopic.setAdapter(subjectAdapter);
                // The listener is attached after a delay, like the student spinner, so setting the
                // adapter does not start a reload at once.
                spTopic.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        spTopic.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                                if (position == 0)
                                    selectedTopicId = null;
                                else
                                    selectedTopicId = (topics.get(position)).getTopicId();
                                loadQuestions(null);
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {

                            }
                        });
                    }
                }, 350);
                // Making the spinner visible is what stops loadQuestions from calling loadTopics
                // again.
                lvlTopic.setVisibility(View.VISIBLE);
                spTopic.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String error, String issueType, int statusCode) {
            }
        });
    }


    /**
     * Fetches the lesson position for the child. Both the success and the error path end in
     * loadQuestions.
     */
    private void loadQuestionStatus() {
        isLoading = true;
        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getLessonQuestionStatus(getStringPreference("childclassid"), subjectId, chapterId, getStringPreference("tempchildid"),
                null, null)).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                if (getHostActivity() == null) return;
                try {
                    JSONObject responseJson = new JSONObject(result.toString());
                    responseJson = responseJson.getJSONObject("response");
                    // getString throws when "day" is missing, which skips the rest, loadQuestions
                    // included. The two ids use optString and become "" when absent.
                    defaultDay = responseJson.getString("day");
                    lastQuestionId = responseJson.optString("lastquestionid");
                    newQuestionId = responseJson.optString("newquestionid");

                    // Hands the last and new question ids to the adapter's setSelection before the
                    // list loads.
                    discussionAdapter.setSelection(lastQuestionId, newQuestionId);
                    tvDay.setText("Day: " + defaultDay);

                    loadQuestions(null);
                } catch (JSONException ex) {
                    DownloadLogger.log("getQuestioNStatusTask res ex", ex.getMessage());
                }
            }

            @Override
            public void onError(String error, String issueType, int statusCode) {
                // When the status call fails, the lesson list falls back to all days and the
                // adapter gets no selection ids.
                defaultDay = "-1";
                lastQuestionId = "";
                newQuestionId = "";
                tvDay.setText("Day: All");
                loadQuestions(null);
            }
        });
    }

    /**
     * Replaces the list with the cached items for this chapter and mode. An empty cache shows the
     * no-connection message. Any exception is swallowed, and the current state is left as it is.
     */
    private void loadOfflineDiscussions() {
        try {
            discussionItems.clear();
            discussionItems.addAll(discussionStore.getDiscussions(getHostActivity().getIntent().getStringExtra("chapterId"), isHomework));
            if (discussionItems.size() > 0) {
                discussionAdapter.notifyDataSetChanged();
                errorView.setVisibility(View.GONE);
            } else {
                errorView.setError(getString(R.string.no_connection));
                errorView.setVisibility(View.VISIBLE);
            }
            swipeRefreshLayout.setRefreshing(false);

        } catch (Exception ex) {

        }
    }

    /**
     * Ends a quiz run. When a "Q/E" item is pending, its session track is synced and the result
     * goes on to onQnECheckResult. The summary screen opens only if some points were gained.
     */
    public void showPracticeResults() {
        if (pendingItem != null)
            QuizTrackSync.syncMyClassTrack(getHostActivity(), pendingItem.getSessionId(), done -> onQnECheckResult(done));
        if (pointsGained > 0) {
            Intent intent = new Intent(getHostActivity(), PracticeFinishedActivity.class);
            intent.putExtra("totalQuestion", this.totalQuestions);
            intent.putExtra("totalCorrectAnswer", this.totalCorrect);
            intent.putExtra("pointGained", this.pointsGained);
            startActivity(intent);
        }
    }

    /**
     * The sync flag is not read. An item viewed fewer than once has its completion checked on the
     * server. Otherwise the pending item is simply cleared.
     */
    private void onQnECheckResult(boolean done) {
        if (pendingItem.getViews() < 1)
            checkQnEComplete();
        else
            pendingItem = null;
    }


    /**
     * Sets isCheckingQnE so that onResume, after the quiz screens close, does not reload too. The
     * success handler reloads once the server has recorded the completion.
     */
    private void checkQnEComplete() {
        isCheckingQnE = true;
        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).checkIfQnEComplete(pendingItem.getSessionId())).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                isCheckingQnE = false;
                loadDiscussions();
            }

            @Override
            public void onError(String error, String issueType, int statusCode) {
                Toast.makeText(getHostActivity(), error, Toast.LENGTH_SHORT).show();
                isCheckingQnE = false;
            }
        });
        // Cleared straight after the request is built, since the session id has already been read
        // into the call.
        pendingItem = null;
    }

    /**
     * Fetches the item's progress and stores the "response" object's JSON text in remarks. That
     * switches the next tap in openDiscussion to the quiz download.
     */
    private void loadProgress(final int position) {
        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getLessonProgress(discussionItems.get(position).getSessionId())).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                // Once remarks hold this JSON instead of "progress", openDiscussion takes the
                // download branch for the item.
                discussionItems.get(position).setRemarks(result.get("response").getAsJsonObject().toString());
                discussionAdapter.notifyItemChanged(position);
            }

            @Override
            public void onError(String error, String issueType, int statusCode) {
                Toast.makeText(getHostActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Starts a fresh run: totals and downloaded quizzes are cleared. It then fetches every
     * question for the item's session, saves them by type, and goes on to loadQuizResources.
     */
    private void downloadQuizQuestions(final int position) {
        pointsGained = 0;
        totalQuestions = 0;
        totalCorrect = 0;
        downloadedQuizzes.clear();
        if (progressDialog == null)
            progressDialog = new ProgressDialog(getHostActivity());
        // The check comes after the totals are reset, so an offline tap still clears the previous
        // run's numbers.
        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            Toast.makeText(getHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
            return;
        }

        progressDialog.setMessage("Downloading questions & answers");
        progressDialog.show();
        // The dialog cannot be dismissed by the user. It stays until an error or openNextQuiz
        // dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).myClassAllQuizQuestions2(discussionItems.get(position).getSessionId())).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                // "QE" holds mixed questions tagged by quiztype. Entries with an empty type, or a
                // type outside the four handled, are dropped.
                JsonArray jArray = result.getAsJsonObject("response").getAsJsonArray("QE");
                List<TFObject> tfObjects = new ArrayList<>();
                List<Question> mcqObjects = new ArrayList<>();
                List<Question> fillItems = new ArrayList<>();
                List<QuestionItem> qaItems = new ArrayList<>();
                int count = jArray.size();
                String type;
                for (int i = 0; i < count; i++) {
                    type = jArray.get(i).getAsJsonObject().get("quiztype").getAsString();
                    if (TextUtils.isEmpty(type)) continue;
                    switch (type.toLowerCase()) {
                        case "tf":
                            TFObject obj = new TFObject();
                            obj.setChapterId(jArray.get(i).getAsJsonObject().get("chapterid").getAsString());
                            obj.setQuestionId(jArray.get(i).getAsJsonObject().get("questionid").getAsString());
                            obj.setQuestion(jArray.get(i).getAsJsonObject().get("question").getAsString());
                            obj.setAnswer(jArray.get(i).getAsJsonObject().get("iscorrect").getAsString());
                            obj.setReason(jArray.get(i).getAsJsonObject().get("reason").getAsString());
                            // A JSON null prints as "null", and such values become Java null
                            // instead of the text "null". The same rule applies to the three audio
                            // fields.
                            obj.setImage(jArray.get(i).getAsJsonObject().get("image").toString().equals("null") ? null : jArray.get(i).getAsJsonObject().get("image").getAsString());
                            obj.setQuestionAudio(jArray.get(i).getAsJsonObject().get("questionaudio").toString().equals("null") ? null : jArray.get(i).getAsJsonObject().get("questionaudio").getAsString());
                            obj.setCorrectAudio(jArray.get(i).getAsJsonObject().get("iscorrectaudio").toString().equals("null") ? null : jArray.get(i).getAsJsonObject().get("iscorrectaudio").getAsString());
                            obj.setIncorrectAudio(jArray.get(i).getAsJsonObject().get("isincorrectaudio").toString().equals("null") ? null : jArray.get(i).getAsJsonObject().get("isincorrectaudio").getAsString());
                            obj.setGroupNo(jArray.get(i).getAsJsonObject().get("groupno").getAsString());
                            tfObjects.add(obj);
                            break;
                        case "mcq":
                            mcqObjects.add(AppController.fromActivity(getHostActivity()).getGson().fromJson(jArray.get(i).getAsJsonObject(), Question.class));
                            break;
                        case "fitb":
                            fillItems.add(AppController.fromActivity(getHostActivity()).getGson().fromJson(jArray.get(i).getAsJsonObject(), Question.class));
                            break;
                        case "qa":
                            qaItems.add(AppController.fromActivity(getHostActivity()).getGson().fromJson(jArray.get(i).getAsJsonObject(), QuestionItem.class));
                            break;
                    }
                }

                // "QA" holds only question-answer items. They join any qa entries from "QE" in one
                // group.
                jArray = result.getAsJsonObject("response").getAsJsonArray("QA");
                count = jArray.size();
                for (int i = 0; i < count; i++) {
                    qaItems.add(AppController.fromActivity(getHostActivity()).getGson().fromJson(jArray.get(i).getAsJsonObject(), QuestionItem.class));
                }
                try {
                    // Each group that has questions is wrapped as {"response": [...]} and saved as
                    // a DownloadRecord with chapterId, subjectId, the tempclassId preference and
                    // its type.
                    if (tfObjects.size() > 0) {
                        JSONObject jCreate = new JSONObject();
                        String jsonString = AppController.fromActivity(getHostActivity()).getGson().toJson(tfObjects, new TypeToken<ArrayList<TFObject>>() {
                        }.getType());
                        jCreate.put("response", new JSONArray(jsonString));
                        DownloadRecord record = new DownloadRecord();
                        record.setUserId(chapterId);
                        record.setTempClassId(getStringPreference("tempclassId"));
                        record.setQuestionType("tf");
                        record.setSubjectId(subjectId);
                        record.setResponseJson(jCreate.toString());
                        discussionStore.saveMyClassQuiz(record);
                        // The raw array text, without the wrapper, becomes the quiz's "QAlist"
                        // extra in openNextQuiz.
                        downloadedQuizzes.put("tf", jsonString);
                    }
                } catch (JSONException ex) {
                    DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                }
                try {
                    if (mcqObjects.size() > 0) {
                        JSONObject jCreate = new JSONObject();
                        String jsonString = AppController.fromActivity(getHostActivity()).getGson().toJson(mcqObjects, new TypeToken<ArrayList<TFObject>>() {
                        }.getType());
                        jCreate.put("response", new JSONArray(jsonString));
                        DownloadRecord record = new DownloadRecord();
                        record.setUserId(chapterId);
                        record.setTempClassId(getStringPreference("tempclassId"));
                        record.setQuestionType("mcq");
                        record.setSubjectId(subjectId);
                        record.setResponseJson(jCreate.toString());
                        discussionStore.saveMyClassQuiz(record);
                        downloadedQuizzes.put("mcq", jsonString);
                    }
                } catch (JSONException ex) {
                    DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                }
                try {
                    if (fillItems.size() > 0) {
                        JSONObject jCreate = new JSONObject();
                        String jsonString = AppController.fromActivity(getHostActivity()).getGson().toJson(fillItems, new TypeToken<ArrayList<TFObject>>() {
                        }.getType());
                        jCreate.put("response", new JSONArray(jsonString));
                        DownloadRecord record = new DownloadRecord();
                        record.setUserId(chapterId);
                        record.setTempClassId(getStringPreference("tempclassId"));
                        record.setQuestionType("fitb");
                        record.setSubjectId(subjectId);
                        record.setResponseJson(jCreate.toString());
                        discussionStore.saveMyClassQuiz(record);
                        downloadedQuizzes.put("fitb", jsonString);
                    }
                } catch (JSONException ex) {
                    DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                }
                try {
                    if (qaItems.size() > 0) {
                        JSONObject jCreate = new JSONObject();
                        String jsonString = AppController.fromActivity(getHostActivity()).getGson().toJson(qaItems, new TypeToken<ArrayList<QuestionItem>>() {
                        }.getType());
                        jCreate.put("response", new JSONArray(jsonString));
                        DownloadRecord record = new DownloadRecord();
                        record.setUserId(chapterId);
                        // The qa record reads the childtempclassid preference instead and also
                        // gets a timestamp.
                        record.setTempClassId(getStringPreference("childtempclassid"));
                        record.setQuestionType("qa");
                        record.setSubjectId(subjectId);
                        record.setResponseJson(jCreate.toString());
                        record.setTimestamp(System.currentTimeMillis());
                        discussionStore.saveMyClassQuiz(record);
                        downloadedQuizzes.put("qa", jsonString);
                    }
                } catch (JSONException ex) {
                    DownloadLogger.log("QuizDownloadService jCreate ex", ex.getMessage());
                }
                // Runs after all four groups are saved, whether or not any group failed to
                // serialize.
                loadQuizResources(position);
            }

            @Override
            public void onError(String error, String issueType, int statusCode) {
                progressDialog.dismiss();
                Toast.makeText(getHostActivity(), error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Fetches the media URLs for the session and then drains them one at a time through
     * downloadNextResource, which opens the first quiz once the queue is empty.
     */
    private void loadQuizResources(int position) {
        resourceTotal = 0;
        new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getQuizResourceUrls2(discussionItems.get(position).getSessionId())).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject result) {
                // A non-success reply skips straight to the queue without replacing its contents.
                if (!result.get("type").getAsString().toLowerCase().equals("success")) {
                    downloadNextResource();
                    return;
                }
                RetrofitResponseTypes.StringListCallback response = AppController.fromActivity(getHostActivity()).getGson().fromJson(result, RetrofitResponseTypes.StringListCallback.class);
                pendingResourceUrls.clear();
                pendingResourceUrls.addAll(response.getResponse());
                resourceTotal = pendingResourceUrls.size();
                progressDialog.setMessage("Downloading questions & answers... " + 0 + "% (" + 0 + "/" + resourceTotal + ")");
                downloadNextResource();
            }

            @Override
            public void onError(String error, String issueType, int statusCode) {
                // A failed URL request drops the queue head and carries on, so the quiz still
                // opens.
                if (pendingResourceUrls.size() > 0) pendingResourceUrls.remove(0);
                downloadNextResource();
            }
        });
    }

    /**
     * Percent done is computed from files already removed, and the count shown is the file now in
     * progress. For example, total 8 with 6 pending gives 25% and "(3/8)". Any exception leaves
     * the old message in place.
     */
    private void updateDownloadProgress() {
        try {
            int overallprogress = (int) ((double) (resourceTotal - (pendingResourceUrls.size())) / (double) resourceTotal * 100);
            progressDialog.setMessage("Downloading questions & answers... " + overallprogress + "% (" + ((resourceTotal - pendingResourceUrls.size()) + 1) + "/" + resourceTotal + ")");
        } catch (Exception ex) {
        }
    }

    /**
     * Each call handles only the queue head, and the next call is made from the completion, error
     * or skip path. The files therefore download strictly one after another until the queue is
     * empty.
     */
    private void downloadNextResource() {
        if (pendingResourceUrls != null && pendingResourceUrls.size() > 0) {
            String resourceUrl = pendingResourceUrls.get(0);
            updateDownloadProgress();

            // The local file name is the text after the URL's last "/".
            final String name = resourceUrl.substring(resourceUrl.lastIndexOf("/") + 1);

            File directory = new File(StorageUtils.createMaOffFolder(getHostActivity()));

            // already downloaded: skip to the next resource
            if (OfflineDownloadActivity.skipExistingFiles() && StorageUtils.maOffFileExists(getHostActivity(), name)) {
                // A file already on disk is dropped from the queue without downloading, when
                // OfflineDownloadActivity allows skipping.
                if (pendingResourceUrls.size() > 0) pendingResourceUrls.remove(0);
                // Continues on a posted callback instead of calling itself directly, so a long run
                // of skipped files does not nest calls. An exception, such as a missing host
                // activity, stops the chain.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            Intent intent = getHostActivity().getIntent();
                            downloadNextResource();
                        } catch (Exception ex) {

                        }
                    }
                }, 100);

                return;
            }

            // Stops any earlier PRDownloader transfer before starting this one, so only one
            // download runs at a time.
            com.downloader.PRDownloader.cancelAll();

            com.downloader.PRDownloader.cleanUp(1000);

            com.downloader.PRDownloaderConfig config = com.downloader.PRDownloaderConfig.newBuilder()
                    .setDatabaseEnabled(true)
                    .build();

            // spaces must be encoded in the download URL
            String urlEnoded = resourceUrl.replace(" ", "%20");

            // PRDownloader is initialized again before every file, with its database enabled.
            com.downloader.PRDownloader.initialize(getHostActivity(), config);

            // The encoded URL is fetched into the offline folder under the decoded file name.
            com.downloader.PRDownloader.download(urlEnoded, directory.getPath(), StorageUtils.decodeFileName(name))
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
                        public void onDownloadComplete() {
                            // Completion and failure both drop the head and move on. A failed file
                            // is not retried.
                            if (pendingResourceUrls.size() > 0) pendingResourceUrls.remove(0);
                            downloadNextResource();
                        }

                        @Override
                        public void onError(com.downloader.Error error) {
                            if (pendingResourceUrls.size() > 0) pendingResourceUrls.remove(0);
                            Logger.log("err:::" + error.getServerErrorMessage());
                            downloadNextResource();
                        }
                    });
        } else {
            Logger.log("Complete -----231213");
            // An empty queue means every media file has been handled, so the quiz sequence starts.
            openNextQuiz();
        }
    }

    /**
     * Opens the first downloaded type at or after nextQuizType. Missing types are skipped through
     * recursion. Example: with only mcq and qa, "tf" is skipped and mcq opens. Its result skips
     * fitb and opens qa, and the last result finds "" and shows the totals. Exceptions are
     * swallowed.
     */
    private void openNextQuiz() {
        try {
            if (progressDialog != null)
                progressDialog.dismiss();
            DownloadLogger.log("LESS onresume", "NEXT IS::: : " + nextQuizType);
            // An empty type means the sequence is finished. It is reset to "tf" for the next run.
            if (TextUtils.isEmpty(nextQuizType)) {
                DownloadLogger.log("LESS onresume", "EMPTUY HERE");
                nextQuizType = "tf";
                showPracticeResults();
            } else if (!downloadedQuizzes.containsKey(nextQuizType)) {
                DownloadLogger.log("LESS onresume", "EMPTUY NEXT ques :: " + nextQuizType);
                // This type was not downloaded, so the sequence moves on and tries again. The
                // recursion ends at "", which is handled above.
                advanceQuizType();
                openNextQuiz();
                return;
            } else {
                DownloadLogger.log("LESS onresume", "GOING OPEN::: : " + nextQuizType);
                // Every quiz screen gets the flag, subject, JSON list and the host's title.
                // QUIZ_REQUEST_CODE routes its result back to onActivityResult.
                Intent intent = new Intent();
                intent.putExtra("isFromMyClass", true);
                intent.putExtra("subjectid", subjectId);
                intent.putExtra("QAlist", downloadedQuizzes.get(nextQuizType));
                intent.putExtra("title", getHostActivity().getIntent().getStringExtra("title"));
                switch (nextQuizType) {
                    case "tf":
                        // Each quiz's tracking preference is reset to an empty JSON array before
                        // it starts.
                        PrefsHelper.putString(getHostActivity(), "truefalseTrack", "[]");
                        intent.setClass(getHostActivity(), OfflineTrueFalseActivityNew.class);
                        intent.putExtra("chapterid", chapterId);
                        startActivityForResult(intent, QUIZ_REQUEST_CODE);
                        break;
                    case "mcq":
                        PrefsHelper.putString(getHostActivity(), "mcqTrack", "[]");
                        intent.setClass(getHostActivity(), OfflineMCQActivityNew.class);
                        intent.putExtra("chapterid", chapterId);
                        intent.putExtra("Subjectid", subjectId);
                        startActivityForResult(intent, QUIZ_REQUEST_CODE);
                        break;
                    case "fitb":
                        PrefsHelper.putString(getHostActivity(), "fillinblankTrack", "[]");
                        intent.setClass(getHostActivity(), OfflineFillBlankActivity.class);
                        intent.putExtra("chapterid", chapterId);
                        startActivityForResult(intent, QUIZ_REQUEST_CODE);
                        break;
                    case "qa":
                        PrefsHelper.putString(getHostActivity(), "questionAnswerTrack", "[]");
                        intent.setClass(getHostActivity(), OfflineQuestionAnswerActivity.class);
                        intent.putExtra("chapterid", chapterId);
                        startActivityForResult(intent, QUIZ_REQUEST_CODE);
                        break;
                }
                // Moves the sequence on straight after launch, so the quiz's result callback opens
                // the type after this one.
                advanceQuizType();

            }
        } catch (Exception ex) {

        }
    }

    /**
     * Fixed order tf → mcq → fitb → qa → "". Any other value is left unchanged.
     */
    private void advanceQuizType() {
        switch (nextQuizType) {
            case "tf":
                nextQuizType = "mcq";
                break;
            case "mcq":
                nextQuizType = "fitb";
                break;
            case "fitb":
                nextQuizType = "qa";
                break;
            case "qa":
                nextQuizType = "";
                break;
        }
    }

    /**
     * Shows the chosen day on the label, then builds the dialog on first use and reuses it after
     * that.
     */
    private void showDayFilterDialog() {
        if (!TextUtils.isEmpty(selectedDay)) {
            tvDay.setText("Day: " + selectedDay);
            tvDay.setVisibility(View.VISIBLE);
        }

        // Built once. Its adapter keeps the same dayList instance, so later refills are seen
        // without rebuilding.
        if (dayFilterDialog == null) {
            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getHostActivity());
            LayoutInflater inflater = getHostActivity().getLayoutInflater();
            final View dialogView = inflater.inflate(R.layout.alert_day_filter, null, false);
            dialogBuilder.setView(dialogView);
            dayFilterDialog = dialogBuilder.create();
            RecyclerView rvDayFilter = (RecyclerView) dialogView.findViewById(R.id.rvDaysFilter);
            GridLayoutManager mLayoutManager = new GridLayoutManager(getHostActivity(), 2);
            rvDayFilter.setLayoutManager(mLayoutManager);
            DayFilterAdapter dayFilterAdapter = new DayFilterAdapter(dayList);
            // indexOf gives -1 when no day is chosen or the day is not in the list, and then no
            // row shows the tick.
            dayFilterAdapter.selectedPosition = dayList.indexOf(selectedDay);
            rvDayFilter.setAdapter(dayFilterAdapter);
            dayFilterAdapter.setOnItemClickListener((position, view, item) -> onDaySelected(position, view, item));
            Button btnContinue = (Button) dialogView.findViewById(R.id.btnContinue);
            // Continue closes the dialog without changing the day. Only tapping a day reloads.
            btnContinue.setOnClickListener(v -> dismissDayDialog(v));
            dayFilterDialog.show();
            // Set after show(), once the dialog has its window.
            dayFilterDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        } else {
            dayFilterDialog.show();
        }
    }


    /**
     * Grid adapter for the day dialog. A single selectedPosition marks the row that shows the
     * green tick and gray background.
     */
    static class DayFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private ArrayList<String> dayItems;
        /**
         * -1 means no row is ticked.
         */
        private int selectedPosition = -1;
        private RecyclerItemClickListener itemClickListener;

        /**
         * Keeps the caller's list rather than a copy.
         */
        DayFilterAdapter(ArrayList<String> dayItems) {
            this.dayItems = dayItems;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DayViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_day_filter, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            DayViewHolder dayViewHolder = ((DayViewHolder) holder);
            dayViewHolder.dayText.setText((dayItems.get(position)));
            // Rows are rebound on every notify, so the selected row gets the tick and gray and the
            // rest are reset to white.
            if (position == selectedPosition) {
                dayViewHolder.tickImage.setImageResource(R.drawable.ic_tick_green);
                dayViewHolder.itemView.setBackgroundResource(R.color.gray);
            } else {
                dayViewHolder.tickImage.setImageResource(0);
                dayViewHolder.itemView.setBackgroundResource(R.color.white);
            }
        }

        @Override
        public int getItemCount() {
            return dayItems.size();
        }

        public void setOnItemClickListener(RecyclerItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        class DayViewHolder extends RecyclerView.ViewHolder {
            TextView dayText;
            ImageView tickImage;

            public DayViewHolder(View itemView) {
                super(itemView);
                dayText = (TextView) itemView.findViewById(R.id.tvDay);
                tickImage = (ImageView) itemView.findViewById(R.id.imgSelect);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Both the old and the new row are refreshed, so the tick moves without
                        // redrawing the whole grid.
                        int previousPosition = selectedPosition;
                        selectedPosition = getAdapterPosition();
                        DayFilterAdapter.this.notifyItemChanged(previousPosition);

                        DayFilterAdapter.this.notifyItemChanged(selectedPosition);

                        // setOnItemClickListener must have been called before any row is tapped,
                        // because the listener is used without a null check.
                        itemClickListener.onRecyclerViewItemClick(getAdapterPosition(), v, null);

                    }
                });
            }
        }

    }

    /**
     * A concrete subclass fixes the element type to StudentQuestion, so Gson can read the generic
     * superclass and build the response's item list.
     */
    private static class DiscussionListResponse extends HelpResponse<StudentQuestion> {
    }

}
