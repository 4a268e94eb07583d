/*
 * The constructor finds each of Childlist's views in the inflated source, casts each to its
 * declared type, and attaches debounced click listeners that forward to Childlist's handlers.
 * unbind later nulls the same fields so the views are no longer held. The binding refers to its
 * target only between construction and unbind, and unbind can succeed just once.
 */
package com.soldedor.profile;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Binds each field of Childlist by layout id; the more button opens the menu, its two buttons
 * add or delete a child and the cancel button leaves delete mode.
 */
public class Childlist_ViewBinding implements Unbinder {
  private Childlist target;

  public Childlist_ViewBinding(final Childlist target, View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the id is missing from the layout, quoting the field
    // description, so a renamed id fails at bind time rather than later as a null field.
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    // One lookup per clickable id serves both castView for the field and setOnClickListener for
    // the handler.
    view = Utils.findRequiredView(source, R.id.add_new_child, "field 'add_new_child' and method 'add_new_child'");
    target.add_new_child = Utils.castView(view, R.id.add_new_child, "field 'add_new_child'", FloatingActionButton.class);
    // DebouncingOnClickListener ignores clicks arriving before the first has been handled, so a
    // quick double tap adds once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.add_new_child();
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_child, "field 'delete_child' and method 'delete_child'");
    target.delete_child = Utils.castView(view, R.id.delete_child, "field 'delete_child'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.delete_child();
      }
    });
    view = Utils.findRequiredView(source, R.id.more_fab, "field 'more_fab' and method 'AddChild'");
    target.more_fab = Utils.castView(view, R.id.more_fab, "field 'more_fab'", FloatingActionButton.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.AddChild();
      }
    });
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    view = Utils.findRequiredView(source, R.id.cancel_btn, "field 'cancel_btn' and method 'setCancel_btn'");
    target.cancel_btn = Utils.castView(view, R.id.cancel_btn, "field 'cancel_btn'", ImageView.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setCancel_btn();
      }
    });
    target.bg_overlay = Utils.findRequiredView(source, R.id.bg_overlay, "field 'bg_overlay'");
    target.add_msg = Utils.findRequiredViewAsType(source, R.id.add_msg, "field 'add_msg'", TextView.class);
    target.delete_msg = Utils.findRequiredViewAsType(source, R.id.delete_msg, "field 'delete_msg'", TextView.class);
    target.more_section = Utils.findRequiredViewAsType(source, R.id.more_section, "field 'more_section'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    Childlist target = this.target;
    // A second unbind throws instead of passing silently, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first so this binding no longer keeps the Childlist reachable.
    this.target = null;

    // Each of the 11 fields set in the constructor is nulled here, so a field added to one list
    // needs adding to the other. The click listeners stay attached to the views; only the
    // references are dropped.
    target.mlistView = null;
    target.add_new_child = null;
    target.delete_child = null;
    target.more_fab = null;
    target.reload = null;
    target.error_msg = null;
    target.cancel_btn = null;
    target.bg_overlay = null;
    target.add_msg = null;
    target.delete_msg = null;
    target.more_section = null;
  }
}
