/*
 * Binds the image slider layout and drives the two navigation arrows from navVisible.
 * setNavVisible stores the value, sets dirty bit 1 and requests a rebind, while invalidateAll sets
 * bit 2. executeBindings snapshots and clears the flags under the lock, then sets both arrows'
 * visibility if either bit was set. Because passes run later, several setter calls before a pass
 * collapse into one update that uses the latest value.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;
import com.smarteist.autoimageslider.SliderView;

public class ImageSliderBindingImpl extends ImageSliderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * The root container is kept here because the base class exposes no field for it.
     */
    private final RelativeLayout rootLayout;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with bit 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2 hold the two arrows, which are located by their binding tags rather than
        // by ID. Slot 0 is the root.
        sViewsWithIds.put(R.id.imageSlider, 3);
        sViewsWithIds.put(R.id.imgClose, 4);
        sViewsWithIds.put(R.id.imgNext, 5);
        sViewsWithIds.put(R.id.imgPre, 6);
    }

    public ImageSliderBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ImageSliderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (SliderView) bindings[3], (ImageView) bindings[4],
                (ImageView) bindings[5], (ImageView) bindings[1], (ImageView) bindings[2],
                (ImageView) bindings[6]);
        // Clears the tags used to locate the arrows and the root.
        this.navLeft.setTag((Object) null);
        this.navRight.setTag((Object) null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone. Mask 3 in executeBindings covers it, so a full invalidate reapplies
            // arrow visibility even when navVisible was never set.
            this.mDirtyFlags = 2L;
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
    public void setNavVisible(@Nullable Boolean navVisible) {
        this.navVisible = navVisible;
        synchronized (this) {
            // The OR keeps any bit already set, such as a pending full invalidate.
            this.mDirtyFlags |= 1L;
        }
        // Informs property-change listeners on this binding before the views are updated.
        notifyPropertyChanged(8);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int navLeftVisibility = 0;
        int navRightVisibility;
        synchronized (this) {
            // Copies and clears the flags under the lock, then works on the copy outside it. A
            // setter call during the pass therefore marks a new rebind instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once, so both arrows use the same value even if the setter runs meanwhile.
        Boolean navVisible = this.navVisible;
        // Bit 1 comes from the setter and bit 2 from a full invalidate; either one makes the
        // arrows be recomputed.
        long navVisibleDirty = dirtyFlags & 3L;
        if (navVisibleDirty != 0L) {
            // safeUnbox turns null into false, so an unset value hides the left arrow and shows
            // the right one.
            boolean androidxDatabindingViewDataBindingSafeUnboxNavVisible =
                    ViewDataBinding.safeUnbox(navVisible);
            if (navVisibleDirty != 0L) {
                if (androidxDatabindingViewDataBindingSafeUnboxNavVisible) {
                    dirtyFlags |= 8L | 32L;
                } else {
                    dirtyFlags |= 4L | 16L;
                }
            }
            // the left arrow is shown only while navVisible is set, the right one only while it is not
            navRightVisibility = androidxDatabindingViewDataBindingSafeUnboxNavVisible ? 8 : 0;
            if (!androidxDatabindingViewDataBindingSafeUnboxNavVisible) {
                navLeftVisibility = 8;
            }
        } else {
            // Placeholder value: with neither bit set, the views below are not touched.
            navRightVisibility = 0;
        }
        // Example: after setNavVisible(true) the flags are 1, so the left arrow gets VISIBLE (0)
        // and the right one GONE (8). After invalidateAll with navVisible still null, the flags
        // are 2, giving left GONE and right VISIBLE.
        if ((dirtyFlags & 3L) != 0L) {
            this.navLeft.setVisibility(navLeftVisibility);
            this.navRight.setVisibility(navRightVisibility);
        }
    }
}
