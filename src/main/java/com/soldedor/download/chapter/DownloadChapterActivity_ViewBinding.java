/*
 * Attaches the chapter download screen's views to DownloadChapterActivity's fields by id, after
 * the base binding has run. It also wires the download-all and purchase buttons to the activity's
 * methods. A required id that is missing from the layout makes the lookup throw, and the message
 * names the field. Both click handlers use ButterKnife's debouncing listener, which drops a second
 * click that arrives right after the first, so one tap starts one action.
 */
package com.soldedor.download.chapter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Keeps the activity and the two clickable views that received listeners.
 */
public class DownloadChapterActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DownloadChapterActivity target;

  private View downloadAllView;

  private View purchaseBtnView;

  public DownloadChapterActivity_ViewBinding(final DownloadChapterActivity target, View source) {
    // The base class binds the views shared by every screen first, then this class fills the
    // screen's own fields.
    super(target, source);

    this.target = target;

    View view;
    // Each lookup is checked against the named type, so a view of another class in the layout
    // fails here rather than later in the activity.
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.footer = Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", LinearLayout.class);
    target.ifcfooter = Utils.findRequiredViewAsType(source, R.id.ifcfooter, "field 'ifcfooter'", LinearLayout.class);
    target.header = Utils.findRequiredViewAsType(source, R.id.header, "field 'header'", RelativeLayout.class);
    // The view is fetched untyped first, so the same object can be cast into the field and also
    // receive the click listener.
    view = Utils.findRequiredView(source, R.id.download_all, "field 'download_all' and method 'DownloadAll'");
    target.download_all = Utils.castView(view, R.id.download_all, "field 'download_all'", TextView.class);
    downloadAllView = view;
    // Tapping it calls DownloadAll on the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.DownloadAll();
      }
    });
    target.chapters = Utils.findRequiredViewAsType(source, R.id.chapters, "field 'chapters'", TextView.class);
    // Same pattern as download_all: the cast field and the listener share one view, and a tap
    // calls the activity's purchase_btn method.
    view = Utils.findRequiredView(source, R.id.purchase_btn, "field 'purchase_btn' and method 'purchase_btn'");
    target.purchase_btn = Utils.castView(view, R.id.purchase_btn, "field 'purchase_btn'", Button.class);
    purchaseBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.purchase_btn();
      }
    });
  }
}
