/*
 * Fetches the answer sheet for one homework, identified by the homeworkmasterid intent extra, and
 * renders its HTML in a WebView. loadData shows the spinner and sends the request. The callback
 * either passes the JSON to showAnswerSheet, which parses it with Gson and renders the response
 * text, or shows an error. The spinner, the scrolling content and the ErrorView form three states
 * that showLoading, hideLoading and showError set together, and tapping the ErrorView runs
 * loadData again as a retry.
 */
package com.soldedor.myhomework;

import android.app.Activity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.AnswerSheetActivity;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

public class SubmittedHomeworkActivity extends BaseActivity {
    @BindView(R.id.summery_txt)
    WebView summery_txt;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    String homeworkMasterId;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.containers)
    ScrollView containers;

    @Override
    public int getLayoutId() {
        return R.layout.activity_submitted_homework;
    }

    @Override
    public void initialize() {
        initToolbar("Answersheet",null,true);
        homeworkMasterId=getIntent().getStringExtra("homeworkmasterid");
        loadData();
    }
    /**
     * Serves both as the first load and as the error view's click handler, so every retry starts
     * again from the loading state.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        showLoading();
        new RetrofitRequestHandler()
                .attachActivity(this.getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(this.getActivity()).getStudentAnswers(homeworkMasterId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getActivity() == null)
                            return;
                        showAnswerSheet(response.toString());
                    }

                    @Override
                    public void onError(String error, String type, int progressOrDialog) {
                        if (getActivity() == null)
                            return;

                        hideLoading();

                        // A progressOrDialog of 1 shows the callback's own error and type; any
                        // other value sets type T with the tap_to_reload text, which invites the
                        // tap that reruns loadData.
                        if (progressOrDialog == 1) {
                            error_msg.setType(type);
                            showError(error);
                        } else {
                            error_msg.setType("T");
                            showError(getString(R.string.tap_to_reload));
                        }
                    }
                });
    }


    private void showAnswerSheet(String data) {
        hideLoading();
        // The Gson instance comes from AppController, and the response is parsed into
        // AnswerSheetActivity's AnswerSheetResult class.
        Gson gson = AppController.fromActivity(this.getActivity()).getGson();
        AnswerSheetActivity.AnswerSheetResult answerSheetResult = gson.fromJson(data,
                AnswerSheetActivity.AnswerSheetResult.class);
        // Success is matched case-insensitively; any other type shows the result's message with
        // view type S.
        if (answerSheetResult.getType().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            renderSummary(answerSheetResult.getResponse());
        } else {
            error_msg.setType("S");
            showError(answerSheetResult.getMessage());
        }
    }

    private void renderSummary(String summery) {

        // Leading and trailing whitespace is removed before the text is wrapped in the page.
        summery = summery.trim();
        WebSettings webSettings = summery_txt.getSettings();
        // JavaScript is turned on before loading, so any script in the loaded page can run.
        webSettings.setJavaScriptEnabled(true);
        // The base URL points at the app's assets folder, so the relative math.css and mathmml.css
        // links in the page head resolve to bundled stylesheets.
        summery_txt.loadDataWithBaseURL("file:///android_asset/",
                "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                        "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>" + summery + "</body></HTML>", "text/html", "UTF-8", "");

    }

    /**
     * Each of the three state methods sets all three views, so whichever one ran last fully
     * decides what is visible.
     */
    private void showLoading() {

        loading_spinner.setVisibility(View.VISIBLE);
        containers.setVisibility(View.GONE);
        error_msg.setVisibility(View.GONE);
    }

    private void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        containers.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    private void showError(String error) {
        error_msg.setError(error);
        error_msg.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
        containers.setVisibility(View.GONE);

    }
    /**
     * Gives this activity to the request handler and to the callbacks' checks.
     */
    @Override
    public Activity getActivity() {
        return this;
    }
}
