/*
 * Binds the guide map layout, which has no variables or includes. A table maps six view IDs to
 * slots 1 to 6, and the library fills a 7-slot array with the root in slot 0. The constructor
 * casts the slots into the base fields. Rebinding has nothing to apply, so the dirty flag only
 * tracks whether a pass is pending.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;
import com.soldedor.learnguide.GuidePathView;
import com.soldedor.learnguide.GuiderRoadMapView;

public class GuideMapBindingImpl extends GuideMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root is kept only in this class, because the base type has no field for it.
     */
    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(R.id.roadMapView, 2);
        sViewsWithIds.put(R.id.pathView, 3);
        sViewsWithIds.put(R.id.animatePathView, 4);
        sViewsWithIds.put(R.id.holderAnimation, 5);
        sViewsWithIds.put(R.id.imgBack, 6);
    }

    public GuideMapBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private GuideMapBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (GuidePathView) bindings[4], (FrameLayout) bindings[5],
                (ImageView) bindings[6], (GuidePathView) bindings[3],
                (GuiderRoadMapView) bindings[2], (ScrollView) bindings[1]);
        this.rootLayout = (RelativeLayout) bindings[0];
        // Clears the tag used to locate the root during the tree walk.
        this.rootLayout.setTag((Object) null);
        // Registers this binding on the root view so the library can look it up from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Any nonzero value works here; it keeps hasPendingBindings true until the scheduled
            // pass clears it.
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
            // With no bound expressions, clearing the flag is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }
}
