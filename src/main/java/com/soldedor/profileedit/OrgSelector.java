/*
 * Sends profile changes for the current child to the server and saves the returned profile
 * locally. withActivity supplies the Activity used for the request, its progress message, the
 * preference reads and the toasts. updateProfile and updateOrganization each build one
 * authenticated call, mostly from stored preferences and this object's fields. On success, each
 * stores the first child of the response through UserSessionHelper and shows the server's message;
 * on failure, each shows only a short toast.
 */
package com.soldedor.profileedit;

import android.app.Activity;
import android.widget.Toast;

import com.soldedor.auth.UserDetails;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import retrofit2.Response;

public  class OrgSelector {

    private Activity activity;
    private String[] bloodGroups;
    /**
     * firstName through phone start as a single space and the three fields above as empty strings;
     * these are the values the requests below send.
     */
    private String studentName = "", gender = "", dateOfBirth = "";
    private String firstName=" ",lastName=" ",address=" ",city=" ",state=" ",zipCode=" ",country=" ",nationalId=" ",
            email=" ",phone=" ";
    private int timeoutMillis = 300000;

     /**
      * Must be called before updateProfile or getPreference, because both read the activity set
      * here.
      */
     public OrgSelector withActivity(Activity activity) {
        this.activity = activity;
        bloodGroups = activity.getResources().getStringArray(R.array.blood_list);
        return this;
    }




    /**
     * The four arguments fill the roaming number, the gender, the blood group and the value placed
     * right after the gender. The user id, child id, country code and parent mobile are read from
     * preferences.
     */
    public void updateProfile(String roaming_number, String sex , String bloodgroup , String amount) {

        new RetrofitRequestHandler()
                .attachActivity(activity)
                .showProgressWithMessage("Updating profile...", false)
                .setAuthCall(AppController.getPrimaryApiFrom(activity).updateProfile(
                        getPreference("userId"),
                        getPreference("tempchildid"),
                        null,
                        firstName,
                        lastName,
                        email,
                        sex,
                        amount,
                        bloodgroup,
                        dateOfBirth,
                        getPreference("tempCountryCode"),
                        getPreference("parentMobile"),
                        address,
                        city,
                        state,
                        zipCode,
                        roaming_number))
                .enqueueAuth(new ApiCallback() {
                    @Override
                    public void onSuccess(Response<LoginResponse<UserDetails>> response) {
                        if (activity != null) {
                            // The profile saved is the first child in the response, so an empty
                            // child list would throw here.
                            UserSessionHelper.saveProfile(activity, response.body().getResponse().getChildren().get(0));
                            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code, Response<LoginResponse<UserDetails>> errorResponse) {
                        if (activity != null) {
                            // Only a fixed message is shown; the server's message and code are not
                            // used.
                            Toast.makeText(activity, "Profile not saved.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }



    /**
     * Sets the child's school (organization) and its district; null values are left out of the
     * request. On success the returned profile is saved like updateProfile does.
     */
    public void updateOrganization(String orgId, String orgName, String orgAddress, String orgDistrictId) {

        // This call takes the child id first, unlike updateProfile above, which starts with the
        // user id. It sends the school name where that call has other fields, reads the class and
        // district from the "childclassid" and "districtId" preferences, and puts the organization
        // id, its district id and its address last.
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .showProgressWithMessage("Updating school...", false)
                .setAuthCall(AppController.getPrimaryApiFrom(activity).updateProfile(
                        getPreference("tempchildid"),
                        null,
                        firstName,
                        lastName,
                        null,
                        orgName,
                        getPreference("districtId"),
                        address,
                        getPreference("childclassid"),
                        getPreference("tempCountryCode"),
                        getPreference("parentMobile"),
                        dateOfBirth,
                        gender,
                        email,
                        null,
                        orgId,
                        orgDistrictId,
                        orgAddress))
                .enqueueAuth(new ApiCallback() {
                    @Override
                    public void onSuccess(Response<LoginResponse<UserDetails>> response) {
                        if (activity != null) {
                            // The same saving step as in updateProfile: the first child of the
                            // response is stored, then the server's message is shown.
                            UserSessionHelper.saveProfile(activity, response.body().getResponse().getChildren().get(0));
                            Toast.makeText(activity, response.body().getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(String message, String type, int code, Response<LoginResponse<UserDetails>> errorResponse) {
                        if (activity != null) {
                            Toast.makeText(activity, "School not updated.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    public String getPreference(String PREF_KEY) {
        return PrefsHelper.getString(activity, PREF_KEY, "");
    }
}
