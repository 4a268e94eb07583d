package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.soldedor.challenge.models.RankPlayerModel;

/**
 * One olympiad leaderboard row: medal or rank number, avatar, and the player's texts filled from
 * the model.
 */
public abstract class ItemOlympiadLeaderboardBinding extends ViewDataBinding {

    /** The last model given to setModel; null is allowed. */
    protected RankPlayerModel model;

    public final ImageView ivMedal;
    public final TextView tvRank;
    public final ImageView ivAvatar;

    protected ItemOlympiadLeaderboardBinding(Object bindingComponent, View root, int localFieldCount,
            ImageView ivMedal, TextView tvRank, ImageView ivAvatar) {
        super(bindingComponent, root, localFieldCount);
        this.ivMedal = ivMedal;
        this.tvRank = tvRank;
        this.ivAvatar = ivAvatar;
    }

    public abstract void setModel(@Nullable RankPlayerModel model);
}
