/*
 * Binds OfflineDownloadActivity's views in ButterKnife style. It looks up each required view id in
 * the source view, casts it where needed, stores it in the activity's fields, and sends clicks on
 * user_select to the activity's onUserSelect.
 */
package com.soldedor.offlinedownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class OfflineDownloadActivity_ViewBinding extends BaseActivity_ViewBinding {
  /**
   * Reference to the bound activity, kept alongside the click view.
   */
  private OfflineDownloadActivity activity;

  private View userSelectView;

  public OfflineDownloadActivity_ViewBinding(OfflineDownloadActivity target, View source) {
    super(target, source);

    this.activity = target;

    // Throws if the id is missing or the view has another type; the description string is used in
    // that error message.
    target.mainImg = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'mainImg'", ImageView.class);
    target.tvUser = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvUser'", TextView.class);
    target.dfill = Utils.findRequiredView(source, R.id.dfill, "field 'dfill'");
    target.holderProfile = Utils.findRequiredView(source, R.id.holderProfile, "field 'holderProfile'");
    target.holderAnimatedVideo = Utils.findRequiredView(source, R.id.holderAnimatedVideos, "field 'holderAnimatedVideo'");
    target.holderTutorialVideo = Utils.findRequiredView(source, R.id.holderTutorialClass, "field 'holderTutorialVideo'");
    target.holderQA = Utils.findRequiredView(source, R.id.holderQA, "field 'holderQA'");
    target.holderQuiz = Utils.findRequiredView(source, R.id.holderQuiz, "field 'holderQuiz'");
    target.holderDictionary = Utils.findRequiredView(source, R.id.holderDictionary, "field 'holderDictionary'");
    target.holderContent = Utils.findRequiredView(source, R.id.holderContent, "field 'holderContent'");
    target.progressBarMain = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBarMain'", ProgressBar.class);

    View view;
    // Kept in a field so the listener's owner view stays reachable.
    view = Utils.findRequiredView(source, R.id.user_select, "method 'onUserSelect'");
    userSelectView = view;
    // DebouncingOnClickListener ignores extra clicks that come in quick succession, so
    // onUserSelect is not run twice for a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserSelect();
      }
    });
  }
}
