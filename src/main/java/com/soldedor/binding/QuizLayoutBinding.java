/*
 * Stores final references to the quiz screen's views: the background, submit button, timer and its
 * holder, header bars, player images and names, question number, skip text and a content
 * container. A subclass supplies each view already cast, and the base receives only the binding
 * component, root and field count.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;

public abstract class QuizLayoutBinding extends ViewDataBinding {

    /**
     * This is a plain View, so only generic view operations apply to it.
     */
    public final View background;
    public final Button btnSubmit;
    public final RelativeLayout container;
    public final RelativeLayout header;
    public final ImageView backButton;
    /**
     * The opponent and student images are Fresco drawee views.
     */
    public final SimpleDraweeView opponentImage;
    public final SimpleDraweeView studentImage;
    public final RelativeLayout secondHeader;
    public final TextView opponentName;
    public final TextView questionNumber;
    public final TextView skipText;
    public final TextView studentName;
    /**
     * The chronometer that shows elapsed time; timerHolder is the linear layout around it.
     */
    public final Chronometer timer;
    public final LinearLayout timerHolder;

    /**
     * Parameter order does not follow field order: the timer comes third, right after btnSubmit.
     * Several neighbouring parameters share a type (RelativeLayout, SimpleDraweeView, TextView),
     * so the compiler cannot catch a swap between them.
     */
    protected QuizLayoutBinding(Object bindingComponent, View root, int localFieldCount, View background, Button btnSubmit, Chronometer timer,
                                RelativeLayout container,
                                RelativeLayout header, ImageView backButton, SimpleDraweeView opponentImage, SimpleDraweeView studentImage,
                                RelativeLayout secondHeader, TextView opponentName,
                                TextView questionNumber, TextView skipText, TextView studentName, LinearLayout timerHolder) {
        super(bindingComponent, root, localFieldCount);
        this.background = background;
        this.btnSubmit = btnSubmit;
        this.timer = timer;
        this.container = container;
        this.header = header;
        this.backButton = backButton;
        this.opponentImage = opponentImage;
        this.studentImage = studentImage;
        this.secondHeader = secondHeader;
        this.opponentName = opponentName;
        this.questionNumber = questionNumber;
        this.skipText = skipText;
        this.studentName = studentName;
        this.timerHolder = timerHolder;
    }
}
