/*
 * Binds BeforeLoginActivity's views on top of the base activity bindings. Both cards are assigned
 * to fields, the old-user card calls gotologin, and the register button and the sign-up title both
 * call register. unbind clears these before calling the base unbind, and it throws if called
 * twice.
 */
package com.soldedor.auth;

import android.view.View;

import androidx.cardview.widget.CardView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class BeforeLoginActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BeforeLoginActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener.
   */
  private View oldToMidasView;

  private View registerView;

  private View signupTitleView;

  public BeforeLoginActivity_ViewBinding(final BeforeLoginActivity target, View source) {
    // The base binding runs first, so its views are bound before this class adds its own.
    super(target, source);

    this.target = target;

    View view;
    target.layout_new_to_midas = Utils.findRequiredViewAsType(source, R.id.layout_new_to_midas, "field 'layout_new_to_midas'", CardView.class);
    view = Utils.findRequiredView(source, R.id.layout_old_to_midas, "field 'layout_old_to_midas' and method 'gotologin'");
    target.layout_old_to_midas = Utils.castView(view, R.id.layout_old_to_midas, "field 'layout_old_to_midas'", CardView.class);
    oldToMidasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotologin();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'register'");
    registerView = view;
    // Two separate listeners lead to the same register method, so either view starts sign-up;
    // debouncing ignores rapid repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
    view = Utils.findRequiredView(source, R.id.signup_title, "method 'register'");
    signupTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.register();
      }
    });
  }

  @Override
  public void unbind() {
    BeforeLoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layout_new_to_midas = null;
    target.layout_old_to_midas = null;

    oldToMidasView.setOnClickListener(null);
    oldToMidasView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    signupTitleView.setOnClickListener(null);
    signupTitleView = null;

    // The base bindings are released last, after this class's own fields and listeners.
    super.unbind();
  }
}
