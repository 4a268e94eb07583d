/*
 * Runs the phone-number entry screen that starts both login and signup. The user types or picks a
 * number, and `continueRegister` checks for a network connection and runs the Saripaar validator.
 * `onValidationSucceeded` then checks the number's format and calls the `verifymobile` API.
 * `handleVerifyResponse` reads the returned `cndn` code and opens the next screen: password login,
 * a signup step, the OTP screen, or a dialog that sends an OTP. Tapping the mobile field first
 * offers the Play services phone-number hint picker, and the shared `hintFailed` flag decides
 * whether later taps reach the field normally. Results come back through `onActivityResult` under
 * request codes 34 (username lookup), 23 (verify or child-detail screens) and 21 (hint picker).
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.credentials.Credential;
import com.google.android.gms.auth.api.credentials.CredentialPickerConfig;
import com.google.android.gms.auth.api.credentials.CredentialsApi;
import com.google.android.gms.auth.api.credentials.HintRequest;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.JsonObject;
import com.soldedor.auth.newparentregister.MobileNoPageActivity;
import com.soldedor.auth.newparentregister.NameInputActivity;
import com.soldedor.auth.newparentregister.NewSignUpConditionActivity;
import com.soldedor.auth.newparentregister.NewStudentCodeDetailActivity;
import com.soldedor.auth.newsignup.SignupSelectionActivity;
import com.soldedor.auth.studentsignup.ChildDetailActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LiveChatWebActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.SoftKeyboardDetector;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MainLoginActivity extends BaseActivity implements Validator.ValidationListener {
    /**
     * A static flag, so its value is shared by every instance of this screen; the code shown only
     * reads it, in `handleVerifyResponse`.
     */
    private static boolean childDetailFirst=true;

    @BindView(R.id.slogan)
    TextView slogan;

    @BindView(R.id.tvLoginWithUsername)
    TextView tvLoginWithUsername;

    @BindView(R.id.footer)
    TextView footer;

    @BindView(R.id.joinMidasEcademy)
    TextView joinMidasEcademy;


    /**
     * Saripaar only rejects an empty field here; the 10-digit format is checked afterwards by
     * `isValidMobile` inside `onValidationSucceeded`.
     */
    @BindView(R.id.mobile)
    @NotEmpty(message = "Invalid Mobile Number")
    EditText mobile;

    @BindView(R.id.login_btn)
    Button login_btn;

    Validator validator;


    /**
     * Opens `LoginUsernameCheckActivity` for request code 34; on `RESULT_OK`, `onActivityResult`
     * copies its `mobileNo` extra into the mobile field.
     */
    public void loginWithUsername(View view) {
        Intent intent = new Intent(getActivity(), LoginUsernameCheckActivity.class);
        startActivityForResult(intent, 34);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_login;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("     Login / Signup", null, false);
        // The validator scans this activity's annotated fields, such as `mobile`, and reports back
        // through the two `ValidationListener` methods; it must exist before `continueRegister`
        // calls `validate()`.
        validator = new Validator(this);
        validator.setValidationListener(this);


        // These values are written into the activity's own launching intent, replacing any the
        // caller passed. Later `getIntent()` reads depend on them: `classsid` goes to
        // `verifymobile` and is forwarded to the next screens, and `nonschool` and `signuptype`
        // are read in `handleVerifyResponse`.
        getIntent().putExtra("callby", "new user");
        getIntent().putExtra("classsid", "622667");
        getIntent().putExtra("nonschool", "Y");
        getIntent().putExtra("signuptype", "0");
        getIntent().putExtra("classcategory", "K");


        // The footer is hidden while the soft keyboard is open and shown again when it closes.
        SoftKeyboardDetector.register(this, this::hideFooterForKeyboard);

        // Taps on the field go to `handleMobileTouch` first, so the hint picker can appear before
        // the keyboard does.
        mobile.setOnTouchListener(this::handleMobileTouch);

        // For app type `SA`, the slogan changes, the username-login link is hidden, and the join
        // link is shown, opening an external page in whatever app handles `ACTION_VIEW`.
        if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
            slogan.setText("for better learning experience");
            tvLoginWithUsername.setVisibility(View.GONE);
            joinMidasEcademy.setVisibility(View.VISIBLE);
            joinMidasEcademy.setOnClickListener(this::openApplyPage);
        }
    }

    private void hideFooterForKeyboard(boolean keyboardVisible) {
        footer.setVisibility(keyboardVisible ? View.GONE : View.VISIBLE);
    }

    /**
     * Returning true consumes the touch, so the field gets no focus or keyboard from it. On
     * `ACTION_DOWN` with `hintFailed` false, the picker is shown and the touch is consumed only if
     * `showPhoneHintPicker` reported success. For example, a picker that opens returns false, so
     * the handler returns true. Other actions are consumed while `hintFailed` is false, so once it
     * turns true the field behaves like a normal input.
     */
    private boolean handleMobileTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            if (hintFailed) {
                return false;
            }
            return !showPhoneHintPicker();
        }
        return !hintFailed;
    }


    private void openApplyPage(View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse("https://www.learning-portal.example/apply"));
        startActivity(i);
    }

    @Override
    public void onValidationSucceeded() {

        // Reached only after the non-empty check passes. The number must also pass
        // `isValidMobile`, and the request then sends the `classsid` extra, the stored
        // `tempCountryCode` preference and the typed number.
        if (isValidMobile(getInputText(mobile))) {

            TrackingHelper.sendSignUpTrack(getActivity(), "MobileNumber Entered", "startSignup", "Mobile Number Entered=" + getInputText(mobile), getInputText(mobile));


            // An uncancelable progress indicator holds the screen until `verifymobile` answers, so
            // the button cannot start a second lookup meanwhile.
            new RetrofitRequestHandler()
                    .attachActivity(getActivity())
                    .showUncancelableProgress()
                    .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                            .verifymobile(getIntent().getStringExtra("classsid"),
                                    getStringPref("tempCountryCode"),
                                    getInputText(mobile)))
                    .enqueueJsonWithBody(new ApiCallback2() {
                        @Override
                        public void onSuccess(JsonObject responseObj) {

                            if (getActivity() != null) {
                                // The response is parsed with the app's Gson into
                                // `VerifyMobileResponse`; its `teletype` is stored in preferences
                                // before routing begins.
                                MobileNoPageActivity.VerifyMobileResponse u = AppController.fromActivity(getActivity()).getGson().fromJson(responseObj.toString(), MobileNoPageActivity.VerifyMobileResponse.class);
                                saveStringPref("teletype", u.getTeletype());
                                handleVerifyResponse(u);

                            }
                        }

                        @Override
                        public void onError(String title, String message, int resposnetype, JsonObject responseobj) {
                            if (getActivity() != null) {
                                // On failure only the error title is shown in the footer snackbar;
                                // the user stays on this screen.
                                showFooterMessage(title);
                            }
                        }
                    });

        } else {
            showFooterMessage("Invalid mobile number");
        }


    }

    private void showFooterMessage(String message) {
        SnackbarHelper.show(footer, message);
    }

    /**
     * Shared by `handleMobileTouch`, `showPhoneHintPicker` and `onActivityResult`. Once true, taps
     * on the mobile field are no longer intercepted for the picker.
     */
    boolean hintFailed = false;

    /**
     * Holds the number taken from a hint-picker result with the `+977` prefix; it stays empty
     * otherwise.
     */
    String suggestedMobile = "";
    String pendingMobile = "";

    /**
     * Routes on the `cndn` string returned by `verifymobile`. Code `1` has several sub-branches,
     * `10` opens `NameInputActivity`, `4` opens the password screen, `2` opens
     * `NewSignUpConditionActivity`, and any other value opens `NewStudentCodeDetailActivity` with
     * the server message. Fields not yet known are sent as a single space, so every receiver gets
     * a non-null string for them.
     */
    private void handleVerifyResponse(final MobileNoPageActivity.VerifyMobileResponse response) {

        if (response.getCndn().equals("1")) {

            if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {

                // For `SA` the dialog has only an OK button and both callbacks are empty, so
                // closing it leaves the user on this screen.
                new PaymentConfirmDialog(getActivity(), "The provided mobile number is not registered in our system. Please contact your school for registration.", new ConfirmListener() {
                    @Override
                    public void onConfirm() {


                    }

                    @Override
                    public void onCancel() {


                    }
                }).setCancelable(false).setOkText("OK").hideCancelButton().show();


            } else {

                // Taken only when the `nonschool` extra equals lowercase `n` exactly and the
                // stored country code, after trimming, equals `+977`.
                if (getIntent().getStringExtra("nonschool").equals("n") && getStringPref("tempCountryCode").trim().equals("+977")) {

                    Intent i;


                    // App types other than `SS` and `T` go to `SignupSelectionActivity`. `SS` and
                    // `T` set `isparent` to true and go to `NameInputActivity`.
                    if (!AppTypeHelper.getDefaultAppType().trim().equals("SS") && !AppTypeHelper.getDefaultAppType().trim().equals("T")) {
                        i = new Intent(getActivity(), SignupSelectionActivity.class);
                    } else {
                        PrefsHelper.putBoolean(this, "isparent", true);
                        i = new Intent(getActivity(), NameInputActivity.class);
                    }


                    i.putExtra("callby", "new user");
                    i.putExtra("classsid", getIntent().getStringExtra("classsid"));
                    i.putExtra("signuptype", getIntent().getStringExtra("signuptype"));
                    i.putExtra("cndn", response.getCndn());
                    i.putExtra("mobile", getInputText(mobile));
                    i.putExtra("support", response.getSupport());
                    i.putExtra("password", " ");
                    i.putExtra("fname", " ");
                    i.putExtra("lname", " ");
                    i.putExtra("email", " ");

                    startActivity(i);

                } else {


                    // While this static flag is true, the OTP checks below are skipped:
                    // `ChildDetailActivity` opens with a plain `startActivity` and the method
                    // returns.
                    if (childDetailFirst) {

                        Intent intent = new Intent(getActivity(), ChildDetailActivity.class);
                        intent.putExtra("mobileesend", getInputText(mobile));
                        intent.putExtra("source", "misc");
                        intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                        intent.putExtra("cndn", response.getCndn());
                        intent.putExtra("mobile", getInputText(mobile));
                        intent.putExtra("support", response.getSupport());
                        intent.putExtra("password", " ");
                        intent.putExtra("fname", " ");
                        intent.putExtra("lname", " ");
                        intent.putExtra("email", " ");
                        intent.putExtra("isSignUp", true);
                        startActivity(intent);
                        return;
                    }


                    // A case-insensitive match with the hint-picker number. An empty
                    // `suggestedMobile` could only match empty input, which `isValidMobile` has
                    // already rejected.
                    boolean isSuggested = suggestedMobile.equalsIgnoreCase(getInputText(mobile));

                    // The stored OTP status for this number picks the branch. Index 0 true, or a
                    // picked number, goes to child details; index 2 true goes straight to OTP
                    // verification; otherwise a dialog offers to send a new OTP.
                    boolean[] status = OtpSaverHelper.getOtpStatus(getActivity(), getInputText(mobile));
                    if (status[0] || isSuggested) {

                        Intent intent = new Intent(getActivity(), ChildDetailActivity.class);
                        intent.putExtra("mobileesend", getInputText(mobile));
                        intent.putExtra("source", "misc");
                        intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                        intent.putExtra("cndn", response.getCndn());
                        intent.putExtra("mobile", getInputText(mobile));
                        intent.putExtra("support", response.getSupport());
                        intent.putExtra("password", " ");
                        intent.putExtra("fname", " ");
                        intent.putExtra("lname", " ");
                        intent.putExtra("email", " ");
                        intent.putExtra("isSignUp", true);
                        // Request code 23: on `RESULT_OK`, `onActivityResult` reuses the returned
                        // intent to open `ChildDetailActivity`.
                        startActivityForResult(intent, 23);


                    } else if (status[2]) {
                        Toast.makeText(getApplicationContext(), "Verification Code is already sent to your mobile number. Please check your SMS inbox. If you don't receive Verification Code within 5 minutes, please re-request for Resend.", Toast.LENGTH_LONG).show();

                        TrackingHelper.sendSignUpTrack(getActivity(), "OTP sent within 5 minutes -> Going directly to verify page", "startSignup", "Mobile Number =" + getInputText(mobile), getInputText(mobile));


                        // `isparent` is set to false before every path into `OTPVerifyActivity` in
                        // this method.
                        PrefsHelper.putBoolean(getActivity(), "isparent", false);

                        Intent intent = new Intent(getActivity(), OTPVerifyActivity.class);
                        intent.putExtra("mobileesend", getInputText(mobile));
                        intent.putExtra("source", "misc");
                        intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                        intent.putExtra("cndn", response.getCndn());
                        intent.putExtra("mobile", getInputText(mobile));
                        intent.putExtra("support", response.getSupport());
                        intent.putExtra("password", " ");
                        intent.putExtra("fname", " ");
                        intent.putExtra("lname", " ");
                        intent.putExtra("email", " ");
                        intent.putExtra("isSignUp", true);

                        startActivityForResult(intent, 23);
                    } else {


                        TrackingHelper.sendSignUpTrack(getActivity(), "MobileNumber Not Found Going for OTP", "startSignup", "Mobile Number =" + getInputText(mobile), getInputText(mobile));

                        // The dialog only shows the number; no OTP is requested until its signup
                        // button is tapped.
                        AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
                        View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.alert_new_signup, null, false);
                        Button btnSignup = dialogView.findViewById(R.id.btnSignup);
                        TextView mobile_no = dialogView.findViewById(R.id.mobile_no);
                        mobile_no.setText(getInputText(mobile));

                        ad.setView(dialogView);
                        final Dialog alertDialog = ad.create();

                        // Each tap enqueues a new `sendOtp` request. The tracking event below
                        // fires right after enqueuing, before any response arrives.
                        btnSignup.setOnClickListener(v -> {
                            new RetrofitRequestHandler().attachActivity(getActivity())
                                    .showProgressWithMessage("Sending Verification code...", false)
                                    .setJsonCall(AppController.fromActivity(getActivity())
                                            .getPrimaryApiService1()
                                            .sendOtp(getInputText(mobile), "app", response.getSupport()))
                                    .enqueueJsonWithBody(new ApiCallback2() {
                                        @Override
                                        public void onSuccess(JsonObject jsonObject) {
                                            if (jsonObject.toString().equals("")) {
                                                showMobileError("Error !!!");
                                            }

                                            // The body is re-parsed with `org.json`. Type `error`
                                            // shows the server message under the mobile field,
                                            // `success` continues, and any other type does
                                            // nothing. A missing `type` key throws
                                            // `JSONException`, which is only printed.
                                            try {
                                                JSONObject obj = new JSONObject(jsonObject.toString());
                                                String type = obj.getString("type");

                                                if (type.equals("error")) {
                                                    showMobileError(obj.getString("message"));
                                                }

                                                if (type.equals("success")) {

                                                    String debugPassword = "";

                                                    try {

                                                        // `optString` gives an empty string when `otp` is
                                                        // absent. A missing `response` object throws, and
                                                        // the catch leaves `debugPassword` empty. The value
                                                        // is passed to the OTP screen as the `otp` extra.
                                                        debugPassword = obj.getJSONObject("response").optString("otp");
                                                    } catch (Exception e) {
                                                    }


                                                    // Stores a sent-OTP record for this number with the
                                                    // flags `true` and `false`.
                                                    OtpSaverHelper.saveOtpSentStatus(getActivity(), getInputText(mobile), true, false);


                                                    TrackingHelper.sendSignUpTrack(getActivity(), "OTP Sent For Signup", "startSignup", "Mobile Number =" + getInputText(mobile), getInputText(mobile));


                                                    PrefsHelper.putBoolean(getActivity(), "isparent", false);


                                                    Intent intent = new Intent(getActivity(), OTPVerifyActivity.class);
                                                    intent.putExtra("mobileesend", getInputText(mobile));
                                                    intent.putExtra("source", "misc");
                                                    intent.putExtra("classsid", getIntent().getStringExtra("classsid"));
                                                    intent.putExtra("cndn", response.getCndn());
                                                    intent.putExtra("mobile", getInputText(mobile));
                                                    intent.putExtra("support", response.getSupport());
                                                    intent.putExtra("password", " ");
                                                    intent.putExtra("fname", " ");
                                                    intent.putExtra("lname", " ");
                                                    intent.putExtra("email", " ");
                                                    intent.putExtra("isSignUp", true);
                                                    intent.putExtra("otp", debugPassword);
                                                    startActivityForResult(intent, 23);

                                                    // The dialog closes only on success, so after an
                                                    // error it stays open and the user can tap again.
                                                    alertDialog.dismiss();


                                                }


                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                        }

                                        @Override
                                        public void onError(String title, String message, int resposnetype, JsonObject responseobj) {
                                            showMobileError(title);
                                        }
                                    });
                            TrackingHelper.sendSignUpTrack(getActivity(), "MobileNumber Not Found Sending OTP For Signup", "startSignup", "Mobile Number =" + getInputText(mobile), getInputText(mobile));


                        });

                        // A transparent window background lets the inflated layout's own shape
                        // show instead of the default dialog frame.
                        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        alertDialog.show();


                    }

                }
            }

        } else if (response.getCndn().equals("10")) {

            // Code `10` skips the selection screens and opens name entry with the verified number.
            Intent i = new Intent(MainLoginActivity.this, NameInputActivity.class);
            i.putExtra("cndn", response.getCndn());
            i.putExtra("mobile", getInputText(mobile));
            i.putExtra("support", response.getSupport());
            i.putExtra("password", " ");
            i.putExtra("fname", " ");
            i.putExtra("lname", " ");
            i.putExtra("email", " ");
            i.putExtra("classsid", getIntent().getStringExtra("classsid"));

            startActivity(i);

        } else {

            Intent i;

            if (response.getCndn().equals("4")) {

                // Code `4` is the only branch that logs "MobileNumber Found Going for LOGIN" and
                // opens `MainPasswordActivity`.
                TrackingHelper.sendSignUpTrack(getActivity(), "MobileNumber Found Going for LOGIN", "startSignup", "Mobile Number =" + getInputText(mobile), getInputText(mobile));


                i = new Intent(MainLoginActivity.this, MainPasswordActivity.class);

                i.putExtra("mobile", getInputText(mobile));
                i.putExtra("orgname", " ");
                i.putExtra("childOrgDistrictId", " ");
                i.putExtra("orgaddress", " ");
                i.putExtra("orgid", " ");
                i.putExtra("support", response.getSupport());
                i.putExtra("sfname", " ");
                i.putExtra("slname", " ");
                i.putExtra("sclassid", " ");

            } else if (response.getCndn().equals("2")) {
                i = new Intent(MainLoginActivity.this, NewSignUpConditionActivity.class);
                i.putExtra("orgname", " ");
                i.putExtra("childOrgDistrictId", " ");
                i.putExtra("orgaddress", " ");
                i.putExtra("orgid", " ");
                i.putExtra("sfname", " ");
                i.putExtra("slname", " ");
                i.putExtra("sclassid", " ");
            } else {
                // The fallback for every other `cndn` value, and the only branch that forwards the
                // server's `message`.
                i = new Intent(MainLoginActivity.this, NewStudentCodeDetailActivity.class);
                i.putExtra("classsid", getIntent().getStringExtra("classsid"));
                i.putExtra("orgname", " ");
                i.putExtra("childOrgDistrictId", " ");
                i.putExtra("orgaddress", " ");
                i.putExtra("orgid", " ");
                i.putExtra("message", response.getMessage());
            }

            // These extras are added to whichever of the three intents was chosen above.
            i.putExtra("cndn", response.getCndn());
            i.putExtra("mobile", getInputText(mobile));
            i.putExtra("support", response.getSupport());
            i.putExtra("fname", " ");
            i.putExtra("lname", " ");
            i.putExtra("email", " ");
            i.putExtra("password", " ");

            startActivity(i);
        }


    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(getActivity());


        }
        // Only the last error in the list is shown; with `mobile` the sole annotated field, that
        // is its "Invalid Mobile Number" message.
        showFooterMessage(errors.get(errors.size() - 1).getCollatedErrorMessage(getActivity()));


    }

    /**
     * Accepts exactly 10 characters: a leading 9 followed by nine digits. For example,
     * "9000000000" passes, "8000000000" fails on the first digit, and "90000" fails the length
     * check.
     */
    public boolean isValidMobile(String mobile) {
        if (mobile.length() == 10) {
            String PATTERN = "^[9]\\d{9}$";
            return mobile.matches(PATTERN);
        } else {
            return false;
        }
    }

    @OnClick(R.id.login_btn)
    public void continueRegister() {

        // Validation, and so the API call, runs only when a network is available; otherwise the
        // `no_connection` string appears in the footer.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            validator.validate();
        } else {
            showFooterMessage(getString(R.string.no_connection));
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // For request codes 34 and 23 only `RESULT_OK` is handled, and both paths read `data`.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 34) {
                mobile.setText(data.getStringExtra("mobileNo"));
                SoftKeyboardDetector.hideKeyboard(getActivity());
                Toast.makeText(getActivity(), "Please proceed to login with the selected mobile number.", Toast.LENGTH_SHORT).show();

            } else if (requestCode == 23) {
                // The intent returned by the verify or child-detail screen is retargeted at
                // `ChildDetailActivity`, so every extra it carries passes through unchanged.
                data.setClass(getActivity(), ChildDetailActivity.class);
                startActivity(data);
            }


        }


        // Request code 21 is checked outside the `RESULT_OK` block because the hint picker's
        // failure codes also need handling.
        if (requestCode == 21) {


            DownloadLogger.log("resolve hint", "GOT RESULT --> " + resultCode);

            if (resultCode == Activity.RESULT_OK) {
                Credential credential = data.getParcelableExtra(Credential.EXTRA_KEY);
                if (null != credential) {
                    String s = credential.getId();

                    // Only numbers with the `+977` prefix fill the field, with the first four
                    // characters removed: "+9779000000000" becomes "9000000000". Any other number
                    // is tracked but leaves both the field and `suggestedMobile` unchanged.
                    if (s.startsWith("+977")) {
                        suggestedMobile = credential.getId().substring(4);
                        mobile.setText(suggestedMobile);
                    }


                    TrackingHelper.sendSignUpTrack(getActivity(), "Login Mobile Number Suggestion Selected", "startSignup", "Mobile Number =" + s, suggestedMobile);

                    DownloadLogger.log("resolve hint", "GOT RESULT  --> SELECTED");

                }
            } else if (resultCode == CredentialsApi.ACTIVITY_RESULT_OTHER_ACCOUNT || resultCode == CredentialsApi.ACTIVITY_RESULT_NO_HINTS_AVAILABLE) {


                DownloadLogger.log("resolve hint", "GOT RESULT  --> ACTIVITY_RESULT_NO_HINTS_AVAILABLE || other account");
                // Setting `hintFailed` stops further taps from reopening the picker. The field is
                // focused, and the keyboard is toggled 100 ms later through a `Handler` on the
                // main thread.
                hintFailed = true;

                mobile.requestFocus();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SoftKeyboardDetector.toggleKeyboard(getApplicationContext(), mobile);
                    }
                }, 100);


                String event = resultCode == CredentialsApi.ACTIVITY_RESULT_OTHER_ACCOUNT ? "Login Mobile Number Suggestion Other Selected" : "Login Mobile Number Suggestion : No Hint Available";

                TrackingHelper.sendSignUpTrack(getActivity(), event, "startSignup", "n/a", "");

            } else if (resultCode == Activity.RESULT_CANCELED) {
                // A cancelled picker also falls back to normal typing, but sends no tracking
                // event.
                hintFailed = true;

                mobile.requestFocus();

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        SoftKeyboardDetector.toggleKeyboard(getApplicationContext(), mobile);
                    }
                }, 100);
            }
        }
    }

    /**
     * Unlike `showFooterMessage`, the snackbar here is anchored to the mobile field; it is used by
     * the OTP-send callbacks.
     */
    public void showMobileError(String text) {
        SnackbarHelper.show(mobile, text);

    }


    // Opens the phone number hint picker; returns true when it could not be shown.
    private boolean showPhoneHintPicker() {
        // The request asks for phone-number identifiers only, with a cancel button shown in the
        // picker.
        HintRequest hintRequest = new HintRequest.Builder()
                .setHintPickerConfig(new CredentialPickerConfig.Builder()
                        .setPrompt(0)
                        .setShowCancelButton(true).build())
                .setPhoneNumberIdentifierSupported(true)
                .build();

        GoogleApiClient googleApiClient = new GoogleApiClient.Builder(getActivity())
                .addApi(Auth.CREDENTIALS_API)
                .build();

        // The picker is launched with request code 21, and its outcome arrives in
        // `onActivityResult`.
        PendingIntent intent = Auth.CredentialsApi.getHintPickerIntent(googleApiClient, hintRequest);
        try {
            startIntentSenderForResult(intent.getIntentSender(),
                    21, null, 0, 0, 0);

            DownloadLogger.log("requestHint", "DONE **************");

            // The return value is true only when the sender threw. `handleMobileTouch` negates it
            // to decide whether to consume the touch.
            hintFailed = false;

        } catch (IntentSender.SendIntentException e) {

            hintFailed = true;

            DownloadLogger.log("requestHint", "NOP NOT DONE **************");
        }


        return hintFailed;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 12: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                } else {
                    Toast.makeText(getApplicationContext(), "Permission denied.", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            default:
        }
    }


    /**
     * Opens the live chat screen; Butter Knife attaches this handler to `btnOnlineChat`.
     */
    @OnClick(R.id.btnOnlineChat)
    void onLiveChat() {
        startActivity(new Intent(getActivity(), LiveChatWebActivity.class));
    }

}
