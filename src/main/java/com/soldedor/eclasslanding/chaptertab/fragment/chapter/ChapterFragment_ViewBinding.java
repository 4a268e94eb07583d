/*
 * Binds the fragment's list, refresh layout, error view, search button and resume label to its
 * fields on construction. It fails if any required view is missing or has the wrong type. Taps on
 * the search button and the performance image are routed to search() and performance() through
 * debouncing listeners. unbind clears those fields and detaches both listeners. It may be called
 * once, and a second call throws IllegalStateException.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ChapterFragment_ViewBinding implements Unbinder {
  private ChapterFragment target;

  /**
   * Kept only so unbind can remove the listener. The performance image has no field on the
   * fragment, so this reference is the only way to reach it.
   */
  private View searchBtnView;

  private View imgPerformanceView;

  public ChapterFragment_ViewBinding(final ChapterFragment target, View source) {
    this.target = target;

    target.chapllist = Utils.findRequiredViewAsType(source, R.id.chapllist, "field 'chapllist'", RecyclerView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.errview = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errview'", ErrorView.class);
    View view;
    // Looked up once and used both as the field and as the click target.
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'search'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    target.tvResumeLearning = Utils.findRequiredViewAsType(source, R.id.tvResumeLearning, "field 'tvResumeLearning'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgPerformance, "method 'performance'");
    imgPerformanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.performance();
      }
    });
  }

  @Override
  public void unbind() {
    ChapterFragment target = this.target;
    // target is nulled just below, so this check is what rejects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapllist = null;
    target.reload = null;
    target.errview = null;
    target.search_btn = null;
    target.tvResumeLearning = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    imgPerformanceView.setOnClickListener(null);
    imgPerformanceView = null;
  }
}
