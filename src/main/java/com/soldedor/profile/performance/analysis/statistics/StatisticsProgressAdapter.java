/*
 * Shows one row per CategoryStat, giving its category and a progress value built from its score
 * and total. Rows are StatisticsProgressView holders inflated from row_stats_progress. The score
 * and total are passed together to setProgress, which decides how they are displayed.
 */
package com.soldedor.profile.performance.analysis.statistics;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.performance.analysis.CategoryStat;

import java.util.List;

public class StatisticsProgressAdapter extends BaseRecyclerAdapter<CategoryStat> {


    /**
     * The list is kept by reference and must not be null; callers notify the adapter after
     * changing it.
     */
    public StatisticsProgressAdapter(Activity activity, List<CategoryStat> list) {
        this.items = list;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_stats_progress,
                parent, false);
        RecyclerView.ViewHolder viewHolder = new StatisticsProgressView(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        StatisticsProgressView view = (StatisticsProgressView) holder;
        view.setCategory(items.get(position).getCategory());
        // Score and total go to the holder as a pair, and the adapter does no arithmetic on them.
        view.setProgress(items.get(position).getScore(),items.get(position).getTotal());

    }

    @Override
    public int getItemCount() {
        // An empty category list gives zero rows.
        return items.size();
    }
}
