/*
 * Fills CourseItemView's image and name fields from its row view and nulls both fields again on
 * unbind. Each lookup throws if its id is missing or the view is of another type.
 */
package com.soldedor.singleauth.selectcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class CourseItemView_ViewBinding implements Unbinder {
  private CourseItemView target;

  public CourseItemView_ViewBinding(CourseItemView target, View source) {
    this.target = target;

    target.img_course = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'img_course'", ImageView.class);
    target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseItemView target = this.target;
    // A second unbind finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_course = null;
    target.tv_course = null;
  }
}
