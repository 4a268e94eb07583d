/*
 * Connects SubjectListing's list, error and refresh view fields to views found by id in the
 * inflated layout, and clears them again on unbind. Each lookup fails if the view is missing or
 * has another type. unbind can run only once, because it drops its target reference first and a
 * second call throws IllegalStateException.
 */
package com.soldedor.teacherapp.classSubject.fragment.subject;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class SubjectListing_ViewBinding implements Unbinder {
  private SubjectListing target;

  public SubjectListing_ViewBinding(SubjectListing target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubjectListing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference first is what makes a repeated unbind reach the check above.
    this.target = null;

    target.mListView = null;
    target.error_msg = null;
    target.reload = null;
  }
}
