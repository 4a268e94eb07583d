/*
 * Shows a list of strings in a RecyclerView, one row_media row each, where MediaHolder turns each
 * string into an image and the row's cancel control deletes that entry. The constructor stores the
 * caller's list by reference in the base class fields, so each removal changes the caller's list
 * too.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.List;

public class MediaAdapter extends BaseRecyclerAdapter<String> {

    public MediaAdapter(List<String> items, Activity activity) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View rootView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_media, viewGroup, false);

        return new MediaHolder(rootView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        final MediaHolder mediaHolder = (MediaHolder) holder;

        mediaHolder.bindImage(items.get(position));

        mediaHolder.cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position was captured when the row was bound, and notifyDataSetChanged
                // rebinds every visible row; after removing index 1 of three items, the old index
                // 2 is rebound as 1 with a fresh listener.
                items.remove(position);
                notifyDataSetChanged();
            }
        });
    }
}
