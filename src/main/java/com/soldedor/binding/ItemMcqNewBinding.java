/*
 * Binds an answer-option layout by mapping its five id'd views into one array and passing them to
 * McqOptionBinding in that class's argument order. One long, mDirtyFlags, tracks pending work
 * under the binding's own lock: bits 0x1, 0x2 and 0x4 follow setCorrect, setAnswered and
 * setClickable, and 0x8 marks a full invalidation. executeBindings only zeroes the flags. The
 * state setters therefore change what isCorrect and the other getters report, but never touch the
 * views.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binds item_mcq_new. Its variables have no expressions in the layout, so a rebind only clears the
 * flags.
 */
public class ItemMcqNewBinding extends McqOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot numbers are indexes into the array that mapBindings fills, and the private
        // constructor reads them back by the same numbers. Changing a slot here means changing the
        // matching cast there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.optionCard, 0);
        sViewsWithIds.put(R.id.imageContainer, 1);
        sViewsWithIds.put(R.id.optionImage, 2);
        sViewsWithIds.put(R.id.optionText, 3);
        sViewsWithIds.put(R.id.checkIcon, 4);
    }
    /**
     * Starts with every bit set, so the binding counts as pending even before the constructor's
     * invalidateAll replaces the value with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemMcqNewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ItemMcqNewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[4], (RelativeLayout) bindings[1],
                (RelativeLayout) bindings[0], (ImageView) bindings[2], (TextView) bindings[3]);
        this.optionCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setCorrect(boolean correct) {
        // The value is stored before the flag is set, so a getter called right after sees it. No
        // rebind is requested here; the bit waits for the next executeBindings to clear it.
        this.mCorrect = correct;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
    }

    @Override
    public void setAnswered(boolean answered) {
        this.mAnswered = answered;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
    }

    @Override
    public void setClickable(boolean clickable) {
        this.mClickable = clickable;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
}
