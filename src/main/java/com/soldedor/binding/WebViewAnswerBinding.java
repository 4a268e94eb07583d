/*
 * Binds a web view screen that has an answer button. It maps the inflated tree into a 7-slot array
 * holding the root, the included toolbar, a container, the web view, the button, a spinner and an
 * error view, and passes them to WebViewBaseBinding. Its own state is one dirty bit. It passes
 * invalidation, pending checks and rebind passes on to the toolbar.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class WebViewAnswerBinding extends WebViewBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Size 7 gives the root slot 0, the toolbar include slot 1 and the ids slots 2 to 6.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0
                , new String[] {"toolbar_with_more"}
                , new int[] {1}
                , new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containers, 2);
        sViewsWithIds.put(R.id.webView, 3);
        // btnViewAnswer fills answerButton, and containers fills contentView.
        sViewsWithIds.put(R.id.btnViewAnswer, 4);
        // Ids loading_spinner and error_msg fill the progressView and errorView fields.
        sViewsWithIds.put(R.id.loading_spinner, 5);
        sViewsWithIds.put(R.id.error_msg, 6);
    }
    // Non-zero while bindings are pending.
    private long dirtyFlags = -1L;
    public WebViewAnswerBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }
    private WebViewAnswerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The base parameter order is the button from slot 4, the root from 0, the container from
        // 2, the error view from 6, the spinner from 5, the toolbar from 1 and the web view from
        // 3.
        super(bindingComponent, view, 1
                , (Button) bindings[4]
                , (RelativeLayout) bindings[0]
                , (RelativeLayout) bindings[2]
                , (com.soldedor.util.customView.ErrorView) bindings[6]
                , (ProgressBar) bindings[5]
                , (ToolbarWithMoreBinding) bindings[1]
                , (WebView) bindings[3]
        );
        // rootLayout is the base field just filled from slot 0, and its tag is cleared after
        // mapping.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is 1 << 1, the bit past the one local field.
            dirtyFlags = 0x2L;
        }
        // Invalidating the toolbar as well queues the whole screen with one call.
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen is pending while the toolbar is, even with this bit clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The own bit is cleared before the toolbar pass, so an invalidation during that pass
            // is kept.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
