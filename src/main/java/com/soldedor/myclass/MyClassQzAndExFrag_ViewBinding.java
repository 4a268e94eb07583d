/*
 * Binds the fragment's refresh layout, list and error view to views looked up by id in the
 * inflated layout, and clears them again in unbind. findRequiredViewAsType fails, naming the
 * field, if a view is missing or has another type.
 */
package com.soldedor.myclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

import butterknife.internal.Utils;

public class MyClassQzAndExFrag_ViewBinding implements Unbinder {
  private MyClassQzAndExFrag target;

  public MyClassQzAndExFrag_ViewBinding(MyClassQzAndExFrag target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.reload, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    MyClassQzAndExFrag target = this.target;
    // Because target is cleared on the first unbind, a second unbind throws instead of doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.errorView = null;
  }
}
