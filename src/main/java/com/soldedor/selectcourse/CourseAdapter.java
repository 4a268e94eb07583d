/*
 * Renders courses as grid rows and, when a row is tapped, assigns that course to the user who is
 * signing up. The adapter holds the same list object the activity fills, so that activity's clear,
 * addAll and notifyDataSetChanged update the rows. A tap runs saveCourse, which sends a profile
 * update. On success it stores the returned session and sends the optional sign-up voucher, then
 * 200 ms later records tracking and may restart on the landing screen.
 */
package com.soldedor.selectcourse;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.auth.UserDetails;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.singleauth.selectcourse.CourseItemView;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

public class CourseAdapter extends BaseRecyclerAdapter<CourseItem> {
    /**
     * Shares the caller's list by reference; if the caller replaced its list instead of changing
     * it in place, this adapter would keep showing the old one.
     */
    private List<CourseItem> courses = new ArrayList<>();
    private Activity activity;

    private final int viewTypeEnrolled = 0;
    private final int viewTypeAvailable = 1;

    public CourseAdapter(List<CourseItem> courses, Activity activity) {
        this.courses = courses;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder
            (ViewGroup viewGroup, int i) {
        // The int parameter is the view type; a row_course CourseItemView is inflated only for
        // viewTypeEnrolled.
        if (i == viewTypeEnrolled) {
            View v = LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.row_course, viewGroup, false);
            return new CourseItemView(v);
        }
        return null;
    }

    @Override
    public int getItemCount() {
        return courses.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Compares the enrolled text ignoring case: "true" gives viewTypeAvailable, while "false"
        // or any other text gives viewTypeEnrolled. For example, "False" lowercases to "false" and
        // gets type 0.
        switch (courses.get(position).getEnrolled().toLowerCase()) {
            case "true":
                return viewTypeAvailable;
            case "false":
                return viewTypeEnrolled;
        }
        return viewTypeEnrolled;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof CourseItemView) {
            CourseItemView itemView = (CourseItemView) viewHolder;
            // courseName receives the course's orgClassId, not its display name, and saveCourse
            // sends that value.
            itemView.courseName = courses.get(i).getOrgClassId();
            itemView.setCourseName(courses.get(i).getClassName());
            itemView.loadImage(courses.get(i).getImage());

            itemView.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id is read from the holder at click time, so it is the one from the
                    // holder's latest bind.
                    final String orgclassid = itemView.courseName;
                    saveCourse(orgclassid);
                }
            });
        }
    }

    private void saveCourse(String orgclassid) {
        // updateProfile takes positional arguments. The course id, country code, mobile and email
        // fill fixed slots; the user and child ids come from preferences, and mobile and email
        // from the hosting activity's launch intent. Shifting a null moves the values into other
        // fields.
        new RetrofitRequestHandler().attachActivity(activity).showProgressWithMessage("Saving course...", false)
                .setAuthCall(AppController.getPrimaryApiFrom(activity).updateProfile(
                        getPreference("userId"),
                        getPreference("tempchildid"),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        orgclassid,
                        getPreference("tempCountryCode"),
                        activity.getIntent().getStringExtra("mobile"),
                        null,
                        null,
                        activity.getIntent().getStringExtra("email"),
                        null,
                        null))
                .enqueueAuth(new ApiCallback() {
                    @Override
                    public void onSuccess(Response<LoginResponse<UserDetails>> response) {
                        try {
                            // A failure while saving the session is swallowed, so the voucher
                            // request and the delayed navigation still run.
                            UserSessionHelper.saveUserSession(activity, response.body().getResponse());
                        } catch (Exception e) {

                        }

                        sendSignUpVoucher();

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                TrackingHelper.sendSignUpTrack(activity,
                                        "SignUp Class Selected",
                                        "startSignup",
                                        "Mobile = " + activity.getIntent().getStringExtra("mobile")
                                                + "\nChild ID = " + getPreference("tempchildid"),
                                        activity.getIntent().getStringExtra("mobile"));
                                // Navigates only when ensureAddressUpdated returns false. The
                                // new-task and clear-task flags drop the sign-up screens from the
                                // back stack.
                                if (!LandingTabActivity.ensureAddressUpdated(activity)) {
                                    Intent intent = new Intent(activity, LaunchRouter.getLandingActivity(activity));
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                    activity.startActivity(intent);
                                }
                            }
                        }, 200);
                    }

                    @Override
                    public void onError(String status, String display_message, int code, Response<LoginResponse<UserDetails>> response) {
                        Toast.makeText(activity, "Course could not be updated.", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void sendSignUpVoucher() {
        String url = getPreference("signUpVoucherUrl");
        // A missing or empty voucher URL means there is nothing to send, so the method returns
        // before reading Wi-Fi state.
        if (TextUtils.isEmpty(url)) return;

        final WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        final WifiInfo connectionInfo = wifiManager.getConnectionInfo();

        // falls back to 0.0.0.0 unless the formatted address is plain ASCII
        String ip = "0.0.0.0";
        try {
            int ipAddress = connectionInfo.getIpAddress();
            // getIpAddress puts the first octet in the lowest byte, so the shifts read it from low
            // to high; for example, 0x0100A8C0 formats as 192.168.0.1.
            String formatedIpAddress = String.format("%d.%d.%d.%d", (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                    (ipAddress >> 16 & 0xff), (ipAddress >> 24 & 0xff));
            boolean asciiCharacter = true;
            for (int i = 0; i < formatedIpAddress.length() - 1; i++) {
                if (Character.UnicodeBlock.of(formatedIpAddress.charAt(i)) != Character.UnicodeBlock.BASIC_LATIN) {
                    asciiCharacter = false;
                    break;
                }
            }

            if (asciiCharacter) ip = formatedIpAddress;
        } catch (Exception e) {

        }

        // Parameters are appended with "&", so the stored URL must already carry a query string;
        // the class id comes from the "childclassid" preference.
        url = url + "&classid=" + getPreference("childclassid") + "&ipaddress=" + ip;
        new RetrofitRequestHandler().attachActivity(activity)
                .setJsonCall(AppController.fromActivity(activity).getPrimaryApiService1().signUpVoucher(url))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject output) {
                        try {
                            // Clearing the stored URL makes later calls return early; on error the
                            // URL is kept, so a later call sends it again.
                            setStringPref(activity, "signUpVoucherUrl", "");
                        } catch (Exception e) {

                        }
                    }

                    @Override
                    public void onError(String error, String message, int code) {

                    }
                });
    }

    public String getPreference(String key) {
        return PrefsHelper.getString(activity, key, "");
    }

}
