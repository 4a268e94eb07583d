/*
 * Binds LessonViewHolder's five row views by id in the constructor and clears them in unbind,
 * which may run only once.
 */
package com.soldedor.forum.detail.lesson;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class LessonViewHolder_ViewBinding implements Unbinder {
  private LessonViewHolder target;

  public LessonViewHolder_ViewBinding(LessonViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has another type.
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.download_ic = Utils.findRequiredViewAsType(source, R.id.download_ic, "field 'download_ic'", ImageView.class);
    target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
    target.play_btn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
    target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LessonViewHolder target = this.target;
    // A second unbind finds target cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter = null;
    target.download_ic = null;
    target.lock_icon = null;
    target.play_btn = null;
    target.download_btn = null;
  }
}
