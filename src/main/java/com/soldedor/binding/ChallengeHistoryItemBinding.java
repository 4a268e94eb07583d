/*
 * Abstract binding for a challenge history list item, completed by
 * ChallengeHistoryItemBindingImpl, which resolves the views and implements setModel. The card,
 * guideline, two layouts and the opponent and student images are public finals, and the current
 * model sits in a protected field that the subclass reads in executeBindings.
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

public abstract class ChallengeHistoryItemBinding extends ViewDataBinding {

    /**
     * Written only by setModel; stays null until then, and executeBindings treats null as no data.
     */
    protected ChallengeHistoryModel model;

    @NonNull
    public final CardView cardView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView imageOpponent;
    @NonNull
    public final ImageView imageStudent;
    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Arguments are matched by position, so swapping imageOpponent and imageStudent here would
     * swap the two pictures on screen.
     */
    protected ChallengeHistoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , Guideline guideline
        , RelativeLayout contentLayout
        , ImageView imageOpponent
        , ImageView imageStudent
        , RelativeLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.imageOpponent = imageOpponent;
        this.imageStudent = imageStudent;
        this.footerLayout = footerLayout;
    }

    public abstract void setModel(@Nullable ChallengeHistoryModel model);
}
