/*
 * Screen that shows the current user's children in a two-column grid and leaves the adapter to act
 * on a tap according to the OPT extra. On start it first shows any cached response for this user,
 * then fetches fresh data. Each parsed response is cached under a per-user key and replaces the
 * list. Errors appear in the ErrorView only while the list is empty. Pull-to-refresh and every
 * resume trigger another fetch.
 */
package com.soldedor.childlist;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.GridSpacingItemDecoration;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class ChildList extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    ArrayList<ChildInfo> children = null;
    ChildListAdapter adapter;
    /**
     * Static so ChildListAdapter can read it when a card is tapped. Each new ChildList overwrites
     * it with its own OPT extra.
     */
    public static String selectedOption;

    @Override
    public void initialize() {
        initToolbar("Select Child", null, true);

        selectedOption = getIntent().getStringExtra("OPT");
        children = new ArrayList<>();

        mlistView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        // Raw pixel value with no dp conversion, so the physical gap size depends on screen
        // density.
        int spacingInPixels = 32;
        mlistView.addItemDecoration(new GridSpacingItemDecoration(2, spacingInPixels, true));

        adapter = new ChildListAdapter(this, children);
        mlistView.setAdapter(adapter);

        ChildList var = this;
        reload.setOnRefreshListener(() -> var.refreshChildren());

        // Shows the last cached reply before the network call. The equals call needs getStringPref
        // to return a non-null value here.
        String response = getStringPref(getChildListCacheKey());

        if (!response.equals("")) {
            try {
                // Trial parse: invalid cached JSON throws here and skips parseChildren, so a
                // broken cache is neither shown nor rewritten. Exceptions inside parseChildren are
                // ignored too.
                AppController.fromActivity(getActivity()).getGson().fromJson(response, ChildListResponse.class);
                parseChildren(response);
            }catch (Exception ignore){}
        }
        // Posted to the view's queue, so the fetch runs after initialize returns. onResume also
        // calls loadChildren, so the first start sends two requests.
        reload.post(() -> var.reloadChildren());
    }

    private void refreshChildren(){
        loadChildren();
    }

    private void reloadChildren(){
        loadChildren();
    }

    /**
     * Turns the spinner on, then requests the list. On success parseChildren stops the spinner. On
     * error the callback stops it and shows the message.
     */
    private void loadChildren(){
        reload.setRefreshing(true);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getchild())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivity() != null)
                            parseChildren(response.toString());
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        if (getActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(message);
                        }
                    }
                });
    }

    private void parseChildren(String response) {
        // Every reply is cached before its type is checked, so a non-success reply also replaces
        // the cache and is what the next start shows.
        saveStringPref(getChildListCacheKey(), response);
        ChildListResponse res = AppController.fromActivity(getActivity()).getGson().fromJson(response,
                ChildListResponse.class);
        reload.setRefreshing(false);
        // Case-insensitive check of the reply type. A null type throws here.
        if (res.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            children.clear();
            // Refills the same list instance the adapter holds, so notifyDataSetChanged is enough
            // to redraw.
            children.addAll((res.getResponse()));
            adapter.notifyDataSetChanged();

        } else {
            // Emptying the list first makes showError's empty check pass, so the server message is
            // always shown for a non-success reply.
            children.clear();
            adapter.notifyDataSetChanged();
            showError(res.getMessage());
        }
    }

    // Preference key under which the last child list response of the current user is cached
    public String getChildListCacheKey() {
        return "childlist-" + getStringPref("userId");
    }

    private void showError(String err) {
        // A failed refresh leaves an already filled list on screen without covering it with the
        // error.
        if (children.isEmpty()) {
            error_msg.setError(err);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadChildren();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 100 is what the adapter uses to open ChildActiveClassActivity. That
        // screen's result data is passed back unchanged as this screen's result before it closes.
        if (resultCode == RESULT_OK) {
            if (requestCode == 100) {
                Intent intent = getIntent();
                intent.putExtra("classid", getIntent().getStringExtra("classid"));
                intent.putExtra("classname", getIntent().getStringExtra("classname"));
                intent.putExtra("classimage", getIntent().getStringExtra("classimage"));
                intent.putExtra("child", getIntent().getStringExtra("child"));
                intent.putExtra("childid", getIntent().getStringExtra("childid"));
                intent.putExtra("class", getIntent().getStringExtra("class"));
                intent.putExtra("image", getIntent().getStringExtra("image"));
                setResult(RESULT_OK, data);
                finish();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_childlist;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Concrete subtype that fixes HelpResponse's element type to ChildInfo, so Gson can build the
     * typed list from JSON.
     */
    public class ChildListResponse extends HelpResponse<ChildInfo> {}
}
