/*
 * Wires SubChildSelectActivity's annotated fields to views found under the given source view,
 * failing with a message that names the field if a required id is absent. The cancel view is kept
 * in cancelView and given a debouncing click listener that calls target.cancel(), so rapid repeat
 * taps are collapsed.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class SubChildSelectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubChildSelectActivity target;

  private View cancelView;

  public SubChildSelectActivity_ViewBinding(SubChildSelectActivity target, View source) {
    super(target, source);

    this.target = target;

    target.child_list = Utils.findRequiredViewAsType(source, R.id.child_list, "field 'child_list'", RecyclerView.class);
    View view;
    // The description names both the field and the method, because the same cancel view backs
    // both.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'cancel'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.message = Utils.findRequiredViewAsType(source, R.id.message, "field 'message'", TextView.class);
  }
}
