/*
 * Binds a layout whose root LinearLayout holds three item_coin rows, exposed as optionOne,
 * optionTwo and optionThree. The public constructor maps the inflated tree into four slots, with
 * the root first, and hands the three row bindings to the base class. A dirty flag, guarded by the
 * object's lock, records whether a rebind is due. invalidateAll, hasPendingBindings and
 * executeBindings also act on the three rows, so one rebind here rebinds every row too.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class FragmentCoinBinding extends TripleOptionBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The three item_coin rows sit directly under the root, in the order optionOne, optionTwo,
        // optionThree.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        // Slot 0, the root, is the view that contains the includes, which land in slots 1, 2 and
        // 3. IncludedLayouts(4) sizes the table for those four slots.
        sIncludes.setIncludes(0, new String[] {"item_coin", "item_coin", "item_coin"},
                new int[] {1, 2, 3},
                new int[] {R.layout.item_coin, R.layout.item_coin, R.layout.item_coin});
    }

    /**
     * Starts at -1, with every bit set, so the binding counts as pending before its first pass.
     * invalidateAll sets it to 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    private final LinearLayout rootLayout;

    public FragmentCoinBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentCoinBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fail with a ClassCastException if slots 1 to 3 hold anything other than
        // ItemCoinBinding instances.
        super(bindingComponent, root, 0, (ItemCoinBinding) bindings[1], (ItemCoinBinding) bindings[2], (ItemCoinBinding) bindings[3]);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        optionOne.invalidateAll();
        optionTwo.invalidateAll();
        optionThree.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when this binding's own flag is 0. The check then stops at the first row
        // that still has work.
        return optionOne.hasPendingBindings() || optionTwo.hasPendingBindings()
                || optionThree.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(optionOne);
        executeBindingsOn(optionTwo);
        executeBindingsOn(optionThree);
    }
}
