/*
 * Shows the answers to one forum question in a swipe-to-refresh list and lets the user post a new
 * answer. Answers come from the server through loadAnswers, or from the local database when
 * offline, and parseAnswers refills the shared answers list that the adapter draws. A Pusher
 * subscription reloads the list when someone else answers the same question. Text-to-speech is
 * created when the fragment becomes visible, and it is stopped on pause, on hide, or when the
 * spoken row scrolls away. A Handler timer adds up the time between onResume and onPause and
 * reports it in onDestroyView, and a text watcher transliterates the text on each typed space when
 * Nepali input is on.
 */
package com.soldedor.forum.detail.answer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.detail.model.Answer;
import com.soldedor.forum.detail.views.ForumTeacherView;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.FontHelper;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.SoftKeyboardDetector;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Transliterator;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.ExpireConfirmDialog;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class DetailAnswerFragment extends BaseFragment {

    @BindView(R.id.attListView)
    RecyclerView mListView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.send_btn)
    ImageView send_btn;
    @BindView(R.id.anstext)
    EditText anstext;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    LinearLayoutManager layoutManager;
    /**
     * Static and public, so it is shared across instances. It stays null until onFragmentVisible
     * creates it, which is why each stop and shutdown call sits inside a try block that swallows
     * the exception.
     */
    public static TextToSpeech tts;
    /**
     * Adapter position of the answer being read aloud; the scroll listener compares it with the
     * visible range.
     */
    public static int speakingPosition;
    /**
     * Question whose answers are shown. It is set from the "forumobj" argument in setupViews and
     * replaced by the server copy in parseAnswers, and the Pusher callback reads its current
     * value.
     */
    public static ForumPost forum;
    DetailAnswerAdapter adapter;
    ProgressDialog progressDialog;
    /**
     * Backing list given to the adapter in setupViews; it is cleared and refilled in place so the
     * adapter keeps seeing the same instance.
     */
    ArrayList<Answer> answers = null;
    Boolean isLoading = false;
    /**
     * Set to false when stored answers are loaded offline or when the server returns an empty
     * answer array.
     */
    Boolean hasMore = true;
    /**
     * A searchText of a single space marks a full reload: parseAnswers clears the list only then,
     * and any other value appends to the answers already shown.
     */
    String searchText = " ",  userId = "";
    com.pusher.client.Pusher pusher;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forum_detail;
    }

    /**
     * Order matters: setupViews creates forum, the list and the adapter before setupListeners
     * schedules the first load and before a Pusher event can call loadAnswers.
     */
    @Override
    public void initialize() {
        setupViews();
        setupListeners();
        subscribeToPusher();
    }

    /**
     * Listens on channel "new_answer" for "data_update" events whose JSON carries the question id
     * and the posting user's id. Events arrive off the UI thread, so the handling is posted to the
     * activity's UI thread, and malformed JSON is only logged.
     */
    private void subscribeToPusher() {
        pusher = new com.pusher.client.Pusher(getString(R.string.pusheridforum));
        pusher.subscribe("new_answer").bind("data_update", new com.pusher.client.channel.SubscriptionEventListener() {
            @Override
            public void onEvent(String channelName, String eventName, final String data) {
                getHostActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            final JSONObject messageData = new JSONObject(data);
                            String questionId =         messageData.getString("questionsofstudentsid");
                            String answerByUserId =     messageData.getString("userid");

                            // Only the incoming id is trimmed; for example "42 " matches question
                            // "42".
                            if(questionId.trim().equals(forum.getQuestionId())){
                                String ownId = getStringPreference("tempchildid");
                                // Only react to answers posted by someone else
                                if(!ownId.trim().equals(answerByUserId.trim())){
                                    Toast.makeText(getHostActivity(), "Your question has been answered.", Toast.LENGTH_SHORT).show();

                                    // Resetting searchText to a single space makes parseAnswers
                                    // clear the list before refilling it, so the new answer is not
                                    // added on top of a duplicate list.
                                    reload.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            searchText = " ";
                                            loadAnswers();
                                        }
                                    });
                                }


                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }
                });
            }
        });
        // The connection is closed again in onDestroyView.
        pusher.connect();
    }

    private void setupListeners() {

        // The spinner and the first load are posted to the refresh layout's queue, so they run
        // after the current setup finishes.
        reload.post(new Runnable() {
            @Override
            public void run() {

                reload.setRefreshing(true);
                loadAnswers();
            }
        });
        // A swipe resets searchText so the list is replaced, not appended to.
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchText = " ";
                loadAnswers();
            }
        });


        mListView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

                super.onScrolled(recyclerView, dx, dy);

                // Example: with rows 3 to 7 visible and speakingPosition 9, the last visible row
                // (7) is below 9, so speech stops. The try block absorbs the exception when tts
                // has not been created yet.
                try {

                    // Stop speech once the spoken item scrolls out of view
                    if (layoutManager.findFirstVisibleItemPosition() > speakingPosition || layoutManager.findLastVisibleItemPosition() < speakingPosition) {

                        tts.stop();
                    }
                } catch (Exception e) {

                }
            }

            @Override
            public void onShow() {

            }
        });
    }

    /**
     * Forum permission "6" hides both the input field and the send button. Otherwise, "isNepali"
     * equal to "y" in any case sets a localized hint, text input without suggestions and the
     * transliterating watcher. When offline, only the text field is hidden here; loadAnswers hides
     * the send button.
     */
    private void setupViews() {

        progressDialog = new ProgressDialog(getHostActivity());
        userId = getStringPreference("userId").trim();

        anstext.setTypeface(FontHelper.getRegularFont(getHostActivity()));
        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            anstext.setVisibility(View.GONE);
        }
        forum = getArguments().getParcelable("forumobj");
        if (getStringPreference("forumpermission").trim().equals("6")) {
            anstext.setVisibility(View.GONE);
            send_btn.setVisibility(View.GONE);
        } else {

            if (getStringPreference("isNepali").toLowerCase().equals("y")) {

                anstext.setHint(LandingLabels.getWriteHint(getHostActivity()));

                anstext.setInputType(InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                anstext.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_FILTER | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
                anstext.addTextChangedListener(textWatcher);

            } else {

                anstext.setHint("Type Here");
            }
        }
        answers = new ArrayList<>();
        clearAnswers();
        layoutManager = new LinearLayoutManager(getHostActivity());
        mListView.setLayoutManager(layoutManager);
        adapter = new DetailAnswerAdapter(getHostActivity(), answers);
        mListView.setAdapter(adapter);

    }

    private void showError(String msg) {
        // The message is shown only when no answers are listed.
        if (answers.isEmpty()) {
            error_msg.setError(msg);
            error_msg.setVisibility(View.VISIBLE);
        }

    }

    public void clearAnswers() {
        answers.clear();
    }

    @OnClick(R.id.send_btn)
    public void onSendClick() {
        SoftKeyboardDetector.hideKeyboard(getHostActivity());
        postAnswer();
    }

    /**
     * Blank or whitespace-only text is rejected with a toast. Otherwise the trimmed answer is sent
     * with the question id and the "isparent" preference. The success body goes through
     * parseAnswers, whose searchText check decides between replacing and appending, and then the
     * field is cleared.
     */
    public void postAnswer() {
        String answer = anstext.getText().toString().trim();
        if (anstext.getText().toString().trim().length() < 1) {
            Toast.makeText(getHostActivity(), "Answer should not be empty.", Toast.LENGTH_SHORT).show();
            return;
        }
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .showProgressWithMessage("Posting Answer ...", false)
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).addAnswer(null, forum.getQuestionId(), answer, getBooleanPreference("isparent")))
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Callbacks may arrive after the fragment has left its activity; returning
                        // early avoids touching views with a null context.
                        if (getHostActivity() == null) {
                            return;
                        }
                        error_msg.setVisibility(View.GONE);
                        parseAnswers(response.toString());
                        Toast.makeText(getHostActivity(), "Answer posted successfully", Toast.LENGTH_SHORT).show();
                        anstext.setText(null);
                    }

                    @Override
                    public void onError(String message, String error_type, int code, JsonObject response) {
                        if (getHostActivity() == null) {
                            return;
                        }
                        // Body error code "1" builds an ExpireConfirmDialog whose confirm action
                        // tracks the event and opens the activity from
                        // LaunchRouter.getPackageRateActivity; any other error shows the server
                        // message.
                        if (response.get("errorcode").getAsString().equals("1")) {
                            new ExpireConfirmDialog(getHostActivity(), response.get("message").getAsString(), new ConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    TrackingHelper.trackScreen(getHostActivity(), "expire", "addcomment");
                                    Intent i = new Intent();
                                    i.setClass(getHostActivity(), LaunchRouter.getPackageRateActivity());
                                    getHostActivity().startActivity(i);
                                }

                                @Override
                                public void onCancel() {

                                }
                            }).setOkText("PURCHASE NOW").setCancelText("Cancel").dismiss();
                        } else
                            Toast.makeText(getHostActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Gson target for both the load and the post responses: the answer list and the status fields
     * come from HelpResponse, and the question object is read from the "question" key.
     */
    public class AnswerResponse extends HelpResponse<Answer> {
        /** The question itself, as the server has it now. */
        @com.google.gson.annotations.SerializedName("question")
        private ForumPost question;

        public ForumPost getForum() {
            return question;
        }
    }

    /**
     * Offline, it hides the send button, stops the spinner and rebuilds the list from DbSyncHelper
     * for this question. Unlike parseAnswers, it adds no trailing "bdetail" item. Online, it
     * requests answers with searchText, the question id (passed twice) and the "tempSel"
     * preference, and hands the body to parseAnswers.
     */
    private void loadAnswers() {
        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
            // Offline: show the answers stored locally
            send_btn.setVisibility(View.GONE);
            reload.setRefreshing(false);
            DbSyncHelper dbSyncHelper = new DbSyncHelper();
            List<Answer> answerss = dbSyncHelper.getForumAnswers(forum.getQuestionId());
            clearAnswers();
            adapter.notifyDataSetChanged();
            for (int i = 0; i < answerss.size(); i++) {

                // Role "Student" lowercases to "student" and gets view type "u"; any other role,
                // for example "teacher", gets "me".
                if (answerss.get(i).getAnswerByRole().toLowerCase().equals("student")) {
                    answerss.get(i).setViewType("u");
                } else {
                    answerss.get(i).setViewType("me");
                }


                answerss.get(i).setSpeaking(false);
                answers.add(answerss.get(i));
                adapter.notifyDataSetChanged();


                // Set inside the loop, so it only becomes false when at least one stored answer
                // exists.
                hasMore = false;
            }
            return;
        } else {
            new RetrofitRequestHandler()
                    .attachActivity(getHostActivity())
                    .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getAnswer(searchText, forum.getQuestionId(), forum.getQuestionId(), null, getStringPreference("tempSel")))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if (getHostActivity() == null) {
                                return;
                            }
                            reload.setRefreshing(false);
                            parseAnswers(response.toString());
                            isLoading = false;
                        }

                        @Override
                        public void onError(String message, String error_type, int code) {
                            if (getHostActivity() == null) {
                                return;
                            }
                            // Error code 1 also shows the no_connection string as a toast, in
                            // addition to the error view set below.
                            if (code == 1) {
                                Toast.makeText(getHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                            }
                            reload.setRefreshing(false);
                            isLoading = false;
                            // The list is kept, so showError shows the error view only when
                            // nothing is listed.
                            error_msg.setType(error_type);
                            showError(message);
                        }
                    });
        }
    }


    /**
     * Parses leniently with Gson. On type "success" in any case, the static forum is replaced by
     * the server copy, but the local most-recent value is kept and speaking is reset. Answers then
     * get view types as in the offline path. Any other type goes to the error branch, where error
     * code "1" builds the expiry dialog and any exception, such as a missing error code, is
     * swallowed.
     */
    private void parseAnswers(String response) {
        GsonBuilder builder = new GsonBuilder();
        builder.setLenient().serializeNulls();
        AnswerResponse answerResponse = builder.create().fromJson(response, AnswerResponse.class);
        if (answerResponse.getType().toLowerCase().equals("success")) {
            if (answerResponse.getForum() != null) {
                String mostRecent = forum.getMostRecent();
                forum = answerResponse.getForum();
                forum.setMostRecent(mostRecent);
                forum.setSpeaking(false);
            }
            // The catch treats a null searchText as a full reload.
            try {
                if (searchText.equals(" ")) {
                    clearAnswers();
                }
            } catch (NullPointerException e) {
                clearAnswers();
            }
            for (int i = 0; i < answerResponse.getResponse().size(); i++) {

                if (((Answer) answerResponse.getResponse().get(i)).getAnswerByRole().toLowerCase().equals("student")) {
                    ((Answer) answerResponse.getResponse().get(i)).setViewType("u");
                } else {
                    ((Answer) answerResponse.getResponse().get(i)).setViewType("me");
                }

                ((Answer) answerResponse.getResponse().get(i)).setSpeaking(false);
                answers.add(answerResponse.getResponse().get(i));
            }
            // Marker item placed after the answers; for example, 3 answers give 4 list items.
            answers.add(new Answer("bdetail"));
            adapter.notifyDataSetChanged();
            // An empty answer array means no further answers, so hasMore becomes false.
            if (answerResponse.getResponse().isEmpty()) {

                hasMore = false;
            }
        } else {
            try {
                if (answerResponse.getErrorCode().equals("1")) {

                    new ExpireConfirmDialog(getHostActivity(), answerResponse.getMessage(), new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            TrackingHelper.trackScreen(getHostActivity(), "expire", "viewanswer");
                            Intent i = new Intent();
                            i.setClass(getHostActivity(), LaunchRouter.getPackageRateActivity());
                            getHostActivity().startActivity(i);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).dismiss();
                }
            } catch (Exception e) {

            }
        }
    }

    /**
     * Clears every speaking flag and redraws only the rows that changed, using notifyItemChanged.
     */
    private void clearSpeakingStates() {

        for (int i = 0; i < answers.size(); i++) {

            if (answers.get(i).isSpeaking()) {
                answers.get(i).setSpeaking(false);
                adapter.notifyItemChanged(i);
            }
        }
    }

    /**
     * Disconnects Pusher, removes any queued start check and reports totalTime (uptime
     * milliseconds added up between resume and pause) for the current subject and chapter. It then
     * cancels answerCall if one is set and calls release on each ForumTeacherView holder still
     * attached to the list.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        pusher.disconnect();
        cancelTimerCheck();
        TrackingHelper.trackProgress(getHostActivity(), getStringPreference("tempSubject"), getStringPreference("tempChapter"), "HH", "Answer", totalTime + "");
        if (answerCall != null) {
            answerCall.cancel();
        }
        int size = mListView.getChildCount();
        for (int i = 0; i < size; i++) {
            View view = mListView.getChildAt(i);
            RecyclerView.ViewHolder holder = mListView.getChildViewHolder(view);
            if (holder instanceof ForumTeacherView) {
                ((ForumTeacherView) holder).release();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check keeps a repeated resume from resetting startTime while the timer is running.
        if (!timerRunning) {
            startTimer();
        }
    }

    /**
     * Stops the timer first, so the time since the last resume is added to accumulatedTime. It
     * then stops and shuts down the speech engine and clears the speaking flags; a new engine only
     * comes from onFragmentVisible.
     */
    @Override
    public void onPause() {
        super.onPause();
        stopTimer();

        try {
            tts.stop();
            tts.shutdown();
            clearSpeakingStates();
        } catch (Exception e) {

        }
    }

    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();

        try {
            tts.stop();
            tts.shutdown();
            clearSpeakingStates();
        } catch (Exception e) {

        }
    }

    /**
     * Creates a fresh engine on the application context; the default locale is applied only when
     * initialization does not report ERROR.
     */
    @Override
    public void onFragmentVisible() {
        super.onFragmentVisible();

        try {
            tts = new TextToSpeech(getHostActivity().getApplicationContext(), new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {

                    if (status != TextToSpeech.ERROR) {
                        tts.setLanguage(Locale.getDefault());
                    }

                }
            });

        } catch (Exception e) {

        }
    }


    Call<JsonObject> answerCall;


    // Boolean to track whether the timer is running
    boolean timerRunning = false;
    long accumulatedTime = 0;
    private long startTime = 0;
    private Handler handler = new Handler();
    private Runnable startTimerRunnable;
    private Runnable updateTimerRunnable;

    long elapsedTime = 0;
    long totalTime = 0;


    /**
     * Builds the two timer runnables once per instance. updateTimerRunnable reposts itself with no
     * delay while timerRunning is true, and startTimerRunnable starts a stopped timer and keeps
     * reposting itself until cancelTimerCheck removes it.
     */
    public DetailAnswerFragment() {

        startTimerRunnable = new Runnable() {
            @Override
            public void run() {
                if (!timerRunning) {
                    startTimer();
                }
                handler.postDelayed(this, 0);
            }
        };

        updateTimerRunnable = new Runnable() {
            @Override
            public void run() {
                // Example: accumulatedTime 5000 and 1200 ms since startTime give elapsedTime 1200
                // and totalTime 6200.
                if (timerRunning) {
                    // Calculate elapsed time
                    elapsedTime = SystemClock.uptimeMillis() - startTime;
                    // Calculate total accumulated time
                    totalTime = accumulatedTime + elapsedTime;

                    handler.postDelayed(this, 0);
                }
            }
        };
    }

    /**
     * Removes any queued start check before starting the update loop, so that runnable cannot call
     * startTimer a second time.
     */
    public void startTimer() {
        timerRunning = true;
        startTime = SystemClock.uptimeMillis();
        cancelTimerCheck();
        handler.postDelayed(updateTimerRunnable, 0);
    }

    /**
     * Adds the last computed elapsedTime, so the saved time is only as recent as the last run of
     * updateTimerRunnable. Example: 5000 accumulated plus 1200 elapsed gives 6200.
     */
    public void stopTimer() {
        timerRunning = false;
        accumulatedTime += elapsedTime;
        handler.removeCallbacks(updateTimerRunnable);
        // Stopping also removes any queued startTimerRunnable; onResume starts the timer again.
        cancelTimerCheck();
    }

    /**
     * The queued runnable keeps reposting itself until cancelTimerCheck or startTimer removes it.
     */
    public void scheduleTimerCheck() {
        handler.postDelayed(startTimerRunnable, 0);
    }

    public void cancelTimerCheck() {
        handler.removeCallbacks(startTimerRunnable);
    }



    // Nepali typing support


    int textLength = 0;
    int selectionEnd = 0;
    String textBeforeCursor;
    /**
     * Number of space-separated pieces before the cursor, captured before each edit and used by
     * getCursorPosition after a rewrite.
     */
    int wordCount;

    /**
     * Set just before the watcher rewrites the field with setText; while it is true,
     * afterTextChanged moves the cursor.
     */
    Boolean autoSpacing = false;

    /**
     * Attached only in Nepali mode.
     */
    private final TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            try {

                // Captured before the edit, so wordCount reflects the cursor position before the
                // new character was inserted.
                textLength = s.length();
                updateCursorState();
            } catch (Exception e) {

            }
        }




        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // When the cursor is at position 0, charAt(-1) throws and the catch leaves autoSpacing
            // unchanged.
            try {
                // Transliterate the text once a space is typed
                if (s.charAt(anstext.getSelectionEnd() - 1) == ' ') {
                    if (!autoSpacing) {
                        autoSpacing = true;
                        anstext.setText(Transliterator.transliterate(anstext.getText().toString()));
                    } else {
                        autoSpacing = false;
                    }
                } else {
                    autoSpacing = false;
                }
            } catch (Exception e) {
            }
        }

        @Override
        public void afterTextChanged(final Editable s) {


            try {
                if (autoSpacing) {
                    int cursorPosition = getCursorPosition();

                    // Puts the cursor just after the words that came before it, which is past the
                    // space that triggered the rewrite. Example: text "abc de " with wordCount 2
                    // joins to "abc de", length 6, so the cursor goes to 7.
                    anstext.setSelection(++cursorPosition);

                }
            } catch (Exception e) {

            }
        }
    };


    /**
     * split(" ") drops trailing empty pieces: "ab cd " gives 2 and an empty string gives 1.
     */
    private void updateCursorState() {
        selectionEnd = anstext.getSelectionEnd();
        textBeforeCursor = anstext.getText().toString().substring(0, selectionEnd);
        wordCount = textBeforeCursor.split(" ").length;
    }

    // Length of the text up to the word the cursor was in before the change
    public int getCursorPosition() {
        // subList throws when wordCount exceeds the number of words, and in that case the full
        // text length is returned instead.
        try {
            ArrayList<String> converted = new ArrayList<>();
            String[] messages = anstext.getText().toString().split(" ");
            for (String word : messages) {
                converted.add(word);
            }

            String conv_text = TextUtils.join(" ", converted.subList(0, wordCount));
            return conv_text.length();
        } catch (Exception e) {
            return anstext.getText().toString().length();
        }

    }




}
