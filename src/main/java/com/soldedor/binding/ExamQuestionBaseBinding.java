/*
 * Holds view references for an exam question screen. These are a header with subject, question
 * number, total and remaining-time texts and a clock, plus a content container, a submit area with
 * its button and a skip control. A subclass supplies each view once. The layout has no included
 * binding, so no child needs registering.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ExamQuestionBaseBinding extends ViewDataBinding {

    public final Button btnSubmit;
    public final TextView clock;
    public final RelativeLayout container;
    public final LinearLayout header;
    public final RelativeLayout rootLayout;
    public final TextView tvQuestionNo;
    public final TextView tvRemainingTime;
    public final LinearLayout tvSkip;
    public final TextView tvSubject;
    public final TextView tvTotalQuestion;
    public final RelativeLayout viewSubmit;
    /**
     * The parameters follow the field order, which is alphabetical. The root layout is one of
     * them, so subclasses read it from here instead of keeping their own.
     */
    protected ExamQuestionBaseBinding(Object bindingComponent, View root, int localFieldCount, Button btnSubmit, TextView clock, RelativeLayout container, LinearLayout header, RelativeLayout rootLayout, TextView tvQuestionNo, TextView tvRemainingTime, LinearLayout tvSkip, TextView tvSubject, TextView tvTotalQuestion, RelativeLayout viewSubmit) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.clock = clock;
        this.container = container;
        this.header = header;
        this.rootLayout = rootLayout;
        this.tvQuestionNo = tvQuestionNo;
        this.tvRemainingTime = tvRemainingTime;
        this.tvSkip = tvSkip;
        this.tvSubject = tvSubject;
        this.tvTotalQuestion = tvTotalQuestion;
        this.viewSubmit = viewSubmit;
    }
}
