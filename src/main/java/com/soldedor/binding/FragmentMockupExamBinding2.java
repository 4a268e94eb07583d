/*
 * Maps an inflated fragment_mockup_exam tree onto its binding. mapBindings fills six slots: the
 * LinearLayout root at 0, then the views with ids title, button, swipeRefresh, recyclerView and
 * errorView at 1 to 5. The constructor reorders these slots to match the base constructor's
 * parameters. The only state is a dirty flag, read and written under the object's lock.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class FragmentMockupExamBinding2 extends FragmentMockupExamBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created at its declaration and filled in the static block below. The block runs afterwards
     * because static initializers run in textual order.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.button, 2);
        sViewsWithIds.put(R.id.swipeRefresh, 3);
        sViewsWithIds.put(R.id.recyclerView, 4);
        sViewsWithIds.put(R.id.errorView, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags = -1L;

    public FragmentMockupExamBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentMockupExamBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order and parameter order differ: slot 2 (button) is passed first and slot 1
        // (title) last. Adding an id therefore means checking both its slot number and its
        // argument position.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (ErrorView) bindings[5]
                , (RecyclerView) bindings[4]
                , (SwipeRefreshLayout) bindings[3]
                , (TextView) bindings[1]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // No expressions are bound, so a pass only clears the pending flag.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
