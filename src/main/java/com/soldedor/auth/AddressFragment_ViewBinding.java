/*
 * Connects an AddressFragment to its layout. The constructor finds each required view in the
 * source view, assigns it to the matching fragment field and routes submit clicks to
 * onAddressSubmit; unbind clears those fields and the click listener. unbind may run only once per
 * binding, and a second call throws IllegalStateException.
 */
package com.soldedor.auth;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class AddressFragment_ViewBinding implements Unbinder {
  private AddressFragment target;

  /**
   * Kept so unbind can remove the click listener from the submit button.
   */
  private View submitView;

  public AddressFragment_ViewBinding(final AddressFragment target, View source) {
    this.target = target;

    View view;
    target.holderAddress = Utils.findRequiredView(source, R.id.sv_address, "field 'holderAddress'");
    target.footer = Utils.findRequiredView(source, R.id.footer, "field 'footer'");
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);
    target.spDistrict = Utils.findRequiredViewAsType(source, R.id.spDistrict, "field 'spDistrict'", Spinner.class);
    target.spVdc = Utils.findRequiredViewAsType(source, R.id.spVdc, "field 'spVdc'", Spinner.class);
    // Looked up once and used both as the button field and as the click target.
    // DebouncingOnClickListener ignores rapid repeated clicks, so a quick double tap calls
    // onAddressSubmit only once.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onAddressSubmit'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddressSubmit();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etWard = Utils.findRequiredViewAsType(source, R.id.etWard, "field 'etWard'", EditText.class);
  }

  @Override
  public void unbind() {
    AddressFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at the check above instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.holderAddress = null;
    target.footer = null;
    target.progress = null;
    target.errorView = null;
    target.spDistrict = null;
    target.spVdc = null;
    target.btnSubmit = null;
    target.etAddress = null;
    target.etWard = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
