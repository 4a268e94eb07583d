/*
 * Gives fragment code direct, typed access to the four views of the match-the-items layout. The
 * concrete FragmentOfflineMtfBinding2 finds them in the inflated tree and passes them up through
 * the constructor.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Views of fragment_offline_mtf: the instruction, the two lists to match and the frame the joining lines are drawn in.
 */
public abstract class FragmentOfflineMtfBinding extends ViewDataBinding {
    public final android.widget.TextView instructionText;
    public final androidx.recyclerview.widget.RecyclerView leftList;
    public final androidx.recyclerview.widget.RecyclerView rightList;
    public final android.widget.FrameLayout drawContainer;

    /**
     * The four views are stored in final fields, so each keeps pointing at the same view for the
     * binding's whole life.
     */
    protected FragmentOfflineMtfBinding(Object bindingComponent, View root, int localFieldCount, android.widget.TextView instructionText, androidx.recyclerview.widget.RecyclerView leftList, androidx.recyclerview.widget.RecyclerView rightList, android.widget.FrameLayout drawContainer) {
        super(bindingComponent, root, localFieldCount);
        this.instructionText = instructionText;
        this.leftList = leftList;
        this.rightList = rightList;
        this.drawContainer = drawContainer;
    }
}
