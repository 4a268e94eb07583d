/*
 * Connects a PerformanceTab to its inflated layout. The constructor looks up seven views by id and
 * assigns them to the target's fields. It also routes clicks on the profile_layout view to
 * target.profile_layout(). unbind() reverses this by nulling those fields and detaching the
 * listener. It may run only once: a second call finds target null and throws
 * IllegalStateException.
 */
package com.soldedor.profile.performance.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class PerformanceTab_ViewBinding implements Unbinder {
  private PerformanceTab target;

  /**
   * This reference is kept only so that unbind can remove the click listener; the tab has no field
   * for this view.
   */
  private View profileLayout;

  public PerformanceTab_ViewBinding(final PerformanceTab target, View source) {
    this.target = target;

    target.main_view = Utils.findRequiredViewAsType(source, R.id.main_view, "field 'main_view'", RelativeLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.child_image = Utils.findRequiredViewAsType(source, R.id.child_image, "field 'child_image'", ImageView.class);
    target.child_name = Utils.findRequiredViewAsType(source, R.id.child_name, "field 'child_name'", TextView.class);
    target.child_classname = Utils.findRequiredViewAsType(source, R.id.child_classname, "field 'child_classname'", TextView.class);
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    profileLayout = Utils.findRequiredView(source, R.id.profile_layout, "method 'profile_layout'");
    // The debouncing listener ignores clicks that arrive too soon after one it has handled, so
    // rapid taps call profile_layout() once.
    profileLayout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.profile_layout();
      }
    });
  }

  @Override
  public void unbind() {
    PerformanceTab target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the guard above rejects any later call.
    this.target = null;

    target.main_view = null;
    target.viewpager = null;
    target.error_msg = null;
    target.child_image = null;
    target.child_name = null;
    target.child_classname = null;
    target.loading_spinner = null;

    // The anonymous listener captures target, so detaching it stops the view from holding on to
    // the tab after unbinding.
    profileLayout.setOnClickListener(null);
    profileLayout = null;
  }
}
