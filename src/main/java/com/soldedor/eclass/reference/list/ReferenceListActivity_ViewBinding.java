/*
 * Fills the three annotated view fields of ReferenceListActivity from the inflated layout, after
 * the base class has bound its own fields.
 */
package com.soldedor.eclass.reference.list;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class ReferenceListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ReferenceListActivity target;

  public ReferenceListActivity_ViewBinding(ReferenceListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, so the
    // activity's fields are non-null after construction.
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
