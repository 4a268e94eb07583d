package com.soldedor.eclasslanding.landingfragments.view;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * Landing card that asks the user to set their location (tv_location); "remind later" hides it.
 */
public class KycView extends RecyclerView.ViewHolder {

    TextView tv_location;

    public KycView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    void hideLocationSetter() {
        itemView.setVisibility(View.GONE);
    }
}
