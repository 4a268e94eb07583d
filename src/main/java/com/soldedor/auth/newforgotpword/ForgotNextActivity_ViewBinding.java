/*
 * Butter Knife binding for ForgotNextActivity. It fills the three view fields from the source view
 * and attaches debounced click listeners. The next_menu view is both stored in next and wired to
 * resets(), and the reset button is wired to reset(); both handlers end on the login screen.
 */
package com.soldedor.auth.newforgotpword;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class ForgotNextActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ForgotNextActivity target;

  private View nextView;

  private View resetView;

  public ForgotNextActivity_ViewBinding(final ForgotNextActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves both the field and the click handler, so the found view is then cast; a
    // view of another type fails the cast check.
    view = Utils.findRequiredView(source, R.id.next_menu, "field 'next' and method 'resets'");
    target.next = Utils.castView(view, R.id.next_menu, "field 'next'", TextView.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.resets();
      }
    });
    // Same pattern as above: the reset id must resolve to a Button.
    view = Utils.findRequiredView(source, R.id.reset, "field 'reset' and method 'reset'");
    target.reset = Utils.castView(view, R.id.reset, "field 'reset'", Button.class);
    resetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.reset();
      }
    });
    // Text view for the HTML message; it has no click handler.
    target.viewmsg = Utils.findRequiredViewAsType(source, R.id.viewmsg, "field 'viewmsg'", TextView.class);
  }
}
