/*
 * Binds a layout with a ScrollView root whose child holds ten item_level rows. The base class
 * exposes these rows as three bronze, three silver and three gold levels plus one diamond level.
 * The public constructor maps the tree into twelve slots: the root at 0, the container at 1 and
 * the rows at 2 to 11. Invalidation, the pending check and the bind pass each handle this
 * binding's own flag first and then go through the ten row bindings, so one rebind here refreshes
 * every row.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class FragmentLevelBinding extends LevelBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // The ten rows are included in the list at slot 1, in the order of the base class fields.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        // The first argument is the slot of the view that contains the includes. Here that is the
        // container at slot 1, not the root at slot 0.
        sIncludes.setIncludes(1, new String[] {"item_level", "item_level", "item_level", "item_level", "item_level", "item_level", "item_level", "item_level", "item_level", "item_level"},
                new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11},
                new int[] {R.layout.item_level, R.layout.item_level, R.layout.item_level, R.layout.item_level, R.layout.item_level, R.layout.item_level, R.layout.item_level, R.layout.item_level, R.layout.item_level, R.layout.item_level});
    }

    /**
     * Begins at -1, so hasPendingBindings is true before the first pass. invalidateAll sets it to
     * 1 and executeBindings sets it to 0.
     */
    private long mDirtyFlags = -1;
    private final ScrollView rootLayout;

    public FragmentLevelBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private FragmentLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The ten row bindings are cast from slots 2 to 11 in order. Any slot holding something
        // other than an ItemLevelBinding throws a ClassCastException here.
        super(bindingComponent, root, 0, (ItemLevelBinding) bindings[2], (ItemLevelBinding) bindings[3], (ItemLevelBinding) bindings[4], (ItemLevelBinding) bindings[5], (ItemLevelBinding) bindings[6], (ItemLevelBinding) bindings[7], (ItemLevelBinding) bindings[8], (ItemLevelBinding) bindings[9], (ItemLevelBinding) bindings[10], (ItemLevelBinding) bindings[11]);
        rootLayout = (ScrollView) bindings[0];
        rootLayout.setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        bronzeLevel1.invalidateAll();
        bronzeLevel2.invalidateAll();
        bronzeLevel3.invalidateAll();
        silverLevel1.invalidateAll();
        silverLevel2.invalidateAll();
        silverLevel3.invalidateAll();
        goldLevel1.invalidateAll();
        goldLevel2.invalidateAll();
        goldLevel3.invalidateAll();
        diamondLevel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The own flag is checked under the lock and the rows outside it. The checks stop at the
        // first row that still has work.
        if (bronzeLevel1.hasPendingBindings()) {
            return true;
        }
        if (bronzeLevel2.hasPendingBindings()) {
            return true;
        }
        if (bronzeLevel3.hasPendingBindings()) {
            return true;
        }
        if (silverLevel1.hasPendingBindings()) {
            return true;
        }
        if (silverLevel2.hasPendingBindings()) {
            return true;
        }
        if (silverLevel3.hasPendingBindings()) {
            return true;
        }
        if (goldLevel1.hasPendingBindings()) {
            return true;
        }
        if (goldLevel2.hasPendingBindings()) {
            return true;
        }
        if (goldLevel3.hasPendingBindings()) {
            return true;
        }
        if (diamondLevel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The rows are bound in the same order in which invalidateAll invalidates them.
        executeBindingsOn(bronzeLevel1);
        executeBindingsOn(bronzeLevel2);
        executeBindingsOn(bronzeLevel3);
        executeBindingsOn(silverLevel1);
        executeBindingsOn(silverLevel2);
        executeBindingsOn(silverLevel3);
        executeBindingsOn(goldLevel1);
        executeBindingsOn(goldLevel2);
        executeBindingsOn(goldLevel3);
        executeBindingsOn(diamondLevel);
    }
}
