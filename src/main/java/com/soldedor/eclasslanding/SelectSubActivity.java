/*
 * Lets the user pick a subject from a two-column grid and hands the choice onward. The list comes
 * from one of two places: the intent (fromMyClass, with live-class info and a routine button) or
 * the local database for the stored class id. It is sorted by priority before SubAdapter receives
 * the same list object, so adapter positions index subjects directly. A click stores the subject
 * id, then either starts opponent selection in challenge mode or opens the chapter picker with
 * request 11. That picker's OK result is passed back to this activity's caller.
 */
package com.soldedor.eclasslanding;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.soldedor.binding.BaseRecyclerBinding;
import com.soldedor.challenge.activities.ChooseOponentActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.ClassInfo;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.SubjectItem;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.PrefsHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SelectSubActivity extends AppCompatActivity {

    private Context context;
    ClassInfo liveObject;
    private List<SubjectItem> subjects;
    /**
     * Read once from the isChallenge extra; decides which branch openSubject takes.
     */
    private boolean isChallenge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseRecyclerBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_select_sub);

        context=this;
        isChallenge=getIntent().getBooleanExtra("isChallenge",false);
        binding.toolbar.tvTitle.setText("Select a subject");
        binding.toolbar.backButton.setOnClickListener(this::goBack);

        if(getIntent().getBooleanExtra("fromMyClass",false)){
            // A missing list becomes empty so sorting and the adapter still work; liveObject stays
            // null if absent, which hides every live badge.
            subjects=getIntent().getParcelableArrayListExtra("subList");
            liveObject=getIntent().getParcelableExtra("liveObj");
            if(subjects==null){
                subjects=new ArrayList<>();
            }
            // When a routine URL is reported, the toolbar action icon becomes a schedule button
            // that opens that URL through NoticeHelper.openPdf.
            NoticeHelper.showNoticeOrRoutine(this, false,
                    new NoticeHelper.RoutineUrlCallback() {
                        @Override
                        public void onRoutineUrl(String url) {
                            binding.toolbar.imgAction.setImageResource(R.drawable.ic_schedule_black_24dp);
                            binding.toolbar.imgAction.setOnClickListener((v)->openRoutineUrl(url,v));
                            binding.toolbar.imgAction.setVisibility(View.VISIBLE);
                        }

                        private void openRoutineUrl(String url, View view) {
                            NoticeHelper.openPdf(SelectSubActivity.this,url);
                        }
                    });
        }else {
            // Copied into a new ArrayList so the sort below doesn't reorder the helper's own list;
            // an unset class id preference falls back to the empty string.
            subjects = new ArrayList<>(new DbSyncHelper().getSubjectsByClass(PrefsHelper.getString(this, "childtempclassid", "")));
        }

        Collections.sort(subjects, (o1, o2) -> compareSubjects(o1, o2));

        SubAdapter adapter = new SubAdapter(this, subjects);
        adapter.setLiveSubjects(liveObject);
        adapter.setClickListener((position, view, item) -> openSubject(position, view, item));

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        binding.recyclerView.setLayoutManager(gridLayoutManager);
        binding.recyclerView.setAdapter(adapter);


    }

    private void goBack(View view) {
        super.onBackPressed();
    }

    /**
     * Orders by numeric priority ascending: priorities "3" and "1" give 3 - 1 = 2, so the "1"
     * subject comes first; a non-numeric priority throws NumberFormatException.
     */
    private static int compareSubjects(SubjectItem o1, SubjectItem o2) {
        return Integer.parseInt(o1.getPriority()) - Integer.parseInt(o2.getPriority());
    }

    /**
     * Handles a click on a subject in the grid.
     *
     * @param position     position of the clicked item
     * @param view         clicked item view
     * @param customObject object passed by the adapter, always null
     */
    private void openSubject(int position, View view, Object customObject) {

        // Stored before either branch, so the preference holds the chosen subject whichever screen
        // opens next.
        PrefsHelper.putString(getApplicationContext(), "tempSubject", subjects.get(position).getSubjectId());

        if (isChallenge) {
            Intent i = new Intent(getApplicationContext(), ChooseOponentActivity.class);
            i.putExtra("classid", subjects.get(position).getClassId());
            i.putExtra("subjectid", subjects.get(position).getSubjectId());
            i.putExtra("subjectname", subjects.get(position).getSubjectName());
            startActivity(i);
            finish();
        } else {
            // Reuses and modifies this activity's own intent, so every extra it was started with
            // (such as isChapterPick) travels on to TOChapterActivity along with title and
            // subjectName.
            startActivityForResult(getIntent()
                    .setClass(context, TOChapterActivity.class)
                    .putExtra("title", "Select a Chapter")
                    .putExtra("subjectName", subjects.get(position).getSubjectName())
                    , 11);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK && requestCode == 11) {

            // In chapter-pick mode the picker's result intent is returned unchanged; otherwise its
            // extras are merged into this activity's intent, which becomes the result.
            if (getIntent().getBooleanExtra("isChapterPick", false)) {
                setResult(RESULT_OK, data);
                finish();
                return;
            }

            Bundle extras = data.getExtras();
            extras.putParcelable("forumobj", extras.getParcelable("forumobj"));
            setResult(RESULT_OK, getIntent().putExtras(extras));
            finish();
        }
    }
}
