/*
 * Connects a DiscussionAdapter.ViewHolder to the views in its item layout. The constructor looks
 * up each annotated field by resource id and casts it, and unbind later sets the same fields back
 * to null so the holder stops referring to the views. The two must run in that order, and unbind
 * may run only once: a second call throws IllegalStateException.
 */
package com.soldedor.myclass;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.CustomChartLabels;
import com.txusballesteros.widgets.FitChart;

public class DiscussionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private DiscussionAdapter.ViewHolder target;

  public DiscussionAdapter$ViewHolder_ViewBinding(DiscussionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent from source or the view has
    // another type. A layout that drops one of these ids therefore breaks holder creation instead
    // of leaving a null field.
    target.ccl1 = Utils.findRequiredViewAsType(source, R.id.ccl1, "field 'ccl1'", CustomChartLabels.class);
    target.ccl2 = Utils.findRequiredViewAsType(source, R.id.ccl2, "field 'ccl2'", CustomChartLabels.class);
    target.ccl3 = Utils.findRequiredViewAsType(source, R.id.ccl3, "field 'ccl3'", CustomChartLabels.class);
    target.ccl4 = Utils.findRequiredViewAsType(source, R.id.ccl4, "field 'ccl4'", CustomChartLabels.class);
    target.scores = Utils.findRequiredViewAsType(source, R.id.scores, "field 'scores'", TextView.class);
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.fitChart = Utils.findRequiredViewAsType(source, R.id.fitChart, "field 'fitChart'", FitChart.class);
    target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
    target.mimg = Utils.findRequiredViewAsType(source, R.id.mimg, "field 'mimg'", ImageView.class);
    target.isdone = Utils.findRequiredViewAsType(source, R.id.isdone, "field 'isdone'", ImageView.class);
    target.progress_content = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progress_content'", RelativeLayout.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    DiscussionAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a second unbind sees null and throws instead of running again.
    this.target = null;

    target.ccl1 = null;
    target.ccl2 = null;
    target.ccl3 = null;
    target.ccl4 = null;
    target.scores = null;
    target.chapter = null;
    target.container = null;
    target.fitChart = null;
    target.progress_text = null;
    target.mimg = null;
    target.isdone = null;
    target.progress_content = null;
    target.imgDownload = null;
  }
}
