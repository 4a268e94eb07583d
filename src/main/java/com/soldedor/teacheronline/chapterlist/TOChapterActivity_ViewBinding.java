/*
 * Looks up the list, error view and refresh layout by id in the inflated layout and assigns them
 * to TOChapterActivity's fields after the base binding has run. findRequiredViewAsType fails if a
 * view is missing or has the wrong type.
 */
package com.soldedor.teacheronline.chapterlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class TOChapterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private TOChapterActivity target;

  public TOChapterActivity_ViewBinding(TOChapterActivity target, View source) {
    super(target, source);

    this.target = target;

    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
