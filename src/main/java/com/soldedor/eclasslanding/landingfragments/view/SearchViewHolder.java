package com.soldedor.eclasslanding.landingfragments.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Search row of the landing list; the adapter sets its click on itemView.
 */
public class SearchViewHolder extends RecyclerView.ViewHolder {

    public SearchViewHolder(View itemView) {
        super(itemView);
    }
}
