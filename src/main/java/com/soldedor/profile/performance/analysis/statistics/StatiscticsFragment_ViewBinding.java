/*
 * Fills the five StatiscticsFragment view fields by required lookups on the fragment's root view,
 * and nulls them on unbind. The chart is stored in the field cpv but looked up by the id
 * stats_chart. unbind may run only once; a second call throws IllegalStateException.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.txusballesteros.widgets.FitChart;

public class StatiscticsFragment_ViewBinding implements Unbinder {
  private StatiscticsFragment target;

  public StatiscticsFragment_ViewBinding(StatiscticsFragment target, View source) {
    this.target = target;

    target.bottom_mlistview = Utils.findRequiredViewAsType(source, R.id.bottom_mlistview, "field 'bottom_mlistview'", RecyclerView.class);
    target.new_mlistView = Utils.findRequiredViewAsType(source, R.id.new_mlistView, "field 'new_mlistView'", RecyclerView.class);
    target.tv_score = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tv_score'", TextView.class);
    target.tv_progress = Utils.findRequiredViewAsType(source, R.id.tv_progress, "field 'tv_progress'", TextView.class);
    // The description string names the field cpv rather than the id, so a failed lookup here
    // reports 'cpv'.
    target.cpv = Utils.findRequiredViewAsType(source, R.id.stats_chart, "field 'cpv'", FitChart.class);
  }

  @Override
  public void unbind() {
    StatiscticsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any later unbind call fails at the guard above.
    this.target = null;

    target.bottom_mlistview = null;
    target.new_mlistView = null;
    target.tv_score = null;
    target.tv_progress = null;
    target.cpv = null;
  }
}
