/*
 * Fills an MCQView's four view fields with the views found by id in the source layout, and clears
 * them again on unbind.
 */
package com.soldedor.eclass.multiplechoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class MCQView_ViewBinding implements Unbinder {
  private MCQView target;

  public MCQView_ViewBinding(MCQView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
    target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
    target.imgOption = Utils.findRequiredViewAsType(source, R.id.imgOption, "field 'imgOption'", ImageView.class);
    target.ic_check = Utils.findRequiredViewAsType(source, R.id.ic_check, "field 'ic_check'", ImageView.class);
  }

  @Override
  public void unbind() {
    MCQView target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.number = null;
    target.tvOption = null;
    target.imgOption = null;
    target.ic_check = null;
  }
}
