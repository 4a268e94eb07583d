/*
 * Looks up the search view, list, swipe-refresh layout and error view in LocationActivity's layout
 * and stores them in its fields, then sets those fields back to null on unbind. The base binding's
 * constructor runs first. On unbind, these fields are cleared before the base class releases its
 * own views.
 */
package com.soldedor.auth.location;

import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Binds the search view, the list, its refresh and error views for LocationActivity and the
 * subclasses that have no binding of their own.
 */
public class LocationActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LocationActivity target;

  public LocationActivity_ViewBinding(LocationActivity target, View source) {
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.searchView, "field 'mSearchView'", SearchView.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.searchList, "field 'searchList'", ListView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
  }

  @Override
  public void unbind() {
    LocationActivity target = this.target;
    // The target is nulled right after this check, so any second call to unbind throws here
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.searchList = null;
    target.reload = null;
    target.error_msg = null;

    super.unbind();
  }
}
