/*
 * Concrete binding for the challenge list layout, which includes a toolbar_with_more layout.
 * Inflation resolves 11 slots: slot 0 is the root RelativeLayout, slot 1 the included toolbar
 * binding, and slots 2 to 10 the id-mapped views. The private constructor casts them into the base
 * fields. invalidateAll, hasPendingBindings and executeBindings each handle their own dirty bit
 * and then forward to the toolbar, so the nested binding is invalidated, checked and executed
 * together with this one.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ChallengeListBinding extends ChallengeListBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // The root's child laid out from toolbar_with_more is bound as a nested binding into slot
        // 1 instead of being entered in the id table.
        sIncludes.setIncludes(0, new String[] {"toolbar_with_more"}, new int[] {1}, new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewSummary, 2);
        sViewsWithIds.put(R.id.tvWin, 3);
        sViewsWithIds.put(R.id.tvLose, 4);
        sViewsWithIds.put(R.id.tvDraw, 5);
        sViewsWithIds.put(R.id.tvTotal, 6);
        sViewsWithIds.put(R.id.reload, 7);
        sViewsWithIds.put(R.id.recyclerView, 8);
        sViewsWithIds.put(R.id.error_msg, 9);
        sViewsWithIds.put(R.id.fabChallange, 10);
    }
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public ChallengeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ChallengeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order: tvDraw receives
        // slot 5, tvWin slot 3, and the swipe container the slot of R.id.reload.
        super(bindingComponent, root, 1, (ErrorView) bindings[9], (FloatingActionButton) bindings[10], (RecyclerView) bindings[8], (SwipeRefreshLayout) bindings[7], (ToolbarWithMoreBinding) bindings[1], (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[6], (TextView) bindings[3], (CardView) bindings[2]);
        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is this binding's only flag; invalidating the toolbar as well keeps the
            // included layout in step.
            mDirtyFlags = 2;
        }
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
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
