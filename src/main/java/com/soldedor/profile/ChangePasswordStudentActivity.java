/*
 * Lets a student change their password. The flow is the same as on the parent screen: btn_send
 * checks that the new and repeated entries match, the Saripaar validator enforces the minimum
 * length, and onValidationSucceeded posts the request while the spinner replaces the send button.
 * Only the new and old passwords are sent, with no stored preferences and no transformation of the
 * new password. initialize must run before btn_send, because it creates the validator and
 * registers this activity as its listener.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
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
import com.mobsandgeeks.saripaar.annotation.Password;

import java.util.List;

public class ChangePasswordStudentActivity extends BaseActivity implements Validator.ValidationListener {
  /**
   * Each of the three fields needs at least 6 characters, and the message given here is the text
   * shown when validation fails.
   */
  @BindView(R.id.oldpassword) @Password(min = 6, message = "Password must be at least 6 characters") EditText oldpassword;
  @BindView(R.id.newpassword) @Password(min = 6, message = "Password must be at least 6 characters") EditText newpassword;
  @BindView(R.id.repassword) @Password(min = 6, message = "Password must be at least 6 characters") EditText repassword;
  @BindView(R.id.txt_error) TextView txt_error;
  @BindView(R.id.loading_spinner) ProgressBar loading_spinner;
  @BindView(R.id.chk_sow) CheckBox chk_sow;
  /**
   * Created in initialize; btn_send calls it, so it must not be used before initialize runs.
   */
  Validator validator;
  @BindView(R.id.btn_send) Button btn_send;

  @OnClick(R.id.btn_send)
  public void btn_send() {
    txt_error.setText(null);
    String n_p = newpassword.getText().toString();
    String repass = repassword.getText().toString();
    // The match check comes before length validation, so mismatched short entries report the
    // mismatch first.
    if (n_p.equals(repass)) {
      validator.validate();
    } else {
      txt_error.setText("New password mismatch");
    }
  }

  @Override
  public void initialize() {
    initToolbar("Change Password",null, true);
    // The validator inspects this activity's annotated fields and reports back through the two
    // ValidationListener methods below.
    validator = new Validator(this);
    validator.setValidationListener(this);
    // The checkbox toggles plain-text display for all three fields at once, so they never
    // disagree.
    chk_sow.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
          newpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          oldpassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
          repassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
          newpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
          oldpassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
          repassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }

      }
    });
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_change_password;
  }

  @Override public Activity getActivity() {
    return this;
  }

  @Override public void onValidationSucceeded() {
    // Hiding the send button keeps a second request from starting while this one is in flight.
    showLoading();

    // The argument order is new password first, then old, and both are sent exactly as typed.
    new RetrofitRequestHandler().attachActivity(getActivity()).setJsonCall(
        AppController.getPrimaryApiFrom(getActivity()).changePassowrd(newpassword.getText().toString(), oldpassword.getText().toString())
    ).enqueueJsonWithProgress(new ApiCallback3() {
      @Override
      public void onSuccess(JsonObject response) {
        if (getActivity() == null) {
          return;
        }
        hideLoading();
        Toast.makeText(getApplicationContext(), "Password changed sucessfully.", Toast.LENGTH_LONG).show();
        // Closes the screen once the change has succeeded.
        finish();
      }

      @Override
      public void onError(String s, String s1, int i) {
        if (getActivity() == null) {
          return;
        }
        hideLoading();
        // Status code 500 gets a generic toast; any other code shows the message s in the form's
        // error text.
        if (i != 500) {
          txt_error.setText(s);
        } else {
          Toast.makeText(getApplicationContext(), "Password was not changed.", Toast.LENGTH_SHORT).show();
        }
      }
    });
  }

  @Override public void onValidationFailed(List<ValidationError> list) {
    // Each error overwrites the previous text, so only the last failing field's message remains on
    // screen.
    for (ValidationError error : list) {
      String e_message = error.getCollatedErrorMessage(this);
      txt_error.setText(e_message);
    }
  }

  public void showLoading() {
    // Clears any earlier error while the request runs.
    txt_error.setText("");
    loading_spinner.setVisibility(View.VISIBLE);
    btn_send.setVisibility(View.GONE);
  }

  /**
   * Called from both callbacks so the send button returns after success or failure.
   */
  public void hideLoading() {
    loading_spinner.setVisibility(View.GONE);
    btn_send.setVisibility(View.VISIBLE);
  }
}
