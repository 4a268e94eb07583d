/*
 * Fills the image, score and title views of a StatisticsBottomView from its root view by id, and
 * nulls them on unbind. Because the guard finds target already cleared, a second unbind call
 * throws IllegalStateException.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class StatisticsBottomView_ViewBinding implements Unbinder {
  private StatisticsBottomView target;

  public StatisticsBottomView_ViewBinding(StatisticsBottomView target, View source) {
    this.target = target;

    // Each view is required and must be of the given class, so the row layout needs all three ids.
    target.progress_image = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'progress_image'", ImageView.class);
    target.progress_score = Utils.findRequiredViewAsType(source, R.id.progress_score, "field 'progress_score'", TextView.class);
    target.progress_title = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'progress_title'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsBottomView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progress_image = null;
    target.progress_score = null;
    target.progress_title = null;
  }
}
