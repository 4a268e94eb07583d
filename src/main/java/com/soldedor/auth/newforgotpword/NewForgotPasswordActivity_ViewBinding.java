/*
 * Wires NewForgotPasswordActivity's views after the base binding has run. The mobile and user name
 * inputs, the username check box and the number label are only stored in fields. The next, reset
 * and country views are stored and also given click listeners. Those listeners call resets(),
 * reset() and country() on the activity.
 */
package com.soldedor.auth.newforgotpword;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class NewForgotPasswordActivity_ViewBinding extends BaseActivity_ViewBinding {
  private NewForgotPasswordActivity target;

  public NewForgotPasswordActivity_ViewBinding(final NewForgotPasswordActivity target, View source) {
    super(target, source);

    this.target = target;

    // One local view is reused for each clickable view: it is found once, cast into its field,
    // then given its listener.
    View view;
    target.mobile = Utils.findRequiredViewAsType(source, R.id.mobile, "field 'mobile'", EditText.class);
    // next_menu is both the field next and the click target resets(), as in ForgotNextActivity.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'resets'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    // DebouncingOnClickListener ignores further clicks until it re-enables itself after the
    // current one. A quick double tap therefore calls resets() only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resets();
      }
    });
    // The reset button is bound the same way, with its click going to reset().
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset();
      }
    });
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", EditText.class);
    target.check_username = Utils.findRequiredViewAsType(source, R.id.check_username, "field 'check_username'", CheckBox.class);
    // Tapping the country label calls country() on the activity, which is expected to let the user
    // choose a country.
    view = Utils.findRequiredView(source, R.id.country, "field 'country' and method 'country'");
    target.country = Utils.castView(view, R.id.country, "field 'country'", TextView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.country();
      }
    });
    target.number_text = Utils.findRequiredViewAsType(source, R.id.number_text, "field 'number_text'", TextView.class);
  }
}
