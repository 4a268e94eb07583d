/*
 * Abstract binding for a challenge status item, completed by ChallengeStatusItemBindingImpl.
 * Public finals expose the card, guideline, two layouts, both images and two text views,
 * textPoints and textStatus. A protected model field is set through setModel and read by the
 * subclass during a rebind.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.soldedor.challenge.models.ChallengeHistoryModel;

public abstract class ChallengeStatusItemBinding extends ViewDataBinding {

    /**
     * Null until setModel runs; the subclass reads it once per rebind.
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
    public final TextView textPoints;
    @NonNull
    public final TextView textStatus;
    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Positional parameters: the subclass passes slot 3 as textPoints and slot 8 as textStatus, so
     * reordering here would swap which view receives the score.
     */
    protected ChallengeStatusItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView
        , Guideline guideline
        , RelativeLayout contentLayout
        , ImageView imageOpponent
        , ImageView imageStudent
        , TextView textPoints
        , TextView textStatus
        , RelativeLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.imageOpponent = imageOpponent;
        this.imageStudent = imageStudent;
        this.textPoints = textPoints;
        this.textStatus = textStatus;
        this.footerLayout = footerLayout;
    }

    /**
     * The subclass stores the model, flags it dirty and requests a rebind.
     */
    public abstract void setModel(@Nullable ChallengeHistoryModel model);
}
