/*
 * Holds the view references of an answer-result screen. These are three card buttons, a holder
 * with correct and incorrect texts, a message text, a background image, a layout and an included
 * toolbar binding. A subclass maps the inflated layout and passes each view in once, and the views
 * stay fixed in public final fields after that.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AnswerResultBaseBinding extends ViewDataBinding {

    public final CardView btnNext;
    public final CardView btnOK;
    public final CardView btnReplay;
    public final LinearLayout holderCorrectIncorrect;
    public final ImageView imgBackground;
    public final LinearLayout ll1;
    public final ToolbarWithMoreBinding toolbar;
    public final TextView tvCorrect;
    public final TextView tvIncorrect;
    public final TextView tvMessage;
    /**
     * The parameters follow the field order, which is alphabetical, so a subclass must pass its
     * mapped views in this order and not in the order of the layout.
     */
    protected AnswerResultBaseBinding(Object bindingComponent, View root, int localFieldCount, CardView btnNext, CardView btnOK, CardView btnReplay, LinearLayout holderCorrectIncorrect, ImageView imgBackground, LinearLayout ll1, ToolbarWithMoreBinding toolbar, TextView tvCorrect, TextView tvIncorrect, TextView tvMessage) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.btnOK = btnOK;
        this.btnReplay = btnReplay;
        this.holderCorrectIncorrect = holderCorrectIncorrect;
        this.imgBackground = imgBackground;
        this.ll1 = ll1;
        this.toolbar = toolbar;
        // The toolbar is the only member that is itself a binding, so it is the only one
        // registered as contained in this parent binding.
        setContainedBinding(toolbar);
        this.tvCorrect = tvCorrect;
        this.tvIncorrect = tvIncorrect;
        this.tvMessage = tvMessage;
    }
}
