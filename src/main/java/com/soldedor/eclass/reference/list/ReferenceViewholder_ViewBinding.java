/*
 * Assigns ReferenceViewholder's five annotated view fields from the row view and clears them again
 * in unbind.
 */
package com.soldedor.eclass.reference.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class ReferenceViewholder_ViewBinding implements Unbinder {
  private ReferenceViewholder target;

  public ReferenceViewholder_ViewBinding(ReferenceViewholder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type.
    target.mname = Utils.findRequiredViewAsType(source, R.id.mname, "field 'mname'", TextView.class);
    target.msubname = Utils.findRequiredViewAsType(source, R.id.msubname, "field 'msubname'", TextView.class);
    target.mimage = Utils.findRequiredViewAsType(source, R.id.mimage, "field 'mimage'", ImageView.class);
    target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
    target.publisheddate = Utils.findRequiredViewAsType(source, R.id.publisheddate, "field 'publisheddate'", TextView.class);
  }

  @Override
  public void unbind() {
    ReferenceViewholder target = this.target;
    // A second unbind fails because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the row's views from the holder.
    target.mname = null;
    target.msubname = null;
    target.mimage = null;
    target.download_btn = null;
    target.publisheddate = null;
  }
}
