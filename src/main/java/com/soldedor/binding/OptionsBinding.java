/*
 * Abstract binding for an options layout with a button, three radio buttons, a list and a nested
 * ToolbarWithMoreBinding, all exposed as public finals for callers to wire up.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class OptionsBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.Button button;
    @NonNull
    public final android.widget.RadioButton radioOne;
    @NonNull
    public final android.widget.RadioButton radioTwo;
    @NonNull
    public final android.widget.RadioButton radioThree;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    /**
     * Despite its name this holds the included toolbar binding, not a view model.
     */
    @NonNull
    public final ToolbarWithMoreBinding viewModel;

    protected OptionsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button button
        , android.widget.RadioButton radioOne
        , android.widget.RadioButton radioTwo
        , android.widget.RadioButton radioThree
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , ToolbarWithMoreBinding viewModel
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.button = button;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.recyclerView = recyclerView;
        this.viewModel = viewModel;
        // Links the included toolbar binding to this one, so the nested binding's rebinds are
        // handled through this parent.
        setContainedBinding(viewModel);
    }

}
