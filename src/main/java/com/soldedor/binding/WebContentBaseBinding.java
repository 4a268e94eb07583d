/*
 * Abstract binding for a web content screen that keeps the root layout, a content container, an
 * error view, a progress bar, the included toolbar binding and a web view as public final fields.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class WebContentBaseBinding extends ViewDataBinding {

    protected WebContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout rootLayout
        , android.widget.RelativeLayout containers
        , com.soldedor.util.customView.ErrorView errorMsg
        , android.widget.ProgressBar loadingSpinner
        , com.soldedor.binding.ToolbarWithMoreBinding toolbar
        , android.webkit.WebView webView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        // Three parameters are stored under different names: containers as contentView, errorMsg
        // as errorView, and loadingSpinner as progressView.
        this.contentView = containers;
        this.errorView = errorMsg;
        this.progressView = loadingSpinner;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);

        this.webView = webView;
    }
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.RelativeLayout contentView;
    public final com.soldedor.util.customView.ErrorView errorView;
    public final android.widget.ProgressBar progressView;
    public final com.soldedor.binding.ToolbarWithMoreBinding toolbar;

    public final android.webkit.WebView webView;
}
