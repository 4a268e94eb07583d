/*
 * Connects StudentFragment's annotated fields to views in its layout and routes clicks on the
 * class code label to the fragment's classcode method. Each lookup requires the view to exist with
 * the expected type and fails during binding otherwise. unbind reverses every assignment and drops
 * the target, so the binding holds the fragment only until then.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class StudentFragment_ViewBinding implements Unbinder {
  private StudentFragment target;

  private View classcodeView;

  public StudentFragment_ViewBinding(final StudentFragment target, View source) {
    this.target = target;

    View view;
    target.page_title = Utils.findRequiredViewAsType(source, R.id.title_book, "field 'page_title'", TextView.class);
    target.right = Utils.findRequiredViewAsType(source, R.id.right_arrow, "field 'right'", ImageView.class);
    target.left = Utils.findRequiredViewAsType(source, R.id.left_arrow, "field 'left'", ImageView.class);
    target.booking_page = Utils.findRequiredViewAsType(source, R.id.booking_viewpager, "field 'booking_page'", ViewPager.class);
    target.book_display = Utils.findRequiredViewAsType(source, R.id.book_display, "field 'book_display'", LinearLayout.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
    // The label view is also kept in classcodeView, so unbind can remove its click listener after
    // the fragment's fields are cleared.
    view = Utils.findRequiredView(source, R.id.classcode, "field 'classcode' and method 'classcode'");
    target.classcode = Utils.castView(view, R.id.classcode, "field 'classcode'", TextView.class);
    classcodeView = view;
    // DebouncingOnClickListener ignores repeated clicks delivered in quick succession, so a burst
    // of taps on the label triggers classcode once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.classcode();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    StudentFragment target = this.target;
    // The first call nulls target, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.page_title = null;
    target.right = null;
    target.left = null;
    target.booking_page = null;
    target.book_display = null;
    target.error_msg = null;
    target.classcode = null;
    target.loading_spinner = null;

    classcodeView.setOnClickListener(null);
    classcodeView = null;
  }
}
