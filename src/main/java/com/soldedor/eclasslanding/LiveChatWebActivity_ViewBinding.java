/*
 * Binds the live chat screen's WebView and SwipeRefreshLayout into the activity's fields by id,
 * after the base binding has run; a missing view or a view of the wrong type makes the lookup
 * throw.
 */
package com.soldedor.eclasslanding;

import android.view.View;
import android.webkit.WebView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class LiveChatWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private LiveChatWebActivity target;

  public LiveChatWebActivity_ViewBinding(LiveChatWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'webView'", WebView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
  }
}
