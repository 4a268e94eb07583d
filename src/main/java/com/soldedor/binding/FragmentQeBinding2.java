/*
 * Creates the quiz-screen binding. mapBindings walks the inflated tree, placing the RelativeLayout
 * root at slot 0 and the three id'd views at 1 to 3, and the private constructor casts and
 * forwards them. The single dirty bit is set by invalidateAll, reported by hasPendingBindings and
 * cleared by executeBindings, which binds nothing else.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of fragment_qe (generated form): the views of the layout, found by id.
 */
public class FragmentQeBinding2 extends FragmentQeBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reload, 1);
        sViewsWithIds.put(R.id.quizList, 2);
        sViewsWithIds.put(R.id.errorView, 3);
    }

    private final android.widget.RelativeLayout rootLayout;

    private long mDirtyFlags = -1L;

    public FragmentQeBinding2(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus reload, quizList and errorView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentQeBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: quizList is slot 2 but the first view
        // argument, and reload is slot 1 but the second.
        super(bindingComponent, root, 0
                , (androidx.recyclerview.widget.RecyclerView) bindings[2]
                , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[1]
                , (com.soldedor.util.customView.ErrorView) bindings[3]
        );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs the flag, because with one bit there is nothing else to
            // keep.
            mDirtyFlags = 0x1L;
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
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
