/*
 * Connects NotificationViewHolder's fields to the views in its row. The constructor looks up four
 * required views by id and assigns them, with the quoted field name used in the error if a view is
 * missing. unbind clears all four fields and the target, so it works once and a second call throws
 * IllegalStateException.
 */
package com.soldedor.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class NotificationViewHolder_ViewBinding implements Unbinder {
  private NotificationViewHolder target;

  public NotificationViewHolder_ViewBinding(NotificationViewHolder target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, com.soldedor.midasecademy.R.id.title, "field 'title'", TextView.class);
    target.datetime = Utils.findRequiredViewAsType(source, com.soldedor.midasecademy.R.id.datetime, "field 'datetime'", TextView.class);
    target.msg_img = Utils.findRequiredViewAsType(source, com.soldedor.midasecademy.R.id.msg_img, "field 'msg_img'", ImageView.class);
    // new_label takes the view with id img_new.
    target.new_label = Utils.findRequiredViewAsType(source, com.soldedor.midasecademy.R.id.img_new, "field 'new_label'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotificationViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.datetime = null;
    target.msg_img = null;
    target.new_label = null;
  }
}
