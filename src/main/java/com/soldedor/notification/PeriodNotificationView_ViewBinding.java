/*
 * Connects PeriodNotificationView's period text and status image to the tv_period and img_status
 * views of its row, failing at construction if either is missing. unbind nulls both fields and the
 * target, so a second call throws IllegalStateException.
 */
package com.soldedor.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class PeriodNotificationView_ViewBinding implements Unbinder {
  private PeriodNotificationView target;

  public PeriodNotificationView_ViewBinding(PeriodNotificationView target, View source) {
    this.target = target;

    target.period = Utils.findRequiredViewAsType(source, R.id.tv_period, "field 'period'", TextView.class);
    target.img_status = Utils.findRequiredViewAsType(source, R.id.img_status, "field 'img_status'", ImageView.class);
  }

  @Override
  public void unbind() {
    PeriodNotificationView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.period = null;
    target.img_status = null;
  }
}
