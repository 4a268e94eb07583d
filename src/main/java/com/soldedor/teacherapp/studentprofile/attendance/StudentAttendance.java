/*
 * Fetches the attendance records of the student whose id is in StudentProfileActivity.studentId
 * and shows them through AttendanceAdapter. The adapter shares attendanceList, so every change is
 * made in place on that list and followed by a notify call. While the request runs, a placeholder
 * record with the id "load" sits at the end of the list, and both the success path and the error
 * path remove it before they update the list or the error text. The pending request is cancelled
 * when the fragment is destroyed.
 */
package com.soldedor.teacherapp.studentprofile.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.attendance.AttendanceAdapter;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.AttendanceObject;
import com.soldedor.teacherapp.studentprofile.StudentProfileActivity;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StudentAttendance extends BaseFragment {

    /**
     * Handed to the adapter by reference in initialize; assigning a new list here would leave the
     * adapter showing the old one.
     */
    ArrayList<AttendanceObject> attendanceList = null;
    @BindView(R.id.attListView)
    RecyclerView attListView;
    String countText = "0";
    AttendanceAdapter adapter;
    @BindView(R.id.error_msg)
    TextView error_msg;

    RetrofitRequestHandler apiRequest;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_attendance;
    }


    @Override
    public void initialize() {
        attendanceList = new ArrayList<>();

        attListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new AttendanceAdapter(attendanceList);
        attListView.setAdapter(adapter);

        // Runs after the adapter is set, so the placeholder inserted first has an adapter to
        // notify.
        loadAttendance();
    }

    private void loadAttendance() {

        addLoadingItem();
        apiRequest = new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(AppController
                        .getPrimaryApiFrom(getHostActivity())
                        .getStudentAttendance(StudentProfileActivity.studentId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject callResult) {
                        // Replies that arrive after the fragment has left its activity are
                        // dropped.
                        if (getHostActivity() != null) {
                            parseAttendance(callResult.toString());
                        }
                    }

                    @Override
                    public void onError(String message, String device, int code) {
                        if (getHostActivity() != null) {
                            removeLoadingItem();
                            error_msg.setVisibility(View.GONE);
                            // The error text appears only when nothing is listed: code 500 shows
                            // the reload hint and any other code shows the server message; when
                            // records are already shown, the error stays hidden.
                            if (attendanceList.isEmpty()) {
                                if (code == 500) {
                                    error_msg.setText(R.string.tap_to_reload);
                                } else {
                                    error_msg.setText(message);
                                }
                                error_msg.setVisibility(View.VISIBLE);
                            } else {
                                error_msg.setVisibility(View.GONE);
                            }
                        }
                    }
                });

    }

    private void showError(String msg) {
        error_msg.setText(msg);
        error_msg.setVisibility(View.VISIBLE);
    }

    public void removeLoadingItem() {
        // Removes the last item only when it is the placeholder; after the removal the size equals
        // its old index, so a list of 4 removes index 3 and notifies position 3.
        if (attendanceList.size() > 0 && attendanceList.get(attendanceList.size() - 1).getAtt_id().equals("load")) {
            attendanceList.remove(attendanceList.size() - 1);
            adapter.notifyItemRemoved(attendanceList.size());
        }
    }

    public void addLoadingItem() {
        // Appends a placeholder only to an empty list or to one that does not already end in a
        // placeholder, so repeated calls leave a single placeholder.
        if (attendanceList.size() > 0 && !attendanceList.get(attendanceList.size() - 1).getAtt_id().equals("load")) {
            attendanceList.add(new AttendanceObject("load"));
            adapter.notifyItemInserted(attendanceList.size() - 1);
        } else if (attendanceList.size() <= 0) {
            attendanceList.add(new AttendanceObject("load"));
            adapter.notifyItemInserted(attendanceList.size() - 1);
        }
    }

    private void parseAttendance(String response) {
        removeLoadingItem();
        try {
            ArrayList<AttendanceObject> tempAttendanceList = new ArrayList<AttendanceObject>();
            JSONObject jsonData = new JSONObject(response);
            // The type check ignores case, so "Success" also passes.
            if (jsonData.getString("type").toLowerCase().equals("success")) {
                JSONArray dataArray = jsonData.getJSONArray("response");
                // Each record needs all four string keys, and records collect in a temporary list,
                // so a throw partway through adds none of them.
                for (int j = 0; j < dataArray.length(); j++) {
                    JSONObject jsonAttendance = dataArray.getJSONObject(j);
                    tempAttendanceList.add(new AttendanceObject(
                            jsonAttendance.getString("attendancedate"),
                            jsonAttendance.getString("bsdate"),
                            jsonAttendance.getString("days"),
                            jsonAttendance.getString("attendance")
                    ));
                }
                // Removing the list from itself empties it while keeping the same object the
                // adapter holds.
                attendanceList.removeAll(attendanceList);
                attendanceList.addAll(tempAttendanceList);
                adapter.notifyDataSetChanged();

                // A success reply with no records shows the server's message instead of an empty
                // list.
                if (attendanceList.isEmpty()) {
                    showError(jsonData.getString("message"));
                }
            } else {
                showError(jsonData.getString("message"));
            }


        } catch (JSONException e) {
            // Malformed JSON is logged, and the reload text shows when no records are on screen.
            // The placeholder is already gone, so the list stays as it was.
            e.printStackTrace();
            if (attendanceList.isEmpty())
                showError(getString(R.string.tap_to_reload));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (apiRequest != null)
            apiRequest.cancel();
    }
}
