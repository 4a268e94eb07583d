/*
 * Holds the views of one homework list row. They are looked up by resource id once, when the
 * holder is created, so an adapter can set them directly on every bind.
 */
package com.soldedor.myhomework;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

public class SHomeworkViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.progress_bar)
    ProgressBar progress_bar;
    @BindView(R.id.objbtn)
    TextView  objbtn;
    @BindView(R.id.dayscount)
    TextView dayscount;
    @BindView(R.id.daystxt)
    TextView daystxt;
    @BindView(R.id.assignedby)
    TextView assignedby;
    @BindView(R.id.assigneddate)
    TextView assigneddate;
    @BindView(R.id.hwtitle)
    TextView hwtitle;
    @BindView(R.id.hwsub)
    TextView hwsub;
    @BindView(R.id.subdate)
    TextView subdate;
    @BindView(R.id.dayscontent)
    LinearLayout dayscontent;
    @BindView(R.id.teacheimg)
    ImageView teacheimg;



    protected SHomeworkViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }


}
