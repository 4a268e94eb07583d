/*
 * Lists past search terms with their dates in alternately shaded rows. Tapping a row opens
 * ForumSearch for that term, with the search key visible and posting off. The adapter keeps the
 * caller's list itself, not a copy, in the base class's items field.
 */
package com.soldedor.forum.searchlist;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.forum.ForumSearch;
import com.soldedor.midasecademy.R;

import java.util.List;

public class SearchHistoryAdapter extends BaseRecyclerAdapter<SearchHistoryItem> {

    public SearchHistoryAdapter(List<SearchHistoryItem> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_search_history, parent, false);

        return new SearchViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Colours follow position parity below: rows 0, 2 and 4 get gray, and rows 1, 3 and 5 get
        // gray2.
        SearchViewHolder viewHolder = (SearchViewHolder) holder;
        viewHolder.setSearchString(items.get(position).getSearchKey());
        viewHolder.setPostDate(items.get(position).getPostDate());

        // alternate row colours
        if (position % 2 == 0)
            viewHolder.container.setBackgroundColor(viewHolder.rowView.getContext().getResources().getColor(R.color.gray));
        else
            viewHolder.container.setBackgroundColor(viewHolder.rowView.getContext().getResources().getColor(R.color.gray2));


        // The position captured at bind time picks the term. The search opens with startActivity,
        // so no result comes back here.
        viewHolder.rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                activity.startActivity(new Intent(activity, ForumSearch.class)
                        .putExtra("searchkey", items.get(position).getSearchKey())
                        .putExtra("searchkeyvisible", "true")
                        .putExtra("allowpost", "false")
                );

            }
        });

    }


}
