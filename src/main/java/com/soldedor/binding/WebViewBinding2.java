/*
 * Holds a progress bar, a nested ToolbarWithMoreBinding, a content view and a WebView, plus a
 * nullable Boolean loading value whose setter subclasses implement.
 */
package com.soldedor.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * This defines an abstract base binding class for WebViewBinding2.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class WebViewBinding2 extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Nullable loading state kept for subclasses, which set it through setLoading.
   */
  protected Boolean mLoading;

  @NonNull
  public final ToolbarWithMoreBinding viewModel;

  @NonNull
  public final View contentView;

  @NonNull
  public final WebView webView;

  protected WebViewBinding2(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar,
      ToolbarWithMoreBinding viewModel, View contentView, WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.viewModel = viewModel;
    // The nested toolbar binding is registered as contained, so its rebind requests are routed
    // through this binding.
    setContainedBinding(viewModel);
    this.contentView = contentView;
    this.webView = webView;
  }

  public abstract void setLoading(@Nullable Boolean loading);

}
