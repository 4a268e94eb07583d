/*
 * Shows the students of one class section for one date, lets the teacher mark each one, and posts
 * the marks back to the server. initialize builds the list and starts the first request.
 * loadStudentList then fetches a page using the "datead" argument and the saved class and section
 * ids, and showStudentList parses the reply into students, which the adapter shares. nextPage
 * carries paging state between calls: "0" asks for the first page and replaces the list, a later
 * value appends, and an empty string stops further fetching. The save button turns students into a
 * payload through buildAttendancePayload and sends it with saveAttendance.
 */
package com.soldedor.teacherapp.attendance.studentlisting;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.AttendanceStudent;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AttendanceStudentListing extends BaseFragment {

    @BindView(R.id.attListView)
    RecyclerView mListView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipyRefreshLayout reload;

    @BindView(R.id.save_btn)
    FloatingActionButton save_btn;

    // students shown in the list
    public ArrayList<AttendanceStudent> students = null;
    /**
     * Holds only the rows parsed from the latest reply; showStudentList rebuilds it on every call
     * before merging it into students.
     */
    ArrayList<AttendanceStudent> pageStudents;
    AttendanceStudentAdapter adapter;
    /**
     * Page token sent with each list request and replaced by the reply's "nextpage"; "0" marks a
     * fresh load.
     */
    String nextPage = "0";
    /**
     * Last listing request, kept so onDestroy can cancel it; save requests are not stored here.
     */
    RetrofitRequestHandler attendanceRequest;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        // initialize student list
        this.students = new ArrayList<>();
        // set layout manager
        mListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // prepare adapter
        adapter = new AttendanceStudentAdapter(students);
        // The adapter holds the same list object as students, so filling students and notifying
        // the adapter is enough to redraw.
        mListView.setAdapter(adapter);
        // Stays hidden until a reply yields at least one student.
        save_btn.hide();
        // load students
        reload.post(new Runnable() {
            @Override
            public void run() {
                // Runs through the refresh layout's message queue rather than directly in
                // initialize, so the spinner is set once the view is ready.
                reload.setRefreshing(true);
                loadStudentList();
            }
        });
        // reload listener
        reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh(SwipyRefreshLayoutDirection direction) {
                // Pulling from the top resets paging and reloads from page "0", which replaces the
                // list; pulling from the bottom asks for the page held in nextPage.
                if (direction == SwipyRefreshLayoutDirection.TOP) {
                    nextPage = "0";
                    reload.setRefreshing(true);
                    loadStudentList();
                } else {
                    loadNextPage();
                }
            }
        });
    }

    @OnClick(R.id.save_btn)
    public void save_btn() {
        saveAttendance(buildAttendancePayload());
    }

    private void saveAttendance(JSONObject payload) {
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .showProgressWithMessage("Saving", false)
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).saveAttendance(payload.toString()))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Skips UI work when the fragment is no longer attached, since the reply
                        // can arrive after the user has left.
                        if (getHostActivity() != null) {
                            showSaveResult(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String code, int responseCode) {
                        if (getHostActivity() != null) {
                            // A 500 shows a fixed text instead of the server's message; any other
                            // failure shows the message the callback received.
                            if (responseCode == 500) {
                                Toast.makeText(getActivity(), "Attendance not saved.", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
                });
    }

    private void showSaveResult(String response) {
        try {
            JSONObject jsonObject = new JSONObject(response);
            // The server reports its result in "type". Any value other than "success", in any
            // letter case, shows the server's "message" as an error snackbar.
            if (jsonObject.getString("type").toLowerCase().equals("success"))
                SnackbarHelper2.showSuccessSnackbar(
                        getActivity(),
                        rootView.findViewById(R.id.att_parent),
                        jsonObject.getString("message"));
            else
                SnackbarHelper2.showErrorSnackbar(
                        getActivity(),
                        rootView.findViewById(R.id.att_parent),
                        jsonObject.getString("message"));
        } catch (JSONException e) {
            // A reply missing "type" or "message" ends here with no snackbar.
            e.printStackTrace();
        }
    }

    private void loadNextPage() {
        // An empty nextPage means the last reply offered no further page, so a bottom pull only
        // stops the spinner.
        if (!this.nextPage.equals(""))
            this.loadStudentList();
        else
            this.reload.setRefreshing(false);
    }

    private void loadStudentList() {
        // Requires fragment arguments carrying "datead", since getArguments() is used without a
        // check.
        String attendanceDate = getArguments().getString("datead");

        String classId = PrefsHelper.getString(getActivity(), TeacherPrefKeys.classIdKey, "");
        // Class and section come from stored preferences and fall back to empty strings when none
        // are saved.
        String sectionId = PrefsHelper.getString(getActivity(), TeacherPrefKeys.sectionIdKey, "");

        attendanceRequest = new RetrofitRequestHandler().attachActivity(this.getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity())
                        .getAttendanceStudentList(attendanceDate, classId, sectionId, " ", nextPage))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        if (getHostActivity() != null) {
                            reload.setRefreshing(false);
                            showStudentList(response.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String code, int responseCode) {
                        if (getHostActivity() != null) {
                            reload.setRefreshing(false);
                            // Error code "1" shows as a snackbar and keeps the list. Other codes
                            // go to showError, which only shows the error view while nothing is
                            // listed.
                            if (code.equals("1")) {
                                SnackbarHelper2.showErrorSnackbar(
                                        getActivity(),
                                        rootView.findViewById(R.id.att_parent),
                                        message);
                            } else {
                                showError(message);
                            }
                        }
                    }
                });
    }

    private void showError(String message) {
        // Once students are shown, errors are dropped, so a failed later page does not hide the
        // list.
        if (students.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    private void showStudentList(String response) {
        error_msg.setVisibility(View.GONE);
        try {
            pageStudents = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(response);
            if (jsonObject.getString("type").toLowerCase().equals("success")) {
                JSONObject responseObject = jsonObject.getJSONObject("response");
                // A reply whose "nextpage" equals the token just sent adds nothing. Example: with
                // nextPage "0", a reply of "1" clears the list, appends the page and stores "1"; a
                // bottom pull then sends "1".
                if (!nextPage.equals(responseObject.getString("nextpage"))) {
                    JSONArray studentArray = responseObject.getJSONArray("studentlist");
                    for (int i = 0; i < studentArray.length(); i++) {
                        JSONObject studentObject = studentArray.getJSONObject(i);
                        AttendanceStudent student = new AttendanceStudent(studentObject.getString("studentname"),
                                studentObject.getString("image"), studentObject.getString("rollno"),
                                studentObject.getString("studentid"), studentObject.getString("masterid"),
                                studentObject.getString("attendance"), studentObject.getString("detailid"));
                        pageStudents.add(student);
                    }
                    ArrayList list = new ArrayList<>();
                    list.addAll(adapter.getItems());
                    students.removeAll(students);
                    students.addAll(list);
                    // the first page replaces the current list
                    if (nextPage.equals("0")) {
                        // Clearing happens before nextPage is overwritten, because this check
                        // relies on the token that was sent.
                        students.removeAll(students);
                    }
                    nextPage = responseObject.getString("nextpage");
                    students.addAll(pageStudents);
                    adapter.notifyDataSetChanged();
                }
                // Runs even when the page was skipped, so an empty reply on an empty list shows
                // the server's message in the error view.
                if (students.isEmpty()) {
                    showError(jsonObject.getString("message"));
                } else {
                    save_btn.show();
                }
            } else {
                showError(jsonObject.getString("message"));
            }
        } catch (JSONException e) {
            // A missing field inside the student array stops before the merge, so the shown list
            // is unchanged.
            e.printStackTrace();
        }
    }

    /**
     * Builds the body for the save call from every item in students, in list order. Each entry
     * carries the status in upper case, so "y", "n" and "l" become "Y", "N" and "L". It also
     * carries the student, detail and master ids taken from the listing reply.
     */
    public JSONObject buildAttendancePayload() {
        JSONObject payload = new JSONObject();
        try {
            JSONArray studentArray = new JSONArray();
            for (int i = 0; i < students.size(); i++) {
                JSONObject studentObject = new JSONObject();
                studentObject.put("Status", students.get(i).getAttendanceStatus().toUpperCase());
                studentObject.put("Studentid", students.get(i).getStudentId());
                studentObject.put("Detailid", students.get(i).getDetailId());
                studentObject.put("Masterid", students.get(i).getMasterId());
                // Putting by index places each entry at the same position as its student.
                studentArray.put(i, studentObject);
            }
            String attendanceDate = getArguments().getString("datead");
            String classId = PrefsHelper.getString(getActivity(), TeacherPrefKeys.classIdKey, "");
            String sectionId = PrefsHelper.getString(getActivity(), TeacherPrefKeys.sectionIdKey, "");
            payload.put("Classid", classId);
            // The subject is always a single space, matching the listing request.
            payload.put("Subjectid", " ");
            payload.put("Sectionid", sectionId);
            payload.put("Attendancedate", attendanceDate);
            payload.put("Studentlist", studentArray);
        } catch (JSONException e) {
            // On a JSON error, the partly filled payload is still returned and sent.
            e.printStackTrace();
        }
        return payload;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the last listing request still held; the save request is not tracked and is left
        // running.
        RetrofitRequestHandler request = attendanceRequest;
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_recycler_view;
    }
}
