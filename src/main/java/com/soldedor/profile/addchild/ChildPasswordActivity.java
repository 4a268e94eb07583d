/*
 * Screen where a parent sets a password for a new child account or changes an existing child's
 * password, with the mode taken from the "isChangePassword" intent extra. The continue button only
 * starts Saripaar validation. A pass reaches onValidationSucceeded, which sends either a reset
 * request or an add-child request. The add path saves the returned profile and hands it back to
 * the caller as JSON. Each eye icon masks or unmasks its own field.
 */
package com.soldedor.profile.addchild;

import android.app.Activity;
import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class ChildPasswordActivity extends BaseActivity implements Validator.ValidationListener {

    /**
     * Saripaar rejects fewer than 6 characters, and the message reaches the field through
     * onValidationFailed.
     */
    @BindView(R.id.password)
    @Password(min = 6,message = "Password must be at least 6 characters.")
    EditText password;
    @BindView(R.id.cpassword)
    @ConfirmPassword(message = "Confirm Password did not match.")
    EditText cpassword;
    @BindView(R.id.pe_new_password)
    ImageView eye_new_pw;
    @BindView(R.id.pe_cpassword)
    ImageView eye_cpw;
    /**
     * Created in initialize, so it exists before any continue click calls validate.
     */
    Validator validator;
    /**
     * Per-field visibility flags that start false, so the first tap on an eye icon reveals that
     * field's text.
     */
    Boolean newPasswordVisible = false,confirmPasswordVisible=false;
    /**
     * A missing extra reads as false, which selects the add-child path.
     */
    boolean changePassword;
    @Override
    public int getLayoutId() {
        return R.layout.activity_child_password;
    }

    @Override
    public void initialize() {
        changePassword = getIntent().getBooleanExtra("isChangePassword", false);
        if(changePassword)
        {
            initToolbar("Change Password", null, true);
        }else
        {
            initToolbar("Set Password", null, true);
        }
        // The validator reads the Saripaar annotations on this activity's fields and reports to
        // this listener.
        validator = new Validator(this);
        validator.setValidationListener(this);
        setupPasswordToggles();
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Runs only validation; the network call happens later, in onValidationSucceeded, and only
     * when every rule passes.
     */
    @OnClick(R.id.continue_register)
    void onAddNew() {
        validator.validate();
    }

    @Override
    public void onValidationSucceeded() {
        if(changePassword)
        {
            // The "childId" extra names the account whose password is reset; the new password is
            // trimmed before it is sent.
            String userId = getIntent().getStringExtra("childId");
            new RetrofitRequestHandler()
                    .attachActivity(getActivity())
                    .showUncancelableProgress()
                    .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                            .resetPassword(password.getText().toString().trim(), userId))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if (getActivity() != null) {
                                // The dialog offers only OK, and finish runs in onConfirm, so the
                                // screen stays open until the user acknowledges the change.
                                new PaymentConfirmDialog(getActivity(),
                                        "Password Changed.", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        finish();
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                })
                                        .hideCancelButton().setOkText("OK").show();
                            }
                        }

                        @Override
                        public void onError(String title, String error, int code) {
                            // Only the title is shown; the error text and code are not displayed.
                            if (getActivity() != null) {
                                new PaymentConfirmDialog(getActivity(), title, null)
                                        .hideCancelButton().setOkText("OK").show();
                            }

                        }
                    });

        }else {
            // The parent's mobile comes from a stored preference, and the names and class come
            // from intent extras; the other fields of the add-child call are passed as null.
            new RetrofitRequestHandler()
                    .attachActivity(getActivity())
                    .showUncancelableProgress()
                    .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                            .addChild(getStringPref("parentMobile"), password.getText().toString().trim(), null, getIntent().getStringExtra("fname"),
                                    getIntent().getStringExtra("lname"), getIntent().getStringExtra("classid"), null, null, null, null, null))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if (getActivity() != null) {
                                // The response is parsed as a profile callback, and the first
                                // entry of its data list is treated as the new child.
                                ChildInfo childInfo = AppController.fromActivity(getActivity()).getGson().fromJson(response, RetrofitResponseTypes.ProfileCallback.class).getData().get(0);
                                String userJson = new Gson().toJson(childInfo);
                                // The profile is stored locally before the result is set, so the
                                // saved copy exists when the caller resumes.
                                UserProfileStore.saveProfile(getApplication(), childInfo);
                                // The caller receives the child serialized as JSON under "child",
                                // with RESULT_OK.
                                Intent intent = new Intent();
                                intent.putExtra("child", userJson);
                                setResult(RESULT_OK, intent);
                                finish();
                            }
                        }

                        @Override
                        public void onError(String title, String error, int code) {
                            if (getActivity() != null) {
                                new PaymentConfirmDialog(getActivity(), title, null)
                                        .hideCancelButton().setOkText("OK").show();
                            }

                        }
                    });
        }


    }

    /**
     * Each error view is cast to EditText, and all messages for that field are joined and shown as
     * its inline error.
     */
    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        for (ValidationError error : errors) {
            ((EditText) error.getView()).setError(error.getCollatedErrorMessage(getActivity()));
        }
    }

    /**
     * Called once from initialize. Each listener flips its own flag, swaps the icon and switches
     * the transformation method. It then moves the cursor back to the end of the text, because
     * changing the transformation would otherwise leave it elsewhere.
     */
    public void setupPasswordToggles() {
        eye_new_pw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!newPasswordVisible) {
                    newPasswordVisible = true;
                    eye_new_pw.setImageResource(R.drawable.ic_eye);
                    password.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                } else {
                    newPasswordVisible = false;
                    eye_new_pw.setImageResource(R.drawable.ic_eye_close);
                    password.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    password.setSelection(password.getText().length());
                }
            }
        });

        // Same toggle for the confirmation field, with its own flag, so the two fields reveal and
        // hide independently.
        eye_cpw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!confirmPasswordVisible) {
                    confirmPasswordVisible = true;
                    eye_cpw.setImageResource(R.drawable.ic_eye);
                    cpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    cpassword.setSelection(cpassword.getText().length());
                } else {
                    confirmPasswordVisible = false;
                    eye_cpw.setImageResource(R.drawable.ic_eye_close);
                    cpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    cpassword.setSelection(cpassword.getText().length());
                }
            }
        });
    }
}
