package com.soldedor.offlinedownload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.soldedor.midasecademy.R;

/**
 * Binds one row's views from its holder view into a DownloadLayouts instance and releases them in
 * unbind.
 */
public class OfflineDownloadActivity$DownloadLayouts_ViewBinding implements Unbinder {
  private OfflineDownloadActivity.DownloadLayouts target;

  public OfflineDownloadActivity$DownloadLayouts_ViewBinding(OfflineDownloadActivity.DownloadLayouts target,
      View source) {
    this.target = target;

    // Each lookup searches only inside source, so rows that share IDs bind to their own views. The
    // quoted field name accompanies each ID.
    target.tvFeature = b_2.a(source, R.id.tvFeature, "field 'tvFeature'", TextView.class);
    target.progressBar = b_2.a(source, R.id.progress, "field 'progressBar'");
    target.tvDownloading = b_2.a(source, R.id.tvDownloading, "field 'tvDownloading'", TextView.class);
    target.btnCancel = b_2.a(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDownload = b_2.a(source, R.id.btnDownloadProfile, "field 'btnDownload'");
    target.imgDownload = b_2.a(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    target.tvDownloadBtn = b_2.a(source, R.id.tvDownloadBtn, "field 'tvDownloadBtn'", TextView.class);
    target.tvStatus = b_2.a(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.lvlDownloadDate = b_2.a(source, R.id.lvlDownloadDate, "field 'lvlDownloadDate'", TextView.class);
    target.tvDate = b_2.a(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.view = b_2.a(source, R.id.viewColor, "field 'view'");
    target.imgForward = b_2.a(source, R.id.imgForward, "field 'imgForward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineDownloadActivity.DownloadLayouts target = this.target;
    // target is cleared first, so a second unbind throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the row object's references to its views.
    target.tvFeature = null;
    target.progressBar = null;
    target.tvDownloading = null;
    target.btnCancel = null;
    target.btnDownload = null;
    target.imgDownload = null;
    target.tvDownloadBtn = null;
    target.tvStatus = null;
    target.lvlDownloadDate = null;
    target.tvDate = null;
    target.view = null;
    target.imgForward = null;
  }
}
