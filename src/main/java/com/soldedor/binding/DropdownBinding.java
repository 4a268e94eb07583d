/*
 * Binds a screen with a back image, a title and two frame containers, and has no layout
 * expressions. The id table gives four ids fixed slots after the root. The public constructor
 * gathers the views into a five-slot array, and the private constructor casts those slots into the
 * base fields. The dirty-flag word is set by invalidateAll, tested by hasPendingBindings and
 * cleared by executeBindings.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class DropdownBinding extends DropdownLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * dropContainer fills slot 3, which becomes frameHolderQuestion; contentFrame fills slot 4,
     * which becomes frameHolderOptions.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.dropContainer, 3);
        sViewsWithIds.put(R.id.contentFrame, 4);
    }

    /**
     * Starts with all bits set, so pending work is reported until the first bind clears the word.
     */
    private long mDirtyFlags = -1L;

    public DropdownBinding(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus four mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DropdownBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's order: slot 4 first, then slot 3, because
        // the options holder comes before the question holder.
        super(bindingComponent, root, 0
                , (FrameLayout) bindings[4]
                , (FrameLayout) bindings[3]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // Clears the library's lookup tag on the root, then records this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
