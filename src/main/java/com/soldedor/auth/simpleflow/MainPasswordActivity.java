/*
 * Takes the password for a mobile number or username passed in the intent, sends it to the login
 * endpoint, and picks the next screen from the result. On success the session and child profiles
 * are saved, then navigateAfterLogin clears the task and opens either the walkthrough slider or
 * the landing screen. A 200 status delivered to onError carries a code in the body that selects a
 * follow-up registration screen or the failed-login dialog, which can lead into
 * requestPasswordReset. Reset goes to ChildListActivity directly or through OTPVerifyActivity with
 * request code 23, which onActivityResult forwards on RESULT_OK. The `mobile` and `usernameLogin`
 * intent values are shared by every one of these paths.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.SliderActivity;
import com.soldedor.auth.UserDetails;
import com.soldedor.auth.newforgotpword.ChildListActivity;
import com.soldedor.auth.newparentregister.NewSignUpConditionActivity;
import com.soldedor.auth.newparentregister.NewStudentCodeDetailActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LiveChatWebActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.SoftKeyboardDetector;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import org.json.JSONObject;

import retrofit2.Response;

public class MainPasswordActivity extends BaseActivity {

  @BindView(R.id.pe_new_password) ImageView eye_new_pw;
  @BindView(R.id.password) EditText password;
  @BindView(R.id.footer) TextView footer;
  @BindView(R.id.btn_newuser) TextView btn_newuser;
  @BindView(R.id.slogan) TextView slogan;

  /**
   * Starts false, so the first tap on the eye icon reveals the text; setupPasswordToggle keeps it
   * in step with the field's transformation.
   */
  Boolean passwordVisible = false;
  /**
   * Replaced in initialize() by the "mobile" extra; it serves as the login identifier, the reset
   * target and the value the username-login confirmation is checked against.
   */
  String mobile = "";
  /**
   * Read from the intent with default false; only decides whether the failed-login dialog asks the
   * user to confirm the mobile number before a reset is requested.
   */
  private boolean usernameLogin;

  @Override
  public void initialize() {
    initToolbar("Password", null, true);
    setupPasswordToggle();
    mobile = getIntent().getStringExtra("mobile");
    usernameLogin = getIntent().getBooleanExtra("usernameLogin", false);

    // Hides the footer while the soft keyboard is showing and restores it once the keyboard
    // closes.
    SoftKeyboardDetector.register(this, new SoftKeyboardDetector.SoftKeyboardListener() {
      @Override
      public void onToggleSoftKeyboard(boolean isVisible) {
        if (isVisible) {
          footer.setVisibility(View.GONE);
        } else {
          footer.setVisibility(View.VISIBLE);
        }
      }
    });

    // For the "SA" default app type, compared case-insensitively, the new-user entry is hidden and
    // the slogan text is replaced.
    if (AppTypeHelper.getDefaultAppType()
            .equalsIgnoreCase("SA")) {
      btn_newuser.setVisibility(View.GONE);
      slogan.setText("for better learning experience");
    }
  }

  @Override public int getLayoutId() {
    return R.layout.activity_main_password;
  }

  @Override public Activity getActivity() {
    return this;
  }

  /**
   * Each tap flips passwordVisible, swaps the eye icon and switches the field between
   * HideReturnsTransformationMethod (plain text) and PasswordTransformationMethod (masked).
   */
  public void setupPasswordToggle() {
    eye_new_pw.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        if (!passwordVisible) {
          passwordVisible = true;
          eye_new_pw.setImageResource(R.drawable.ic_eye);
          password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          // Puts the cursor back at the end of the text after the transformation changes, so
          // typing continues where it left off.
          password.setSelection(password.getText().length());
        } else {
          passwordVisible = false;
          eye_new_pw.setImageResource(R.drawable.ic_eye_close);
          password.setTransformationMethod(PasswordTransformationMethod.getInstance());
          password.setSelection(password.getText().length());
        }
      }
    });
  }

  /**
   * Requires more than 5 characters: "abcde" (5) only shows the toast, "abcdef" (6) sends the
   * request. The "isparent" flag is stored before the call, and the request carries the trimmed
   * mobile, the password and the incoming "support" extra.
   */
  @OnClick(R.id.login_btn) public void login() {

    if (password.getText().length() > 5) {
      PrefsHelper.putBoolean(this, "isparent", true);
      new RetrofitRequestHandler()
              .attachActivity(getActivity())
              .showUncancelableProgress()
              .setAuthCall(AppController.getPrimaryApiFrom(getActivity()).loginUser(mobile.trim(),
                      getInputText(password), getIntent().getStringExtra("support")))
              .enqueueAuth(new ApiCallback() {
                @Override
                public void onSuccess(Response<LoginResponse<UserDetails>> response) {
                  // Callbacks can arrive after the screen is gone; with no activity there is
                  // nothing to save into or navigate from.
                  if (getActivity() == null) return;
                  // The finally block makes navigateAfterLogin run even when saving the session or
                  // profiles throws; such an exception still propagates once navigation has been
                  // started.
                  try {
                    UserSessionHelper.saveUserSession(getActivity(), response.body().getResponse());
                    UserProfileStore.saveProfilesAsync(getActivity(),
                            response.body().getResponse().getChildren());
                  } finally {
                    navigateAfterLogin(response.body());
                  }
                }

                // The response code decides which follow-up screen is opened
                @Override
                public void onError(String apiResponse, String apiStatus,
                        int httpStatus, Response<LoginResponse<UserDetails>> response) {
                  if (getActivity() == null) return;

                  // A 200 reaching onError carries a business code in the body. Any other status
                  // just shows the server message.
                  if (httpStatus == 200) {
                    // The telecom value is stored under "teletype" whatever the code turns out to
                    // be.
                    saveStringPref("teletype", response.body().getTelecom());
                    try {
                      // Codes "7" and "5" both set "S" to "Y"; "5" then opens the sign-up
                      // condition screen below, while "7" matches no branch and ends in the
                      // failed-login dialog.
                      if(response.body().getCode().equals("7") || response.body().getCode().equals("5")){
                        saveStringPref("S", "Y");
                      }
                      // Code "6" opens NewStudentCodeDetailActivity with single-space placeholders
                      // for the org, name and email extras, plus the code, trimmed mobile,
                      // password and support value from the body.
                      if (response.body().getCode().equals("6")) {
                        final Intent intent = new Intent(getActivity(),
                                NewStudentCodeDetailActivity.class);
                        intent.putExtra("orgname", " ");
                        intent.putExtra("childOrgDistrictId", " ");
                        intent.putExtra("orgaddress", " ");
                        intent.putExtra("orgid", " ");
                        intent.putExtra("cndn", response.body().getCode());
                        intent.putExtra("mobile", mobile.trim());
                        intent.putExtra("password", getInputText(password));
                        intent.putExtra("support", response.body().getSupport());
                        intent.putExtra("fname", " ");
                        intent.putExtra("lname", " ");
                        intent.putExtra("email", " ");
                        startActivity(intent);
                      } else if (response.body().getCode().equals("5")) {
                        final Intent intent = new Intent(getActivity(),
                                NewSignUpConditionActivity.class);
                        intent.putExtra("cndn", response.body().getCode());
                        intent.putExtra("mobile", mobile.trim());
                        intent.putExtra("password", getInputText(password));
                        intent.putExtra("support", response.body().getSupport());
                        startActivity(intent);
                      } else if (response.body().getCode().equals("8") || response.body()
                              .getCode()
                              .equals("9")) {
                        // Codes "8" and "9" open ParentChildDetail with fixed "source" and
                        // "classsid" extras alongside the same code, mobile, password and support
                        // values.
                        Intent intent = new Intent(getActivity(), ParentChildDetail.class);
                        intent.putExtra("source", "misc");
                        intent.putExtra("classsid", "622667");
                        intent.putExtra("cndn", response.body().getCode());
                        intent.putExtra("mobile", mobile.trim());
                        intent.putExtra("password", getInputText(password));
                        intent.putExtra("support", response.body().getSupport());
                        startActivity(intent);
                      } else {
                        showLoginFailedDialog();
                      }
                    } catch (Exception e) {
                      showLoginFailedDialog();
                    }
                  } else {
                    // Statuses other than 200 show the server message in a snackbar anchored to
                    // the password field.
                    SnackbarHelper.show(password, apiResponse);
                  }
                }
              });
    } else {
      Toast.makeText(getActivity(), "Password length must be greater than 5 characters.",
              Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Reads a flag array for this mobile from OtpSaverHelper. Index 0 wins when set and goes
   * straight to ChildListActivity; otherwise index 2 opens the OTP screen for result 23 with an
   * empty support value; otherwise the user confirms and requestPasswordReset runs. Index 1 is not
   * read here.
   */
  @OnClick(R.id.btn_frgtPswd) public void askResetPassword() {

    boolean[] otpStatus = OtpSaverHelper.getOtpStatus(getActivity(), mobile);
    if (otpStatus[0]) {
      startActivity(new Intent(getActivity(), ChildListActivity.class).putExtra(
              "mobile", mobile));
    } else if (otpStatus[2]) {
      Intent otpIntent = new Intent(getActivity(), OTPVerifyActivity.class);
      otpIntent.putExtra("mobileesend", mobile);
      otpIntent.putExtra("support", "");
      startActivityForResult(otpIntent, 23);
    } else {

      showResetConfirmDialog("Do you want to reset password?\nAn Verification Code will be sent to"
              + "\n" + mobile + "\nProceed?");
    }
  }

  /**
   * Reuses the reset confirmation dialog, so confirming here also calls requestPasswordReset.
   */
  @OnClick(R.id.btn_newuser) public void btn_newuser() {
    showResetConfirmDialog("Register to Brightpath");
  }

  /**
   * OK starts requestPasswordReset; cancel does nothing and leaves the screen as it is.
   */
  public void showResetConfirmDialog(String msg) {
    new PaymentConfirmDialog(getActivity(), msg, new ConfirmListener() {
      @Override
      public void onConfirm() {
        requestPasswordReset();
      }

      @Override public void onCancel() {
      }
    }).setOkText("   OK   ").setCancelText("CANCEL").show();
  }

  public void showLoginFailedDialog() {
    new PaymentConfirmDialog(getActivity(),
            "Incorrect Username/Password !!\nIf you forget the password, please reset password.",
            new ConfirmListener() {
              @Override
              public void onConfirm() {
                // Only username logins go through the mobile check; other logins request the reset
                // straight away.
                if (usernameLogin) {
                  // Username logins must confirm the mobile number before a reset is requested
                  AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                  View view =
                          LayoutInflater.from(getActivity()).inflate(R.layout.alert_mobile_username_login,
                                  null, false);
                  builder.setView(view);
                  Dialog alertDialog = builder.create();
                  TextView tvMobileHint = view.findViewById(R.id.tvMobileHint);
                  Button btnConfirm = view.findViewById(R.id.btnConfirm);
                  EditText etMobile = view.findViewById(R.id.etMobile);
                  View holderHint = view.findViewById(R.id.holderHint);

                  btnConfirm.setOnClickListener(v -> {
                    // An empty entry shows a toast and leaves the dialog open for another try.
                    if (TextUtils.isEmpty(etMobile.getText().toString().trim())) {
                      Toast.makeText(MainPasswordActivity.this, "Please enter mobile number.",
                              Toast.LENGTH_SHORT).show();
                    } else if (etMobile.getText().toString().trim().equalsIgnoreCase(mobile)) {
                      holderHint.setVisibility(View.GONE);
                      requestPasswordReset();
                      alertDialog.dismiss();
                    } else {
                      // On a mismatch the hint shows the first two characters, five asterisks and
                      // everything from index 7 on, e.g. "9876543210" becomes "98*****210".
                      tvMobileHint.setText(mobile.substring(0, 2) + "*****" + mobile.substring(7));
                      holderHint.setVisibility(View.VISIBLE);
                    }
                  });
                  alertDialog.show();
                  // ColorDrawable(0) is fully transparent, so only the inflated layout's own
                  // background is visible around the dialog content.
                  alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                } else {
                  requestPasswordReset();
                }
              }

              @Override public void onCancel() {
              }
            }).show();
  }

  /**
   * Posts a forgot-password request with the stored "tempCountryCode", the mobile, an empty string
   * and two "true" flags. The response decides whether the user skips OTP entry or must verify
   * first; both paths end in ChildListActivity.
   */
  public void requestPasswordReset() {
    new RetrofitRequestHandler()
            .attachActivity(getActivity())
            .showUncancelableProgress()
            .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).fotgotpword(
                    "true", getStringPref("tempCountryCode"), mobile, "",
                    "true"))
            .enqueueJsonWithProgress(new ApiCallback3() {
              @Override
              public void onSuccess(JsonObject jsonresponse) {
                try {
                  // Converts the Gson JsonObject to an org.json JSONObject through its string form
                  // so getString/optString can be used.
                  JSONObject jsonObject = new JSONObject(jsonresponse.toString());
                  // getString throws when "message" is missing, and the catch below swallows it,
                  // so such a body produces neither a toast nor navigation.
                  Toast.makeText(getActivity(), jsonObject.getString("message"),
                          Toast.LENGTH_SHORT).show();
                  // A "passwordscreen" key skips OTP entry and goes straight to ChildListActivity;
                  // without it the OTP screen opens for result 23 with the response's "support"
                  // value, or an empty string when that is absent.
                  if (jsonObject.has("passwordscreen")) {
                    TrackingHelper.sendSignUpTrack(getActivity(),
                            "Forget Password Request : OTP not sent :: verified with device id",
                            "startSignup", "Mobile = " + mobile, mobile);
                    startActivity(new Intent(getActivity(), ChildListActivity.class).putExtra(
                            "mobile", mobile));
                  } else {
                    TrackingHelper.sendSignUpTrack(getActivity(),
                            "Forget Password Request : OTP also sent", "startSignup",
                            "Mobile = " + mobile, mobile);
                    Intent otpIntent = new Intent(getActivity(), OTPVerifyActivity.class);
                    otpIntent.putExtra("mobileesend", mobile);
                    otpIntent.putExtra("support", jsonObject.optString("support"));
                    startActivityForResult(otpIntent, 23);
                  }
                } catch (Exception ignored) {
                }
              }

              @Override
              public void onError(String apiResponse, String apiStatus, int httpStatus) {
                if (getActivity() == null) return;
                // Failures only show the API message; the user stays on this screen.
                Toast.makeText(getActivity(), apiResponse, Toast.LENGTH_SHORT).show();
              }
            });
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Only request code 23 returning RESULT_OK continues to ChildListActivity; both reset paths
    // launch the OTP screen with that code, and a cancelled verification leaves the user here.
    if (resultCode == RESULT_OK && requestCode == 23) {
        startActivity(new Intent(getActivity(), ChildListActivity.class).putExtra(
                "mobile", mobile));
    }
  }

  /**
   * When getWalkthrough() is empty, the landing activity chosen by LaunchRouter opens with the
   * stored "parentMobile"; otherwise "walkthorughcount" is cleared and SliderActivity opens. Both
   * intents use NEW_TASK|CLEAR_TASK so Back cannot return to the login screens.
   */
  private void navigateAfterLogin(LoginResponse<UserDetails> responseBody) {
    try {
      if (responseBody.getWalkthrough().isEmpty()) {
        Intent intent =
                new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity()));
        intent.putExtra("mobile", getStringPref("parentMobile"));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
      } else {
        saveStringPref("walkthorughcount", "");
        Intent intent = new Intent(getActivity(), SliderActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
      }
    } catch (NullPointerException e) {
      Intent intent = new Intent(getActivity(), LaunchRouter.getLandingActivity(getActivity()));
      intent.putExtra("mobile", getStringPref("parentMobile"));
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
      startActivity(intent);
    }
  }

  @OnClick(R.id.btnOnlineChat) void onLiveChat() {
    startActivity(new Intent(getActivity(), LiveChatWebActivity.class));
  }
}
