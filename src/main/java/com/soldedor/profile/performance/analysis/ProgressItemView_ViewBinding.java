/*
 * Fills the three row views of a ProgressItemView from its root view by id, and nulls them on
 * unbind. unbind may run only once; a second call throws IllegalStateException because target is
 * already cleared.
 */
package com.soldedor.profile.performance.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class ProgressItemView_ViewBinding implements Unbinder {
  private ProgressItemView target;

  public ProgressItemView_ViewBinding(ProgressItemView target, View source) {
    this.target = target;

    // Each lookup is required and checked against the expected class, so the row layout must
    // contain these ids with compatible view types.
    target.progress_image = Utils.findRequiredViewAsType(source, R.id.progress_image, "field 'progress_image'", ImageView.class);
    target.progress_score = Utils.findRequiredViewAsType(source, R.id.progress_score, "field 'progress_score'", TextView.class);
    target.progress_title = Utils.findRequiredViewAsType(source, R.id.progress_title, "field 'progress_title'", TextView.class);
  }

  @Override
  public void unbind() {
    ProgressItemView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the guard above rejects any repeated unbind.
    this.target = null;

    target.progress_image = null;
    target.progress_score = null;
    target.progress_title = null;
  }
}
