/*
 * Lists the mock tests for the Subjectid in the host's intent, fetched from the server when the
 * view is created, on every onStart and on swipe refresh, with no local cache. handleTestList
 * parses each reply, then either refills the list shared with the adapter or shows the server's
 * message. The start button opens MockupQuestionActivity with only the Subjectid. A handler-driven
 * timer counts time between onResume and onPause, and onStop reports the total through
 * TrackingHelper.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.examtabs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.binding.FragmentMockupExamBinding;
import com.soldedor.base.AppController;
import com.soldedor.eclasslanding.chaptertab.activity.MockupQuestionActivity;
import com.soldedor.eclasslanding.chaptertab.model.ChapterItem;
import com.soldedor.eclasslanding.chaptertab.adapter.PracticeAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Model exams fragment, to display model exams
 */
public class FinalExamFragment extends Fragment {
    private FragmentMockupExamBinding binding;
    private PracticeAdapter adapter;
    /**
     * Shared with the adapter; it is cleared and refilled in place, never replaced.
     */
    private List<ChapterItem> items;

    private long accumulatedMillis = 0L; // accumulated across pause/resume
    private long startTime = 0L;         // uptime when we last start/resume
    private long elapsedTime = 0L;       // total = accumulated + (uptime - startTime)
    private long currentSegment = 0L;
    private boolean running = false;

    /**
     * Bound to the looper of the thread that builds the fragment, so both runnables and the timer
     * fields are used on that thread.
     */
    private final Handler handler = new Handler();

    // restarts the timer whenever it is not running
    private final Runnable autoStartTask = new Runnable() {
        @Override
        public void run() {
            // startTimer's cancelAutoStart runs before the repost below, so the task keeps
            // reposting even after starting the timer, until pauseTimer or cancelAutoStart removes
            // it.
            if (!running) startTimer();
            handler.postDelayed(this, 0);
        }
    };

    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            // Once running is false the tick stops rescheduling itself, so the loop ends on its
            // own.
            if (!running) return;

            // update current segment
            currentSegment = SystemClock.uptimeMillis() - startTime;
            // total elapsed = accumulated + current
            elapsedTime = accumulatedMillis + currentSegment;

            // schedule next tick
            handler.postDelayed(this, 0);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_mockup_exam,
                container, false);
        // The title comes from the "title" extra.
        binding.title.setText(getActivity().getIntent().getStringExtra("title"));

        items = new ArrayList<>();
        adapter = new PracticeAdapter(items);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // Posting defers the first load until after the current message on the view's queue.
        binding.swipeRefresh.post(this::loadMockupTests);
        binding.swipeRefresh.setOnRefreshListener(this::loadMockupTests);

        binding.button.setOnClickListener(this::onStartButtonClick);

        return binding.getRoot();
    }

    /**
     * Click listener for start button
     *
     * @param view OnClick View reference
     */
    private void onStartButtonClick(View view) {
        openMockupQuestions();
    }

    /**
     * Open mockup question screen
     */
    private void openMockupQuestions() {
        // A new intent is built, so only Subjectid reaches MockupQuestionActivity; other extras of
        // the host intent do not.
        Intent intent = new Intent(getActivity(), MockupQuestionActivity.class);
        intent.putExtra("Subjectid", getActivity().getIntent().getStringExtra("Subjectid"));
        getActivity().startActivity(intent);
    }

    /**
     * Get mockup test list from server
     */
    private void loadMockupTests() {
        binding.swipeRefresh.setRefreshing(true);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).
                        getMockupTestList(getActivity().getIntent()
                                .getStringExtra("Subjectid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(@NonNull JsonObject response) {
                        if (getActivity() != null) {
                            handleTestList(response.toString());
                        }
                    }
                    @Override
                    public void onError(@NonNull String errorMessage, @NonNull String errorType, int errorCode) {
                        // A reply that arrives after detaching is dropped without touching the
                        // views.
                        if (getActivity() != null) {
                            binding.swipeRefresh.setRefreshing(false);
                            binding.errorView.setType(errorType);
                            showError(errorMessage);
                            // Error type "N" also sets the internet-needed message.
                            if (errorType.equals("N")) {
                                binding.errorView.
                                        setInterNeededMsg("You need Internet Connection to access<br><b>M</b>odel <b>E</b>xam <b>Q</b>uestions.");
                            }
                        }
                    }
                });
    }

    private void handleTestList(String responseBody) {
        // MockupListType fixes LoginResponse's type parameter to List<ChapterItem>, so Gson reads
        // the response field as a list of ChapterItem.
        MockupListType result = AppController.fromActivity(getActivity())
                .getGson()
                .fromJson(responseBody, MockupListType.class);
        binding.swipeRefresh.setRefreshing(false);
        // The type field is compared after lowercasing, so any capitalisation of "success" passes.
        if (result.getType().toLowerCase().equals("success")) {
            binding.errorView.setVisibility(View.GONE);
            items.clear();
            items.addAll(result.getResponse());
            adapter.notifyDataSetChanged();
        } else  {
            // On a non-success reply the list is emptied before the error is shown.
            items.clear();
            adapter.notifyDataSetChanged();
            binding.errorView.setType("S");
            showError(result.getMessage());
        }
    }

    /**
     * Helper method to display error view
     *
     * @param errorMessage Error to be displayed
     */
    private void showError(String errorMessage) {
        // Shows the error every time, even over a list that is still on screen after a failed
        // refresh.
        binding.errorView.setError(errorMessage);
        binding.errorView.setVisibility(View.VISIBLE);
    }

    /**
     * When Fragment is visible to user, fetch data from server
     */
    @Override
    public void onStart() {
        super.onStart();
        // Loads again each time the fragment starts, such as when returning from
        // MockupQuestionActivity.
        binding.swipeRefresh.post(this::loadMockupTests);
    }

    /**
     * Internal class with JSON format for response of list
     */
    private class MockupListType extends LoginResponse<List<ChapterItem>> {

    }

    public void startTimer() {
        running = true;
        // Each start begins a new segment measured from now; earlier time stays in
        // accumulatedMillis.
        startTime = SystemClock.uptimeMillis();
        cancelAutoStart();
        handler.postDelayed(timerTick, 0);
    }

    public void pauseTimer() {
        running = false;
        // lock in the current segment
        accumulatedMillis += currentSegment;
        // Removing the queued tick stops the counting loop at once.
        handler.removeCallbacks(timerTick);
        // Removes any pending auto-start, so the timer stays paused until startTimer is called.
        cancelAutoStart();
    }

    /**
     * Queues autoStartTask, which starts the timer on its first run if it is stopped.
     */
    public void scheduleAutoStart() {
        handler.postDelayed(autoStartTask, 0);
    }

    public void cancelAutoStart() {
        handler.removeCallbacks(autoStartTask);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Folds the running segment into the total when leaving the foreground.
        pauseTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Reports elapsedTime in milliseconds as a string under tag "MA"; subject and chapter are
        // "" when missing from preferences.
        TrackingHelper.trackProgress(getActivity(), getPreference("tempSubject"), getPreference("tempChapter"), "MA", "ExamList", elapsedTime + "");
    }

    public String getPreference(String key){
        // Returns "" when the fragment is detached or the key is absent.
        return getActivity()!=null?
                PrefsHelper.getString(getActivity(), key, ""): "";
    }

}
