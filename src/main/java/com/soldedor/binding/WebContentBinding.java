/*
 * Concrete binding for the web content layout, with toolbar_with_more included. Six slots are
 * resolved: 0 is the root RelativeLayout, 1 the toolbar binding, and 2 to 5 the container, web
 * view, spinner and error view by id. The root is kept in the base rootLayout field rather than a
 * private one. The three lifecycle overrides act on this binding's bit and then on the toolbar.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class WebContentBinding extends WebContentBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"toolbar_with_more"}, new int[] {1}, new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containers, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.loading_spinner, 4);
        sViewsWithIds.put(R.id.error_msg, 5);
    }
    private long mDirtyFlags = -1;

    public WebContentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private WebContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 goes to the base as rootLayout, which is why the next line clears the tag through
        // that field.
        super(bindingComponent, root, 1, (RelativeLayout) bindings[0], (RelativeLayout) bindings[2], (ErrorView) bindings[5], (ProgressBar) bindings[4], (ToolbarWithMoreBinding) bindings[1], (WebView) bindings[3]);
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The bit is set before forwarding, so hasPendingBindings reports true even before the
            // toolbar is invalidated.
            mDirtyFlags = 2;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
