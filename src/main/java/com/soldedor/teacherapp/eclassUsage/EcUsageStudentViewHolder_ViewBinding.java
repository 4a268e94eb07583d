/*
 * Binds an EcUsageStudentViewHolder's image, name and total-uses views by id from the row view,
 * and clears them on unbind. Each lookup fails when a view is missing or has another type. unbind
 * can run once, since it drops its target reference and a second call throws
 * IllegalStateException.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class EcUsageStudentViewHolder_ViewBinding implements Unbinder {
  private EcUsageStudentViewHolder target;

  @UiThread
  public EcUsageStudentViewHolder_ViewBinding(EcUsageStudentViewHolder target, View source) {
    this.target = target;

    target.student_image = Utils.findRequiredViewAsType(source, R.id.student_image, "field 'student_image'", ImageView.class);
    target.student_name = Utils.findRequiredViewAsType(source, R.id.student_name, "field 'student_name'", TextView.class);
    target.total_uses = Utils.findRequiredViewAsType(source, R.id.total_uses, "field 'total_uses'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EcUsageStudentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference before clearing fields is what makes a repeated unbind hit the check
    // above.
    this.target = null;

    target.student_image = null;
    target.student_name = null;
    target.total_uses = null;
  }
}
