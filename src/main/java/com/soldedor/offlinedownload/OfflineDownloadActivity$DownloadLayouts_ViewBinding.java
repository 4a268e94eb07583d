/*
 * Binds a DownloadLayouts holder to the views inside one row view, and clears those fields again
 * on unbind. The constructor looks up every field by resource id under the given source view and
 * stores the holder. The library's required-view lookup fails when an id is absent. unbind nulls
 * every bound field and works only once per binding object.
 */
package com.soldedor.offlinedownload;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class OfflineDownloadActivity$DownloadLayouts_ViewBinding implements Unbinder {
  private OfflineDownloadActivity.DownloadLayouts target;

  /**
   * Each lookup is scoped to source, so one holder class bound to several row views gets a
   * separate set of views per row even though the ids repeat. progressBar, btnDownload and view
   * are fetched as plain View. The other fields are cast to the named widget type.
   */
  public OfflineDownloadActivity$DownloadLayouts_ViewBinding(OfflineDownloadActivity.DownloadLayouts target,
      View source) {
    this.target = target;

    target.tvFeature = Utils.findRequiredViewAsType(source, R.id.tvFeature, "field 'tvFeature'", TextView.class);
    target.progressBar = Utils.findRequiredView(source, R.id.progress, "field 'progressBar'");
    target.tvDownloading = Utils.findRequiredViewAsType(source, R.id.tvDownloading, "field 'tvDownloading'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnDownload = Utils.findRequiredView(source, R.id.btnDownloadProfile, "field 'btnDownload'");
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
    target.tvDownloadBtn = Utils.findRequiredViewAsType(source, R.id.tvDownloadBtn, "field 'tvDownloadBtn'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    target.lvlDownloadDate = Utils.findRequiredViewAsType(source, R.id.lvlDownloadDate, "field 'lvlDownloadDate'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tvDate, "field 'tvDate'", TextView.class);
    target.view = Utils.findRequiredView(source, R.id.viewColor, "field 'view'");
    target.imgForward = Utils.findRequiredViewAsType(source, R.id.imgForward, "field 'imgForward'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OfflineDownloadActivity.DownloadLayouts target = this.target;
    // Clearing target first makes a second unbind call find null and throw, so a binding object is
    // good for exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
