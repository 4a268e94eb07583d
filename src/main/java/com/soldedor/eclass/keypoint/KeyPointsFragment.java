/*
 * Shows a chapter's key points. On initialize it wires a list to a RecyclerView and requests the
 * points from the API, switching among spinner, list and error text as the request runs. A
 * successful reply is parsed into KeyPointsResponse and its strings are copied into the shared
 * list. A failure shows its message in the error text, which can be tapped to request again. The
 * pending call is kept in a field so onStop can cancel it and onStart can start it again.
 */
package com.soldedor.eclass.keypoint;

import android.app.Activity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import retrofit2.Call;

public class KeyPointsFragment extends BaseFragment {

    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;


    KeyPointAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_keypoints;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        // Must exist before the adapter is built, because the adapter holds this same list and
        // handleResponse refills it in place.
        keyPoints = new ArrayList<>();

        mlistView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new KeyPointAdapter(keyPoints,this);
        mlistView.setAdapter(adapter);

        loadData();
    }

    ArrayList<String> keyPoints = null;

    @OnClick(R.id.error_msg)
    public void loadData(){
        showLoading();
        // The chapter id comes from the fragment arguments under "id", and the two other query
        // values come from stored string preferences.
        String chapterId = getArguments().getString("id");
        final Call<JsonObject> request = AppController.getPrimaryApiFrom(getHostActivity()).getKeyPoint(chapterId ,getStringPreference("tempChapter"),getStringPreference("tempSubject"));
        call = request;
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(request)
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // A result is dropped if its request was cancelled in onStop or the
                        // fragment has lost its activity. In that case call stays set, so onStart
                        // can tell the load was cut short.
                        if(getHostActivity()!=null && !request.isCanceled()) {
                            call = null;
                            handleResponse(response.toString());
                        }
                    }
                    @Override
                    public void onError(String message, String type, int errorCode) {
                        if(getHostActivity()!=null && !request.isCanceled()){
                            call = null;
                            showContent();
                            showError(message);
                        }
                    }
                });
    }

    KeyPointsResponse response;
    private void handleResponse(String responseString) {
        // Hides the spinner before parsing, so the error branch below can then replace the list
        // with the message.
        showContent();
        response = AppController.fromActivity(getHostActivity()).getGson().fromJson(responseString,KeyPointsResponse.class);

        // The type is compared case-insensitively, so "SUCCESS" and "Success" both count.
        if(response.getType().toLowerCase().equals("success")){
            error_msg.setVisibility(View.GONE);
            keyPoints.clear();
            keyPoints.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            showError(response.getMessage());
        }

    }

    private void showLoading(){
        loading_spinner.setVisibility(View.VISIBLE);
        mlistView.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void showContent(){
        loading_spinner.setVisibility(View.GONE);
        mlistView.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showError(String message){
        error_msg.setText(message);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        mlistView.setVisibility(View.GONE);
    }

    Call<JsonObject> call;

    @Override
    public void onStart() {
        super.onStart();
        // A call that is still set and was cancelled means onStop interrupted a load before any
        // result was handled, so the load is started again.
        if(call != null && call.isCanceled()){
            loadData();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(call != null){
            call.cancel();
        }
    }

    // Releases the web views of the currently attached rows.
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Visits only rows that are attached as children at this moment, and skips holders of any
        // other type.
        for(int s =0;s<mlistView.getChildCount();s++){
            View view = mlistView.getChildAt(s);
            RecyclerView.ViewHolder holder = mlistView.getChildViewHolder(view);
            if(holder instanceof KeypointView){
                ((KeypointView)holder).release();
            }
        }
    }

    public class KeyPointsResponse extends HelpResponse<String>{

    }
}
