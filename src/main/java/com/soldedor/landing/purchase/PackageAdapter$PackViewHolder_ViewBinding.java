/*
 * Butter Knife-style binding for PackageAdapter.PackViewHolder: the constructor finds the two
 * required TextViews in the row view by id and stores them on the holder, and unbind() nulls them
 * and its own target reference.
 */
package com.soldedor.landing.purchase;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class PackageAdapter$PackViewHolder_ViewBinding implements Unbinder {
  private PackageAdapter.PackViewHolder target;

  public PackageAdapter$PackViewHolder_ViewBinding(PackageAdapter.PackViewHolder target, View source) {
    this.target = target;

    target.mname = Utils.findRequiredViewAsType(source, R.id.pack, "field 'mname'", TextView.class);

    target.oldPrice = Utils.findRequiredViewAsType(source, R.id.oldPrice, "field 'oldPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    PackageAdapter.PackViewHolder target = this.target;
    // A second unbind() finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.mname = null;
    target.oldPrice = null;
  }
}
