/*
 * Wires the date_title TextView of a ScrollAdapter row holder into its year field and clears it
 * again on unbind, following Butter Knife's Unbinder contract.
 */
package com.soldedor.util.customView.scrollto;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class ScrollAdapter$ScrollsView_ViewBinding
  implements Unbinder
{
  private ScrollAdapter.ScrollsView target;

  public ScrollAdapter$ScrollsView_ViewBinding(ScrollAdapter.ScrollsView paramScrollsView, View paramView)
  {
    this.target = paramScrollsView;
    paramScrollsView.year = Utils.findRequiredViewAsType(paramView, R.id.date_title, "field 'year'", TextView.class);
  }

  @Override
  public void unbind()
  {
    ScrollAdapter.ScrollsView localScrollsView = this.target;
    // A second unbind finds target already null and throws, rather than silently doing nothing.
    if (localScrollsView == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    localScrollsView.year = null;
  }
}
