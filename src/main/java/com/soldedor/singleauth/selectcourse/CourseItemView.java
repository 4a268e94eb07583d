/*
 * Row holder for a course list. ButterKnife fills the name and image views when it is built,
 * setCourseName writes the label, and loadImage fetches a picture with Glide into the image view.
 */
package com.soldedor.singleauth.selectcourse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

public class CourseItemView extends RecyclerView.ViewHolder {

    public View rowView;
    public  String courseName;
    @BindView(R.id.tv_course)
    TextView tv_course;

    @BindView(R.id.img_course)
    ImageView img_course;


    public CourseItemView(View view) {
        super(view);
        ButterKnife.bind(this, view);
        rowView=view;
    }

    public void setCourseName(String course) {
        this.tv_course.setText(course);
    }

    /**
     * Glide uses the row's context, crops the image to a circle, skips the fade-in and shows
     * midascircle until the load finishes.
     */
    public void loadImage(String imgPath) {
        Glide.with(rowView.getContext()).load(imgPath).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.midascircle)).into(img_course);
    }
}
