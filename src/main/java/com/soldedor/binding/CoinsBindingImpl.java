/*
 * Binding for a coins screen layout. The constructor resolves eight view slots and hands seven of
 * them, from error view to the three coin text views, to CoinsBindingBase; the root RelativeLayout
 * stays private to this class. Nothing is bound from data, so executeBindings only clears the
 * dirty flags and invalidateAll and hasPendingBindings just track that one flag.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class CoinsBindingImpl extends CoinsBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Created at declaration rather than in the static block; either way it is filled before any
     * constructor runs.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Ids fill slots 1 to 7; slot 0 is the root, for eight slots in all.
        sViewsWithIds.put(R.id.holderCoins, 1);
        sViewsWithIds.put(R.id.tvCoinGold, 2);
        sViewsWithIds.put(R.id.tvSilverCoin, 3);
        sViewsWithIds.put(R.id.tvBronzeCoin, 4);
        sViewsWithIds.put(R.id.reload, 5);
        sViewsWithIds.put(R.id.recyclerView, 6);
        sViewsWithIds.put(R.id.errorView, 7);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public CoinsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private CoinsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Positional: the error view is slot 7, the card slot 1, the list slot 6, the refresh
        // layout slot 5, then the bronze, gold and silver coin text views from slots 4, 2 and 3.
        super(bindingComponent, root, 0
        , (com.soldedor.util.customView.ErrorView) bindings[7]
        , (androidx.cardview.widget.CardView) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[5]
        , (android.widget.TextView) bindings[4]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[3]
        );
        // The root is taken from slot 0 and its binding tag cleared before setRootTag stores this
        // binding on it.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single 0x1 flag exists only so that one pass runs and pending state can be
            // reported.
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
        // No views are updated; the pass only resets the flag to zero, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
