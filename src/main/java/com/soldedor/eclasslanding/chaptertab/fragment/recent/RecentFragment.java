/*
 * Lists the chapters of the class stored under the "childclassid" preference and opens the chapter
 * the user taps. initialize sets up a single-column grid, a RecentAdapter that shares the chapters
 * list, and pull-to-refresh; refresh and loadChapters refill that shared list in place from
 * DbSyncHelper. A tap opens ChapterTabActivity for a chapter with children, shows the expiry
 * dialog for a locked chapter, or otherwise saves the chapter and opens AllinOneActivity. Activity
 * results are passed on to ExpireDialogs.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.recent;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclasslanding.chaptertab.ChapterTabActivity;
import com.soldedor.landing.purchase.ExpireDialogs;
import com.soldedor.midasecademy.R;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.customView.ErrorView;

import java.util.ArrayList;

public class RecentFragment extends BaseFragment {

    @BindView(R.id.chapllist)
    RecyclerView chapllist;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView errview;

    /**
     * The adapter holds this same list object, so the list must be changed in place and never
     * replaced.
     */
    private ArrayList<ChapterEntity> chapters = new ArrayList<>();
    private DbSyncHelper dbHelper;
    private RecentAdapter adapter;
    private String classId;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_chapter_recent;
    }


    @Override
    public void initialize() {
        dbHelper = new DbSyncHelper();
        classId = getStringPreference("childclassid");
        // A grid with one column lays the rows out as a plain vertical list.
        chapllist.setLayoutManager(new GridLayoutManager(getHostActivity(), 1));
        adapter = new RecentAdapter(getHostActivity(),chapters);
        adapter.setListener((position,v, item)->onChapterClick(position,v,item));
        chapllist.setAdapter(adapter);
        // The first load is posted to the refresh layout's queue, so it runs from the view's
        // message queue and not inside initialize itself.
        reload.post(()->refresh());
        reload.setOnRefreshListener(()->refresh());
    }

    private void onChapterClick(int position, View v, Object item) {
        ChapterEntity entity = (ChapterEntity) item;
        // A copy of the host's intent is used, so its existing extras carry over to the next screen.
        Intent intent = new Intent(getHostActivity().getIntent());
        String subjName = getHostActivity().getIntent().getStringExtra("subjectname");
        // hasChild is compared after trimming and upper-casing, so " y" counts as "Y". Such
        // chapters open another chapter tab screen with this chapter as the parent.
        if (entity.getHasChild().toUpperCase().trim().equals("Y")) {
            intent.putExtra("title", entity.getChapterName());
            intent.putExtra("subjectname", subjName);
            intent.setClass(getHostActivity(), ChapterTabActivity.class);
            intent.putExtra("Subjectid", entity.getSubjectId());
            intent.putExtra("parentid", entity.getChapterId());
            getHostActivity().startActivity(intent);
        } else {
            // These preferences are written before the lock check, so they point at this chapter
            // even when the expiry dialog is shown.
            PrefsHelper.putString(getHostActivity(), "tempChapter", entity.getChapterId());
            PrefsHelper.putString(getHostActivity(), "tempSubject", entity.getSubjectId());
            String setting = SubscriptionHelper.getSubscriptionType(getHostActivity());
            // The dialog opens for lockAll, or for lockSome when the chapter type is "2"; in every
            // other case the chapter opens.
            if (setting.equalsIgnoreCase("lockAll") || (setting.equalsIgnoreCase("lockSome") && (entity.getChapterType().equalsIgnoreCase("2")))) {
                ExpireDialogs.showExpireDialog(getHostActivity(), entity);

            } else {
                // The chapter is stamped with the current time in milliseconds and saved before
                // its screen starts.
                entity.setLastUpdated(System.currentTimeMillis());
                new DbSyncHelper().saveChapter(entity);
                PrefsHelper.putString(getHostActivity(), "tempChapter", entity.getChapterId());
                PrefsHelper.putString(getHostActivity(), "tempSubject", entity.getSubjectId());
                intent.setClass(getHostActivity(), AllinOneActivity.class);
                intent.putExtra("Subjectid", entity.getSubjectId());
                intent.putExtra("Chapterid", entity.getChapterId());
                intent.putExtra("chaptername", entity.getChapterName());
                intent.putExtra("subjectname", subjName);
                intent.putExtra("title", entity.getChapterName());
                intent.putExtra("chapcode", entity.getChapterCode());
                intent.putExtra("subject", subjName);
                intent.putExtra("classid", entity.getClassId());
                startActivity(intent);
            }
        }
    }

    private void refresh(){
        errview.setVisibility(View.GONE);
        reload.setRefreshing(true);
        loadChapters();
    }

    private void loadChapters() {
        errview.setVisibility(View.GONE);
        // The spinner that refresh turned on is turned off here, before the list is reloaded.
        reload.setRefreshing(false);
        chapters.clear();
        // Notifying after the clear as well as after addAll keeps the adapter in step with the
        // shared list at each change.
        adapter.notifyDataSetChanged();
        chapters.addAll(dbHelper.getChaptersByClass(classId));
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ExpireDialogs.handleActivityResult(getHostActivity(), requestCode, resultCode, data);
    }
}
