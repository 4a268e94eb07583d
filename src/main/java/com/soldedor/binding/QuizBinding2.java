/*
 * Binds the quiz screen layout. Fourteen ids map to slots 1 to 14, and the root takes slot 0. The
 * public constructor collects the views into a fifteen-slot array, and the private constructor
 * casts each slot into the base class's fields. The root stays in a private field here because the
 * base class has no root field. No expressions are bound, so the dirty-flag word is the only
 * state: it is set by invalidateAll, reported by hasPendingBindings and cleared by
 * executeBindings.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.midasecademy.R;

public class QuizBinding2 extends QuizLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The slot order here differs from the base constructor's parameter order, so each cast index
     * must come from this table.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 1);
        sViewsWithIds.put(R.id.header, 2);
        sViewsWithIds.put(R.id.imgBack, 3);
        sViewsWithIds.put(R.id.viewTimer, 4);
        // The chronometer's id is read from the butterknife R class, not the app's, so it must be
        // the same id the layout assigns to that view.
        sViewsWithIds.put(butterknife.R.id.chronometer, 5);
        sViewsWithIds.put(R.id.tvSkip, 6);
        sViewsWithIds.put(R.id.secondHeader, 7);
        sViewsWithIds.put(R.id.imgStudent, 8);
        sViewsWithIds.put(R.id.tvStudentName, 9);
        sViewsWithIds.put(R.id.tvQuestionNo, 10);
        sViewsWithIds.put(R.id.tvOpponentName, 11);
        sViewsWithIds.put(R.id.imgOpponent, 12);
        sViewsWithIds.put(R.id.container, 13);
        sViewsWithIds.put(R.id.btnSubmit, 14);
    }

    /**
     * The base class has no root field, so the root layout is kept here to clear its tag.
     */
    private final RelativeLayout rootLayout;

    /**
     * Starts with all bits set, so a rebind is pending until the first bind runs.
     */
    private long mDirtyFlags = -1L;

    public QuizBinding2(DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root plus fourteen mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private QuizBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each index picks a slot from the table. For example, the third argument is the timer,
        // and it comes from slot 5, the chronometer.
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (Button) bindings[14]
                , (Chronometer) bindings[5]
                , (RelativeLayout) bindings[13]
                , (RelativeLayout) bindings[2]
                , (ImageView) bindings[3]
                , (SimpleDraweeView) bindings[12]
                , (SimpleDraweeView) bindings[8]
                , (RelativeLayout) bindings[7]
                , (TextView) bindings[11]
                , (TextView) bindings[10]
                , (TextView) bindings[6]
                , (TextView) bindings[9]
                , (LinearLayout) bindings[4]
        );
        // Slot 0 is the layout root. Its binding tag is cleared here, and this binding is then set
        // as the root view's tag.
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }
}
