/*
 * Attaches one chapter row's views to DownloadViewHolder's fields by id, and unbind clears them
 * again. Each lookup throws with the field's name if the id is missing or the view has another
 * type. Only the seven annotated views are set here; rootView, the dialog and the counters are
 * left to the holder and the adapter.
 */
package com.soldedor.download.chapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class DownloadViewHolder_ViewBinding implements Unbinder {
  private DownloadViewHolder target;

  /**
   * Runs when the holder's constructor calls ButterKnife.bind, before it sets rootView and the
   * font.
   */
  public DownloadViewHolder_ViewBinding(DownloadViewHolder target, View source) {
    this.target = target;

    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.progress_txt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progress_txt'", TextView.class);
    target.lock_icon = Utils.findRequiredViewAsType(source, R.id.lock_icon, "field 'lock_icon'", ImageView.class);
    target.list_btn = Utils.findRequiredViewAsType(source, R.id.list_btn, "field 'list_btn'", ImageView.class);
    target.download_btn = Utils.findRequiredViewAsType(source, R.id.download_btn, "field 'download_btn'", ImageView.class);
  }

  @Override
  public void unbind() {
    DownloadViewHolder target = this.target;
    // The target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chapter = null;
    target.container = null;
    target.progress_bar = null;
    target.progress_txt = null;
    target.lock_icon = null;
    target.list_btn = null;
    target.download_btn = null;
  }
}
