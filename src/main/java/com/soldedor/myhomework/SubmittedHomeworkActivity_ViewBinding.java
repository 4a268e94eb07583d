/*
 * Binds SubmittedHomeworkActivity's WebView, ErrorView, spinner and scroll view from the layout
 * after the base class binding, and connects a click on the error view to loadData.
 */
package com.soldedor.myhomework;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class SubmittedHomeworkActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SubmittedHomeworkActivity target;

  private View errorMsgView;

  public SubmittedHomeworkActivity_ViewBinding(SubmittedHomeworkActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.summery_txt = Utils.findRequiredViewAsType(source, R.id.summery_txt, "field 'summery_txt'", WebView.class);
    // The error view is looked up once as a plain View, then cast for the field and reused for the
    // click listener.
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", ErrorView.class);
    // Keeps a reference to the clickable error view in this binding object.
    errorMsgView = view;
    // DebouncingOnClickListener ignores clicks that arrive before it is re-enabled on the next
    // main-thread pass, so a fast double tap calls loadData only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.containers = Utils.findRequiredViewAsType(source, R.id.containers, "field 'containers'", ScrollView.class);
  }
}
