/*
 * Abstract binding for a challenge request item with accept and decline buttons, completed by
 * ChallengeRequestItemBindingImpl. The buttons, card, guideline, two layouts and the student image
 * are public finals. The model is kept in a protected field that setModel fills and the subclass
 * reads when it rebinds.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.soldedor.challenge.models.ChallengeHistoryModel;

public abstract class ChallengeRequestItemBinding extends ViewDataBinding {

    /**
     * Stays null until setModel runs; the subclass then leaves its text views holding only
     * null-derived text.
     */
    protected ChallengeHistoryModel model;

    @NonNull
    public final Button btnAccept;
    @NonNull
    public final Button btnDecline;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final ImageView imageStudent;
    @NonNull
    public final RelativeLayout footerLayout;

    /**
     * Arguments are positional, so the order here must match the slot order the subclass passes,
     * or a button would be stored under the wrong name.
     */
    protected ChallengeRequestItemBinding(Object _bindingComponent, View _root, int _localFieldCount
            , Button btnAccept
            , Button btnDecline
            , CardView cardView
            , Guideline guideline
            , RelativeLayout contentLayout
            , ImageView imageStudent
            , RelativeLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnAccept = btnAccept;
        this.btnDecline = btnDecline;
        this.cardView = cardView;
        this.guideline = guideline;
        this.contentLayout = contentLayout;
        this.imageStudent = imageStudent;
        this.footerLayout = footerLayout;
    }

    /**
     * Implemented by the subclass, which also schedules the rebind.
     */
    public abstract void setModel(@Nullable ChallengeHistoryModel model);
}
