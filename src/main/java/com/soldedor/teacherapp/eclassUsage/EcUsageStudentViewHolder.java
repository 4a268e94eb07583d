/*
 * Holds one row of the student usage list: ButterKnife binds the name, total-uses and image views
 * from the row view, and the setters fill them. loadImage uses Glide with the row view's context
 * to draw the URL as a circle, without animation and with the default_user placeholder.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

class EcUsageStudentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.student_name) TextView student_name;
    @BindView(R.id.total_uses) TextView total_uses;
    @BindView(R.id.student_image) ImageView student_image;
    public View rootView;

    public EcUsageStudentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        // Kept so loadImage has a context for Glide.
        rootView = itemView;
    }

    public void setStudentName(String name){
        student_name.setText(name);
    }

    public void setTotalUses(String msg){
        total_uses.setText(msg);
    }

    public void loadImage(String url){
        Glide.with(rootView.getContext()).load(url)
                .apply(((RequestOptions) RequestOptions.circleCropTransform().dontAnimate()).placeholder(R.drawable.default_user)).into(student_image);
    }

}
