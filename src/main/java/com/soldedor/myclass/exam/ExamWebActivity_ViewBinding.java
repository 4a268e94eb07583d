/*
 * Fills the activity's webView and progress fields by view id, after the base binding has run.
 * findRequiredViewAsType throws if either view is missing from the layout or has a different type.
 */
package com.soldedor.myclass.exam;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class ExamWebActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamWebActivity target;

  public ExamWebActivity_ViewBinding(ExamWebActivity target, View source) {
    super(target, source);

    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
  }
}
