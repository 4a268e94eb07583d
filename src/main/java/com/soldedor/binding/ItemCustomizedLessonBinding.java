/*
 * Wraps a lesson row, giving adapters the title text and the drag-handle image as final fields
 * resolved once from the mapped tree. No values are bound, so invalidateAll, hasPendingBindings
 * and executeBindings only set, report and clear one dirty bit.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of item_customized_lesson (generated form): a lesson row's title and drag handle.
 */
public class ItemCustomizedLessonBinding extends ViewDataBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvLessonTitle, 1);
        sViewsWithIds.put(R.id.imgDrag, 2);
    }

    public final TextView tvLessonTitle;
    public final ImageView imgDrag;

    /**
     * Used only to clear the root's tag in the constructor. The root must be a LinearLayout, or
     * the cast there fails.
     */
    private final LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ItemCustomizedLessonBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the LinearLayout root, the title at 1 and the drag handle at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ItemCustomizedLessonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.tvLessonTitle = (TextView) bindings[1];
        this.imgDrag = (ImageView) bindings[2];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        // Asks the library to schedule a pass rather than running one now, so several
        // invalidations before the pass collapse into one.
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
