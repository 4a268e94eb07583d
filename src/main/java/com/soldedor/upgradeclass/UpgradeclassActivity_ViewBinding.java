/*
 * Binds UpgradeclassActivity's three view fields to their views in the inflated layout by id,
 * after the base class binds its own. Each lookup is required: a missing view, or one of another
 * type, fails with an exception that names the field.
 */
package com.soldedor.upgradeclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class UpgradeclassActivity_ViewBinding extends BaseActivity_ViewBinding {
  private UpgradeclassActivity target;

  public UpgradeclassActivity_ViewBinding(UpgradeclassActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
