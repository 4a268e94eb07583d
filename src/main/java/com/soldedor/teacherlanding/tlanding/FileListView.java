/*
 * Holds one row of the attached-files list, binding its name text, subtitle text and delete icon
 * and exposing setters for the two texts.
 */
package com.soldedor.teacherlanding.tlanding;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;

class FileListView extends RecyclerView.ViewHolder {

    public View itemView;

    @BindView(R.id.mname) TextView mname;
    @BindView(R.id.mno) TextView mno;
    @BindView(R.id.delete) ImageView delete;


    public FileListView(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
        this.itemView = itemView;
        // Casts the row's context to Activity for the font lookup, so rows must be inflated from
        // an Activity context or construction throws ClassCastException.
        mname.setTypeface(FontHelper.getRegularFont((Activity) itemView.getContext()));
    }

    public void setSubtitle(String subtitle){
        mno.setText(subtitle);
    }
    public void setName(String name){
        mname.setText(name);
    }
}
