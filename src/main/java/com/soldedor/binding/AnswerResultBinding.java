/*
 * Binds the answer-result layout. It walks the inflated view tree once and collects the root, the
 * included toolbar and nine views with ids into an 11-slot array, then hands them to the base
 * class. After that its own state is a single dirty bit. It sets no view values of its own, so
 * invalidation, pending checks and rebind passes mostly pass through to the toolbar binding.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class AnswerResultBinding extends AnswerResultBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The size 11 covers slot 0 for the root, slot 1 for the toolbar include and slots 2 to 10
        // for the id'd views listed below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        // Slot 0, the root, includes the toolbar_with_more layout, and its binding lands in slot
        // 1.
        sIncludes.setIncludes(0
                , new String[] {"toolbar_with_more"}
                , new int[] {1}
                , new int[] {R.layout.toolbar_with_more});
        // Each id is tied to a fixed slot, and the casts in the private constructor must use these
        // same indices or they fail or wire the wrong view.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imgBackground, 2);
        sViewsWithIds.put(R.id.ll1, 3);
        sViewsWithIds.put(R.id.holderCorrectIncorrect, 4);
        sViewsWithIds.put(R.id.tvCorrect, 5);
        sViewsWithIds.put(R.id.tvIncorrect, 6);
        sViewsWithIds.put(R.id.tvMessage, 7);
        sViewsWithIds.put(R.id.btnReplay, 8);
        sViewsWithIds.put(R.id.btnNext, 9);
        sViewsWithIds.put(R.id.btnOK, 10);
    }
    private final LinearLayout rootLayout;
    // Non-zero while bindings are pending.
    private long dirtyFlags = -1L;
    public AnswerResultBinding(DataBindingComponent bindingComponent, View view) {
        // Java allows no statement before this(...), so the view array is built inline and handed
        // to the private constructor.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, sIncludes, sViewsWithIds));
    }
    private AnswerResultBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The 1 is the local field count. The views go to the base class in its parameter order,
        // not slot order; for example, btnNext from slot 9 comes first and btnReplay from slot 8
        // third.
        super(bindingComponent, view, 1
                , (CardView) bindings[9]
                , (CardView) bindings[10]
                , (CardView) bindings[8]
                , (LinearLayout) bindings[4]
                , (ImageView) bindings[2]
                , (LinearLayout) bindings[3]
                , (ToolbarWithMoreBinding) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        // The root is kept here because the base class has no field for it, and its tag is cleared
        // once mapping has read the tags.
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is 1 << 1, the bit just past the one local field, and any non-zero value counts
            // as pending.
            dirtyFlags = 0x2L;
        }
        // The toolbar is invalidated as well, so one call marks the whole screen for rebinding.
        toolbar.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The screen still counts as pending while the toolbar is, even when this binding's own
        // bit is clear.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The own bit is cleared before the toolbar pass runs, so an invalidation that arrives
            // during that pass stays recorded.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(toolbar);
    }
}
