/*
 * Binds the seven row views of an AnimatedVideoView from its item view by id, casting each one to
 * its field's type. unbind clears them again and throws if it is called twice.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class AnimatedVideoView_ViewBinding implements Unbinder {
  private AnimatedVideoView target;

  @UiThread
  public AnimatedVideoView_ViewBinding(AnimatedVideoView target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when its id is missing from the row layout or the view
    // has another type.
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", CardView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_txt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progress_txt'", TextView.class);
    target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
    target.play_btn = Utils.findRequiredViewAsType(source, R.id.play_btn, "field 'play_btn'", ImageView.class);
    target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnimatedVideoView target = this.target;
    // The first unbind sets target to null, so a repeated call fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.chapter = null;
    target.container = null;
    target.progress_bar = null;
    target.progress_txt = null;
    target.lock_icon = null;
    target.play_btn = null;
    target.download_btn = null;
  }
}
