/*
 * Verifies a student code and a class code with the server and, on success, stores the returned
 * session and moves the sign-up screen on to SignupDetailFragment. The continue button only
 * triggers Saripaar validation; the request is sent from onValidationSucceeded, and errors are
 * shown in the error text view. The create button instead opens LocationActivity.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.auth.location.LocationActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.util.MaDataExporter;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.slider.SignupDetailFragment;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;

import java.util.List;

import retrofit2.Response;

public class ClassCodeFragment extends BaseFragment implements Validator.ValidationListener {

    Validator validator;

    @BindView(R.id.classcode)
    @NotEmpty(message = "Please Enter Class Code")
    EditText classcode;
    @BindView(R.id.studentcode)
    EditText studentcode;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.create_btn)
    Button create_btn;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_classcode;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        validator = new Validator(this);
        validator.setValidationListener(this);
        // Prefills the student code saved in preferences; that field is not validated, so it may
        // be sent empty.
        studentcode.setText(getStringPreference("studentCode"));
    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        validator.validate();
    }

    /**
     * Swaps the continue button for the spinner and clears any old error, so the request cannot be
     * started twice from the button.
     */
    public void showLoading() {
        txt_error.setText("");
        loading_spinner.setVisibility(View.VISIBLE);
        continue_register.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        continue_register.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.create_btn)
    public void createNew() {
        Intent intent = new Intent(getHostActivity(), LocationActivity.class);
        startActivity(intent);
    }

    @Override
    public void onValidationSucceeded() {
        showLoading();
        // The student code is sent first and the class code second.
        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setAuthCall(AppController.getPrimaryApiFrom(getHostActivity()).verifyStudent(getInputText(studentcode),
                        getInputText(classcode)))
                .enqueueAuth(new ApiCallback() {
                    @Override
                    public void onSuccess(Response<LoginResponse<UserDetails>> data) {
                        // Skipped when the fragment has already left its activity.
                        if (getHostActivity() != null) {
                            hideLoading();
                            // The session is saved before moving on; the host must be a
                            // SignUpActivity, because the cast below uses its replaceFragment.
                            UserSessionHelper.saveUserSession(getHostActivity(), data.body().getResponse());
                            MaDataExporter.exportResponse(getActivity(), data);
                            ((SignUpActivity) getHostActivity()).replaceFragment(new SignupDetailFragment(), R.anim.enter_from_right, R.anim.exit_to_left);
                        }
                    }

                    @Override
                    public void onError(String message, String error, int code, Response<LoginResponse<UserDetails>> data) {
                        if (getHostActivity() != null) {

                            // The continue button comes back so the user can correct the codes and
                            // retry; the server message replaces the error text.
                            hideLoading();
                            txt_error.setText(message);
                        }
                    }
                });
    }

    /**
     * Runs when the class code is empty and shows that rule's message.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // only the first error is shown
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(getHostActivity());
            txt_error.setText(message);
            break;
        }

    }
}
