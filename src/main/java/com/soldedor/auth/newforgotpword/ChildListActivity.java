/*
 * Screen that fetches the child profiles linked to the number in the "mobile" extra, shows them in
 * a two-column grid, and lets the user add one. initialize sets up the grid, adapter and
 * swipe-to-refresh, then posts a first load. loadChildren sends the request, and its callbacks
 * route to showChildren or showError. The children list is shared with the adapter, so each change
 * to it is followed by notifyDataSetChanged. Adding a user opens AddChildActivity, and the
 * returned child is appended without a reload.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.childlist.ChildList;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.addchild.AddChildActivity;
import com.soldedor.util.GridSpacingItemDecoration;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class ChildListActivity extends BaseActivity {

    /**
     * Same list instance the adapter holds; after initialize it is only cleared and refilled in
     * place, never replaced.
     */
    ArrayList<ChildInfo> children = null;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    /**
     * Static, so it holds the "OPT" extra of the most recently initialized instance and can be
     * read without a reference to the activity.
     */
    public static String optionExtra;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    ChildListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_child_list;
    }

    @Override
    public void initialize() {
        initToolbar("Select User", null, true);
        optionExtra = getIntent().getStringExtra("OPT");
        children = new ArrayList<>();
        mlistView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mlistView.addItemDecoration(new GridSpacingItemDecoration(2, 32, true));
        adapter = new ChildListAdapter(this, children);
        mlistView.setAdapter(adapter);
        // A pull-to-refresh gesture repeats the same request as the first load.
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChildren();
            }
        });

        // Posting defers the first load until after initialize returns, so setRefreshing(true)
        // acts on a view that is already laid out.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadChildren();
            }
        });

    }

    private void loadChildren() {
        // The spinner is turned off in showChildren on success, or in onError.
        reload.setRefreshing(true);
        new RetrofitRequestHandler().attachActivity(getActivity()).
                setJsonCall(
                        AppController.getPrimaryApiFrom(getActivity())
                                .getchild(
                                        getIntent().getStringExtra("mobile")

                                )
                ).enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivity() != null)
                            showChildren(jsonObject.toString());
                    }

                    @Override
                    public void onError(String errorText, String errorLink, int code) {
                        if (getActivity() != null) {
                            reload.setRefreshing(false);
                            // The error view's type comes from the errorLink the callback reports.
                            error_msg.setType(errorLink);
                            showError(errorText);
                        }

                    }
                }
        );
    }

    @OnClick
    public void adduser() {
        // Forwards the same number under the "mobileno" key; the result comes back through
        // onActivityResult.
        startActivityForResult(new Intent(getActivity(), AddChildActivity.class).putExtra("mobileno", getIntent().getStringExtra("mobile")), 1);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultIntent) {
        super.onActivityResult(requestCode, resultCode, resultIntent);
        // The new child arrives as JSON in the "child" extra and is appended
        // locally without a reload.
        if (resultCode == Activity.RESULT_OK) {
            // The "child" extra must hold ChildInfo JSON; Gson maps it onto a ChildInfo before it
            // is appended.
            ChildInfo childInfo = AppController.fromActivity(getActivity()).getGson().fromJson(resultIntent.getStringExtra("child"), ChildInfo.class);
            children.add(childInfo);
            adapter.notifyDataSetChanged();
        }

    }


    private void showChildren(String body) {
        // The body is the JSON object turned back into a string and parsed as a ChildListResponse.
        ChildList.ChildListResponse res = AppController.fromActivity(getActivity()).getGson().fromJson(body, ChildList.ChildListResponse.class);
        reload.setRefreshing(false);
        // Status is compared in lowercase, so "Success" and "SUCCESS" both take this branch.
        if (res.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            children.clear();
            children.addAll(res.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            // The list is emptied first so the empty check in showError passes and the message
            // shows.
            children.clear();
            adapter.notifyDataSetChanged();
            showError(res.getMessage());
        }
    }

    private void showError(String error) {
        // The error shows only when no children are listed; with a non-empty list the message is
        // dropped.
        if (children.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
