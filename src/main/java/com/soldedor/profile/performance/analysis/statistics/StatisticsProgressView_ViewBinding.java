/*
 * Fills the category text, progress bar and progress text views of a StatisticsProgressView from
 * its root view, and nulls them on unbind. unbind may run only once; a repeated call throws
 * IllegalStateException.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class StatisticsProgressView_ViewBinding implements Unbinder {
  private StatisticsProgressView target;

  public StatisticsProgressView_ViewBinding(StatisticsProgressView target, View source) {
    this.target = target;

    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    // The field progressBar is looked up by the id progress_bar, so the layout must use that id
    // for a ProgressBar.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
  }

  @Override
  public void unbind() {
    StatisticsProgressView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard rejects any second unbind.
    this.target = null;

    target.tv_category = null;
    target.progressBar = null;
    target.tv_progress = null;
  }
}
