/*
 * Binds a tabbed screen made of a tab layout, a view pager, an information text and an included
 * toolbar layout that has its own binding. The static setup records the include and the three ids.
 * The constructors map the tree into five slots, and slot 1 holds the toolbar's binding object,
 * not a view. Each of invalidateAll, hasPendingBindings and executeBindings acts on this binding's
 * dirty-flag word and then passes the same call on to the toolbar, so the two bindings stay in
 * step.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.midasecademy.R;

public class TabsBinding2 extends TabsLayoutBinding {

    /**
     * Sized for five slots, matching the count passed to mapBindings.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes =
            new ViewDataBinding.IncludedLayouts(5);
    private static final SparseIntArray sViewsWithIds;

    static {
        // Under the root view (slot 0), the toolbar_with_more layout is included and its binding
        // is placed in slot 1.
        sIncludes.setIncludes(0, new String[]{"toolbar_with_more"}, new int[]{1},
                new int[]{com.soldedor.midasecademy.R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        // The ids take slots 2 to 4, after the slot reserved for the include.
        sViewsWithIds.put(R.id.tablayout, 2);
        sViewsWithIds.put(R.id.viewPager, 3);
        sViewsWithIds.put(R.id.tvInformation, 4);
    }

    private final RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public TabsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private TabsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is declared here, where the other bindings in this package declare none.
        super(bindingComponent, root, 1
                , (TabLayout) bindings[2]
                , (ToolbarWithMoreBinding) bindings[1]
                , (TextView) bindings[4]
                , (ViewPager) bindings[3]
        );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Uses the 0x2 bit, where the other bindings here use 0x1; any nonzero value still
            // counts as pending.
            mDirtyFlags = 0x2L;
        }
        // Invalidating the toolbar here also marks the included layout for a full rebind.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The toolbar is checked outside the lock, so this binding's lock is never held while the
        // child's is taken.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        // The flags are cleared first, and then the toolbar binding is run so its pending changes
        // are applied in the same pass.
        executeBindingsOn(toolbar);
    }
}
