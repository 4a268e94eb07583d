/*
 * Fills and clears the view fields of a ChildView. The constructor looks up each view by id in the
 * item view, and unbind sets every one of them back to null so the holder stops referencing the
 * views.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class ChildView_ViewBinding implements Unbinder {
  private ChildView target;

  public ChildView_ViewBinding(ChildView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type.
    target.mname = Utils.findRequiredViewAsType(source, R.id.childname, "field 'mname'", TextView.class);
    target.childclass = Utils.findRequiredViewAsType(source, R.id.childclass, "field 'childclass'", TextView.class);
    target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
    target.delete_btn = Utils.findRequiredViewAsType(source, R.id.delete_btn, "field 'delete_btn'", ImageView.class);
    target.downfill = Utils.findRequiredViewAsType(source, R.id.downfill, "field 'downfill'", ImageView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ChildView target = this.target;
    // A second unbind call throws here because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any repeated call hits the check above.
    this.target = null;

    target.mname = null;
    target.childclass = null;
    target.mimage = null;
    target.delete_btn = null;
    target.downfill = null;
    target.container = null;
  }
}
