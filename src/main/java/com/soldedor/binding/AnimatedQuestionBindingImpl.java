/*
 * Binds the animated question layout. A static table lists which slots hold the five included
 * option layouts and which view IDs map to which slot. The public constructor has the library walk
 * the inflated tree into a 19-slot array, and the private constructor casts each slot to its
 * field. The layout has no variables of its own, so rebinding only clears a dirty marker and
 * forwards the work to the five option bindings. invalidateAll, hasPendingBindings and
 * executeBindings each visit the children in order, one to five.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

import im.delight.android.webview.AdvancedWebView;

import pl.droidsonroids.gif.GifImageView;

public class AnimatedQuestionBindingImpl extends AnimatedQuestionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Dirty marker, guarded by this object's lock; a nonzero value means a rebind is pending. It
     * starts with every bit set, and the constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Nineteen slots: slot 0 is the root, slots 1 to 5 are tagged containers that each hold
        // one included option layout at slots 6 to 10, and slots 11 to 18 are the views found by
        // ID below.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1, new String[] {"item_mcq_new"}, new int[] {6},
                new int[] {R.layout.item_mcq_new});
        sIncludes.setIncludes(2, new String[] {"item_mcq_new"}, new int[] {7},
                new int[] {R.layout.item_mcq_new});
        sIncludes.setIncludes(3, new String[] {"item_mcq_new"}, new int[] {8},
                new int[] {R.layout.item_mcq_new});
        sIncludes.setIncludes(4, new String[] {"item_mcq_new"}, new int[] {9},
                new int[] {R.layout.item_mcq_new});
        sIncludes.setIncludes(5, new String[] {"item_mcq_new"}, new int[] {10},
                new int[] {R.layout.item_mcq_new});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wvQuestion, 11);
        sViewsWithIds.put(R.id.imgVolume, 12);
        sViewsWithIds.put(R.id.imgQuestion, 13);
        sViewsWithIds.put(R.id.rootOptionView, 14);
        sViewsWithIds.put(R.id.imgBubblePop, 15);
        sViewsWithIds.put(R.id.imgAnimLeft, 16);
        sViewsWithIds.put(R.id.imgAnimCenter, 17);
        sViewsWithIds.put(R.id.imgAnimRight, 18);
    }

    public AnimatedQuestionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by tag, include entry and ID before any field exists, so the
        // array size and slot numbers here must match the layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private AnimatedQuestionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5, (GifImageView) bindings[17], (GifImageView) bindings[16],
                (GifImageView) bindings[18], (GifImageView) bindings[15], (ImageView) bindings[13],
                (ImageView) bindings[12], (McqOptionBinding) bindings[10], (McqOptionBinding) bindings[9],
                (McqOptionBinding) bindings[6], (McqOptionBinding) bindings[8], (McqOptionBinding) bindings[7],
                (LinearLayout) bindings[14], (RelativeLayout) bindings[0], (CardView) bindings[5],
                (CardView) bindings[4], (CardView) bindings[1], (CardView) bindings[3],
                (CardView) bindings[2], (AdvancedWebView) bindings[11]);
        // Clears the tags the tree walk used to find the root and the containers, leaving each
        // view's tag free for screen code.
        this.rootLayout.setTag((Object) null);
        this.cardOption1.setTag((Object) null);
        this.cardOption2.setTag((Object) null);
        this.cardOption3.setTag((Object) null);
        this.cardOption4.setTag((Object) null);
        this.cardOption5.setTag((Object) null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Marks everything dirty and schedules the first binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value only needs to be nonzero, so that hasPendingBindings reports work until
            // executeBindings clears it.
            this.mDirtyFlags = 32L;
        }
        // The children are invalidated outside the lock, so this binding's lock is never held
        // while a child takes its own.
        this.mcqOption1.invalidateAll();
        this.mcqOption2.invalidateAll();
        this.mcqOption3.invalidateAll();
        this.mcqOption4.invalidateAll();
        this.mcqOption5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The own flag is checked first, then each child in turn, returning at the first one
            // with work. A pending child therefore keeps the whole layout reported as dirty.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (mcqOption1.hasPendingBindings()) {
            return true;
        }
        if (mcqOption2.hasPendingBindings()) {
            return true;
        }
        if (mcqOption3.hasPendingBindings()) {
            return true;
        }
        if (mcqOption4.hasPendingBindings()) {
            return true;
        }
        if (mcqOption5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Nothing in this layout is bound to an expression, so clearing the flag is all of its
            // own work. The rest runs each option binding's pending work in order.
            this.mDirtyFlags = 0L;
        }
        executeBindingsOn(this.mcqOption1);
        executeBindingsOn(this.mcqOption2);
        executeBindingsOn(this.mcqOption3);
        executeBindingsOn(this.mcqOption4);
        executeBindingsOn(this.mcqOption5);
    }
}
