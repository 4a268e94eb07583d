/*
 * Binds the WebQuiz layout, whose only bound part is the included toolbar. The include table puts
 * the toolbar binding at slot 1 under the root at slot 0. The ID table places five views at slots
 * 2 to 6 of a 7-slot array. Invalidation, the pending check and the binding pass each act first on
 * this binding's flag and then on the toolbar.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class WebQuizBindingImpl extends WebQuizBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags = -1L;

    static {
        sIncludes =
                new ViewDataBinding.IncludedLayouts(7);
        // The root at slot 0 contains one include of the toolbar layout, which is created as its
        // own binding at slot 1.
        sIncludes.setIncludes(0, new String[] {"toolbar_with_more"}, new int[] {1},
                new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.containers, 2);
        sViewsWithIds.put(R.id.webView, 3);
        sViewsWithIds.put(R.id.btnViewAnswer, 4);
        sViewsWithIds.put(R.id.loading_spinner, 5);
        sViewsWithIds.put(R.id.error_msg, 6);
    }

    public WebQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WebQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is cast to RelativeLayout and becomes the base rootLayout field, so no extra root
        // field is kept here.
        super(bindingComponent, root, 1, (Button) bindings[4],
                (RelativeLayout) bindings[0], (RelativeLayout) bindings[2],
                (ErrorView) bindings[6], (ProgressBar) bindings[5],
                (ToolbarWithMoreBinding) bindings[1], (WebView) bindings[3]);
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so this binding reports pending work until executeBindings runs.
            this.mDirtyFlags = 2L;
        }
        // The toolbar keeps its own flags, so it must be invalidated separately.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Work that is pending only in the toolbar still counts as pending for this layout.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // Runs the toolbar's pending work as part of this pass, so one executePendingBindings call
        // updates both.
        executeBindingsOn(this.toolbar);
    }
}
