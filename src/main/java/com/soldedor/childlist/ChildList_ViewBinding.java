/*
 * Butter Knife binding for ChildList: after the base binding runs, it finds the list, error view
 * and refresh layout in the source view and assigns them to the activity's fields by type.
 */
package com.soldedor.childlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ChildList_ViewBinding extends BaseActivity_ViewBinding {
  private ChildList target;

  public ChildList_ViewBinding(ChildList target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view has another type.
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
