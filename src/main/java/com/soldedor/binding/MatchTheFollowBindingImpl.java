/*
 * Binds the MatchTheFollow layout, which has no bound variables or includes. The library walks the
 * tree into a 7-slot array, with the root in slot 0 and six ID-mapped views in slots 1 to 6. The
 * constructor casts each slot to its base field. The dirty flag only tells the framework whether a
 * pass is pending, and the pass itself changes no view.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.eclass.matchthefollow.MatchLineView;
import com.soldedor.midasecademy.R;

public class MatchTheFollowBindingImpl extends MatchTheFollowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 1.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBack, 1);
        sViewsWithIds.put(R.id.tvTitle, 2);
        sViewsWithIds.put(R.id.holderList, 3);
        sViewsWithIds.put(R.id.rvCol1, 4);
        sViewsWithIds.put(R.id.rvCol2, 5);
        sViewsWithIds.put(R.id.viewMatch, 6);
    }

    public MatchTheFollowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 7 must cover the highest slot number in the table, which is 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private MatchTheFollowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (ImageView) bindings[1],
                (RelativeLayout) bindings[0], (RecyclerView) bindings[4], (RecyclerView) bindings[5],
                (TextView) bindings[2], (MatchLineView) bindings[6]);
        // Here the root is a base-class field, so its tag is cleared through that field.
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Nonzero, so hasPendingBindings stays true until executeBindings runs.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the entire pass, because no view takes a bound value.
            this.mDirtyFlags = 0L;
        }
    }
}
