/*
 * Holds the two views of fragment_customize_lesson that code reaches: the lesson RecyclerView and
 * the add button, which is typed only as View. A subclass finds both views and passes them to the
 * protected constructor.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_customize_lesson: the lesson grid and the add button.
 */
public abstract class FragmentCustomizeLessonBinding extends ViewDataBinding {
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final View addButton;

    protected FragmentCustomizeLessonBinding(Object bindingComponent, View root, int localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerView, View addButton) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.addButton = addButton;
    }
}
