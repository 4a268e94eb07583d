/*
 * Binds the activity's loading spinner and player view from the source view by id. Each lookup is
 * required and checked against its type, so a missing view or a view of the wrong type fails when
 * the binding is built.
 */
package com.soldedor.videoplayer;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.PlayerView;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class VideoPlayerActivity_ViewBinding extends BaseActivity_ViewBinding {
  private VideoPlayerActivity activity;

  public VideoPlayerActivity_ViewBinding(VideoPlayerActivity activity, View source) {
    super(activity, source);

    this.activity = activity;

    activity.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ProgressBar.class);
    activity.playerExo = Utils.findRequiredViewAsType(source, R.id.playerExo, "field 'playerExo'", PlayerView.class);
  }
}
