/*
 * Base binding for the quiz screen. It holds the submit button, chronometer, content container,
 * footer, top bar, background image, question-number label, timer view and included toolbar as
 * public final fields. The constructor stores each view once and registers the toolbar as a
 * contained binding, so the toolbar's rebinding follows this one.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseQuizBinding
extends ViewDataBinding {
    public final Button btnSubmit;
    public final Chronometer chronometer;
    public final FrameLayout container;
    public final RelativeLayout footer;
    public final LinearLayout topBar;
    public final ImageView backgroundImage;
    public final ToolbarWithMoreBinding toolbar;
    public final TextView tvQuestionNo;
    public final LinearLayout viewTimer;

    /**
     * Two parameters take new names on the way in: linearLayout becomes topBar and imgBackground
     * becomes backgroundImage.
     */
    protected BaseQuizBinding(Object bindingComponent, View root, int localFieldCount, Button btnSubmit, Chronometer chronometer, FrameLayout container, RelativeLayout footer, LinearLayout linearLayout, ImageView imgBackground, ToolbarWithMoreBinding toolbar, TextView tvQuestionNo, LinearLayout viewTimer) {
        super(bindingComponent, root, localFieldCount);
        this.btnSubmit = btnSubmit;
        this.chronometer = chronometer;
        this.container = container;
        this.footer = footer;
        this.topBar = linearLayout;
        this.backgroundImage = imgBackground;
        this.toolbar = toolbar;
        setContainedBinding(this.toolbar);
        this.tvQuestionNo = tvQuestionNo;
        this.viewTimer = viewTimer;
    }
}
