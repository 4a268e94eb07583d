/*
 * Connects ChangePasswordStudentActivity to its inflated layout. Each bound field is filled by id
 * from the source view, and clicks on the send button are routed to btn_send. The base class
 * constructor runs first, so inherited bindings are in place before these fields are assigned.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class ChangePasswordStudentActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * The activity whose fields are filled and whose btn_send receives clicks.
   */
  private ChangePasswordStudentActivity target;

  private View btnSendView;

  public ChangePasswordStudentActivity_ViewBinding(final ChangePasswordStudentActivity target,
      View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type. The quoted string
    // names the field in that error.
    target.oldpassword = Utils.findRequiredViewAsType(source, R.id.oldpassword, "field 'oldpassword'", EditText.class);
    target.newpassword = Utils.findRequiredViewAsType(source, R.id.newpassword, "field 'newpassword'", EditText.class);
    target.repassword = Utils.findRequiredViewAsType(source, R.id.repassword, "field 'repassword'", EditText.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", TextView.class);
    target.chk_sow = Utils.findRequiredViewAsType(source, R.id.chk_sow, "field 'chk_sow'", CheckBox.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // One lookup feeds both the button field and the click listener, so the description names both
    // uses.
    view = Utils.findRequiredView(source, R.id.btn_send, "field 'btn_send' and method 'btn_send'");
    target.btn_send = Utils.castView(view, R.id.btn_send, "field 'btn_send'", Button.class);
    btnSendView = view;
    // Debouncing ignores further clicks until the pending one is handled, so a double tap sends
    // one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.btn_send();
      }
    });
  }
}
