/*
 * Binds the chapter screen layout, whose views take no layout expressions. A static table gives
 * nine view ids fixed slots, and the public constructor has the data binding library walk the
 * inflated tree into a ten-slot array. The private constructor casts each slot to the view type
 * the base class stores. The only state left is a dirty-flag word: invalidateAll sets it and asks
 * for a rebind, hasPendingBindings reports whether it is nonzero, and executeBindings clears it.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.learnguide.ArrowLayout;
import com.soldedor.midasecademy.R;

public class ChapterBinding extends ChapterLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Each slot number here must match a cast index in the private constructor; slot 0 belongs to
     * the root view, so the ids start at 1.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btnBack, 1);
        sViewsWithIds.put(R.id.tvChapterName, 2);
        sViewsWithIds.put(R.id.arrowLayout, 3);
        sViewsWithIds.put(R.id.holderVideo, 4);
        sViewsWithIds.put(R.id.holderReference, 5);
        sViewsWithIds.put(R.id.holderTf, 6);
        sViewsWithIds.put(R.id.holderMcq, 7);
        sViewsWithIds.put(R.id.holderFitb, 8);
        sViewsWithIds.put(R.id.holderTest, 9);
    }

    /**
     * Starts with every bit set, so the binding reports pending work until executeBindings first
     * runs; invalidateAll in the constructor then narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public ChapterBinding(DataBindingComponent bindingComponent, View root) {
        // Ten slots: the root plus the nine mapped ids. A smaller count would put index 9 out of
        // range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ChapterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ArrowLayout) bindings[3]
                , (ImageView) bindings[1]
                , (CardView) bindings[8]
                , (CardView) bindings[7]
                , (CardView) bindings[5]
                , (CardView) bindings[9]
                , (CardView) bindings[6]
                , (CardView) bindings[4]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // Clears the tag the library used to find the root, then tags the root with this binding
        // so the binding can be looked up from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock keeps flag reads and writes consistent between threads that invalidate and
        // threads that bind.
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
            // No expressions exist to evaluate, so a rebind only marks the binding clean.
            mDirtyFlags = 0x0L;
        }
    }
}
