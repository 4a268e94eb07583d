/*
 * Fills MonthListView's months label, fee label and check box from the row view. Both the list and
 * grid row layouts used by PackageRateAdapter must contain all three ids, or the lookup throws
 * when the holder is created.
 */
package com.soldedor.subjectpackage;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class PackageRateAdapter$MonthListView_ViewBinding implements Unbinder {
  private PackageRateAdapter.MonthListView target;

  public PackageRateAdapter$MonthListView_ViewBinding(PackageRateAdapter.MonthListView target,
      View source) {
    this.target = target;

    target.mMonths = Utils.findRequiredViewAsType(source, R.id.subscribe_months, "field 'mMonths'", TextView.class);
    target.mFee = Utils.findRequiredViewAsType(source, R.id.months_fee, "field 'mFee'", TextView.class);
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", CheckBox.class);
  }

  @Override
  public void unbind() {
    PackageRateAdapter.MonthListView target = this.target;
    // Unbind may run once, and a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMonths = null;
    target.mFee = null;
    target.check_box = null;
  }
}
