/*
 * Binds the fragment's annotated fields to views in its inflated layout and sends clicks on the
 * select-all button and the search holder to the fragment's dontknow and search methods. Every
 * lookup is required, so a missing id or a view of the wrong type fails at construction. unbind
 * reverses all of it once: it nulls the fragment's fields, detaches both click listeners and drops
 * its own references, and a second call throws.
 */
package com.soldedor.allinone.forumfragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class QATopicFragment_ViewBinding implements Unbinder {
  private QATopicFragment target;

  /**
   * The two clicked views are kept only so unbind can remove their listeners; the search holder
   * has no field on the fragment.
   */
  private View dontknowView;

  private View searchView;

  public QATopicFragment_ViewBinding(final QATopicFragment target, View source) {
    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.dontknow, "field 'dontknow' and method 'dontknow'");
    target.dontknow = Utils.castView(view, R.id.dontknow, "field 'dontknow'", Button.class);
    dontknowView = view;
    // A debouncing listener ignores a rapid repeated tap, so a double tap does not open the forum
    // or search screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.dontknow();
      }
    });
    target.tvOR = Utils.findRequiredViewAsType(source, R.id.tvOR, "field 'tvOR'", TextView.class);
    target.tvSelect = Utils.findRequiredViewAsType(source, R.id.lvlselect, "field 'tvSelect'", TextView.class);
    view = Utils.findRequiredView(source, R.id.holderSearch, "method 'search'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.search();
      }
    });
  }

  @Override
  public void unbind() {
    QATopicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlistView = null;
    target.error_msg = null;
    target.reload = null;
    target.dontknow = null;
    target.tvOR = null;
    target.tvSelect = null;

    dontknowView.setOnClickListener(null);
    dontknowView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
