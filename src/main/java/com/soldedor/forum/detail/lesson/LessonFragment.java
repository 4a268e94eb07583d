/*
 * Screen that lists the topic rows of a forum post's chapter topic and hosts LessonAdapter for
 * their downloads. initialize reads the post's ids from the arguments, builds the adapter over the
 * shared topics list, and queues the first load: from the server when online, else from the local
 * database. Swipe-to-refresh reloads from the server; a successful response replaces the list with
 * only the topics whose chapter topic id equals the post's topic id. Permission results are passed
 * on to the PermissionHelper the adapter uses, and the purchase button leaves for the package
 * screen.
 */
package com.soldedor.forum.detail.lesson;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.permission.helper.PermissionHelper;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.download.topic.DownloadTopicActivity;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.forum.ForumPost;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class LessonFragment extends BaseFragment {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @BindView(R.id.footer)
    LinearLayout footer;

    @BindView(R.id.ifcfooter)
    LinearLayout ifcfooter;

    @BindView(R.id.purchase_btn)
    Button purchase_btn;

    LessonAdapter adapter;

    /**
     * Created in initialize and shared with the adapter; onRequestPermissionsResult forwards to
     * it, so permission answers reach the adapter's callbacks.
     */
    PermissionHelper permissionHelper;

    /**
     * The same list instance the adapter holds; it is only changed in place, followed by
     * notifyDataSetChanged.
     */
    ArrayList<TopicObject> topics = null;

    String classId;
    String topicId;
    String subjectId;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lesson;
    }

    @Override
    public void initialize() {
        // The "forumobj" argument must hold a ForumPost. Its class, topic and subject ids drive
        // every later load, and topicId decides which topics are kept.
        ForumPost p = getArguments().getParcelable("forumobj");
        classId = p.getClassId();
        topicId = p.getTopicId();
        subjectId = p.getSubjectId();
        topics = new ArrayList<TopicObject>();
        mlistView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        updateFooterVisibility();
        // Request code 100 for the storage write permission that startDownload in the adapter
        // needs.
        permissionHelper = new PermissionHelper(getHostActivity(), new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 100);
        adapter = new LessonAdapter(permissionHelper, getHostActivity(), topics);
        mlistView.setAdapter(adapter);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline refreshes only stop the spinner; the list stays as it was.
                if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
                    loadTopics();
                } else {
                    reload.setRefreshing(false);
                }
            }
        });
        // Posted to the view's queue, so the first load starts after initialize returns rather
        // than inside it.
        reload.post(new Runnable() {
            @Override
            public void run() {
                if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
                    loadTopics();
                } else {
                    // Offline: show the topics stored locally
                    List<TopicObject> all = new DbSyncHelper().getTopicsByChapterTopic(topicId);
                    for (TopicObject tp : all) {
                        tp.setTopicName(tp.getTopicName());
                        topics.add(tp);
                    }
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    /**
     * Both footers start hidden. Class "56" shows ifcfooter only in debug builds, class "47" shows
     * footer only in premium-only builds, and any other class keeps both hidden; the pref is
     * trimmed first.
     */
    private void updateFooterVisibility() {
        footer.setVisibility(View.GONE);
        ifcfooter.setVisibility(View.GONE);
        if (getStringPreference("tempclassId").trim().equals("56")) {
            if (AppTypeHelper.isDebugBuild()) {
                ifcfooter.setVisibility(View.VISIBLE);
            } else {
                ifcfooter.setVisibility(View.GONE);
            }
        } else if (getStringPreference("tempclassId").trim().equals("47")) {
            if (AppTypeHelper.isPremiumOnly()) {
                footer.setVisibility(View.VISIBLE);
            } else {
                footer.setVisibility(View.GONE);
            }
        }
    }

    private void loadTopics() {
        reload.setRefreshing(true);
        // Topics are requested with the "tempSel" pref and the post's class id; the spinner set
        // just above is stopped in either callback.
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity())
                        .eclassTopics(getStringPreference("tempSel"), classId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject json) {
                        // getActivity returns null once the fragment is detached, so late
                        // responses are dropped.
                        if (getHostActivity() != null) {
                            handleTopicsResponse(json.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String type, int code) {
                        if (getHostActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(error);
                        }
                    }
                });
    }


    /**
     * The status is compared case-insensitively. On success the list is emptied and refilled with
     * matching topics only; otherwise it is emptied and the server message is shown with error
     * type "S".
     */
    private void handleTopicsResponse(String response) {
        DownloadTopicActivity.TopicResponse topicResponse = AppController.fromActivity(getHostActivity())
                .getGson().fromJson(response, DownloadTopicActivity.TopicResponse.class);
        reload.setRefreshing(false);
        if (topicResponse.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            topics.removeAll(topics);
            for (TopicObject c : topicResponse.getTopics()) {
                if (c.getChapterTopicId().equals(topicId)) {
                    c.setTopicName(c.getTopicName());
                    topics.add(c);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            topics.removeAll(topics);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(topicResponse.getMessage());
        }
    }

    /**
     * The error view only appears when no topics are shown; an error during a refresh leaves an
     * existing list on screen.
     */
    private void showError(String error) {
        if (topics.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Null before initialize has run.
        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick(R.id.purchase_btn)
    public void purchase_btn() {
        // The purchase event is tracked before the package screen starts, and the host activity is
        // then finished.
        Intent intent = new Intent(getHostActivity(), LaunchRouter.getPackageRateActivity());
        TrackingHelper.trackScreen(getHostActivity(), "downloadtopic", "purchasenow");
        startActivity(intent);
        getHostActivity().finish();
    }
}
