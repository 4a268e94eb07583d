/*
 * Connects TeacherFragment's list, refresh layout and error view to its layout, and sends taps on
 * the error view to the fragment's error_msg method, which hides the view and restarts from the
 * first page. unbind clears those fields and the listener, and a second call throws.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class TeacherFragment_ViewBinding implements Unbinder {
  private TeacherFragment target;

  private View errorMsgView;

  public TeacherFragment_ViewBinding(final TeacherFragment target, View source) {
    this.target = target;

    View view;
    target.mListView = Utils.findRequiredViewAsType(source, R.id.attListView, "field 'mListView'", RecyclerView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipyRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'error_msg'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    // Stored separately, so unbind can detach the listener after the fragment's error_msg field is
    // nulled.
    errorMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.error_msg();
      }
    });
  }

  @Override
  public void unbind() {
    TeacherFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.reload = null;
    target.error_msg = null;

    errorMsgView.setOnClickListener(null);
    errorMsgView = null;
  }
}
