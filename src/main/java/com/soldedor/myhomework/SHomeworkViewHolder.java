package com.soldedor.myhomework;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

public class SHomeworkViewHolder extends RecyclerView.ViewHolder {
    @BindView
    ProgressBar progress_bar;
    @BindView
    TextView  objbtn;
    @BindView
    TextView dayscount;
    @BindView
    TextView daystxt;
    @BindView
    TextView assignedby;
    @BindView
    TextView assigneddate;
    @BindView
    TextView hwtitle;
    @BindView
    TextView hwsub;
    @BindView
    TextView subdate;
    @BindView
    LinearLayout dayscontent;
    @BindView
    ImageView teacheimg;



    protected SHomeworkViewHolder() {
        super(null);
    }


}
