/*
 * Screen where the user types a new password twice and sends it for the account in the "userid"
 * extra. btn_send clears the error text and runs the annotation validator. On success the request
 * is sent with a spinner in place of the button; on failure the messages go to txt_error. Two eye
 * icons switch each password field between masked and plain text, each with its own flag. A
 * successful response shows a toast and closes the screen.
 */
package com.soldedor.auth.newforgotpword;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class MainChangePasswordActivity extends BaseActivity implements Validator.ValidationListener {


    /**
     * Built in initialize over this activity's annotated fields; it must exist before btn_send
     * runs.
     */
    Validator validator;
    /**
     * The new password must be at least 6 characters and the confirmation must match it. Only
     * this field's text is sent in the request.
     */
    @BindView(R.id.newpassword)
    @Password(min = 6, message = "Password must be at least 6 characters")
    EditText newpassword;
    @BindView(R.id.repassword)
    @ConfirmPassword(message = "Passwords do not match")
    EditText repassword;
    /**
     * Both start false to match the masked fields; each click flips the flag and the icon
     * together.
     */
    Boolean newPasswordVisible = false;
    Boolean repasswordVisible = false;

    @BindView(R.id.txt_error)
    TextView txt_error;
    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;
    @BindView(R.id.pe_cpassword)
    ImageView eye_cpw;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.btn_send)
    Button btn_send;

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_change_password;
    }

    @Override
    public void initialize() {
        initToolbar("Change Password", null, true);
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupPasswordToggles();
    }

    public void setupPasswordToggles() {
        eye_new_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Masked to plain: the open-eye icon and a transformation that shows the
                // characters; the else branch restores masking.
                if (!newPasswordVisible) {
                    newPasswordVisible = true;
                    eye_new_pw.setImageResource(R.drawable.ic_eye);
                    newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    // Moves the cursor back to the end after the transformation change, so typing
                    // continues after the last character.
                    newpassword.setSelection(newpassword.getText().length());
                } else {
                    newPasswordVisible = false;
                    eye_new_pw.setImageResource(R.drawable.ic_eye_close);
                    newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newpassword.setSelection(newpassword.getText().length());
                }
            }
        });

        eye_cpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!repasswordVisible) {
                    repasswordVisible = true;
                    eye_cpw.setImageResource(R.drawable.ic_eye);
                    repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    repassword.setSelection(repassword.getText().length());
                } else {
                    repasswordVisible = false;
                    eye_cpw.setImageResource(R.drawable.ic_eye_close);
                    repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    repassword.setSelection(repassword.getText().length());
                }
            }
        });
    }

    @OnClick
    public void btn_send() {
        // Clears the message from an earlier attempt before the new validation reports.
        txt_error.setText(null);
        validator.validate();
    }


    @Override
    public void onValidationSucceeded() {
        // Hiding the button while the request is in flight keeps a second tap from sending it
        // again.
        showLoading();
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(
                        AppController.getPrimaryApiFrom(getActivity())
                                .resetPassword(
                                newpassword.getText().toString(),
                                        getIntent().getStringExtra("userid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                                             @Override
                                             public void onSuccess(JsonObject res) {
                                                 if (getActivity() != null) {
                                                     hideLoading();
                                                     Toast.makeText(getApplicationContext(), "Password changed successfully.", Toast.LENGTH_LONG).show();
                                                     finish();
                                                 }
                                             }

                                             @Override
                                             public void onError(String errorText, String errorLink, int code) {
                                                 if (getActivity() != null) {
                                                     hideLoading();
                                                     // Code 500 gets a short toast. Any other code shows
                                                     // the server's errorText under the form, with the
                                                     // button visible again.
                                                     if (code == 500) {
                                                         Toast.makeText(getApplicationContext(), "Password was not changed.", Toast.LENGTH_SHORT).show();
                                                     } else {
                                                         txt_error.setText(errorText);
                                                     }
                                                 }

                                             }
                                         }

                );
    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // Each message overwrites the previous one, so only the last error in the list stays
        // visible.
        for (ValidationError error : errors) {
            String message = error.getCollatedErrorMessage(this);
            txt_error.setText(message);
        }
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    public void showLoading() {
        // Clears any error text so it does not stay shown while the request runs.
        txt_error.setText("");
        loading_spinner.setVisibility(View.VISIBLE);
        btn_send.setVisibility(View.GONE);

    }

    public void hideLoading() {
        loading_spinner.setVisibility(View.GONE);
        btn_send.setVisibility(View.VISIBLE);
    }

}
