/*
 * Butter Knife binding for MainChangePasswordActivity. The constructor fills the two password
 * fields, the error text, both eye icons and the spinner from the source view, and binds btn_send
 * both as a field and as the click target for btn_send(). The eye icons get no listener here;
 * their clicks are set in the activity's setupPasswordToggles. Every id must be present, since
 * each required lookup throws when it finds nothing.
 */
package com.soldedor.auth.newforgotpword;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class MainChangePasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MainChangePasswordActivity target;

  private View btnSendView;

  public MainChangePasswordActivity_ViewBinding(final MainChangePasswordActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
    target.repassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'repassword'", EditText.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.eye_cpw = Utils.findRequiredViewAsType(source, R.id.pe_cpassword, "field 'eye_cpw'", ImageView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    View view;
    // Found once, cast for the field, and kept in btnSendView. Its debounced listener calls
    // btn_send(), which starts validation, so a fast double tap does not validate twice.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'btn_send'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.btn_send();
      }
    });
  }
}
