/*
 * Binds CourseHeaderView's single header TextView from a row view and clears it on unbind. The
 * constructor must run before use, and unbind may run only once, since a second call finds no
 * target and throws.
 */
package com.soldedor.singleauth.selectcourse;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class CourseHeaderView_ViewBinding implements Unbinder {
  private CourseHeaderView target;

  public CourseHeaderView_ViewBinding(CourseHeaderView target, View source) {
    this.target = target;

    target.tv_headers = Utils.findRequiredViewAsType(source, R.id.tv_headers, "field 'tv_headers'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseHeaderView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_headers = null;
  }
}
