/*
 * Butter Knife binding for ChildListActivity. The constructor finds the grid, error view and
 * refresh layout in the source view and stores them in the activity's fields, then routes clicks
 * on the adduser view to adduser(). Each required lookup throws when its id is absent, so the
 * layout must contain all four ids.
 */
package com.soldedor.auth.newforgotpword;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ChildListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ChildListActivity target;

  private View adduserView;

  public ChildListActivity_ViewBinding(final ChildListActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.adduser, "method 'adduser'");
    adduserView = view;
    // The debouncing listener ignores a second click that arrives before the first is dispatched,
    // so a double tap calls adduser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.adduser();
      }
    });
  }
}
