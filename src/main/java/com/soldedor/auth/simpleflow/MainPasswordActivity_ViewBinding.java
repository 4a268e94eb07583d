/*
 * Wires MainPasswordActivity's layout into its fields and click handlers for ButterKnife. The
 * constructor looks up each required view, assigns it to the target, and attaches debounced
 * listeners that call login, askResetPassword, btn_newuser and onLiveChat; the clickable views are
 * kept so unbind can detach them. unbind clears the target's fields and listeners, then calls the
 * base unbind.
 */
package com.soldedor.auth.simpleflow;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class MainPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Held only so unbind can clear its fields; nulled there, so a second unbind would fail.
   */
  private MainPasswordActivity target;

  private View viewBtnNewuser;
  private View viewLoginBtn;
  private View viewBtnFrgtPswd;
  private View viewBtnOnlineChat;

  public MainPasswordActivity_ViewBinding(MainPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.eye_new_pw = Utils.findRequiredViewAsType(source,
            R.id.pe_new_password, "field 'eye_new_pw'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", EditText.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
    // btn_newuser is both a bound field and a click target, so it is found once, cast for the
    // field and reused for the listener.
    view = Utils.findRequiredView(source, R.id.btn_newuser, "field 'btn_newuser' and method 'btn_newuser'");
    target.btn_newuser = Utils.castView(view, R.id.btn_newuser, "field 'btn_newuser'", TextView.class);
    viewBtnNewuser = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled,
    // so a fast double tap does not fire the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.btn_newuser();
      }
    });
    target.slogan = Utils.findRequiredViewAsType(source, R.id.slogan, "field 'slogan'", TextView.class);
    // login_btn has no field on the activity; the view is kept only so its listener can be removed
    // in unbind.
    view = Utils.findRequiredView(source, R.id.login_btn, "method 'login'");
    viewLoginBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_frgtPswd, "method 'askResetPassword'");
    viewBtnFrgtPswd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.askResetPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOnlineChat, "method 'onLiveChat'");
    viewBtnOnlineChat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLiveChat();
      }
    });
  }

  @Override
  public void unbind() {
    // Copied to a local before this.target is cleared so the activity's fields can still be
    // nulled.
    MainPasswordActivity target = this.target;
    this.target = null;
    target.eye_new_pw = null;
    target.password = null;
    target.footer = null;
    target.btn_newuser = null;
    target.slogan = null;

    // Removing each listener drops the reference back to the activity held by the inner click
    // classes.
    viewBtnNewuser.setOnClickListener(null);
    viewBtnNewuser = null;
    viewLoginBtn.setOnClickListener(null);
    viewLoginBtn = null;
    viewBtnFrgtPswd.setOnClickListener(null);
    viewBtnFrgtPswd = null;
    viewBtnOnlineChat.setOnClickListener(null);
    viewBtnOnlineChat = null;

    super.unbind();
  }
}
