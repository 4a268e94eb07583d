/*
 * Holds a web view and an included toolbar binding, and registers the toolbar as contained so its
 * work is driven through this binding.
 */
package com.soldedor.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {
    @NonNull
    public final ToolbarWithMoreBinding toolbar;
    @NonNull
    public final WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ToolbarWithMoreBinding toolbar, WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.webView = webView;
    }
}
