/*
 * Holds view references for a web view screen: a web view, a content container, a progress bar, an
 * error view, an answer button, the root layout and an included toolbar binding. A subclass
 * constructor sets all of them once.
 */
package com.soldedor.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class WebViewBaseBinding extends ViewDataBinding {

    public final Button answerButton;
    public final RelativeLayout rootLayout;
    public final RelativeLayout contentView;
    public final com.soldedor.util.customView.ErrorView errorView;
    public final ProgressBar progressView;
    public final ToolbarWithMoreBinding toolbar;
    public final WebView webView;
    /**
     * Parameter names follow the layout ids, while the fields use other names: btnViewAnswer
     * becomes answerButton and containers becomes contentView.
     */
    protected WebViewBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnViewAnswer, RelativeLayout rootLayout, RelativeLayout containers, com.soldedor.util.customView.ErrorView errorMsg, ProgressBar loadingSpinner, ToolbarWithMoreBinding toolbar, WebView webView) {
        super(bindingComponent, root, localFieldCount);
        this.answerButton = btnViewAnswer;
        this.rootLayout = rootLayout;
        this.contentView = containers;
        this.errorView = errorMsg;
        this.progressView = loadingSpinner;
        this.toolbar = toolbar;
        // The toolbar is the one member that is a binding, so it alone is registered as contained.
        setContainedBinding(toolbar);
        this.webView = webView;
    }
}
