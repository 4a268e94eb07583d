/*
 * Binds the question screen: a toolbar include, class, subject and chapter labels, a radio group
 * with three options and a next button. No variables of its own are bound, so the dirty flag only
 * marks a pending pass. The toolbar binding is invalidated, checked and executed together with
 * this one.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class QuestionBinding extends BaseOptionsBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public QuestionBinding(DataBindingComponent bindingComponent, View root) {
        // There are 10 slots: 0 is the root, 1 the toolbar include and 2 to 9 the views found by
        // id in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private QuestionBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // The arguments follow the superclass order, so slot 5 (the group with id questions)
        // becomes optionGroup and slot 4 becomes tvChapterName.
        super(bindingComponent, view, 1
                , (Button)objects[9]
                , (RadioButton)objects[6]
                , (RadioButton)objects[7]
                , (RadioButton)objects[8]
                , (RadioGroup)objects[5]
                , (ToolbarWithMoreBinding)objects[1]
                , (TextView)objects[4]
                , (TextView)objects[2]
                , (TextView)objects[3]
        );

        this.rootLayout = (RelativeLayout)objects[0];
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        // The toolbar is invalidated too, so its next pass also rebinds in full.
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included toolbar counts as pending for this screen.
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Once its own flag is cleared, the pass hands over to the included toolbar binding.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // The toolbar include sits directly under the root (slot 0) and fills slot 1.
        INCLUDES.setIncludes(0, new String[]{"toolbar_with_more"}, new int[]{1}, new int[]{R.layout.toolbar_with_more});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.tvClassName, 2);
        VIEWS_WITH_IDS.put(R.id.tvSubjectName, 3);
        VIEWS_WITH_IDS.put(R.id.tvChapterName, 4);
        VIEWS_WITH_IDS.put(R.id.questions, 5);
        VIEWS_WITH_IDS.put(R.id.opta, 6);
        VIEWS_WITH_IDS.put(R.id.optb, 7);
        VIEWS_WITH_IDS.put(R.id.optc, 8);
        VIEWS_WITH_IDS.put(R.id.btnNext, 9);
    }
}
