/*
 * Connects the password screen's views to its fields by resource id and sends continue-button
 * clicks to onAddNew through a debouncing listener that drops rapid repeat taps. The required
 * lookups fail at bind time if the layout lacks one of the ids. The superclass constructor binds
 * the base activity's own views first.
 */
package com.soldedor.profile.addchild;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class ChildPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChildPasswordActivity target;

  private View continueRegisterView;

  public ChildPasswordActivity_ViewBinding(final ChildPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup checks that the view exists and has the stated type; the quoted name appears in
    // the failure message.
    target.eye_new_pw = Utils.findRequiredViewAsType(source, R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.eye_cpw = Utils.findRequiredViewAsType(source, R.id.pe_cpassword, "field 'eye_cpw'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.cpassword = Utils.findRequiredViewAsType(source, R.id.cpassword, "field 'cpassword'", EditText.class);
    // The view is kept in a field so the binding still holds the click target after the
    // constructor ends.
    view = Utils.findRequiredView(source, R.id.continue_register, "method 'onAddNew'");
    continueRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddNew();
      }
    });
  }
}
