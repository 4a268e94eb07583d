/*
 * Binds the quiz screen: a top bar containing the toolbar include, a background image, a content
 * container, a footer with the question number and submit button, and a timer with a chronometer.
 * No variables are bound, so each pass only clears the flag and runs the toolbar binding.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class QuizBinding extends BaseQuizBinding {
    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    private long mDirtyFlags = -1L;

    private final RelativeLayout rootLayout;

    public QuizBinding(DataBindingComponent bindingComponent, View root) {
        // There are 10 slots: 0 is the root, 1 the top bar, 2 the toolbar include inside it, and 3
        // to 9 the views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, VIEWS_WITH_IDS));
    }

    private QuizBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // Slot 1, a tagged LinearLayout, is passed as the topBar argument; the other casts follow
        // the superclass parameter order.
        super(bindingComponent, view, 1
                , (Button)objects[7]
                , (Chronometer)objects[9]
                , (FrameLayout)objects[4]
                , (RelativeLayout)objects[5]
                , (LinearLayout)objects[1]
                , (ImageView)objects[3]
                , (ToolbarWithMoreBinding)objects[2]
                , (TextView)objects[6]
                , (LinearLayout)objects[8]
        );

        // The top bar carries a layout tag because it holds the include, so its tag is cleared
        // just like the root's.
        this.topBar.setTag(null);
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
        // The toolbar is invalidated alongside this binding, so a full rebind reaches it as well.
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
        if (this.toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flag is cleared under the lock before the toolbar runs, so an invalidate during that
        // pass schedules another one.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(this.toolbar);
    }

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(10);
        // Here the toolbar include's parent is slot 1, the top bar, rather than the root.
        INCLUDES.setIncludes(1, new String[]{"toolbar_with_more"}, new int[]{2}, new int[]{R.layout.toolbar_with_more});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(R.id.imgBackground, 3);
        VIEWS_WITH_IDS.put(R.id.container, 4);
        VIEWS_WITH_IDS.put(R.id.footer, 5);
        VIEWS_WITH_IDS.put(R.id.tvQuestionNo, 6);
        VIEWS_WITH_IDS.put(R.id.btnSubmit, 7);
        VIEWS_WITH_IDS.put(R.id.viewTimer, 8);
        // The chronometer's id is read from butterknife's R class, not from this app's R.
        VIEWS_WITH_IDS.put(butterknife.R.id.chronometer, 9);
    }
}
