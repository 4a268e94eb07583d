/*
 * Binds PaymentFragment's views from an inflated layout and releases them again. The constructor
 * looks up every field by id and routes debounced clicks on the year picker to
 * target.year_picker(). unbind nulls those fields and detaches the listener.
 */
package com.soldedor.billing.payment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class PaymentFragment_ViewBinding implements Unbinder {
  private PaymentFragment target;

  private View yearPickerView;

  public PaymentFragment_ViewBinding(PaymentFragment target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, when the id is missing from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    View yearPickerButton = Utils.findRequiredView(source, R.id.year_picker, "field 'year_picker' and method 'year_picker'");
    target.year_picker = Utils.castView(yearPickerButton, R.id.year_picker, "field 'year_picker'", Button.class);
    // Kept so that unbind can still remove the click listener after the target's field has been
    // cleared.
    yearPickerView = yearPickerButton;
    yearPickerButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.year_picker();
      }
    });
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.err_msg = Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
    target.amount = Utils.findRequiredViewAsType(source, R.id.amount, "field 'amount'", TextView.class);
  }

  @Override
  public void unbind() {
    PaymentFragment target = this.target;
    // unbind may run only once, because clearing target first makes a second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.year_picker = null;
    target.reload = null;
    target.err_msg = null;
    target.amount = null;

    yearPickerView.setOnClickListener(null);
    yearPickerView = null;
  }
}
