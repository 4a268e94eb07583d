/*
 * Binds the school screen's WebView, loading spinner and error view into the activity's fields by
 * id, after the base binding has run; each lookup throws if its view is missing or of the wrong
 * type, and the description string names the field in that error.
 */
package com.soldedor.eclasslanding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class MySchoolWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private MySchoolWebActivity target;

  public MySchoolWebActivity_ViewBinding(MySchoolWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.myWebView, "field 'webView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'progressBar'", ProgressBar.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorView'", ErrorView.class);
  }
}
