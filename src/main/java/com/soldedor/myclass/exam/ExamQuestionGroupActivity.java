/*
 * Lists the question groups of one exam in a pull-to-refresh list. initialize hands the groups
 * list to ExamGroupAdapter and calls loadExamGroups, both at startup and on every swipe.
 * loadExamGroups first checks connectivity, then requests the groups for the intent's examId. It
 * rebuilds groups in place, tells the adapter, and uses errorView to show a missing connection, a
 * parse failure or a server error. The refresh spinner is turned off on every path that ends.
 */
package com.soldedor.myclass.exam;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExamQuestionGroupActivity extends BaseActivity {


    @BindView(R.id.errorView)
    ErrorView errorView;
    /**
     * Created once and refilled in place after each load. The adapter is given this same list
     * object, and notifyDataSetChanged is called after it changes.
     */
    ArrayList<ExamGroup> groups = new ArrayList<>();
    ExamGroupAdapter adapter;
    @BindView(R.id.rvGroup)
    RecyclerView rvGroup;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.activity_myclass_exam_group;
    }

    @Override
    public void initialize() {
        initToolbar("Question Group", null, true);
        rvGroup.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter must exist before loadExamGroups runs, because the success callback calls
        // notifyDataSetChanged on it.
        adapter = new ExamGroupAdapter(getActivity(), groups);
        rvGroup.setAdapter(adapter);

        // A swipe reruns the same load, which clears and rebuilds the list.
        swipeRefresh.setOnRefreshListener(this::loadExamGroups);
        loadExamGroups();
    }

    /**
     * Api call for getting the question groups of the exam
     */
    private void loadExamGroups() {
        // Without a connection, no request is made, the error view shows the no-connection text
        // and the spinner stops. Otherwise any earlier error is hidden.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            errorView.setError(getString(R.string.no_connection));
            errorView.setVisibility(View.VISIBLE);
            swipeRefresh.setRefreshing(false);
            return;
        } else {
            errorView.setVisibility(View.GONE);
        }
        // The spinner is also started for the first load, not only after a swipe.
        swipeRefresh.setRefreshing(true);
        String userId = getStringPref("tempuserid");
        String classId = getStringPref("childclassid");
        String sectionId = getStringPref("temsectionid");
        // The exam id is read once here. It is used for the request and copied onto every group
        // built from the response.
        String examId = getIntent().getStringExtra("examId");
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .getMyClassExamGroup(examId, userId, classId, sectionId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(result.toString());
                            JSONArray jsonArray = object.getJSONArray("response");
                            // The list is cleared before parsing so that a refresh replaces the
                            // old groups instead of adding to them.
                            groups.clear();
                            for (int i = 0; i < jsonArray.length() - 1; i++) {
                                JSONObject onlineObject = jsonArray.getJSONObject(i);
                                ExamGroup group = new ExamGroup();
                                group.setGroupId(onlineObject.getString("exam_groupid"));
                                group.setGroupName(onlineObject.getString("group_name"));
                                group.setTitle(onlineObject.getString("group_title"));
                                // The field names differ from the keys: total_qto_solve is stored
                                // as the description and total_qto_display as totalQuestions. All
                                // values stay strings.
                                group.setDescription(onlineObject.getString("total_qto_solve"));
                                group.setTotalQuestions(onlineObject.getString("total_qto_display"));
                                group.setMarksPerQuestion(onlineObject.getString("marks"));
                                group.setTimeMinutes(onlineObject.getString("allowed_time_min"));
                                group.setExamId(examId);
                                groups.add(group);
                            }
                            adapter.notifyDataSetChanged();
                            errorView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            DownloadLogger.log("group ex  ex2222444444444", e.getMessage());
                            // A missing key or a non-array response lands here. The message "No
                            // Question Group" is shown, and the cause is only logged.
                            errorView.setError("No Question Group");
                            errorView.setVisibility(View.VISIBLE);
                        }
                        // Runs after both the success and the parse-failure paths, so the spinner
                        // always stops once a response arrives.
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(String message, String errorType, int code) {
                        if (getActivity() == null) {
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
                        // The error view is given the error type as well as the message. The list
                        // is left as it was before the request.
                        errorView.setType(errorType);
                        errorView.setError(message);
                        errorView.setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
