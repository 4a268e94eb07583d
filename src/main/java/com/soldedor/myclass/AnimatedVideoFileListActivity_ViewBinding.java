/*
 * Fills AnimatedVideoFileListActivity's list, error and refresh view fields by id from the given
 * root view, after the base binding sets the fields it shares.
 */
package com.soldedor.myclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class AnimatedVideoFileListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private AnimatedVideoFileListActivity target;

  public AnimatedVideoFileListActivity_ViewBinding(
      AnimatedVideoFileListActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mListView'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorView'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
