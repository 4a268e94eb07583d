/*
 * Shows a one-column list of active classes, loaded from a stored file in trial mode or from the
 * primary API otherwise. initialize binds the RecyclerView to activeClasses through
 * ActiveSubjectAdapter. The initial post and a pull from the top both call loadActiveClasses,
 * which replaces the list's contents and notifies the adapter. Intent extras are copied into
 * static fields, so they outlive this instance.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.storage.TextFileStore;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes.PerformanceAnalysisCallback;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ChildActiveClassActivity extends BaseActivity {


    /**
     * Static, so every new instance overwrites these from its own Intent in readIntentExtras.
     */
    static String childName;
    static String childId;
    static String className;
    static String imageUrl;
    @BindView(R.id.error_msg)
    ErrorView                       error_msg;
    ActiveSubjectAdapter            adapter;
    @BindView(R.id.recyclerview)
    RecyclerView                    recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipyRefreshLayout              reload;
    /**
     * The adapter holds this same list object, so loads clear and refill it in place. Assigning a
     * new list would leave the adapter showing the old rows.
     */
    List<ActiveClass> activeClasses = new ArrayList<ActiveClass>();

    @Override
    public void initialize() {
        initToolbar("My Courses", null, true);
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 1);
        readIntentExtras();
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ActiveSubjectAdapter(activeClasses, getActivity());
        recyclerView.setAdapter(adapter);

        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection direction) {
                // Only a pull from the top edge reloads; a pull from the bottom does nothing here.
                if (com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection.TOP.equals(direction)) {
                    loadActiveClasses();
                }
            }
        });

        // Posting to the refresh layout runs the first load on a later pass of the UI thread,
        // after initialize has finished.
        reload.post(new Runnable() {
            @Override
            public void run() {


                loadActiveClasses();


            }
        });

    }

    public void readIntentExtras() {

        childName = getIntent().getStringExtra("child");
        childId = getIntent().getStringExtra("childid");
        className = getIntent().getStringExtra("class");
        imageUrl = getIntent().getStringExtra("image");

    }


    public void loadActiveClasses() {

        error_msg.setVisibility(View.GONE);

        // The file is read on every call, even when trial mode is off, and the result must not be
        // null, because length() is called on it before isTrialMode.
        String cached = TextFileStore.readFileWithPermission(getActivity(), "class.md");
        // In trial mode a stored copy of the last response is used instead of the network
        if (cached.length() > 4 && AppTypeHelper.isTrialMode()) {
            Logger.log("loaded offline");
            PerformanceAnalysisCallback response = AppController.fromActivity(getActivity()).getGson().fromJson(AppUtils.decodeAndLog(cached), PerformanceAnalysisCallback.class);
            // This branch makes no network request, so the refresh indicator is stopped directly.
            reload.setRefreshing(false);
            activeClasses.clear();
            activeClasses.addAll(response.getData());
            adapter.notifyDataSetChanged();
        } else {

            new RetrofitRequestHandler()
                    .attachActivity(getActivity())
                    .showUncancelableProgress()
                    .setJsonCall(AppController.fromActivity(getActivity()).getPrimaryApiService1().getChildActiveClasses())
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(com.google.gson.JsonObject response) {
                            // The indicator is stopped first, so it stops even if parsing below
                            // throws.
                            reload.setRefreshing(false);

                            if (AppTypeHelper.isTrialMode()) {
                                // In trial mode each successful response overwrites class.md,
                                // which the offline branch reads on the next call.
                                TextFileStore.writeFileWithPermission(getActivity(), AppUtils.encodeBase64(response.toString()), "class.md");


                            }
                            PerformanceAnalysisCallback callback = AppController.fromActivity(getActivity()).getGson().fromJson(response
                                    , PerformanceAnalysisCallback.class);

                            activeClasses.clear();
                            activeClasses.addAll(callback.getData());
                            adapter.notifyDataSetChanged();
                        }

                        @Override
                        public void onError(String message, String detail, int code) {


                            reload.setRefreshing(false);
                            // error_msg appears only when nothing is listed yet. After an earlier
                            // success, the old rows stay on screen and the error is not shown.
                            if (activeClasses.isEmpty()) {
                                error_msg.setVisibility(View.VISIBLE);
                                error_msg.setType(detail);
                                error_msg.setError(message);
                            }

                        }
                    });
        }

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_active_class;
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, so getActivity() serves as the Context and Activity for the
        // request handler, adapter and file store.
        return this;
    }


}
