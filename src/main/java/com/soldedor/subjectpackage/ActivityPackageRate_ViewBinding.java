/*
 * Binds ActivityPackageRate's list, error view, header and refresh layout after the base activity
 * binding has run. On unbind it clears these four fields before handing off to the base unbind.
 */
package com.soldedor.subjectpackage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ActivityPackageRate_ViewBinding extends BaseActivity_ViewBinding {
  private ActivityPackageRate target;

  public ActivityPackageRate_ViewBinding(ActivityPackageRate target, View source) {
    // The base binding runs first, so the fields it binds are set before this class adds its own.
    super(target, source);

    this.target = target;

    target.mSubjectView = Utils.findRequiredViewAsType(source, R.id.months_list, "field 'mSubjectView'", RecyclerView.class);
    target.txt_error = Utils.findRequiredViewAsType(source, R.id.txt_error, "field 'txt_error'", ErrorView.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", TextView.class);
    target.swipe_refresh_layout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipe_refresh_layout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ActivityPackageRate target = this.target;
    // Calling unbind twice throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSubjectView = null;
    target.txt_error = null;
    target.head = null;
    target.swipe_refresh_layout = null;

    super.unbind();
  }
}
