/*
 * Shows the summary's ProgressItem list, each row with a score, a title and an icon chosen from
 * the item's type string. Rows are StatisticsBottomView holders inflated from row_progress_item.
 * StatiscticsFragment places this adapter in a two-column grid. The Activity stored by the
 * constructor is the context used to load the icons.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.performance.analysis.ProgressItem;

import java.util.List;

public class StatisticsBottomAdapter extends BaseRecyclerAdapter<ProgressItem> {


    /**
     * The list must not be null, because getItemCount and onBindViewHolder read it directly.
     */
    public StatisticsBottomAdapter(Activity activity, List<ProgressItem> list) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progress_item,
                parent, false);
        RecyclerView.ViewHolder viewHolder = new StatisticsBottomView(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // This cast requires every holder to come from onCreateViewHolder above.
        StatisticsBottomView view = (StatisticsBottomView) holder;
        view.setProgressScore(items.get(position).getScore());
        view.setProgressTitle(items.get(position).getTitle());
        // A null type throws NullPointerException in the switch below, so every item must have a
        // type.
        String value = items.get(position).getType();

        // icon depends on the kind of activity
        switch (value) {
            // QEC and QES share one icon. Unlisted types clear the row's current image.
            case "QEC":
            case "QES":
                view.setProgressImage(ContextCompat.getDrawable(activity, R.drawable.icon_new_qna));
                break;
            // Matching is exact and case-sensitive, so "pe" falls through to default and gets no
            // icon.
            case "QA":
                view.setProgressImage(ContextCompat.getDrawable(activity, R.drawable.quesans));
                break;
            case "PE":
                view.setProgressImage(ContextCompat.getDrawable(activity, R.drawable.icon_new_exam));
                break;
            default:
                // Holders are recycled, so this null stops a reused row from keeping an earlier
                // row's icon.
                view.setProgressImage(null);
                break;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
