/*
 * initialize stores "+977" under "tempCountryCode" as the default code. It makes the country field
 * open CountryCodeActivity for a result and the button run verify. onActivityResult replaces the
 * stored code with the picked one and shows it. verify checks the number's format, then sends the
 * "classsid" extra, the stored code and the number to verifymobile. The response is read as a
 * VerifyMobileResponse, and the next screen gets this screen's extras plus the number and the
 * response fields.
 */
package com.soldedor.auth.countrycodemobileno;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.auth.newparentregister.MobileNoPageActivity;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.newparentregister.NewSignUpConditionActivity;
import com.soldedor.auth.newparentregister.NewStudentCodeDetailActivity;
import com.soldedor.auth.newsignup.countrycode.CountryCodeActivity;
import com.soldedor.auth.simpleflow.MainPasswordActivity;
import com.soldedor.auth.studentsignup.ChildDetailActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Sign-up start of the "C" build: a country (CountryCodeActivity, kept in "tempCountryCode") and
 * a mobile number, checked with verifymobile for the "classsid" extra. A registered number
 * ("cndn" 4) goes on to the password step; a new one (1) starts the child's sign-up details, one
 * without a name (10) the name step, 2 the terms-acceptance step and any other the student-code step.
 */
public class CountryCodeMobileNoActivity extends BaseActivity {

    /**
     * Matches the country pick to its result in onActivityResult; results with any other request
     * code are ignored there.
     */
    static final int COUNTRY_REQUEST = 55;
    TextView country;
    EditText mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code_mobile_no;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Sign up", null, true);
        // Written on every initialize, so the code is "+977" until a country is picked. Only the
        // stored code is set here; the country label keeps its layout text.
        saveStringPref("tempCountryCode", "+977");
        country = findViewById(R.id.country);
        mobile = findViewById(R.id.mobile);
        country.setOnClickListener(v -> startActivityForResult(new Intent(this, CountryCodeActivity.class), COUNTRY_REQUEST));
        findViewById(R.id.login_btn).setOnClickListener(v -> verify());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick does not return RESULT_OK, so the current code stays and data is not
        // read.
        if (resultCode == RESULT_OK && requestCode == COUNTRY_REQUEST) {
            // For example, a country "X" with countrycode "+1" shows "X (+1)".
            country.setText(data.getStringExtra("country") + " (" + data.getStringExtra("countrycode") + ")");
            saveStringPref("tempCountryCode", data.getStringExtra("countrycode"));
        }
    }

    private void verify() {
        // matches must cover the whole text, with 7 to 15 digits and nothing else. "1234567"
        // passes, but "123456", "+1234567" and "123 4567" fail.
        if (!getInputText(mobile).matches("\\d{7,15}")) {
            SnackbarHelper.show(mobile, "Invalid mobile number");
            return;
        }
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(this).verifymobile(
                        getIntent().getStringExtra("classsid"), getStringPref("tempCountryCode"), getInputText(mobile)))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        MobileNoPageActivity.VerifyMobileResponse u = AppController.fromActivity(getActivity()).getGson()
                                .fromJson(response, MobileNoPageActivity.VerifyMobileResponse.class);
                        // Checks run in the order 4, 1, 10, 2, and anything else goes to
                        // NewStudentCodeDetailActivity. For example "3", or " 10" with a space,
                        // takes the student-code step. A null cndn throws on equals.
                        Intent i = new Intent(getActivity(), u.getCndn().equals("4") ? MainPasswordActivity.class
                                : u.getCndn().equals("1") ? ChildDetailActivity.class : u.getCndn().equals("10") ? NameInputActivity.class
                                : u.getCndn().equals("2") ? NewSignUpConditionActivity.class : NewStudentCodeDetailActivity.class);
                        // All incoming extras are copied first, so the puts below replace any
                        // extras with the same names, such as an incoming "mobile".
                        i.putExtras(getIntent());
                        i.putExtra("mobile", getInputText(mobile));
                        i.putExtra("mobileesend", getInputText(mobile));
                        i.putExtra("cndn", u.getCndn());
                        i.putExtra("support", u.getSupport());
                        i.putExtra("source", "misc");
                        i.putExtra("isSignUp", true);
                        // "password" carries a single space, not an empty string.
                        i.putExtra("password", " ");
                        i.putExtra("message", u.getMessage());
                        startActivity(i);
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        // Failures only show the message, and the screen stays open for another
                        // try.
                        SnackbarHelper.show(mobile, message);
                    }
                });
    }
}
