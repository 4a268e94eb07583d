/*
 * Attaches the activity's annotated view fields to views found under the given root, and fails
 * with the quoted field description when a required view is missing or has the wrong type. askbtn
 * and askthis both call askthis(), and searchbtn and meanthis both call meanthis(), through
 * debouncing click listeners so a quick double tap leads to one call. The four clickable views are
 * also kept in fields next to the target.
 */
package com.soldedor.forum;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ForumSearch_ViewBinding extends BaseActivity_ViewBinding {
  private ForumSearch target;

  private View viewAskbtn;

  private View viewSearchbtn;

  private View viewAskthis;

  private View viewMeanthis;

  public ForumSearch_ViewBinding(final ForumSearch target, View source) {
    // The base class binds its own views first, before this screen's fields are set.
    super(target, source);

    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    // Each clickable view is looked up once as a plain View, so the same reference is cast into
    // the field, stored and given the listener.
    view = Utils.findRequiredView(source, R.id.askbtn, "field 'askbtn' and method 'askthis'");
    target.askbtn = Utils.castView(view, R.id.askbtn, "field 'askbtn'", TextView.class);
    viewAskbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.askthis();
      }
    });
    view = Utils.findRequiredView(source, R.id.searchbtn, "field 'searchbtn' and method 'meanthis'");
    target.searchbtn = Utils.castView(view, R.id.searchbtn, "field 'searchbtn'", TextView.class);
    viewSearchbtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.meanthis();
      }
    });
    view = Utils.findRequiredView(source, R.id.askthis, "field 'askthis' and method 'askthis'");
    target.askthis = Utils.castView(view, R.id.askthis, "field 'askthis'", TextView.class);
    viewAskthis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.askthis();
      }
    });
    view = Utils.findRequiredView(source, R.id.meanthis, "field 'meanthis' and method 'meanthis'");
    target.meanthis = Utils.castView(view, R.id.meanthis, "field 'meanthis'", TextView.class);
    viewMeanthis = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.meanthis();
      }
    });
    // These views take no clicks, so they are only found and cast into the activity's fields.
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", LinearLayout.class);
    target.card_view = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'card_view'", CardView.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
  }
}
