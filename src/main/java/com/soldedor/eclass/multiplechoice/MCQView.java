/*
 * Holds the views of one multiple-choice option row in a RecyclerView. The constructor has
 * ButterKnife fill the option text, number, image and check-mark fields from the row layout so
 * callers can set them.
 */
package com.soldedor.eclass.multiplechoice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

public class MCQView extends RecyclerView.ViewHolder {
    @BindView(R.id.tvOption)
    public TextView tvOption;

    @BindView(R.id.number)
    TextView number;

    @BindView(R.id.imgOption)
    ImageView imgOption;

    @BindView(R.id.ic_check)
    ImageView ic_check;



    protected MCQView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
