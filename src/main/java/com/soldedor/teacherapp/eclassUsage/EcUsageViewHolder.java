package com.soldedor.teacherapp.eclassUsage;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * One class row of the e-class usage list: class name, active users, e-class users and total.
 */
public class EcUsageViewHolder extends RecyclerView.ViewHolder {
    TextView class_name, active_use, eclass_use, total_use;

    public EcUsageViewHolder(View itemView) {
        super(itemView);
        new EcUsageViewHolder_ViewBinding(this, itemView);
    }
}
