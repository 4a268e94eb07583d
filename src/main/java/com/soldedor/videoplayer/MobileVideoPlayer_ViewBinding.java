/*
 * Wires the close icon of `MobileVideoPlayer` on top of the base player binding. The parent
 * constructor binds the inherited views first. Then the `close_ic` view gets a debounced click
 * listener that calls `target.close()`, and the view is kept in a field.
 */
package com.soldedor.videoplayer;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class MobileVideoPlayer_ViewBinding extends VideoPlayerActivity_ViewBinding {
  private MobileVideoPlayer target;

  private View closeIcView;

  public MobileVideoPlayer_ViewBinding(final MobileVideoPlayer target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // `findRequiredView` throws if the layout has no `close_ic` view; the message names the
    // `close` method that needed it.
    view = Utils.findRequiredView(source, R.id.close_ic, "method 'close'");
    closeIcView = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so
    // `close()` runs once per tap burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
  }
}
