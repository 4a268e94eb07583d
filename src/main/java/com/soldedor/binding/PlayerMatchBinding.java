/*
 * Concrete binding for the match layout, which includes toolbar_with_more as a nested binding.
 * Inflation fills ten slots: 0 is the root RelativeLayout, 1 the toolbar binding, and 2 to 9 views
 * found by id. The private constructor casts them into the base fields. The dirty flag and the
 * toolbar are kept in step: invalidating, checking for pending work and executing each act on this
 * binding's bit first and then on the toolbar.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.midasecademy.R;

public class PlayerMatchBinding extends PlayerMatchBaseBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0, new String[] {"toolbar_with_more"}, new int[] {1}, new int[] {R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        // Through slots 2 and 5, R.id.gl1 lands in the guideline field and R.id.ll in
        // playersLayout.
        sViewsWithIds.put(R.id.gl1, 2);
        sViewsWithIds.put(R.id.imgPlayer1, 3);
        sViewsWithIds.put(R.id.imgPlayer2, 4);
        sViewsWithIds.put(R.id.ll, 5);
        sViewsWithIds.put(R.id.tvPlayerName1, 6);
        sViewsWithIds.put(R.id.tvPlayerName2, 7);
        sViewsWithIds.put(R.id.tvSchoolNameP2, 8);
        sViewsWithIds.put(R.id.btnStart, 9);
    }
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    public PlayerMatchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlayerMatchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (Button) bindings[9], (Guideline) bindings[2], (SimpleDraweeView) bindings[3], (SimpleDraweeView) bindings[4], (LinearLayout) bindings[5], (ToolbarWithMoreBinding) bindings[1], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8]);
        rootLayout = (RelativeLayout)bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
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
        // The lock is released before the toolbar is asked, so the toolbar's check never runs
        // while this binding's lock is held.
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
        // Running the toolbar's pending bindings here makes a bind pass of this screen also update
        // the included layout.
        executeBindingsOn(toolbar);
    }
}
