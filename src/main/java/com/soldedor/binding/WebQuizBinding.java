/*
 * Holds the views of the WebQuiz layout: a web view inside a container, a view-answer button, a
 * loading spinner, an error view, and an included toolbar with its own binding. The constructor
 * stores each reference and registers the toolbar binding as contained, so the toolbar's rebind
 * requests go through this binding.
 */
package com.soldedor.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedor.util.customView.ErrorView;

public abstract class WebQuizBinding extends ViewDataBinding {
    @NonNull
    public final Button btnViewAnswer;
    @NonNull
    public final RelativeLayout containers;
    @NonNull
    public final ErrorView errorMsg;
    @NonNull
    public final ProgressBar loadingSpinner;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ToolbarWithMoreBinding toolbar;
    @NonNull
    public final WebView webView;

    /**
     * rootLayout and containers are both RelativeLayout and differ only by position here, so the
     * argument order must be kept.
     */
    protected WebQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Button btnViewAnswer, RelativeLayout rootLayout, RelativeLayout containers,
            ErrorView errorMsg, ProgressBar loadingSpinner, ToolbarWithMoreBinding toolbar,
            WebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnViewAnswer = btnViewAnswer;
        this.rootLayout = rootLayout;
        this.containers = containers;
        this.errorMsg = errorMsg;
        this.loadingSpinner = loadingSpinner;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.webView = webView;
    }
}
