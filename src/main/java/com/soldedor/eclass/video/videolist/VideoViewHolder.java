/*
 * Looks up the row's child views once in the constructor and keeps them, so binding a row only
 * calls the setters. The text setters write straight into their views, setViews formats a count
 * (12 becomes "12 views"), and setThumbnail has Glide fetch the URL into the image view using that
 * view's own context.
 */
package com.soldedor.eclass.video.videolist;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.soldedor.midasecademy.R;

/**
 * One video row of VideoListAdapter (row_teacher_online): title, description, view count,
 * thumbnail, the download button, and the whole row as the tap target.
 */
public class VideoViewHolder extends RecyclerView.ViewHolder {

    /**
     * The row's root view itself, exposed so a click listener can be set on the whole row.
     */
    public final View itemContainer;
    public final ImageView download_btn;
    private final TextView title;
    private final TextView description;
    private final TextView views;
    private final ImageView thumbnail;

    public VideoViewHolder(View itemView) {
        super(itemView);
        itemContainer = itemView;
        download_btn = itemView.findViewById(R.id.download_btn);
        title = itemView.findViewById(R.id.mname);
        description = itemView.findViewById(R.id.msubname);
        // The view-count label is the view with id publisheddate; setViews writes its text there.
        views = itemView.findViewById(R.id.publisheddate);
        thumbnail = itemView.findViewById(R.id.mimage);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public void setViews(int count) {
        views.setText(count + " views");
    }

    public void setThumbnail(String url) {
        Glide.with(thumbnail.getContext()).load(url).into(thumbnail);
    }
}
