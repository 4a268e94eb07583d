/*
 * Validates a ten-digit mobile number and sends it with the fixed country code to verifymobile.
 * The server's condition code in the answer decides which registration step opens next. The
 * number, support id and message go along as extras. This screen stays on the back stack, so the
 * user can come back and change the number.
 */
package com.soldedor.auth.newparentregister;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.soldedor.auth.simpleflow.MainPasswordActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * Mobile number step of the parent registration: the number is checked (verifymobile); a
 * registered one (condition "4") goes to the password step, a new one ("1") or one without a name
 * ("10") to the name step, "2" to the terms-acceptance step and any other to the student-code step.
 */
public class MobileNoPageActivity extends BaseActivity {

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
        initToolbar("Parent sign up", null, true);
        // The country code is fixed and the picker is disabled. Every later step that reads
        // "tempCountryCode" therefore gets "+977".
        saveStringPref("tempCountryCode", "+977");
        findViewById(R.id.country).setEnabled(false);
        mobile = findViewById(R.id.mobile);
        findViewById(R.id.login_btn).setOnClickListener(v -> verify());
    }

    private void verify() {
        // The input must be exactly ten digits starting with 9. "9812345678" passes, while
        // "981234567" (nine digits) and "8812345678" fail. The text isn't trimmed, so surrounding
        // spaces also fail.
        if (!getInputText(mobile).matches("^[9]\\d{9}$")) {
            SnackbarHelper.show(mobile, "Invalid mobile number");
            return;
        }
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(this).verifymobile(null, getStringPref("tempCountryCode"), getInputText(mobile)))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        VerifyMobileResponse u = AppController.fromActivity(getActivity()).getGson().fromJson(response, VerifyMobileResponse.class);
                        // The target follows cndn: "4" opens MainPasswordActivity, "1" or "10"
                        // opens NameInputActivity, and "2" opens NewSignUpConditionActivity.
                        // Anything else, such as "3", opens NewStudentCodeDetailActivity. equals
                        // is called on cndn directly, so the response must carry that value.
                        Intent i = new Intent(getActivity(), u.getCndn().equals("4") ? MainPasswordActivity.class
                                : u.getCndn().equals("1") || u.getCndn().equals("10") ? NameInputActivity.class
                                : u.getCndn().equals("2") ? NewSignUpConditionActivity.class : NewStudentCodeDetailActivity.class);
                        i.putExtra("cndn", u.getCndn());
                        i.putExtra("mobile", getInputText(mobile));
                        i.putExtra("support", u.getSupport());
                        // A single space means "none". NewSignUpConditionActivity trims the
                        // password extra, finds it empty and then opens the password step itself.
                        i.putExtra("email", " ");
                        i.putExtra("password", " ");
                        i.putExtra("message", u.getMessage());
                        // This screen isn't finished, so pressing back from the next step returns
                        // to number entry.
                        startActivity(i);
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        SnackbarHelper.show(mobile, message);
                    }
                });
    }

    /**
     * The server's answer to verifymobile: the condition of the number ("cndn"), the support id,
     * the telecom type and a message.
     */
    public static class VerifyMobileResponse {
        /**
         * Gson fills these fields from JSON keys with the same names; a key that is absent leaves
         * its field null.
         */
        private String cndn;
        private String support;
        private String teletype;
        private String message;

        public String getCndn() {
            return cndn;
        }

        public String getSupport() {
            return support;
        }

        public String getTeletype() {
            return teletype;
        }

        public String getMessage() {
            return message;
        }
    }
}
