/*
 * Holds one content notification row for binding: the constructor runs ButterKnife.bind on the row
 * and keeps the row as rootView, and the setters fill title, time, image and the new mark.
 */
package com.soldedor.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

/**
 * Row of a notification that opens content (row_notification): image, title, time and the "new"
 * mark.
 */
public class NotificationViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    TextView title;
    TextView datetime;
    ImageView msg_img;
    ImageView new_label;

    public NotificationViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public void setImage(String url) {
        // The image loads through the context of rootView.
        Glide.with(rootView.getContext()).load(url).into(msg_img);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setDatetime(String text) {
        datetime.setText(text);
    }

    public void showNewLabel() {
        new_label.setVisibility(View.VISIBLE);
    }
}
