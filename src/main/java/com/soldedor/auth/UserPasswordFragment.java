/*
 * Runs the last sign-up step: it collects a username and a password typed twice, checks them with
 * Saripaar annotations, and then sends one account-creation request. That request joins these
 * inputs with the guardian and student details read from the stored user session. If the reply's
 * type is "success" (case-insensitive), the returned user replaces the session and the landing
 * activity starts in a fresh task; otherwise a snackbar shows the error. The Continue button is
 * hidden while the request runs, and the callbacks return early once the fragment has no activity.
 */
package com.soldedor.auth;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.MaDataExporter;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.customView.SnackbarHelper;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserPasswordFragment extends BaseFragment
        implements Validator.ValidationListener{

    @Override
    public int getLayoutId() {
        return R.layout.fragment_userpassword;
    }

    @BindView(R.id.continue_register)
    Button continue_register;
    @BindView(R.id.back_btn)
    Button back_btn;
    /**
     * Only emptiness is checked here; this message is what the snackbar shows when the field is
     * blank.
     */
    @NotEmpty(message = "Invalid Email")
    @BindView(R.id.user_name)
    EditText user_name;
    @Password(min = 6, message = "Password must be at least 6 characters")
    @BindView(R.id.password)
    EditText password;
    @ConfirmPassword
    @BindView(R.id.repassword)
    EditText repassword;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.chk_sow)
    CheckBox chk_sow;
    Validator validator;

    Call<LoginResponse<UserDetails>> registerCall;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        // The Validator reads the rule annotations on this fragment's fields and reports back
        // through onValidationSucceeded or onValidationFailed.
        validator = new Validator(this);
        validator.setValidationListener(this);

        chk_sow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Both password fields switch together, so the confirmation is always shown or
                // masked the same way as the password.
                if(isChecked) {
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }

            }
        });

    }

    public void showLoading() {
        loading_spinner.setVisibility(View.VISIBLE);
        // Hiding the button while the spinner shows keeps a second request from being started
        // during the call.
        continue_register.setVisibility(View.GONE);
    }

    public void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        continue_register.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.continue_register)
    public void continueRegister() {
        // When offline, validation never runs and no request is sent; only the no-connection
        // snackbar appears.
        if(NetworkUtils.isNetworkAvailable(getHostActivity())) {
                validator.validate();

        } else {
            SnackbarHelper.show(txt_error, R.string.no_connection);
        }
    }

    @OnClick(R.id.back_btn)
    public void back() {
        ((SignUpActivity)getHostActivity())
                .replaceFragment(new ParentDetailFragment(),
                        R.anim.enter_from_left, R.anim.exit_to_right);
    }

    @Override
    public void onValidationSucceeded() {
        showLoading();
        // Guardian and student values come from the saved session, not from this screen; only the
        // username and password passed last are typed here.
        UserDetails userDetails = UserSessionHelper.loadUserSession(getHostActivity());
        // Arguments are positional: guardian fields, then student fields through class code, then
        // org id and name, then username and password, so their order must match createUser.
        registerCall = AppController.fromActivity(getHostActivity()).getPrimaryApiService1()
                .createUser(userDetails.getGuardianFirstName(), userDetails.getGuardianLastName(), userDetails.getGuardianMobileNo(),
                        userDetails.getGuardianRelation(), userDetails.getFirstName(), userDetails.getLastName(),
                        userDetails.getDob(), userDetails.getGender(), userDetails.getStudentCode(),
                        userDetails.getClassCode(), userDetails.getOrgId(), userDetails.getOrgName(), getInputText(user_name), getInputText(password));
        registerCall.enqueue(new Callback<LoginResponse<UserDetails>>() {
            @Override
            public void onResponse(final Call<LoginResponse<UserDetails>> call, Response<LoginResponse<UserDetails>> response) {
                // The reply can arrive after the fragment has left its activity; returning here
                // keeps the code below from touching views and a context that are gone.
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                // Retrofit gives a null body for non-2xx replies, and a missing type is handled
                // the same way, with a generic try-again message.
                if (response.body() == null || response.body().getType() == null) {
                    SnackbarHelper.show(txt_error, R.string.try_again);
                } else if(response.body().getType().toLowerCase().equals("success")) {
                    // The user object from the reply overwrites the session that supplied the
                    // request fields above.
                    UserSessionHelper.saveUserSession(getHostActivity(), response.body().getResponse());

                    MaDataExporter.exportResponse(getActivity(), response);

                    Intent i = new Intent(getHostActivity(), LaunchRouter.getLandingActivity(getHostActivity()));
                    // CLEAR_TASK together with NEW_TASK removes the sign-up screens from the back
                    // stack, so Back from the landing screen does not return here.
                    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);

                } else {
                    // Any other type shows the server's own message text.
                    SnackbarHelper.show(txt_error, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<LoginResponse<UserDetails>> call, Throwable t) {
                if (getHostActivity() == null) {
                    return;
                }
                hideLoading();
                // Network errors and unparseable replies both end here with the same try-again
                // message.
                SnackbarHelper.show(txt_error, R.string.try_again);
            }
        });

    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            error.getCollatedErrorMessage(getHostActivity());
        }
        // When several rules fail, the snackbar shows only the last error in the list.
        SnackbarHelper.show(txt_error, errors.get(errors.size() - 1).getCollatedErrorMessage(getHostActivity()));
    }
}
