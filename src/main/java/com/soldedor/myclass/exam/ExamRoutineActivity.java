/*
 * Lists the online exams of the stored class and section and labels each one by comparing its
 * schedule with the server's current time. loadExamSchedule checks connectivity, fetches the
 * schedule and reads the server time from the last array element. It turns every earlier element
 * into an ExamRoutine with a status and a millisecond distance to its start, then refreshes the
 * adapter. A swipe reruns the same load, and errorView and the spinner report each outcome.
 */
package com.soldedor.myclass.exam;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.util.NetworkUtils;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExamRoutineActivity extends BaseActivity {


    @BindView(R.id.errorView)
    ErrorView errorView;
    /**
     * Handed once to ExamRoutineAdapter and rebuilt in place on every load, so the adapter always
     * gets the same list object.
     */
    ArrayList<ExamRoutine> routines = new ArrayList<>();
    ExamRoutineAdapter adapter;
    @BindView(R.id.rvRoutineList)
    RecyclerView rvRoutineList;
    @BindView(R.id.swipeRefresh)
    SwipeRefreshLayout swipeRefresh;
    public static boolean reloadOnResume = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_mylass_exam;
    }

    @Override
    public void initialize() {
        initToolbar("Online Exam", null, true);
        rvRoutineList.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ExamRoutineAdapter(getActivity(), routines);
        rvRoutineList.setAdapter(adapter);

        // Each swipe reruns the full request and rebuilds the list.
        swipeRefresh.setOnRefreshListener(this::loadExamSchedule);
        loadExamSchedule();
    }

    /**
     * Api call for getting the exam schedule
     */
    private void loadExamSchedule() {
        // Without a connection, the screen shows the no-connection error and stops the spinner
        // without making a request.
        if (!NetworkUtils.isNetworkAvailable(getActivity())) {
            errorView.setError(getString(R.string.no_connection));
            errorView.setVisibility(View.VISIBLE);
            swipeRefresh.setRefreshing(false);
            return;
        } else {
            errorView.setVisibility(View.GONE);
        }
        swipeRefresh.setRefreshing(true);
        String userId = getStringPref("tempuserid");
        String classId = getStringPref("childclassid");
        String sectionId = getStringPref("temsectionid");
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .getMyClassExamSchedule(userId, classId, sectionId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(result.toString());
                            JSONArray jsonArray = object.getJSONArray("response");
                            routines.clear();
                            // Both formats use the same pattern and the device's default time
                            // zone, so the server time and the schedule times are parsed the same
                            // way and can be compared.
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            // the last element holds the server's current time
                            String timeStamp = jsonArray.getJSONObject(jsonArray.length() - 1).getString("current_timestamp");
                            // An empty response array makes the index -1 here, which throws and
                            // ends in the "No Routine" branch below.
                            long current = simpleDateFormat.parse(timeStamp).getTime();
                            // The loop stops before the last element because that element holds
                            // only current_timestamp, not an exam.
                            for (int i = 0; i < jsonArray.length() - 1; i++) {
                                JSONObject onlineObject = jsonArray.getJSONObject(i);
                                ExamRoutine routine = new ExamRoutine();
                                routine.setSubjectName(onlineObject.getString("subjectname"));
                                routine.setTerminalName(onlineObject.getString("examtype"));
                                routine.setExamId(onlineObject.getString("exam_id"));
                                try {
                                    // The schedule arrives as a JSON array encoded in a string.
                                    // Only its first entry is used.
                                    JSONArray schedules = new JSONArray(onlineObject.getString("scheduleinfo"));
                                    JSONObject scheduleObject = schedules.getJSONObject(0);
                                    // The "T" separator is replaced by a space so that the text
                                    // matches the "yyyy-MM-dd HH:mm:ss" pattern used for parsing
                                    // on the next lines.
                                    routine.setStartDate(scheduleObject.getString("start_datetime").replace("T", " "));
                                    routine.setEndDate(scheduleObject.getString("end_datetime").replace("T", " "));
                                    long start = format.parse(routine.getStartDate()).getTime();
                                    long end = format.parse(routine.getEndDate()).getTime();
                                    // An exam past its end is finished. A current time strictly
                                    // between start and end makes it available. Otherwise the
                                    // remaining time to the start decides the status.
                                    if (current > end) {
                                        routine.setStatus(ExamRoutine.statusFinished);
                                    } else {
                                        if (current > start && current < end) {
                                            routine.setStatus(ExamRoutine.statusAvailable);
                                        } else {
                                            long diff = start - current;
                                            // 24 * 60 * 60 * 1000 = 86400000 ms, which is one day.
                                            // For a start five hours away, diff is 18000000, so
                                            // the exam gets statusOngoing with that timestamp. A
                                            // start two days away gets statusUpcoming.
                                            if (diff > 0 && diff < 24 * 60 * 60 * 1000) {
                                                routine.setStatus(ExamRoutine.statusOngoing);
                                                routine.setTimestamp(diff);
                                            } else {
                                                routine.setStatus(ExamRoutine.statusUpcoming);
                                                routine.setTimestamp(diff);

                                            }
                                        }
                                    }
                                } catch (JSONException e) {
                                    DownloadLogger.log("schedule info  ex2222", e.getMessage());
                                }
                                // Every routine gets the raw server time in its remarks, including
                                // routines whose schedule failed to parse. Only a JSONException is
                                // caught inside, so a date parse error escapes to the outer catch
                                // and drops the whole list.
                                routine.setRemarks(timeStamp);

                                routines.add(routine);
                            }
                            adapter.notifyDataSetChanged();
                            errorView.setVisibility(View.GONE);
                        } catch (Exception e) {
                            // The adapter is still notified, because the list may already have
                            // been cleared or partly filled before the failure.
                            DownloadLogger.log("routine ex  ex2222444444444", e.getMessage());
                            adapter.notifyDataSetChanged();
                            errorView.setError("No Routine");
                            errorView.setVisibility(View.VISIBLE);
                        }
                        swipeRefresh.setRefreshing(false);
                    }

                    @Override
                    public void onError(String message, String errorType, int code) {
                        if (getActivity() == null) {
                            return;
                        }
                        swipeRefresh.setRefreshing(false);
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
