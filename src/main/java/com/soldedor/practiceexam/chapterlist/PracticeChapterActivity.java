/*
 * Fetches the subject's chapters after setup and again on every swipe-to-refresh, parses the reply
 * into the chapters list, and lets the adapter render one checkbox row per entry. Ticks live in
 * the ticked set, keyed by chapter id and emptied on each reload. next_btn walks chapters in list
 * order, joins the ticked ids, enforces the minimum and only then launches the exam screen. The
 * purchase path opens the package screen and closes this one.
 */
package com.soldedor.practiceexam.chapterlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.chaptertab.fragment.chapter.ChapterFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Chapter choice for a new practice exam question set (extras Subjectid, paidsubject, title,
 * minchap). The subject's chapters are ticked like SelectSubjectActivity's subjects; Next needs at
 * least "minchap" of them (and at least one) and opens PracticeExamWebActivity for a new set.
 * A "paidsubject" of "false" shows the purchase button with "subjectmessage", as on the forum and
 * download chapter lists.
 */
public class PracticeChapterActivity extends BaseActivity {

    RecyclerView mlistView;
    TextView error_msg;
    SwipeRefreshLayout reload;

    ArrayList<ChapterEntity> chapters = new ArrayList<>();
    /** Ids of the ticked chapters. */
    Set<String> ticked = new HashSet<>();
    ChapterAdapter adapter;

    @Override
    public void initialize() {
        // Falls back to the choose_chapters string when no "title" extra is given.
        initToolbar(getIntent().getStringExtra("title") != null ? getIntent().getStringExtra("title") : getString(R.string.choose_chapters), null, true);
        mlistView = findViewById(R.id.mlistView);
        error_msg = findViewById(R.id.error_msg);
        reload = findViewById(R.id.reload);
        findViewById(R.id.next_btn).setOnClickListener(v -> next_btn());
        Button purchase_btn = findViewById(R.id.purchase_btn);
        purchase_btn.setOnClickListener(v -> purchase_btn());
        // String.valueOf turns a missing extra into "null", so only an explicit "false" (any case,
        // surrounding spaces trimmed) makes the button visible here; otherwise its layout
        // visibility stands.
        if ("false".equals(String.valueOf(getIntent().getStringExtra("paidsubject")).trim().toLowerCase())) {
            purchase_btn.setVisibility(View.VISIBLE);
            purchase_btn.setText(getIntent().getStringExtra("subjectmessage"));
        }

        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ChapterAdapter();
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(this::loadChapters);
        // Posting defers the first load until the view is attached, instead of running it inside
        // initialize.
        reload.post(this::loadChapters);
    }

    /**
     * The chapter list of the subject. "PE" is the practice exam's selection code (pref "tempSel"
     * in EclassTermsActivity), sent as the source the way DownloadChapterActivity sends its own.
     */
    private void loadChapters() {
        // The spinner is turned off again in showChapters on success or in onError on failure.
        reload.setRefreshing(true);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .eclassChapter(null, "PE", getIntent().getStringExtra("Subjectid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivity() != null) {
                            showChapters(jsonObject.toString());
                        }
                    }

                    @Override
                    public void onError(String errorText, String type, int code) {
                        if (getActivity() != null) {
                            reload.setRefreshing(false);
                            showError(errorText);
                        }
                    }
                });
    }

    private void showChapters(String body) {
        // The JsonObject is turned back into text so Gson can map it onto
        // ChapterFragment.ChapterResponse.
        ChapterFragment.ChapterResponse response = AppController.fromActivity(getActivity()).getGson()
                .fromJson(body, ChapterFragment.ChapterResponse.class);
        reload.setRefreshing(false);
        chapters.clear();
        // A reload starts with nothing ticked, even when the same chapters come back.
        ticked.clear();
        // Only a "success" type (case-insensitive) with a non-null list fills the chapters; any
        // other reply leaves them empty and falls into showError with the server's message.
        if ("success".equalsIgnoreCase(response.getType()) && response.getResponse() != null) {
            chapters.addAll(response.getResponse());
        }
        adapter.notifyDataSetChanged();
        if (chapters.isEmpty()) {
            showError(response.getMessage());
        } else {
            error_msg.setVisibility(View.GONE);
        }
    }

    private void showError(String error) {
        // The message shows only when no chapters are listed, so a failed refresh over a loaded
        // list keeps the list.
        if (chapters.isEmpty()) {
            error_msg.setText(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    void next_btn() {
        // Ids in SelectSubjectActivity's form: each with a leading comma, e.g. ",5021,5022".
        String ids = "";
        int count = 0;
        for (ChapterEntity chapter : chapters) {
            // Walking chapters rather than ticked keeps the ids in list order and ignores any
            // ticked id not in the current list.
            if (ticked.contains(chapter.getChapterId())) {
                ids += "," + chapter.getChapterId();
                count++;
            }
        }
        // A missing minchap or one below 1 becomes 1. For example, minchap 0 gives 1; minchap 3
        // with two rows ticked gives count 2 < 3, so the toast shows and the screen stays.
        int minChapters = Math.max(1, getIntent().getIntExtra("minchap", 0));
        if (count < minChapters) {
            Toast.makeText(getActivity(), getString(R.string.min_chapters, minChapters), Toast.LENGTH_SHORT).show();
            return;
        }
        // No practiceexammasterid: a new set. No caller names the marks, so none are sent.
        startActivity(new Intent(getActivity(), PracticeExamWebActivity.class)
                .putExtra("ids", ids)
                .putExtra("mark", "")
                .putExtra("classid", getIntent().getStringExtra("classid"))
                .putExtra("Subjectid", getIntent().getStringExtra("Subjectid"))
                .putExtra("practiceexammasterid", ""));
    }

    void purchase_btn() {
        // Finishing after the launch means going back from the package screen does not return to
        // this list.
        startActivity(new Intent(getActivity(), LaunchRouter.getPackageRateActivity()));
        finish();
    }

    class ChapterAdapter extends RecyclerView.Adapter<PracticeChapterView> {

        @Override
        public PracticeChapterView onCreateViewHolder(ViewGroup parent, int viewType) {
            return new PracticeChapterView(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_practice_chapter, parent, false));
        }

        @Override
        public void onBindViewHolder(PracticeChapterView holder, int position) {
            // The id is captured per bind so the listener below updates the chapter this row now
            // shows.
            String id = chapters.get(position).getChapterId();
            // Numbering is 1-based: position 0 shows "1. ".
            holder.setNumber("" + (position + 1) + ". ");
            holder.setName(chapters.get(position).getChapterName());
            // The old listener is removed before setChecked; otherwise restoring a recycled row's
            // state would fire the previous row's listener and change ticked for the wrong
            // chapter.
            holder.check_chapter.setOnCheckedChangeListener(null);
            holder.check_chapter.setChecked(ticked.contains(id));
            holder.check_chapter.setOnCheckedChangeListener((button, checked) -> {
                if (checked) ticked.add(id);
                else ticked.remove(id);
            });
        }

        @Override
        public int getItemCount() {
            return chapters.size();
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_practice_chapter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
