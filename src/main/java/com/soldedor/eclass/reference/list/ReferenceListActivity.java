/*
 * Shows the references for the chapter id passed in the intent and reloads them on swipe.
 * initialize builds one list shared with ReferenceAdapter and posts the first load. loadReferences
 * requests the list, showResult parses the reply and refills the shared list in place, and
 * showError shows a message only while the list is empty. Because the adapter holds this same list
 * object, the list must be mutated and never reassigned.
 */
package com.soldedor.eclass.reference.list;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class ReferenceListActivity extends BaseActivity {

    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    ArrayList<ReferenceItem> referenceItems =null;

    ReferenceAdapter adapter;


    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null,true);

        referenceItems = new ArrayList<>();
        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new ReferenceAdapter(getActivity(), referenceItems);
        // Giving the adapter this activity lets it read the "isPicker" extra and set this screen's
        // result.
        adapter.setActivity(getActivity());
        mlistView.setAdapter(adapter);

        // swipe to refresh
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadReferences();
            }
        });
        // Posting runs the first load on the UI thread after initialize returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadReferences();
            }
        });

    }

    private void loadReferences() {
        reload.setRefreshing(true);

        // The chapter id is also saved as the "tempChapter" preference before the request goes
        // out.
        saveStringPref("tempChapter",getIntent().getStringExtra("chapterid"));

        // The request sends the chapter id together with the stored "referenceTrack" and
        // "tempSubject" preferences.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getReferenceList(getIntent().getStringExtra("chapterid"), getStringPref("referenceTrack"), getStringPref("tempSubject") ))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject responseJson) {
                        if (getActivity() == null) {
                            return;
                        }
                        showResult( responseJson.toString());
                    }

                    @Override
                    public void onError(String errorType, String message, int errorCode) {

                        if (getActivity() == null) {
                            return;
                        }
                        // On failure the spinner stops and the error type, not a message, is shown
                        // if nothing is listed yet; on success showResult stops the spinner.
                        reload.setRefreshing(false);

                        showError(errorType);

                    }
                });
    }

    /**
     * Parses the raw JSON with Gson into ReferenceResponse. A type of "success", in any letter
     * case, replaces the list with the response items. Any other type empties the list and shows
     * the server message, which then always appears because the list is empty.
     */
    private void showResult(String result) {
        ReferenceResponse response = AppController
                .fromActivity(getActivity())
                .getGson()
                .fromJson(result, ReferenceResponse.class);
        reload.setRefreshing(false);

        if (response.getType().toLowerCase().equals("success")) {

            error_msg.setVisibility(View.GONE);
            referenceItems.clear();
            adapter.notifyDataSetChanged();

            referenceItems.addAll(response.getResponse());
            adapter.notifyDataSetChanged();

        } else {
            referenceItems.clear();
            adapter.notifyDataSetChanged();
            showError(response.getMessage());
        }
    }

    private void showError(String errorType) {
        // Earlier results stay on screen after a failed refresh, because the message is shown only
        // for an empty list.
        if(referenceItems.isEmpty()) {
            error_msg.setText(errorType);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeScreen() {
        finish();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_reference_list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Subclassing fixes the generic element type, so Gson can build ReferenceItem objects when
     * parsing.
     */
    public static class ReferenceResponse extends HelpResponse<ReferenceItem> {
    }
}
