package com.soldedor.profile.performance.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.f.f_2;
import com.soldedor.midasecademy.R;

/**
 * Holder for one course row: a course image and a course name.
 */
class ActiveSubjectView extends RecyclerView.ViewHolder {
    @BindView
    ImageView img_course;
    @BindView
    TextView  tv_course;
    public View rootView;

    public ActiveSubjectView(View itemView) {
        super(itemView);
        // Fields must be bound before setCourseName or loadImage touch them; rootView is kept so
        // loadImage has a Context.
        ButterKnife.bind(this, itemView);

        rootView = itemView;
    }

    public void setCourseName(String v) {
        tv_course.setText(v);
    }

    public void loadImage(String url) {

        // Loads url into img_course, with the default_user drawable passed in the request options.
        Glide.b(rootView.getContext())
                .a(url)
                .a((f_2.M()
                        .k())
                        .a(R.drawable.default_user))
                .a(img_course);
    }

}
