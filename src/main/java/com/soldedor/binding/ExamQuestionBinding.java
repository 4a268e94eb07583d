/*
 * Binds the exam question layout by mapping the inflated tree into an 11-slot array and passing
 * each view to the base class. The layout has no includes and no values to set. Its binding state
 * is therefore one dirty flag, which invalidation raises and each rebind pass clears.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class ExamQuestionBinding extends ExamQuestionBaseBinding {

    /**
     * The layout includes no other layouts, so mapBindings gets null here.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 10 hold the id'd views. Slot 0 is the root, which mapBindings fills without
        // an entry in this map.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.tvSubject, 2);
        sViewsWithIds.put(R.id.tvQuestionNo, 3);
        sViewsWithIds.put(R.id.tvTotalQuestion, 4);
        sViewsWithIds.put(R.id.tvRemainingTime, 5);
        sViewsWithIds.put(R.id.clock, 6);
        sViewsWithIds.put(R.id.container, 7);
        sViewsWithIds.put(R.id.viewSubmit, 8);
        sViewsWithIds.put(R.id.btnSubmit, 9);
        sViewsWithIds.put(R.id.tvSkip, 10);
    }
    // Non-zero while bindings are pending.
    private long dirtyFlags = -1L;
    public ExamQuestionBinding(DataBindingComponent bindingComponent, View view) {
        // The array is built inline because Java allows no statement before this(...).
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private ExamQuestionBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // There are zero local fields. The views go in the base parameter order, so btnSubmit from
        // slot 9 comes first and rootLayout from slot 0 comes fifth.
        super(bindingComponent, view, 0
                , (Button) bindings[9]
                , (TextView) bindings[6]
                , (RelativeLayout) bindings[7]
                , (LinearLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (LinearLayout) bindings[10]
                , (TextView) bindings[2]
                , (TextView) bindings[4]
                , (RelativeLayout) bindings[8]
        );
        // rootLayout is the base-class field just filled from slot 0, and its tag is cleared after
        // mapping.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is 1 << 0, the first bit, because there are no local fields before it.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole pass, because no expression sets any view value.
            this.dirtyFlags = 0;
        }
    }
}
