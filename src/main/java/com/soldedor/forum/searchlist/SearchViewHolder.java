/*
 * Holds one search-history row: ButterKnife fills the date, term and container fields, and the two
 * setters write text into them.
 */
package com.soldedor.forum.searchlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;

public class SearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.post_date)
    TextView post_date;
    @BindView(R.id.search_string)
    TextView search_string;
    @BindView(R.id.container)
    RelativeLayout container;

    /**
     * The whole row, kept for the click listener and for the context used to look up row colours.
     */
    View rowView;

    public SearchViewHolder(View view) {
        super(view);

        this.rowView = view;
        ButterKnife.bind(this, view);
    }


    public void setSearchString(String search_string) {
        this.search_string.setText(search_string);
    }

    public void setPostDate(String post_date) {
        this.post_date.setText(post_date);
    }

}
