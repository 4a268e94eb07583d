/*
 * Connects KeyPointsFragment to its layout. The constructor looks up the error text, spinner and
 * list by id, stores them in the fragment's fields and makes a tap on the error text call
 * loadData. unbind reverses all of this once.
 */
package com.soldedor.eclass.keypoint;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class KeyPointsFragment_ViewBinding implements Unbinder {
  private KeyPointsFragment target;

  private View errorMsgView;

  public KeyPointsFragment_ViewBinding(final KeyPointsFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    // Kept so unbind can detach the click listener after the fragment's own field is cleared.
    errorMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    KeyPointsFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind must be called exactly once
    // per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.error_msg = null;
    target.loading_spinner = null;
    target.mlistView = null;

    errorMsgView.setOnClickListener(null);
    errorMsgView = null;
  }
}
