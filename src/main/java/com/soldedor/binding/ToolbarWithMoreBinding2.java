/*
 * Concrete toolbar binding built on ToolbarWithMoreBinding. The id table maps the back, title,
 * more, done, print and info views to slots 1 to 6, with slot 0 the root ConstraintLayout, and the
 * private constructor passes all seven to the parent. The bind pass writes nothing to views; the
 * one dirty bit only tracks whether a pass is pending.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class ToolbarWithMoreBinding2 extends ToolbarWithMoreBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.imgMore, 3);
        sViewsWithIds.put(R.id.imgDone, 4);
        sViewsWithIds.put(R.id.imgPrint, 5);
        sViewsWithIds.put(R.id.imgInfo, 6);
    }

    private long mDirtyFlags = -1;

    public ToolbarWithMoreBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ToolbarWithMoreBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Images are passed as slots 1, 4, 6, 3 and 5 and the title as slot 2, so the parent's
        // parameter order decides which image field gets which id.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[1], (ImageView) bindings[4], (ImageView) bindings[6], (ImageView) bindings[3], (ImageView) bindings[5], (TextView) bindings[2]);
        toolbarLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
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
            mDirtyFlags = 0;
        }
    }
}
