/*
 * Binds OptionTeacher's list and error views by looking up their ids in the inflated source view.
 * The lookup fails if a view is missing or has the wrong type. unbind nulls both fields and the
 * stored target, so a second unbind throws IllegalStateException.
 */
package com.soldedor.myclass.messenger.options;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class OptionTeacher_ViewBinding implements Unbinder {
  private OptionTeacher target;

  public OptionTeacher_ViewBinding(OptionTeacher target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
  }

  @Override
  public void unbind() {
    OptionTeacher target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.error_msg = null;
  }
}
