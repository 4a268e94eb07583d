/*
 * Looks up a row holder's three views by id in the inflated row and stores them in the holder's
 * fields, casting each to its widget type; a missing id fails at once. unbind nulls those fields
 * so the holder stops referencing the row's views.
 */
package com.soldedor.profile.performance.secondTab;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class BarChartAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private BarChartAdapter.MyViewHolder target;

  public BarChartAdapter$MyViewHolder_ViewBinding(BarChartAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.timespent = Utils.findRequiredViewAsType(source, R.id.tv_timespent, "field 'timespent'", TextView.class);
    target.progress_img = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'progress_img'", ImageView.class);
    target.progress_title = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'progress_title'", TextView.class);
  }

  @Override
  public void unbind() {
    BarChartAdapter.MyViewHolder target = this.target;
    // A second unbind call finds target already null and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timespent = null;
    target.progress_img = null;
    target.progress_title = null;
  }
}
