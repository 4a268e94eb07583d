/*
 * Looks up the fragment's recycler, description text, graph container and line chart by id in the
 * inflated view and stores them in the fragment's fields. Each lookup fails if its id is missing
 * or of the wrong widget type. unbind nulls all four fields so the fragment stops referencing the
 * destroyed view.
 */
package com.soldedor.profile.performance.secondTab;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.soldedor.midasecademy.R;

public class BarChartFragment_ViewBinding implements Unbinder {
  private BarChartFragment target;

  public BarChartFragment_ViewBinding(BarChartFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_barchart, "field 'recyclerView'", RecyclerView.class);
    target.tv_description = Utils.findRequiredViewAsType(source, R.id.tv_description, "field 'tv_description'", TextView.class);
    target.graph_layout = Utils.findRequiredViewAsType(source, R.id.graph_layout, "field 'graph_layout'", RelativeLayout.class);
    target.graphView = Utils.findRequiredViewAsType(source, R.id.graphview, "field 'graphView'", LineChart.class);
  }

  @Override
  public void unbind() {
    BarChartFragment target = this.target;
    // Calling unbind twice throws; the fragment's onDestroyView nulls its Unbinder after the first
    // call to avoid this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tv_description = null;
    target.graph_layout = null;
    target.graphView = null;
  }
}
