package com.soldedor.myclass;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

import butterknife.internal.Utils;

/**
 * The base binding's constructor binds the views shared by all activities; this class then binds
 * the WebView and progress bar. It declares no unbind, so clearing is left to the base class.
 */
public class QuestionContentWebViewActivity_ViewBinding extends BaseActivity_ViewBinding {
  private QuestionContentWebViewActivity target;

  public QuestionContentWebViewActivity_ViewBinding(QuestionContentWebViewActivity target,
      View source) {
    super(target, source);

    this.target = target;

    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progressBar'", ProgressBar.class);
  }
}
