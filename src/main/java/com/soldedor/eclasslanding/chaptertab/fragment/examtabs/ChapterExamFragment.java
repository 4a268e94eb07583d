/*
 * Shows the practice exams for the subject named in the host activity's intent. The list comes
 * first from a response cached in preferences, then from the server each time the fragment starts
 * or the user swipes to refresh. Cached and fetched text both go through handlePracticeList, which
 * stores the text, parses it, and either refills the list shared with the adapter or shows an
 * error. The start button sends the host activity's own intent, retargeted to
 * PracticeChapterActivity. A handler-driven timer runs between onResume and onPause and sums the
 * visible time, and onStop reports the total through TrackingHelper.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.examtabs;

import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.binding.FragmentPracticeExamBinding;
import com.soldedor.base.AppController;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.chapterlist.PracticeChapterActivity;
import com.soldedor.practiceexam.list.PracticeExamItem;
import com.soldedor.practiceexam.list.PracticeListActivity;
import com.soldedor.practiceexam.list.PracticeListAdapter;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class ChapterExamFragment extends Fragment {
    private FragmentPracticeExamBinding binding;
    private PracticeListAdapter adapter;
    /**
     * The adapter holds this same list object, so every update clears and refills it in place and
     * then notifies the adapter.
     */
    private ArrayList<PracticeExamItem> items = null;
    private long accumulatedMillis = 0L; // accumulated across pause/resume
    private long startTime = 0L;         // uptime when we last start/resume
    private long elapsedTime = 0L;       // total = accumulated + (uptime - startTime)
    /**
     * Holds the length of the running segment as last computed by timerTick; pauseTimer adds it to
     * accumulatedMillis.
     */
    private long currentSegment = 0L;
    private boolean running = false;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the fragment, so the
     * timer runnables and all their state changes run on that one thread.
     */
    private Handler handler = new Handler();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_practice_exam,
                container, false);
        binding.title.setText(getActivity().getIntent().getStringExtra("subjectname"));

        items = new ArrayList<>();
        adapter = new PracticeListAdapter(items, "Practice");
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.swipeRefresh.setOnRefreshListener(this::loadPracticeExams);
        // show the cached list until the server answers
        String cachedResponse = getPreference(buildCacheKey());
        // getPreference returns "" both for a missing key and when the fragment is detached, so
        // either case skips the cached display.
        if (!cachedResponse.equals("")) {
            // The cached text takes the same parse path as a server reply, and handlePracticeList
            // writes it back under the same key.
            handlePracticeList(cachedResponse, false);
        }

        binding.button.setOnClickListener(this::onStartButtonClick);

        // Only runs when the host is ChapterTabActivity; other hosts get no dispatchAction call.
        if (getActivity() instanceof ChapterTabActivity) {
            ((ChapterTabActivity) getActivity())
                    .dispatchAction("Generate exam question set of the chapter.", 48, binding.button,
                            false);
        }

        return binding.getRoot();
    }

    private void onStartButtonClick(View view) {
        openPracticeChapters();
    }

    /**
     * Open chapter list activity
     */
    private void openPracticeChapters() {
        // setClass changes the host activity's own intent object, so every extra it already
        // carries goes along to PracticeChapterActivity together with the three put here.
        startActivity(
                getActivity().getIntent().setClass(getActivity(), PracticeChapterActivity.class)
                        .putExtra("paidsubject",
                                getActivity().getIntent().getStringExtra("paidsubject"))
                        .putExtra("title",
                                getActivity().getIntent().getStringExtra("title"))
                        .putExtra("minchap",
                                getActivity().getIntent().getIntExtra("minchap", 0)));
    }

    private void loadPracticeExams() {
        // The refresh spinner stays on until handlePracticeList or onError turns it off.
        binding.swipeRefresh.setRefreshing(true);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .practiceExamList(null, null, getActivity()
                                .getIntent().getStringExtra("Subjectid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(@NonNull JsonObject response) {
                        // The reply can arrive after the fragment has left its activity; the null
                        // check then drops it without touching the views.
                        if (getActivity() != null) {
                            handlePracticeList(response.toString(), true);
                        }
                    }
                    @Override
                    public void onError(@NonNull String errorMessage, @NonNull String errorType, int errorCode) {
                        if (getActivity() != null) {
                            binding.swipeRefresh.setRefreshing(false);
                            binding.errorView.setType(errorType);
                            showError(errorMessage);
                            // For error type "N" the internet-needed message is set on top of the
                            // regular error text.
                            if (errorType.equals("N")) {
                                binding.errorView.
                                        setInterNeededMsg("You need Internet Connection to access<br><b>M</b>odel <b>E</b>xam <b>Q</b>uestions.");
                            }
                        }
                    }
                });
    }

    private void handlePracticeList(String responseBody, boolean networkCall) {
        // The raw text is saved before parsing, so a reply whose status is not success also
        // replaces the cached copy.
        savePreference(buildCacheKey(), responseBody);
        PracticeListActivity.PracticeListResponse response =
                AppController.fromActivity(getActivity())
                        .getGson()
                        .fromJson(responseBody, PracticeListActivity.PracticeListResponse.class);
        binding.swipeRefresh.setRefreshing(false);
        // The status is compared after lowercasing, so "Success" and "SUCCESS" both count as
        // success.
        if (response.getStatus().toLowerCase().equals("success")) {
            binding.errorView.setVisibility(View.GONE);
            items.clear();
            items.addAll(response.getData());
            adapter.notifyDataSetChanged();
        } else {
            // Clearing first empties the list, so showError's isEmpty check passes and the
            // server's message is shown.
            items.clear();
            adapter.notifyDataSetChanged();
            binding.errorView.setType("S");
            showError(response.getMessage());
        }
    }

    private String buildCacheKey() {
        // For example, stored user id "42" and Subjectid "7" give
        // "eclassPracticeExamsubjectchapter_list-studentid-42-subject-7"; a missing Subjectid
        // extra turns into the text "null".
        return "eclassPracticeExamsubjectchapter_list" +
                "-studentid-" + getPreference("tempuserid") +
                "-subject-" + getActivity().getIntent().getStringExtra("Subjectid");
    }

    private void showError(String error) {
        // When items are already on screen, such as a cached list followed by a network error, the
        // list stays and the error view is left as it was.
        if (items.isEmpty()) {
            binding.errorView.setError(error);
            binding.errorView.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onStart() {
        super.onStart();

        // Posting puts the load after the current message on the view's queue; since it runs on
        // every onStart, coming back to the screen fetches the list again.
        binding.swipeRefresh.post(this::loadPracticeExams);
    }

    public void startTimer() {
        running = true;
        // startTime is reset on each start, so a new segment is measured from this moment while
        // earlier time stays in accumulatedMillis.
        startTime = SystemClock.uptimeMillis();
        cancelAutoStart();
        // timerTick reposts itself with zero delay, so it runs again on each pass of the message
        // loop for as long as running is true.
        handler.postDelayed(timerTick, 0);
    }

    public void pauseTimer() {
        running = false;
        // lock in the current segment
        accumulatedMillis += currentSegment;
        // Removing the pending tick stops the loop at once; timerTick's own running check covers a
        // tick that is already executing.
        handler.removeCallbacks(timerTick);
        // Stays paused until startTimer is called again, e.g. from onResume.
        cancelAutoStart();
    }

    public void scheduleAutoStart() {
        handler.postDelayed(autoStartTask, 0);
    }

    public void cancelAutoStart() {
        handler.removeCallbacks(autoStartTask);
    }

    // restarts the timer whenever it is not running
    private final Runnable autoStartTask = new Runnable() {
        @Override
        public void run() {
            // Reposts with no delay until the timer starts or cancelAutoStart removes it.
            if (!running) {
                startTimer();
                return;
            }
            handler.postDelayed(this, 0);
        }
    };
    /**
     * Example: with accumulatedMillis 3000 and startTime 10000, a tick at uptime 12500 sets
     * currentSegment to 2500 and elapsedTime to 5500; elapsedTime only changes on ticks.
     */
    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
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
    public void onPause() {
        super.onPause();
        // Leaving the foreground folds the running segment into the total.
        pauseTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground starts a new segment, including the first onResume after
        // creation.
        startTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // elapsedTime is sent as a decimal string of milliseconds; the subject and chapter values
        // are read from preferences and become "" when missing.
        TrackingHelper.trackProgress(getActivity(), getPreference("tempSubject"),
                getPreference("tempChapter"), "PE", "ExamList", elapsedTime+"");
    }

    public String getPreference(String key){
        return getActivity()!=null? PrefsHelper.getString(getActivity(), key, ""): "";
    }

    public void savePreference(String key, String value){
        // When the fragment is detached the value is not stored.
        if(getActivity()!=null) PrefsHelper.putString(getActivity(), key, value);
    }
}
