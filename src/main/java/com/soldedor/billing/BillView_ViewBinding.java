/*
 * Looks up the month, amount and status TextViews in a BillView row by id and assigns them to the
 * holder's fields. unbind clears those fields again. The lookup throws if a required view is
 * missing or has another type.
 */
package com.soldedor.billing;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class BillView_ViewBinding implements Unbinder {
  private BillView target;

  public BillView_ViewBinding(BillView target, View source) {
    this.target = target;

    target.field_month = Utils.findRequiredViewAsType(source, R.id.field_month, "field 'field_month'", TextView.class);
    target.field_amount = Utils.findRequiredViewAsType(source, R.id.field_amount, "field 'field_amount'", TextView.class);
    target.serial = Utils.findRequiredViewAsType(source, R.id.serial, "field 'serial'", TextView.class);
  }

  @Override
  public void unbind() {
    BillView target = this.target;
    // A second unbind call throws rather than silently doing nothing, because the first call
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.field_month = null;
    target.field_amount = null;
    target.serial = null;
  }
}
