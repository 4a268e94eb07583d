package com.soldedor.util.customView;

import android.view.View;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

/**
 * List row shown while more items load: a progress bar (layout_loading_item).
 */
public class LoadingViewHolder extends RecyclerView.ViewHolder {

    public View container;
    public ProgressBar progressBar;

    public LoadingViewHolder(View itemView) {
        super(itemView);
        container = itemView;
        progressBar = itemView.findViewById(R.id.progressBar);
    }
}
