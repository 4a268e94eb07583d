/*
 * Screen for entering a six-digit verification code for a mobile number passed in the fragment
 * arguments. Six one-character boxes move focus forward on input and back on delete. Submitting
 * joins the boxes and posts them to the verify API. On success, verified state is recorded through
 * OtpSaverHelper and the host activity finishes with RESULT_OK. A resend link calls the send API
 * again. While started, the fragment receives String events on the EventBus, pulls the first six
 * digits out of them and either checks them against an "otp" intent extra or verifies them with
 * the server.
 */
package com.soldedor.auth.simpleflow;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.OTPEditText;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class OtpVerifyFragment extends BaseFragment implements View.OnClickListener {

    /**
     * Shown while a send or verify request is in flight; every callback path that ends a request
     * hides it again.
     */
    private ProgressBar progressBar;
    /**
     * Hidden while a verify request runs, so the same code cannot be submitted twice from the
     * button.
     */
    private Button sendButton;
    private OTPEditText firstOtpBox;
    private OTPEditText thirdOtpBox;
    private OTPEditText secondOtpBox;
    private OTPEditText fourthOtpBox;
    private OTPEditText fifthOtpBox;
    private OTPEditText sixthOtpBox;
    /**
     * Read from the "mobileesend" argument; it is sent in both API calls and used as the key in
     * OtpSaverHelper.
     */
    private String mobileNumber;
    private TextView resendText;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_otp_verify;
    }

    /**
     * Returns null once the fragment is detached, which is why verifyOtp's success callback checks
     * for it before touching views.
     */
    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Expects the view to be inflated and the arguments bundle to be set; it binds all views,
     * wires the box listeners and then starts the SMS retriever.
     */
    @Override
    public void initialize() {
        // This btn_back view only triggers back navigation in onClick, whatever its local name.
        Button verifyButton = (Button) getView().findViewById(R.id.btn_back);
        TextView mobileSentTextView = (TextView) getView().findViewById(R.id.mobile_no);
        TextView tvLvl = (TextView) getView().findViewById(R.id.tvLvl);
        resendText = (TextView) getView().findViewById(R.id.resend);
        progressBar = (ProgressBar) getView().findViewById(R.id.loading_spinner);
        verifyButton.setOnClickListener(this);
        resendText.setOnClickListener(this);
        sendButton = (Button) getView().findViewById(R.id.btn_send);
        sendButton.setOnClickListener(this);
        Bundle args = getArguments();
        mobileNumber = args.getString("mobileesend");
        mobileSentTextView.setText(mobileNumber);
        firstOtpBox = (OTPEditText) getView().findViewById(R.id.otp1);
        secondOtpBox = (OTPEditText) getView().findViewById(R.id.otp2);
        thirdOtpBox = (OTPEditText) getView().findViewById(R.id.otp3);
        fourthOtpBox = (OTPEditText) getView().findViewById(R.id.otp4);
        fifthOtpBox = (OTPEditText) getView().findViewById(R.id.otp5);
        sixthOtpBox = (OTPEditText) getView().findViewById(R.id.otp6);
        // The first box has no earlier box to move to, so its delete listener does nothing.
        firstOtpBox.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean isEditTextEmpty) {
                //currently focus is on first editText
            }
        });

        // Each input listener moves focus one box forward, so typing six digits walks focus from
        // the first box to the sixth.
        firstOtpBox.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                secondOtpBox.requestFocus();
            }
        });

        // For boxes two to six, delete clears the current box if it has text and otherwise moves
        // focus back one box; pressing delete in an empty third box focuses the second without
        // clearing its digit.
        secondOtpBox.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean isEditTextEmpty) {
                if (secondOtpBox.getText().length() > 0) {
                    secondOtpBox.setText("");
                } else {
                    firstOtpBox.requestFocus();
                }
            }
        });

        secondOtpBox.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                thirdOtpBox.requestFocus();
            }
        });

        thirdOtpBox.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean isEditTextEmpty) {
                if (thirdOtpBox.getText().length() > 0) {
                    thirdOtpBox.setText("");
                } else {
                    secondOtpBox.requestFocus();
                }
            }
        });

        thirdOtpBox.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                fourthOtpBox.requestFocus();
            }
        });

        fourthOtpBox.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean isEditTextEmpty) {
                if (fourthOtpBox.getText().length() > 0) {
                    fourthOtpBox.setText("");
                } else {
                    thirdOtpBox.requestFocus();
                }
            }
        });

        fourthOtpBox.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                fifthOtpBox.requestFocus();
            }
        });

        fifthOtpBox.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean isEditTextEmpty) {
                if (fifthOtpBox.getText().length() > 0) {
                    fifthOtpBox.setText("");
                } else {
                    fourthOtpBox.requestFocus();
                }
            }
        });

        fifthOtpBox.setOnInput(new OTPEditText.OnInputListener() {
            @Override
            public void onInput() {
                sixthOtpBox.requestFocus();
            }
        });

        // The sixth box has no input listener, so focus stays there after the last digit;
        // submission then comes from btn_send or from onMessageEvent.
        sixthOtpBox.setOnDeleteKeyClick(new OTPEditText.OnDeleteKeyListener() {
            @Override
            public void onDeleteKey(boolean isEditTextEmpty) {
                if (sixthOtpBox.getText().length() > 0) {
                    sixthOtpBox.setText("");
                } else {
                    fifthOtpBox.requestFocus();
                }
            }
        });
        // Starts the SMS Retriever only after every box is bound; its outcome is just logged, so
        // on failure the code can still be typed by hand.
        setupSmsRetriever();
    }

    private void setupSmsRetriever() {
        Task<Void> task = SmsRetriever.getClient(getHostActivity()).startSmsRetriever();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                DownloadLogger.log("SMS retriver", "started the retriver client");
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                DownloadLogger.log("SMS retriver", "failed to start the retriver client");
            }
        });
    }

    /**
     * A null text or zero length both count as empty.
     */
    private boolean isFieldEmpty(EditText editText) {
        return (editText.getText() == null || editText.getText().length() < 1);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                getHostActivity().onBackPressed();
                break;
            case R.id.resend:
                resendOtp();
                break;
            case R.id.btn_send:
                // Submission needs all six boxes filled; the boxes are joined in order, so digits
                // 4,8,2,9,1,3 become "482913".
                if (!isFieldEmpty(firstOtpBox) && !isFieldEmpty(secondOtpBox) && !isFieldEmpty(thirdOtpBox)
                        && !isFieldEmpty(fourthOtpBox) && !isFieldEmpty(fifthOtpBox) && !isFieldEmpty(sixthOtpBox)) {
                    // Swapping the button for the spinner before the call blocks repeated taps
                    // until a callback restores the button.
                    sendButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    verifyOtp(firstOtpBox.getText().toString() +
                                    secondOtpBox.getText().toString() +
                                    thirdOtpBox.getText().toString() +
                                    fourthOtpBox.getText().toString() +
                                    fifthOtpBox.getText().toString() +
                                    sixthOtpBox.getText().toString(),
                            mobileNumber);
                } else {
                    Toast.makeText(getHostActivity(), "Please Enter Verification Code", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * Records a tracking event, shows the spinner and asks the send API for a new code. Every
     * outcome hides the spinner and shows the resend link again.
     */
    private void resendOtp() {

        // The "isSignUp" extra defaults to false and only picks the Signup or Forget Password
        // tracking labels here and in the callbacks below.
        if (getActivity().getIntent().getBooleanExtra("isSignUp", false)) {
            TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Resend For Signup", "startSignup", "Mobile Number =" + mobileNumber, mobileNumber);
        } else {
            TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Resend For Forget Password", "startSignup", "Mobile Number =" + mobileNumber, mobileNumber);
        }
        progressBar.setVisibility(View.VISIBLE);
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RetrofitRequestHandler requestHandler = new RetrofitRequestHandler();
            // The send call passes the mobile number, the fixed value "app" and the "support"
            // extra of the host intent.
            Call<JsonObject> call = AppController.fromActivity(getHostActivity())
                    .getPrimaryApiService1()
                    .sendOtp(mobileNumber, "app", getHostActivity().getIntent().getStringExtra("support"));
            ApiCallback2 callback = new ApiCallback2() {

                @Override
                public void onSuccess(JsonObject jsonObject) {
                    try {
                        if (jsonObject.toString().equals("")) {
                            progressBar.setVisibility(View.GONE);
                            resendText.setVisibility(View.VISIBLE);
                        }
                        JSONObject object = new JSONObject(jsonObject.toString());
                        // A response without "type" throws and ends in the catch below, which
                        // shows the failure toast.
                        String jsonType = object.getString("type");
                        if (jsonType.equals("error")) {
                            progressBar.setVisibility(View.GONE);
                            resendText.setVisibility(View.VISIBLE);
                            if (getActivity().getIntent().getBooleanExtra("isSignUp", false)) {
                                TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Resend For Signup FAILED", "startSignup", "Mobile Number =" + mobileNumber, mobileNumber);
                            } else {
                                TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Resend For Forget Password FAILED", "startSignup", "Mobile Number =" + mobileNumber, mobileNumber);
                            }
                        }
                        // On success only the tracking label and a confirmation toast differ from
                        // the error path; the entered boxes are left untouched.
                        if (jsonType.equals("success")) {
                            if (getActivity().getIntent().getBooleanExtra("isSignUp", false)) {
                                TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Resend For Signup SUCCESS", "startSignup", "Mobile Number =" + mobileNumber, mobileNumber);
                            } else {
                                TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Resend For Forget Password SUCCESS", "startSignup", "Mobile Number =" + mobileNumber, mobileNumber);
                            }
                            progressBar.setVisibility(View.GONE);
                            resendText.setVisibility(View.VISIBLE);
                            Toast.makeText(getActivity(), "Verification code sent.", Toast.LENGTH_LONG).show();
                        }

                    } catch (Exception ex) {
                        progressBar.setVisibility(View.GONE);
                        resendText.setVisibility(View.VISIBLE);
                        Toast.makeText(getHostActivity(), "OTP verification failed.", Toast.LENGTH_SHORT).show();
                    }
                }

                // Transport or HTTP errors restore the controls and show the same failure toast as
                // a parse error.
                @Override
                public void onError(String errorResponse, String errorMessage, int status, JsonObject jsonErrorObj) {
                    progressBar.setVisibility(View.GONE);
                    resendText.setVisibility(View.VISIBLE);
                    Toast.makeText(getHostActivity(), "OTP verification failed.", Toast.LENGTH_SHORT).show();
                }
            };
            // The request is queued asynchronously, so the callbacks run later and may find the
            // fragment in a different state.
            requestHandler.attachActivity(getHostActivity())
                    .setJsonCall(call)
                    .enqueueJsonWithBody(callback);
        } else {
            progressBar.setVisibility(View.GONE);
            resendText.setVisibility(View.VISIBLE);
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Posts the joined code with the field mobileNumber and the "support" extra. A success reply
     * saves verified state and finishes the activity, a failure reply shows the server message,
     * and errors restore the button.
     */
    private void verifyOtp(final String otp, final String mobileNumber1) {

        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            RetrofitRequestHandler requestHandler = new RetrofitRequestHandler();
            Call<JsonObject> call = AppController.fromActivity(getHostActivity())
                    .getPrimaryApiService1()
                    .verifyOtp(mobileNumber, otp, getHostActivity().getIntent().getStringExtra("support"));

            ApiCallback2 callback = new ApiCallback2() {

                @Override
                public void onSuccess(JsonObject jsonObject) {
                    // A response can arrive after the fragment has left its activity; returning
                    // here avoids using views and the intent of a missing host.
                    if (getHostActivity() == null) {
                        return;
                    }
                    if (jsonObject.toString().equals("")) {
                        sendButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                    }


                    try {

                        // The Gson object is re-parsed into org.json so "type" and "message" can
                        // be read with checked exceptions.
                        JSONObject object = new JSONObject(jsonObject.toString());

                        String jsonType = object.getString("type");
                        // A failure reply shows the server's "message", restores the button,
                        // spinner and resend link, and tracks the rejected code.
                        if (jsonType.equals("failure")) {
                            Toast.makeText(getHostActivity(), object.getString("message"), Toast.LENGTH_SHORT).show();
                            sendButton.setVisibility(View.VISIBLE);
                            progressBar.setVisibility(View.GONE);
                            resendText.setVisibility(View.VISIBLE);
                            if (getActivity().getIntent().getBooleanExtra("isSignUp", false)) {
                                TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Verify Failed For Signup", "startSignup", "Mobile Number =" + mobileNumber + "\nOTP=" + otp, mobileNumber);
                            } else {
                                TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Verify Failed For Forget Password", "startSignup", "Mobile Number =" + mobileNumber + "\nOTP=" + otp, mobileNumber);
                            }

                        } else if (jsonType.equals("success")) {

                            // Stores sent and verified as true with the current time before the
                            // activity finishes, so getOtpStatus for this number reports a fresh,
                            // verified code.
                            OtpSaverHelper.saveOtpSentStatus(getHostActivity(), mobileNumber, true, true);
                            if (getActivity().getIntent().getBooleanExtra("isSignUp", false)) {
                                TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Verify Success For Signup", "startSignup", "Mobile Number =" + mobileNumber + "\nOTP=" + otp, mobileNumber);
                            } else {
                                TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Verify Success For Forget Password", "startSignup", "Mobile Number =" + mobileNumber + "\nOTP=" + otp, mobileNumber);
                            }
                            // The host's own intent is returned as the result, so the caller gets
                            // back the extras it started this screen with.
                            getHostActivity().setResult(Activity.RESULT_OK, getHostActivity().getIntent());
                            getHostActivity().finish();


                        }


                    } catch (JSONException e) {
                        DownloadLogger.log("verify forget password ex", e.getMessage());
                        sendButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        resendText.setVisibility(View.VISIBLE);
                        Toast.makeText(getHostActivity(), "OTP verification failed.", Toast.LENGTH_SHORT).show();
                    }

                }


                @Override
                public void onError(String errorResponse, String errorMessage, int status, JsonObject jsonErrorObj) {


                    // Any exception from these view updates, for example after the fragment has
                    // been torn down, is swallowed.
                    try {
                        resendText.setVisibility(View.VISIBLE);
                        sendButton.setVisibility(View.VISIBLE);
                        progressBar.setVisibility(View.GONE);
                        Toast.makeText(getHostActivity(), errorResponse, Toast.LENGTH_SHORT).show();
                    } catch (Exception e) {
                    }

                }
            };

            requestHandler.attachActivity(getHostActivity())
                    .setJsonCall(call)
                    .enqueueJsonWithBody(callback);
        } else {
            // Without a network, the spinner is swapped back for the button; the resend link is
            // left as it is.
            Toast.makeText(getActivity(), "No internet Connection", Toast.LENGTH_SHORT).show();
            sendButton.setVisibility(View.VISIBLE);
            progressBar.setVisibility(View.GONE);
        }
    }

    /**
     * Registration lasts only from onStart to onStop, so onMessageEvent runs only while the
     * fragment is started, and the matching calls keep it from being registered twice.
     */
    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    // Fills the code boxes from the text of a received SMS
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(String message) {
        // Receives every String posted to the default EventBus while started, not only SMS text.
        DownloadLogger.log("SMS onMessageEvent", message + " << **");
        try {
            // Keeps only digits, so digits from anywhere in the text are joined; "Code 482913
            // valid 5 min" becomes "4829135" and its first six give "482913".
            message = message.replaceAll("[^0-9]", "");
            // Text with fewer than six digits is ignored and the boxes are left as they are.
            if (message.length() >= 6) {
                DownloadLogger.log("onMessage", "here 111");
                char[] charSequence = message.toCharArray();
                DownloadLogger.log("onMessage", "here 2222");
                firstOtpBox.setText(String.valueOf(charSequence[0]));
                secondOtpBox.setText(String.valueOf(charSequence[1]));
                thirdOtpBox.setText(String.valueOf(charSequence[2]));
                fourthOtpBox.setText(String.valueOf(charSequence[3]));
                fifthOtpBox.setText(String.valueOf(charSequence[4]));
                sixthOtpBox.setText(String.valueOf(charSequence[5]));
                // The code is read back from the boxes after filling, so it equals the first six
                // digits of the stripped text.
                String enteredOTP = firstOtpBox.getText().toString() +
                        secondOtpBox.getText().toString() +
                        thirdOtpBox.getText().toString() +
                        fourthOtpBox.getText().toString() +
                        fifthOtpBox.getText().toString() +
                        sixthOtpBox.getText().toString();
                if (getActivity().getIntent().getBooleanExtra("isSignUp", false)) {
                    TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Verify Auto Read For SignUp", "startSignup", "Mobile Number =" + mobileNumber + "\nAuto Read OTP=" + enteredOTP, mobileNumber);
                } else {
                    TrackingHelper.sendSignUpTrack(getHostActivity(), "OTP Verify Auto Read For Forget Password", "startSignup", "Mobile Number =" + mobileNumber + "\nAuto Read OTP=" + enteredOTP, mobileNumber);
                }
                // When the host intent carries a non-empty "otp" extra, the code is only compared
                // with it, ignoring case, and verified state is saved on a match; no server call
                // is made and the activity is not finished.
                if (!TextUtils.isEmpty(getHostActivity().getIntent().getStringExtra("otp"))) {
                    if (getHostActivity().getIntent().getStringExtra("otp").equalsIgnoreCase(enteredOTP)) {
                        OtpSaverHelper.saveOtpSentStatus(getHostActivity(), mobileNumber, true, true);
                    }
                } else {
                    // Otherwise the same busy state and server verification as the submit button
                    // are used, without the user pressing it.
                    sendButton.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    verifyOtp(enteredOTP, mobileNumber);
                }
            }


        } catch (Exception e) {
            DownloadLogger.log("onMessageEvent OTPverify", "CODE REVEIVED ex --> " + e.getMessage());
        }

    }
}
