/*
 * Screen that starts a password reset from a mobile number and, for students, a username.
 * initialize reads the "user" and "mobile" extras and shows or hides the username input. reset or
 * resets checks connectivity and runs the validator, and onValidationSucceeded adds a username
 * length check before requestPasswordReset. The country code lives in the "tempCountryCode"
 * preference: it is set to a default on start, replaced when CountryCodeActivity returns, and read
 * from there for the request. A status of "1" leads to SecurityCodeActivity with the server
 * message; any other status shows the message in a dialog whose OK closes the screen.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.auth.newsignup.countrycode.CountryCodeActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.util.List;

public class NewForgotPasswordActivity extends BaseActivity implements Validator.ValidationListener {

    ProgressDialog progressDialog;
    /**
     * Exactly ten digits with a leading 9: "9812345678" passes, while "981234567" (nine digits)
     * and "8812345678" fail.
     */
    @BindView(R.id.mobile)
    @Pattern(message = "Invalid Mobile Number", regex = "^[9]\\d{9}$")
    EditText mobile;
    @BindView(R.id.next_menu)
    TextView next;
    @BindView(R.id.reset)
    Button reset;
    @BindView(R.id.user_name)
    EditText user_name;
    @BindView(R.id.check_username)
    CheckBox check_username;

    /**
     * "false" in student mode, "true" otherwise; sent as a string with the request.
     */
    String userType;

    @BindView(R.id.country)
    TextView country;
    @BindView(R.id.number_text)
    TextView number_text;

    Validator validator;
    /**
     * Tags the country picker's request so onActivityResult can tell its result apart.
     */
    int countryRequestCode = 55;
    String countryCode = "+977";


    @Override
    public int getLayoutId() {
        return R.layout.activity_new_forgot_password;
    }

    @Override
    public void initialize() {
        // Resets the stored code on each start, so a code picked during an earlier visit is not
        // sent.
        saveStringPref("tempCountryCode", "+977");
        progressDialog = new ProgressDialog(getActivity());
        validator = new Validator(this);
        validator.setValidationListener(this);
        initToolbar("Reset My Password", null, true);
        country.setVisibility(View.GONE);
        // The country picker is visible only when the default app type, trimmed, equals "S".
        if (AppTypeHelper.getDefaultAppType().trim().equals("S")) {
            country.setVisibility(View.VISIBLE);
        }
        next.setVisibility(View.VISIBLE);
        try {
            mobile.setText(getIntent().getStringExtra("mobile"));
        } catch (Exception e) {

        }

        // Requires the "user" extra. Student mode shows the username input and asks for the
        // parent's number; any other value hides and clears the username input and its checkbox.
        if (getIntent().getStringExtra("user").trim().equals("student")) {
            userType = "false";
            user_name.setVisibility(View.VISIBLE);
            number_text.setText("Please enter your parent's mobile number.");
        } else {
            userType = "true";
            user_name.setText(null);
            user_name.setVisibility(View.GONE);
            check_username.setVisibility(View.GONE);
        }

        // Checking the box clears and hides the username. That also skips the length check in
        // onValidationSucceeded, because isShown is then false. Unchecking shows the input again.
        check_username.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    user_name.setText(null);
                    user_name.setVisibility(View.GONE);
                } else {
                    user_name.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @OnClick
    public void country() {
        startActivityForResult(new Intent(this, CountryCodeActivity.class), countryRequestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the country picker's result is handled; the chosen code replaces both the field and
        // the stored preference that requestPasswordReset sends.
        if (resultCode == RESULT_OK) {
            if (requestCode == countryRequestCode) {
                country.setText(data.getStringExtra("country"));
                countryCode = data.getStringExtra("countrycode");
                saveStringPref("tempCountryCode", countryCode);

            }
        }

    }

    @Override
    public void closeScreen() {
        finish();
    }


    private void requestPasswordReset() {
        // The progress dialog cannot be cancelled while the request runs. The code sent is the
        // stored preference, followed by the mobile, the username and the user type.
        new RetrofitRequestHandler().attachActivity(getActivity()).showUncancelableProgress().
                setJsonCall(
                        AppController.getPrimaryApiFrom(getActivity())
                                .fotgotpword(

                                     getStringPref("tempCountryCode"),
                                        getInputText(mobile),
                                        getInputText(user_name),
                                        userType
                                )
                ).enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        RetrofitResponseTypes.StringResultCallback response = AppController.fromActivity(getActivity()).getGson().fromJson(jsonObject, RetrofitResponseTypes.StringResultCallback.class);
                        // Status "1" opens the security code screen with the server message and
                        // the typed number, then closes this screen.
                        if (response.getStatus().equals("1")) {
                            if (getActivity() != null) {
                                Intent intent = new Intent(NewForgotPasswordActivity.this, SecurityCodeActivity.class);
                                intent.putExtra("msg", response.getMessage());
                                intent.putExtra("mobile", getInputText(mobile));
                                startActivity(intent);
                                finish();
                            } else {
                                startActivity(new Intent(NewForgotPasswordActivity.this, ForgotNextActivity.class).putExtra("msg", response.getMessage()));
                                finish();
                            }
                        } else {
                            // Any other status shows the server message in a dialog; pressing OK
                            // closes this screen.
                            androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(getActivity());
                            builder.setTitle("Success!!!");
                            builder.setMessage(response.getMessage());
                            builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    finish();
                                }
                            });
                            builder.show();
                        }
                    }

                    @Override
                    public void onError(String errorText, String errorLink, int code) {
                        // Errors appear as a snackbar anchored to the reset button.
                        if (getActivity() != null)

                            showError(errorText);
                    }
                }
        );
    }

    private void showError(String error) {
        SnackbarHelper.show(reset, error);
    }

    @OnClick
    public void reset() {
        // Offline, the no_connection message is shown and validation is not run.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }
    @OnClick
    public void resets() {
        // Same steps as reset, for the toolbar's next_menu text.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            validator.validate();
        } else {
            showError(getString(R.string.no_connection));
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    @Override
    public void onValidationSucceeded() {
        // The username must have at least 6 characters while its input is on screen: "abcde" (5)
        // is rejected, and a hidden input skips the check.
        if (user_name.isShown() && user_name.length() < 6) {
            showError("Invalid username");
        } else {
            requestPasswordReset();
        }
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(getActivity());
        }
        // Only the message of the last error in the list is shown.
        showError(errors.get(errors.size() - 1).getCollatedErrorMessage(getActivity()));
    }
}
