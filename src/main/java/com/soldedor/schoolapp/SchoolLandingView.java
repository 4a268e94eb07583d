package com.soldedor.schoolapp;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * One school feature tile of the school app's landing: its name, icon and description.
 */
public class SchoolLandingView extends RecyclerView.ViewHolder {

    TextView name;
    ImageView img;
    TextView description;

    public SchoolLandingView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
