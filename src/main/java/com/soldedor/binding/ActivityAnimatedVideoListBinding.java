/*
 * Binds the activity_animated_video_list layout, which has no variables of its own. The
 * constructor maps the root, the toolbar include and five views by id into the array handed to
 * OptionsBinding. The single dirty bit only marks that a first bind is due. executeBindings clears
 * that bit and then runs the bindings of viewModel.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

/**
 * Binding of activity_animated_video_list (generated form): the views of the layout, found by id and, for the included layout, by its tag.
 */
public class ActivityAnimatedVideoListBinding extends OptionsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are seven slots: 0 is the root LinearLayout, 1 is the toolbar_with_more include,
        // and 2 to 6 are the three radio buttons, the RecyclerView and the button, as listed
        // below.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"toolbar_with_more"}, new int[]{1}, new int[]{R.layout.toolbar_with_more});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.radioOne, 2);
        sViewsWithIds.put(R.id.radioTwo, 3);
        sViewsWithIds.put(R.id.radioThree, 4);
        sViewsWithIds.put(R.id.recyclerView, 5);
        sViewsWithIds.put(R.id.button, 6);
    }

    private final android.widget.LinearLayout rootLayout;

    private long mDirtyFlags = -1L;

    public ActivityAnimatedVideoListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ActivityAnimatedVideoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.Button) bindings[6]
                , (android.widget.RadioButton) bindings[2]
                , (android.widget.RadioButton) bindings[3]
                , (android.widget.RadioButton) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[5]
                , (ToolbarWithMoreBinding) bindings[1]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // The root's own tag is cleared, and setRootTag then stores this binding on root so the
        // data binding library can find it from the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        viewModel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return viewModel.hasPendingBindings();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
        executeBindingsOn(viewModel);
    }
}
