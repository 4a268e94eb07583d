/*
 * Binds EcUsageDetailActivity's image, name, grade and six usage text views, plus its close
 * button, after the base class has bound its own views. Each view is looked up by id and must
 * exist with the expected type. The close view gets a debouncing click listener that calls the
 * activity's close method, and is kept in closeView.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class EcUsageDetailActivity_ViewBinding extends BaseActivity_ViewBinding {
  private EcUsageDetailActivity target;

  private View closeView;

  @UiThread
  public EcUsageDetailActivity_ViewBinding(final EcUsageDetailActivity target, View source) {
    // The base binding runs first and binds the views that BaseActivity declares.
    super(target, source);

    this.target = target;

    View view;
    target.student_profile_image = Utils.findRequiredViewAsType(source, R.id.student_profile_image, "field 'student_profile_image'", ImageView.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", TextView.class);
    target.hw_uses = Utils.findRequiredViewAsType(source, R.id.hw_uses, "field 'hw_uses'", TextView.class);
    target.qe_uses = Utils.findRequiredViewAsType(source, R.id.qe_uses, "field 'qe_uses'", TextView.class);
    target.pe_uses = Utils.findRequiredViewAsType(source, R.id.pe_uses, "field 'pe_uses'", TextView.class);
    target.vl_uses = Utils.findRequiredViewAsType(source, R.id.vl_uses, "field 'vl_uses'", TextView.class);
    target.tc_uses = Utils.findRequiredViewAsType(source, R.id.tc_uses, "field 'tc_uses'", TextView.class);
    target.mc_uses = Utils.findRequiredViewAsType(source, R.id.mc_uses, "field 'mc_uses'", TextView.class);
    target.grade = Utils.findRequiredViewAsType(source, R.id.grade, "field 'grade'", TextView.class);
    // The description "method 'close'" names the bound method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.close, "method 'close'");
    closeView = view;
    // The debouncing listener ignores further clicks until the first one has been handled, so
    // rapid taps reach close once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }
}
