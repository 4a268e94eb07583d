/*
 * Binds the session list fragment's refresh layout, list and error view by id, and clears those
 * fields again on unbind. Construction throws if an id is missing or the view has the wrong type.
 */
package com.soldedor.myclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class MyClassQeSessionFrag_ViewBinding implements Unbinder {
  private MyClassQeSessionFrag target;

  public MyClassQeSessionFrag_ViewBinding(MyClassQeSessionFrag target, View source) {
    this.target = target;

    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.reload, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorView'", ErrorView.class);
  }

  @Override
  public void unbind() {
    MyClassQeSessionFrag target = this.target;
    // A second call to unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLayout = null;
    target.recyclerView = null;
    target.errorView = null;
  }
}
