/*
 * Shows a list of image sources, given as strings, in a RecyclerView and loads each one with
 * Glide. The adapter keeps the activity and list passed to its constructor. Each view holder reads
 * its item by adapter position when the row is tapped.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;

import java.util.ArrayList;

public class ImageListAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Stores the given list by reference in the inherited fields, not as a copy, so later changes
     * to that list show up when rows are bound and clicked.
     */
    ImageListAdapter(Activity activity, ArrayList<String> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing false for attachToRoot gives the row its parent's layout params but lets the
        // RecyclerView attach the row itself.
        return new ImageViewHolder(activity.getLayoutInflater().inflate(R.layout.item_image_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        ImageViewHolder vh = (ImageViewHolder) holder;
        // Glide ties the load to the activity's lifecycle. On a recycled holder, the new load
        // replaces any earlier request for the same ImageView.
        Glide.with(activity).load(items.get(position)).into(vh.image);

    }

    class ImageViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.imageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The caller receives the tapped item under "data" and an empty "title" with
                    // RESULT_OK. The activity then finishes, so nothing runs after this click.
                    Intent intent = new Intent();
                    // getAdapterPosition is read when the click happens rather than at bind time,
                    // so the string sent back matches the row's current place in the list.
                    intent.putExtra("data", items.get(getAdapterPosition()));
                    intent.putExtra("title", "");

                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                }
            });
        }
    }
}
