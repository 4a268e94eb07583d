/*
 * Looks up each of the eight card views by id and stores it in the matching holder field. It
 * throws if any view is missing or of another type, so the holder's setters can rely on non-null
 * views. unbind nulls every field and may run only once, and a second call throws
 * IllegalStateException.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class ChapterTabHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. The null check there depends on this field to reject a second call.
   */
  private ChapterTabHolder target;

  /**
   * Reached through ButterKnife.bind in the holder's constructor, before rootView and the font are
   * set.
   */
  public ChapterTabHolder_ViewBinding(ChapterTabHolder target, View source) {
    this.target = target;

    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.subject = Utils.findRequiredViewAsType(source, R.id.subject, "field 'subject'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
    target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
    target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
    target.liveClass = Utils.findRequiredViewAsType(source, R.id.liveClass, "field 'liveClass'", TextView.class);
    target.tickIcon = Utils.findRequiredViewAsType(source, R.id.tickIcon, "field 'tickIcon'", ImageView.class);
    target.tvHomeworkToday = Utils.findRequiredViewAsType(source, R.id.tvHomeworkToday, "field 'tvHomeworkToday'", TextView.class);
  }

  @Override
  public void unbind() {
    ChapterTabHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter = null;
    target.subject = null;
    target.container = null;
    target.lock_icon = null;
    target.img = null;
    target.liveClass = null;
    target.tickIcon = null;
    target.tvHomeworkToday = null;
  }
}
