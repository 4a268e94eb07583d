/*
 * Fragment that loads the teacher's classes with their sections from the server and lists them in
 * a searchable list; tapping a row opens a recipient screen for that class. initialize wires the
 * adapter to the classes list and starts loadData, which checks connectivity and then calls
 * fetchClassList. A successful reply goes to showClassList, which caches the raw JSON, parses it
 * and refills classes in place; failures go to showError. The all-students button is made visible
 * only for management users and opens a chat with the numbers held in allMobile.
 */
package com.soldedor.teacherapp.messenger.options;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OptionStudent extends BaseFragment implements AdapterView.OnItemClickListener {
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.title_of)
    TextView title_of;
    @BindView(R.id.all_btn)
    Button all_btn;
    @BindView(R.id.searchList)
    ListView searchList;
    /**
     * classes is the adapter's backing list, so it must be refilled in place rather than replaced;
     * the adapter's search also rewrites it.
     */
    private ArrayList<AttendanceStudent> classes, allClasses;
    private ClassSearchAdapter adapter;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    /**
     * Numbers of all students from the last successful reply; empty until one arrives.
     */
    private String allMobile = "";

    @Override
    public int getLayoutId() {
        return R.layout.fragment_listview;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        title_of.setText("Student of");
        classes = new ArrayList<>();
        allClasses = new ArrayList<>();
        adapter = new ClassSearchAdapter(getActivity(), R.layout.class_search_row, classes);
        searchList.setAdapter(adapter);
        searchList.setOnItemClickListener(this);
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        // Posting delays the first load until the refresh layout is attached, so its refreshing
        // indicator shows.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadData();
            }
        });
    }

    private void loadData() {
        error_msg.setVisibility(View.GONE);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            reload.setRefreshing(true);
            fetchClassList();
        } else {
            // getString and getView() fail once the fragment has left its activity; the catch lets
            // a late offline check end quietly.
            try {
                reload.setRefreshing(false);
                all_btn.setVisibility(View.GONE);
                title_of.setVisibility(View.GONE);
                loading_spinner.setVisibility(View.GONE);
                SnackbarHelper2.showErrorSnackbar(getHostActivity(), getView().findViewById(R.id.parent_container), getString(R.string.no_connection));
                showError(getResources().getString(R.string.no_connection));
            } catch (IllegalStateException | NullPointerException e) {

            }
        }
    }

    @OnClick(R.id.all_btn)
    public void all_btn() {
        // The channel key uses the fixed codes 'AS', '00', '00'; OptionTeacher passes 'AT' for its
        // own all-recipients chat.
        Intent intent = new Intent(getHostActivity(), ChatActivity.class);
        intent.putExtra("title", all_btn.getText().toString());
        intent.putExtra("mobile", allMobile);
        intent.putExtra("channel", AppUtils.buildStatusKey(getActivity(),"AS", "00", "00"));
        startActivity(intent);
    }

    private void fetchClassList() {
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getChatClassList())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject body) {
                        // A reply can arrive after the fragment has left its activity, and
                        // touching views then would fail.
                        if (getHostActivity() == null || getActivity() == null) return;
                        showClassList(body.toString());
                    }

                    @Override
                    public void onError(String errorMessage, String debugMessage, int errorCode) {
                        if (getHostActivity() == null) return;
                        reload.setRefreshing(false);
                        // Error code 1 is shown as no connection; any other code shows the
                        // server's message.
                        if (errorCode == 1) {
                            showError(OptionStudent.this.getString(R.string.no_connection));
                        } else {
                            showError(errorMessage);
                        }
                    }
                });
    }

    private void showClassList(String jsonData) {
        // The raw reply is cached under studentClassListKey before parsing, whatever its type
        // field says.
        PrefsHelper.putString(getActivity(), TeacherPrefKeys.studentClassListKey, jsonData);
        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);
        try {

            ArrayList<AttendanceStudent> temp = new ArrayList<>();
            JSONObject object = new JSONObject(jsonData);
            // The type check ignores case, so 'Success' and 'SUCCESS' both count.
            if (object.getString("type").toLowerCase().equals("success")) {
                JSONObject responseObject = object.getJSONObject("response");
                // A totalstudent of '120' gives 'All 120 Students'.
                all_btn.setText("All " + responseObject.getString("totalstudent") + " Students");
                allMobile = responseObject.getString("allstudentmobileno");
                // Only a stored management flag of 'y', in any case, shows the button; otherwise
                // it keeps its current visibility.
                if (PrefsHelper.getString(getActivity(), TeacherPrefKeys.isManagementKey, "").toLowerCase().equals("y"))
                    all_btn.setVisibility(View.VISIBLE);
                title_of.setVisibility(View.VISIBLE);

                // Rows are parsed into temp first, so a JSONException part way through leaves the
                // shown list unchanged.
                JSONArray array = responseObject.getJSONArray("classwithsection");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject sinObject = array.getJSONObject(i);
                    AttendanceStudent student = new AttendanceStudent(sinObject.getString("classid"), sinObject.getString("classname"), sinObject.getString("sectionid"), AppUtils.valueOrEmpty(sinObject.getString("sectionname")));
                    student.setTotalStudents(AppUtils.valueOrEmpty(sinObject.getString("totalstudent")));
                    student.setMobile(sinObject.getString("studentmobileno"));
                    student.setGuardianMobile(sinObject.getString("guardianmobileno"));
                    temp.add(student);
                }
                // Both lists are emptied and refilled in place; notifyDataSetChanged then redraws
                // from the shared backing list.
                allClasses.clear();
                classes.clear();
                allClasses.addAll(temp);
                classes.addAll(temp);
                loading_spinner.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
            } else {
                showError(object.getString("message"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The message appears only when no classes are listed, so a failed refresh keeps earlier
     * results on screen.
     */
    public void showError(String msg) {
        if (classes.isEmpty()) {
            all_btn.setVisibility(View.GONE);
            title_of.setVisibility(View.GONE);
            loading_spinner.setVisibility(View.GONE);
            error_msg.setVisibility(View.VISIBLE);
            error_msg.setText(msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(getActivity(), ChatStudentActivity.class);
        // classes is the adapter's backing list, so position matches the tapped row even while a
        // search is active.
        intent.putExtra("class_id", classes.get(position).getClassId());
        intent.putExtra("section_id", classes.get(position).getSectionId());
        intent.putExtra("mobile", classes.get(position).getMobile());
        intent.putExtra("type", "Student");
        // For class 'Ten' with 35 students, no section gives 'All Students of Ten - 35' and
        // section 'A' gives 'All Students of Ten (A) - 35 Students'.
        if(classes.get(position).getSectionName().equals("")){
            intent.putExtra("btn_txt","All Students of " + classes.get(position).getClassName() + " - " + classes.get(position).getTotalStudents());
        }else{
        intent.putExtra("btn_txt","All Students of " + classes.get(position).getClassName() + " (" + classes.get(position).getSectionName() + ")" + " - " + classes.get(position).getTotalStudents() + " Students");}
        startActivity(intent);
    }
}
