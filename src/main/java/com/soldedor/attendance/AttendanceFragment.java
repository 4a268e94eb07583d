/*
 * Uses the rootView and preference helpers from BaseFragment. initialize attaches an
 * AttendanceAdapter over attendanceList to the RecyclerView. It then requests getAttendance for
 * the ids stored under "temporgid" and "tempuserid", for the current year and month. On success
 * each element of the "response" array becomes an AttendanceObject appended to the list, and the
 * adapter is notified. If nothing was added, onError shows the server's message in error_msg.
 */
package com.soldedor.attendance;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.AttendanceObject;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.Calendar;

/**
 * Attendance tab of the school app: this month's attendance days of the selected child, or the
 * server's message when there are none.
 */
public class AttendanceFragment extends BaseFragment {

    /**
     * Shared by the adapter and the request callback: the callback appends to it and the adapter
     * reads the same list.
     */
    final ArrayList<AttendanceObject> attendanceList = new ArrayList<>();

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
        RecyclerView attListView = rootView.findViewById(R.id.attListView);
        final TextView error_msg = rootView.findViewById(R.id.error_msg);
        final AttendanceAdapter adapter = new AttendanceAdapter(attendanceList);
        attListView.setLayoutManager(new LinearLayoutManager(getActivity()));
        attListView.setAdapter(adapter);
        // Calendar.MONTH counts from 0, so the + 1 below sends months as 1 to 12; in March MONTH
        // is 2 and "3" is sent. The year and month go as strings through "" + concatenation.
        Calendar now = Calendar.getInstance();
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getHostActivity()).getAttendance(getStringPreference("temporgid"),
                        getStringPreference("tempuserid"), "" + now.get(Calendar.YEAR), "" + (now.get(Calendar.MONTH) + 1)))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // A missing or non-array "response" is skipped rather than failing. The
                        // list then stays empty and the message branch below runs.
                        if (response.has("response") && response.get("response").isJsonArray()) {
                            for (JsonElement e : response.getAsJsonArray("response")) {
                                JsonObject day = e.getAsJsonObject();
                                // Every day must carry all four keys, or getAsString on the null
                                // from get throws. The constructor takes them in the order
                                // attendancedate, bsdate, days, attendance.
                                attendanceList.add(new AttendanceObject(day.get("attendancedate").getAsString(), day.get("bsdate").getAsString(),
                                        day.get("days").getAsString(), day.get("attendance").getAsString()));
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Here the response must have a "message" field. onError is called
                        // directly with an empty type and code 0, so it shows the same view as a
                        // failed request.
                        if (attendanceList.isEmpty()) onError(response.get("message").getAsString(), "", 0);
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        error_msg.setText(message);
                        error_msg.setVisibility(View.VISIBLE);
                    }
                });
    }
}
