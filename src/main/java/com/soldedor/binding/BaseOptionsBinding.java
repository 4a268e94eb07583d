/*
 * Base binding for a question screen: three radio options in a group, a next button, class,
 * subject and chapter labels, and an included toolbar. The constructor fixes each view as a public
 * final field and registers the toolbar as a contained binding.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseOptionsBinding
    extends ViewDataBinding {
    public final Button btnNext;
    public final RadioButton opta;
    public final RadioButton optb;
    public final RadioButton optc;
    public final RadioGroup optionGroup;
    public final ToolbarWithMoreBinding toolbar;
    public final TextView tvChapterName;
    public final TextView tvClassName;
    public final TextView tvSubjectName;

    /**
     * Labels arrive in the order chapter, class, subject, so a subclass must pass its mapped views
     * in exactly this order or a field ends up holding the wrong widget.
     */
    protected BaseOptionsBinding(Object bindingComponent, View root, int localFieldCount, Button button, RadioButton opta, RadioButton optb, RadioButton radioButton2, RadioGroup radioGroup, ToolbarWithMoreBinding toolbar, TextView chapterName, TextView textView, TextView textView2) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = button;
        this.opta = opta;
        this.optb = optb;
        this.optc = radioButton2;
        this.optionGroup = radioGroup;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.tvChapterName = chapterName;
        this.tvClassName = textView;
        this.tvSubjectName = textView2;
    }
}
