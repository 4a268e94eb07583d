/*
 * Binds the class-name, active-use, eclass-use and total-use text views of an EcUsageViewHolder
 * row by id, failing on a missing or mistyped view, and nulls those four fields on unbind. A
 * binding can be released once: unbind clears its target reference, and a second call throws
 * IllegalStateException.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class EcUsageViewHolder_ViewBinding implements Unbinder {
  private EcUsageViewHolder target;

  @UiThread
  public EcUsageViewHolder_ViewBinding(EcUsageViewHolder target, View source) {
    this.target = target;

    target.class_name = Utils.findRequiredViewAsType(source, R.id.class_name, "field 'class_name'", TextView.class);
    target.active_use = Utils.findRequiredViewAsType(source, R.id.active_use, "field 'active_use'", TextView.class);
    target.eclass_use = Utils.findRequiredViewAsType(source, R.id.eclass_use, "field 'eclass_use'", TextView.class);
    target.total_use = Utils.findRequiredViewAsType(source, R.id.total_use, "field 'total_use'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcUsageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the holder no longer references the row's views.
    target.class_name = null;
    target.active_use = null;
    target.eclass_use = null;
    target.total_use = null;
  }
}
