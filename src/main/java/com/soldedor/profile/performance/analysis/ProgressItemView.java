/*
 * Holds the image, score and title views of one progress row. It binds them with ButterKnife and
 * sets their fonts once per holder, so binding a row only changes the text and the image.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;

public class ProgressItemView extends RecyclerView.ViewHolder {


    @BindView(R.id.progress_image)
    ImageView progress_image;

    @BindView(R.id.progress_score)
    TextView progress_score;

    @BindView(R.id.progress_title)
    TextView progress_title;
    public View rootView;

    public ProgressItemView(View view) {
        super(view);

        // Binding must come before the typeface calls, because the three fields are null until
        // ButterKnife fills them.
        ButterKnife.bind(this, view);
        rootView = view;
        // Both casts require the row's context to be an Activity; inflating the row with any other
        // context throws ClassCastException here.
        progress_score.setTypeface(FontHelper.getBoldFont((Activity) view.getContext()));
        progress_title.setTypeface(FontHelper.getRegularFont((Activity) rootView.getContext()));
    }

    public void setProgressTitle(String title) {
        progress_title.setText(title);
    }

    /**
     * The text is shown exactly as passed, with no formatting or suffix added.
     */
    public void setProgressScore(String title) {
        progress_score.setText(title);
    }

    public void setProgressImage(Drawable img) {
        progress_image.setImageDrawable(img);
    }


}
