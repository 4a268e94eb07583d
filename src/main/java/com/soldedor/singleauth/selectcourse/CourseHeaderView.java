package com.soldedor.singleauth.selectcourse;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

/**
 * Header row holder of the course list; ButterKnife fills tv_headers in the constructor.
 */
public class CourseHeaderView extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_headers)
    TextView tv_headers;

    public CourseHeaderView(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }
}
