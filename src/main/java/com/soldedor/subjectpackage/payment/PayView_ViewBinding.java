/*
 * Assigns the four views of a payment row to PayView's fields by id, and clears them again on
 * unbind.
 */
package com.soldedor.subjectpackage.payment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class PayView_ViewBinding implements Unbinder {
  private PayView target;

  public PayView_ViewBinding(PayView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is absent from the row or the view has
    // another type.
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.rcontainer = Utils.findRequiredViewAsType(source, R.id.rcontainer, "field 'rcontainer'", RelativeLayout.class);
    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
  }

  @Override
  public void unbind() {
    // Clearing target first makes a second unbind call throw rather than pass silently. The fields
    // are then nulled so the holder drops its views.
    PayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.name = null;
    target.img = null;
    target.rcontainer = null;
    target.description = null;
  }
}
