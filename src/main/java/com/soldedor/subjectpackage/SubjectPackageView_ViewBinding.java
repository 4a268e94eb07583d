/*
 * Fills SubjectPackageView's subject list, feature list, package name and check box fields from
 * the row view, and clears all four on unbind. Each lookup throws if its id is missing from the
 * layout or the view has another type.
 */
package com.soldedor.subjectpackage;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class SubjectPackageView_ViewBinding implements Unbinder {
  private SubjectPackageView target;

  public SubjectPackageView_ViewBinding(SubjectPackageView target, View source) {
    this.target = target;

    target.subject_list = Utils.findRequiredViewAsType(source, R.id.subject_list, "field 'subject_list'", TextView.class);
    target.feature_list = Utils.findRequiredViewAsType(source, R.id.feature_list, "field 'feature_list'", TextView.class);
    target.package_name = Utils.findRequiredViewAsType(source, R.id.package_name, "field 'package_name'", TextView.class);
    // The check box must be an AppCompatCheckBox, matching the field type.
    target.check_box = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'check_box'", AppCompatCheckBox.class);
  }

  @Override
  public void unbind() {
    SubjectPackageView target = this.target;
    // A second unbind throws since target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subject_list = null;
    target.feature_list = null;
    target.package_name = null;
    target.check_box = null;
  }
}
