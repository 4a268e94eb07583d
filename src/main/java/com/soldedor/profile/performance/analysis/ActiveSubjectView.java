/*
 * Holds one row of the active-class list. The constructor binds img_course and tv_course through
 * ButterKnife and keeps the item view, so that loadImage can take a Context from it. setCourseName
 * and loadImage then fill the row.
 */
package com.soldedor.profile.performance.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

class ActiveSubjectView extends RecyclerView.ViewHolder {
    @BindView(R.id.img_course)
    ImageView img_course;
    @BindView(R.id.tv_course)
    TextView  tv_course;
    public View rootView;

    public ActiveSubjectView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        // loadImage gets its Glide Context from rootView, so the constructor must set rootView
        // before loadImage is called.
        rootView = itemView;
    }

    public void setCourseName(String v) {
        tv_course.setText(v);
    }

    public void loadImage(String url) {

        // Loads url into img_course, cropped to a circle, with default_user as placeholder.
        Glide.with(rootView.getContext())
                .load(url)
                .apply((new RequestOptions()
                        .circleCrop())
                        .placeholder(R.drawable.default_user))
                .into(img_course);
    }

}
