/*
 * Holds typed references to every view of the animated multiple-choice question layout, so screen
 * code can reach them without looking them up. A subclass resolves the views from the inflated
 * tree and passes them to the protected constructor. The constructor stores them in final fields
 * and registers each of the five nested option bindings as contained in this one. The references
 * never change after construction, and callers read them directly.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import im.delight.android.webview.AdvancedWebView;

import pl.droidsonroids.gif.GifImageView;

/**
 * Abstract, so only the layout-specific subclass can build it. It holds view handles and declares
 * no bindable variables.
 */
public abstract class AnimatedQuestionBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardOption1;
    @NonNull
    public final CardView cardOption2;
    @NonNull
    public final CardView cardOption3;
    @NonNull
    public final CardView cardOption4;
    @NonNull
    public final CardView cardOption5;
    @NonNull
    public final GifImageView imgAnimCenter;
    @NonNull
    public final GifImageView imgAnimLeft;
    @NonNull
    public final GifImageView imgAnimRight;
    @NonNull
    public final GifImageView imgBubblePop;
    @NonNull
    public final ImageView imgQuestion;
    @NonNull
    public final ImageView imgVolume;
    /**
     * Each of the five option rows is a binding of its own for an included layout, so its inner
     * views are reached through that binding rather than through this class.
     */
    @NonNull
    public final McqOptionBinding mcqOption5;
    @NonNull
    public final McqOptionBinding mcqOption4;
    @NonNull
    public final McqOptionBinding mcqOption1;
    @NonNull
    public final McqOptionBinding mcqOption3;
    @NonNull
    public final McqOptionBinding mcqOption2;
    @NonNull
    public final LinearLayout rootOptionView;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final AdvancedWebView webQuestion;

    /**
     * The parameter order differs from the field order, so a subclass must pass arguments by
     * position exactly as declared here. Swapping two arguments of the same type still compiles
     * but wires the wrong view.
     */
    protected AnimatedQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GifImageView imgAnimCenter, GifImageView imgAnimLeft, GifImageView imgAnimRight,
            GifImageView imgBubblePop, ImageView imgQuestion, ImageView imgVolume,
            McqOptionBinding mcqOption5, McqOptionBinding mcqOption4, McqOptionBinding mcqOption1,
            McqOptionBinding mcqOption3, McqOptionBinding mcqOption2, LinearLayout rootOptionView,
            RelativeLayout rootLayout, CardView cardOption1, CardView cardOption2,
            CardView cardOption3, CardView cardOption4, CardView cardOption5,
            AdvancedWebView webQuestion) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgAnimCenter = imgAnimCenter;
        this.imgAnimLeft = imgAnimLeft;
        this.imgAnimRight = imgAnimRight;
        this.imgBubblePop = imgBubblePop;
        this.imgQuestion = imgQuestion;
        this.imgVolume = imgVolume;
        this.mcqOption5 = mcqOption5;
        // Registering each option binding as contained routes its rebind requests through this
        // binding, so its pending work runs from here. The call must follow the field assignment
        // because it reads the field.
        setContainedBinding(this.mcqOption5);
        this.mcqOption4 = mcqOption4;
        setContainedBinding(this.mcqOption4);
        this.mcqOption1 = mcqOption1;
        setContainedBinding(this.mcqOption1);
        this.mcqOption3 = mcqOption3;
        setContainedBinding(this.mcqOption3);
        this.mcqOption2 = mcqOption2;
        setContainedBinding(this.mcqOption2);
        this.rootOptionView = rootOptionView;
        this.rootLayout = rootLayout;
        this.cardOption1 = cardOption1;
        this.cardOption2 = cardOption2;
        this.cardOption3 = cardOption3;
        this.cardOption4 = cardOption4;
        this.cardOption5 = cardOption5;
        this.webQuestion = webQuestion;
    }
}
