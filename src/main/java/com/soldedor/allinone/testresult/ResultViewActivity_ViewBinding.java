/*
 * Connects ResultViewActivity to its layout after the base binding has run. It assigns each
 * annotated field from the source view and wires the review and done buttons to onView and onDone.
 * Each button listener is debounced.
 */
package com.soldedor.allinone.testresult;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.CustomChartLabels;
import com.soldedor.util.customView.ErrorView;

public class ResultViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ResultViewActivity target;

  /**
   * References to the two clickable views kept by this binding.
   */
  private View viewButton;

  private View doneButton;

  public ResultViewActivity_ViewBinding(ResultViewActivity target, View source) {
    super(target, source);

    this.target = target;

    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.ccl1 = Utils.findRequiredViewAsType(source, R.id.ccl1, "field 'ccl1'", CustomChartLabels.class);
    target.ccl2 = Utils.findRequiredViewAsType(source, R.id.ccl2, "field 'ccl2'", CustomChartLabels.class);
    target.ccl3 = Utils.findRequiredViewAsType(source, R.id.ccl3, "field 'ccl3'", CustomChartLabels.class);
    target.tv_subject = Utils.findRequiredViewAsType(source, R.id.tv_subject, "field 'tv_subject'", TextView.class);
    target.tv_chapter = Utils.findRequiredViewAsType(source, R.id.tv_chapter, "field 'tv_chapter'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tvMessage, "field 'tvMessage'", TextView.class);
    viewButton = Utils.findRequiredView(source, R.id.btn_view, "method 'onView'");
    // The debouncing listener ignores clicks that arrive again in quick succession, so a double
    // tap opens only one review screen.
    viewButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onView();
      }
    });
    doneButton = Utils.findRequiredView(source, R.id.btn_done, "method 'onDone'");
    doneButton.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDone();
      }
    });
  }
}
