/*
 * Abstract data-binding holder for a challenge history card: a subclass constructor hands in the
 * card, guideline, two relative layouts and the student and opponent images, which are kept as
 * public finals. A protected model slot is filled through the abstract setModel.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.soldedor.challenge.models.ChallengeHistoryModel;

public abstract class ChallengeHistoryCardBinding extends ViewDataBinding {

    /**
     * Holds the model passed to setModel; Java leaves it null until the first call.
     */
    protected ChallengeHistoryModel model;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView imageStudent;
    @NonNull
    public final ImageView imageOpponent;
    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Stores the views exactly as the caller resolved them; the super call must come first, as
     * Java requires.
     */
    protected ChallengeHistoryCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , Guideline guideline
        , RelativeLayout contentLayout
        , ImageView imageStudent
        , ImageView imageOpponent
        , RelativeLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.imageStudent = imageStudent;
        this.imageOpponent = imageOpponent;
        this.footerLayout = footerLayout;
    }

    /**
     * Subclasses decide how a null model is shown.
     */
    public abstract void setModel(@Nullable ChallengeHistoryModel model);
}
