/*
 * Declares the view fields of a leaderboard row layout and a slot for the RankPlayerModel bound to
 * it. The constructor receives every view, and setModel is left abstract, so a subclass decides
 * how the model's values reach these views.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldedor.challenge.models.RankPlayerModel;

/**
 * One leaderboard row: profile image, medal or rank number, and the player's texts filled from
 * the model.
 */
public abstract class ItemRankBinding extends ViewDataBinding {

    /**
     * Protected so the implementing subclass can store the row's current model; it may be null,
     * since setModel accepts null.
     */
    protected RankPlayerModel model;

    @NonNull
    public final ImageView imageProfile;
    @NonNull
    public final ImageView imageMedal;
    @NonNull
    public final TextView tvClass;
    @NonNull
    public final TextView tvGroup;
    @NonNull
    public final TextView tvIdPlayer;
    @NonNull
    public final TextView textRank;
    @NonNull
    public final TextView tvImagePlayer;
    @NonNull
    public final TextView tvPlayerLevel;

    /**
     * The row's two layouts (ll, rl) are mapped but not kept: no code touches them.
     */
    protected ItemRankBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imageProfile, ImageView imageMedal, LinearLayout ll, RelativeLayout rl,
            TextView tvClass, TextView tvGroup, TextView tvIdPlayer, TextView textRank,
            TextView tvImagePlayer, TextView tvPlayerLevel) {
        // The superclass constructor must run before any field is set; each final view field is
        // then assigned exactly once from its argument.
        super(_bindingComponent, _root, _localFieldCount);
        this.imageProfile = imageProfile;
        this.imageMedal = imageMedal;
        this.tvClass = tvClass;
        this.tvGroup = tvGroup;
        this.tvIdPlayer = tvIdPlayer;
        this.textRank = textRank;
        this.tvImagePlayer = tvImagePlayer;
        this.tvPlayerLevel = tvPlayerLevel;
    }

    /**
     * A null model is accepted, so the subclass must handle a row with no player.
     */
    public abstract void setModel(@Nullable RankPlayerModel model);
}
