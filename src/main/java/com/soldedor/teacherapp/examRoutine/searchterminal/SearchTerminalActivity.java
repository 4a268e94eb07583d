/*
 * Screen listing exam types to choose from, shown first from a cached response and then refreshed
 * from the server for the organization id held in preferences. A choice stores the exam name and
 * id in preferences, where the exam listing screens read the id, and then opens the screen named
 * by the "from" intent extra or returns the position to the caller. Failures show as a tappable
 * message only while the list is empty, and tapping it retries. The pending request is cancelled
 * in onStop.
 */
package com.soldedor.teacherapp.examRoutine.searchterminal;

import android.app.Activity;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.teacherapp.messenger.options.ClassSearchAdapter;
import com.soldedor.teacherapp.examRoutine.ExamRoutineActivity;
import com.soldedor.teacherapp.marks.MarksActivity;
import com.soldedor.util.Logger;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchTerminalActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.searchList)
    ListView searchList;
    ClassSearchAdapter classSearchAdapter;
    /**
     * The adapter's backing list; parseExamTypes refills it in place so the adapter sees the
     * change.
     */
    ArrayList<AttendanceStudent> examTypes;
    /**
     * Receives the same items as examTypes on each successful parse.
     */
    ArrayList<AttendanceStudent> cachedExamTypes;
    RetrofitRequestHandler request;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_search;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        // Keeps the soft keyboard hidden when this screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        initToolbar("Select Exam", null, true);

        examTypes = new ArrayList<>();
        cachedExamTypes = new ArrayList<>();
        classSearchAdapter = new ClassSearchAdapter(getApplicationContext(), R.layout.class_search_row, examTypes);
        searchList.setAdapter(classSearchAdapter);
        searchList.setOnItemClickListener(this);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        // The cached list from the last successful parse is shown before the network request
        // finishes.
        String content = getStringPref(TeacherPrefKeys.teacherTerminalListKey);
        if (!content.equals("")) {
            parseExamTypes(content);
        }
        // Posted so the first refresh runs after the layout is attached and the refresh spinner
        // can show.
        reload.post(new Runnable() {
            @Override
            public void run() {
                refresh();
            }
        });
    }


    @OnClick(R.id.error_msg)
    public void error_msg() {
        refresh();
    }

    void refresh() {
        // Hides the old error before retrying; showError brings it back if the new attempt fails
        // while the list is still empty.
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        loadExamTypes();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home finishes the screen, and the event is still passed on to super.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    private void loadExamTypes() {
        request = new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .getExamList(getStringPref("temporgid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Skips work if the callback arrives with no activity to show it in.
                        if (getActivity() != null) {
                            parseExamTypes(response.toString());
                        }
                    }

                    @Override
                    public void onError(String error, String errorRaw, int ERROR_TYPE) {
                        if (getActivity() != null) {
                            if (ERROR_TYPE == 1) { // No connection
                                try {
                                    reload.setRefreshing(false);
                                    SnackbarHelper2.showErrorSnackbar(getActivity(), findViewById(R.id.parent_container), getString(R.string.no_connection));
                                    loading_spinner.setVisibility(View.GONE);
                                    showError(getResources().getString(R.string.no_connection));
                                } catch (Exception ignored) {

                                }
                            } else {
                                reload.setRefreshing(false);
                                // With rows already shown, server errors leave the old list in
                                // place without a message.
                                if (examTypes.isEmpty()) {
                                    showError(error);
                                }
                            }

                        }
                    }
                });
    }


    @Override
    public void onStop() {
        super.onStop();
        // request stays null until the first load starts.
        if(request != null) {
            request.cancel();
        }
    }

    /**
     * Stores the response once it parses successfully, so the next launch shows it from cache. Each item needs
     * examtypeid and examtype, otherwise the whole parse stops and both lists stay as they were.
     */
    private void parseExamTypes(String response) {
        reload.setRefreshing(false);

        try {
            ArrayList<AttendanceStudent> classTemps = new ArrayList<>();
            JSONObject root = new JSONObject(response);
            // The type check ignores case; any other value shows the server's message instead of a
            // list.
            if (root.getString("type").toLowerCase().equals("success")) {
                JSONArray classes = root.getJSONArray("response");
                for (int i = 0; i < classes.length(); i++) {
                    JSONObject classs = classes.getJSONObject(i);
                    classTemps.add(new AttendanceStudent(classs.getString("examtypeid"), classs.getString("examtype")));
                }
                cachedExamTypes.removeAll(cachedExamTypes);
                examTypes.removeAll(examTypes);
                cachedExamTypes.addAll(classTemps);
                examTypes.addAll(classTemps);
                loading_spinner.setVisibility(View.GONE);
                classSearchAdapter.notifyDataSetChanged();
                saveStringPref(TeacherPrefKeys.teacherTerminalListKey, response);
            } else {
                showError(root.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showError("Unable to load exam list");
        }
    }

    public void showError(String error) {
        // Guarded by the list being empty, so a later failure never covers rows already shown.
        if (examTypes.isEmpty()) {
            loading_spinner.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText(error);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The stored exam id feeds the exam listing's request and cache key.
        saveStringPref(TeacherPrefKeys.examNameKey,examTypes.get(position).getName());
        saveStringPref(TeacherPrefKeys.examIdKey,examTypes.get(position).getId());
        Logger.log("sasas:"+getStringPref(TeacherPrefKeys.examNameKey)+ TeacherPrefKeys.examIdKey);

        // Each branch compares the "from" extra: "landing" replaces this screen with the exam
        // routine, "marks" with the marks screen, "examroutine" returns the tapped position as the
        // result, and any other value only saves the preferences and keeps this screen open.
        if (getIntent().getStringExtra("from").equals("landing")) {
            Intent intent = new Intent(this, ExamRoutineActivity.class);
            startActivity(intent);
            finish();
        }
        if (getIntent().getStringExtra("from").equals("marks")) {
            Intent intent = new Intent(this, MarksActivity.class);
            startActivity(intent);
            finish();
        }
        if (getIntent().getStringExtra("from").equals("examroutine")) {
            Intent intent = new Intent();
            intent.putExtra("pos", position);
            setResult(RESULT_OK, intent);
            finish();
        }


    }


}
