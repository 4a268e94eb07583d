/*
 * Binds SelectSubjectActivity's list, error text, refresh layout and both buttons from the
 * inflated layout. It also routes clicks on the two buttons to next_btn and all_chapter.
 */
package com.soldedor.eclass.selectsubject;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class SelectSubjectActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SelectSubjectActivity target;

  /**
   * References to the two clickable views, set when their listeners are attached.
   */
  private View viewNextBtn;

  private View viewAllChapter;

  public SelectSubjectActivity_ViewBinding(final SelectSubjectActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    // The view is looked up once and used both for the typed field and for the click listener; the
    // lookup throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next_btn'");
    target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
    viewNextBtn = view;
    // DebouncingOnClickListener ignores clicks that follow too quickly after the previous one, so
    // a fast double tap runs next_btn only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.next_btn();
      }
    });
    view = Utils.findRequiredView(source, R.id.all_chapter, "field 'all_chapter' and method 'all_chapter'");
    target.all_chapter = Utils.castView(view, R.id.all_chapter, "field 'all_chapter'", Button.class);
    viewAllChapter = view;
    // The same guard against rapid repeat clicks applies to the all-chapter button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.all_chapter();
      }
    });
  }
}
