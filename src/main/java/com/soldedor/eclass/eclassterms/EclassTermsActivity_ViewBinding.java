/*
 * Binds EclassTermsActivity's view fields to the inflated layout and wires its two buttons to
 * their handlers. Butter Knife's required-view lookups fail at bind time if an id is absent or has
 * the wrong type. skip_btn is also stored in a field, while unlock_btn is only given a click
 * listener.
 */
package com.soldedor.eclass.eclassterms;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class EclassTermsActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EclassTermsActivity target;

  private View skipBtnView;

  private View unlockBtnView;

  public EclassTermsActivity_ViewBinding(final EclassTermsActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    // One lookup serves two purposes: it fills the skip_btn field and receives the click listener.
    view = Utils.findRequiredView(source, R.id.skip_btn, "field 'skip_btn' and method 'skip'");
    target.skip_btn = Utils.castView(view, R.id.skip_btn, "field 'skip_btn'", Button.class);
    skipBtnView = view;
    // The debouncing listener drops rapid repeat taps, so skip() does not start its destination
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.skip();
      }
    });
    // unlock_btn has no field in the target, so only the click handler is bound.
    view = Utils.findRequiredView(source, R.id.unlock_btn, "method 'unlock_btn'");
    unlockBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.unlock_btn();
      }
    });
  }
}
