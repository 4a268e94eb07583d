/*
 * Binds a screen whose question and options sit in two flow layouts under a back image and a
 * title, with no layout expressions. A static id table gives four ids slots 1 to 4. The public
 * constructor maps the inflated views into a five-slot array, and the private constructor casts
 * those slots into the base fields. A single dirty-flag word tracks whether a rebind is pending;
 * executeBindings only clears it.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

import org.apmem.tools.layouts.FlowLayout;

public class OptionsBinding2 extends OptionsLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * holderQuestion takes slot 3 and holderOptions takes slot 4; the casts below depend on these
     * numbers.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.holderQuestion, 3);
        sViewsWithIds.put(R.id.holderOptions, 4);
    }

    /**
     * All bits start set, so the binding counts as pending until its first bind.
     */
    private long mDirtyFlags = -1L;

    public OptionsBinding2(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root at 0 plus the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private OptionsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 comes first because the base constructor takes the options holder before the
        // question holder.
        super(bindingComponent, root, 0
                , (FlowLayout) bindings[4]
                , (FlowLayout) bindings[3]
                , (ImageView) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[2]
        );
        // Clears the library's lookup tag from the root and tags the root with this binding
        // instead.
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
