/*
 * Connects the fragment's annotated fields and click handlers to views in an inflated layout. The
 * constructor finds each required view by id and casts it into the matching field. For the two
 * arrows and the period selector it installs a debouncing click listener that calls decreaseDate,
 * increaseDate or showPeriodOptions. References to those three clickable views are kept so unbind
 * can remove their listeners. unbind also nulls every bound field and may be called only once.
 */
package com.soldedor.teacherlanding.landingfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class AttendanceTlandingFragment_ViewBinding implements Unbinder {
  private AttendanceTlandingFragment target;

  /**
   * Kept only so unbind can detach the click listeners set in the constructor.
   */
  private View dateDecreaseView;

  private View dateIncreaseView;

  private View periodSelectorView;

  public AttendanceTlandingFragment_ViewBinding(final AttendanceTlandingFragment target,
      View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method when the id is absent from the layout,
    // rather than leaving the field null.
    view = Utils.findRequiredView(source, R.id.date_decrease, "field 'date_decrease' and method 'decreaseDate'");
    target.date_decrease = Utils.castView(view, R.id.date_decrease, "field 'date_decrease'", ImageView.class);
    dateDecreaseView = view;
    // DebouncingOnClickListener drops a click that arrives right after an earlier one, so a double
    // tap does not step the date twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.decreaseDate();
      }
    });
    view = Utils.findRequiredView(source, R.id.date_increase, "field 'date_increase' and method 'increaseDate'");
    target.date_increase = Utils.castView(view, R.id.date_increase, "field 'date_increase'", ImageView.class);
    dateIncreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.increaseDate();
      }
    });
    // Views without click handlers are looked up and cast in a single call.
    target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
    target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_att, "field 'recyclerView'", RecyclerView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.period_selector, "field 'period_selector' and method 'showPeriodOptions'");
    target.period_selector = Utils.castView(view, R.id.period_selector, "field 'period_selector'", TextView.class);
    periodSelectorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPeriodOptions();
      }
    });
  }

  @Override
  public void unbind() {
    AttendanceTlandingFragment target = this.target;
    // A second unbind throws because the target reference was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.date_decrease = null;
    target.date_increase = null;
    target.error_view = null;
    target.swiper = null;
    target.recyclerView = null;
    target.progress = null;
    target.period_selector = null;

    // Removing the listeners stops these views from calling back into a fragment whose view fields
    // are now null.
    dateDecreaseView.setOnClickListener(null);
    dateDecreaseView = null;
    dateIncreaseView.setOnClickListener(null);
    dateIncreaseView = null;
    periodSelectorView.setOnClickListener(null);
    periodSelectorView = null;
  }
}
