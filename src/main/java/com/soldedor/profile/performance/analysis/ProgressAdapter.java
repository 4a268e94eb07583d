/*
 * Shows ProgressItem rows, each with a score, a title and an icon chosen from the item's type
 * string. Rows are ProgressItemView holders inflated from row_progress_item. onBindViewHolder sets
 * the text first, then loads the icon drawable using the Activity stored by the constructor.
 */
package com.soldedor.profile.performance.analysis;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.List;

public class ProgressAdapter extends BaseRecyclerAdapter<ProgressItem> {

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The parameter named fragment is an Activity; it serves as the context for the drawable
     * lookups in onBindViewHolder.
     */
    public ProgressAdapter(Activity fragment, List<ProgressItem> dataList) {
        this.items = dataList;
        this.activity = fragment;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progress_item,
                parent, false);
        RecyclerView.ViewHolder viewHolder = new ProgressItemView(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ProgressItemView view = (ProgressItemView) holder;

        view.setProgressScore(items.get(position).getScore());
        view.setProgressTitle(items.get(position).getTitle());
        // A switch on a String throws NullPointerException when the value is null, so every item
        // must have a type.
        String value = items.get(position).getType();

        // icon depends on the kind of activity
        switch (value) {
            // QEC and QES share one icon. A type not listed here clears the row's image.
            case "QEC":
            case "QES":
                view.setProgressImage(ContextCompat.getDrawable(activity, R.drawable.icon_new_qna));
                break;
            // Matching is exact and case-sensitive: "qa" falls through to default and shows no
            // icon.
            case "QA":
                view.setProgressImage(ContextCompat.getDrawable(activity, R.drawable.quesans));
                break;
            case "PE":
                view.setProgressImage(ContextCompat.getDrawable(activity, R.drawable.icon_new_exam));
                break;
            default:
                // Holders are recycled, so without this null a row of an unknown type would keep
                // the icon of the row it last showed.
                view.setProgressImage(null);
                break;
        }
    }
}
