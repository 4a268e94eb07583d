/*
 * Binds the activity_add_youtube_link layout and keeps the progress bar in step with the loading
 * variable. Dirty bits record what changed: 0x1 for loading and 0x2 for a full invalidate.
 * setLoading and invalidateAll set these bits and request a rebind. executeBindings clears them,
 * applies the visibility, then runs the pending bindings of viewModel. hasPendingBindings reports
 * work if either this binding or viewModel has any.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of activity_add_youtube_link (generated form): the toolbar include, the web view, the
 * offline text and the progress bar, which shows while loading is true.
 */
public class ActivityAddYoutubeLinkBinding extends WebViewBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are five slots: 0 is the root LinearLayout, 1 is the included toolbar_with_more,
        // and 2 to 4 are the views listed by id below. mapBindings fills the array in this order.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"toolbar_with_more"}, new int[]{1}, new int[]{R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.webView, 2);
        sViewsWithIds.put(R.id.contentView, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so any check before the constructor ends sees pending work. The
     * constructor's invalidateAll then narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityAddYoutubeLinkBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityAddYoutubeLinkBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ProgressBar) bindings[4]
                , (ToolbarWithMoreBinding) bindings[1]
                , (View) bindings[3]
                , (WebView) bindings[2]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        viewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return viewModel.hasPendingBindings();
    }

    @Override
    public void setLoading(@Nullable Boolean loading) {
        this.mLoading = loading;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0x0L;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The mask 0x3 lets either bit trigger this. safeUnbox turns a null loading into
            // false, so the bar stays hidden until loading is set to true.
            progressBar.setVisibility(safeUnbox(mLoading) ? View.VISIBLE : View.GONE);
        }
        executeBindingsOn(viewModel);
    }
}
