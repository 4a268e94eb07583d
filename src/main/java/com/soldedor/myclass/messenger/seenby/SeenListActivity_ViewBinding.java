/*
 * Fills SeenListActivity's list and error view fields from the inflated layout, after the base
 * class binding has run.
 */
package com.soldedor.myclass.messenger.seenby;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class SeenListActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SeenListActivity target;

  public SeenListActivity_ViewBinding(SeenListActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the stated class,
    // and the message names the field.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
  }
}
