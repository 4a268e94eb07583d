/*
 * Binds BillingActivity's views by id after the base activity bindings. It also routes clicks on
 * the year picker button to the activity's year_picker() method. Each lookup throws if the view is
 * missing or has another type.
 */
package com.soldedor.billing;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class BillingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private BillingActivity target;

  private View yearPickerView;

  public BillingActivity_ViewBinding(final BillingActivity target, View source) {
    // The base binding runs first, so views declared in BaseActivity are bound before this class
    // assigns its own.
    super(target, source);

    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.year_picker, "field 'year_picker' and method 'year_picker'");
    target.year_picker = Utils.castView(view, R.id.year_picker, "field 'year_picker'", Button.class);
    // Kept in a field so this binding still holds the clicked view after the constructor returns.
    yearPickerView = view;
    // ButterKnife's debouncing listener drops clicks that arrive in quick succession, so a double
    // tap opens the year list only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.year_picker();
      }
    });
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
    target.due_balance = Utils.findRequiredViewAsType(source, R.id.due_balance, "field 'due_balance'", RelativeLayout.class);
  }
}
