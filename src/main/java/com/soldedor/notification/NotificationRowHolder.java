/*
 * Looks up the row's views once in the constructor and gives the adapter setters to call on each
 * bind. The subclasses for each notification kind reuse it, and CoDNotificationView adds a status
 * line. rootView is the whole row and also gives setImage its context.
 */
package com.soldedor.notification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.midasecademy.R;

/**
 * The rows of row_notification1 and row_default_notification: background, image, title, time,
 * description and the "new" mark.
 */
public class NotificationRowHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public View backgroundView;
    ImageView image;
    TextView title;
    TextView datetime;
    TextView description;
    ImageView newLabel;

    public NotificationRowHolder(View itemView) {
        super(itemView);
        rootView = itemView;
        backgroundView = itemView.findViewById(R.id.background_view);
        image = itemView.findViewById(R.id.msg_img);
        title = itemView.findViewById(R.id.title);
        datetime = itemView.findViewById(R.id.datetime);
        description = itemView.findViewById(R.id.description);
        newLabel = itemView.findViewById(R.id.img_new);
    }

    public void setImage(String url) {
        // Glide loads through the row's own context, so the load follows the screen that shows the
        // list.
        Glide.with(rootView.getContext()).load(url).into(image);
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void setDatetime(String text) {
        datetime.setText(text);
    }

    public void setDescription(String text) {
        description.setText(text);
    }

    public void showNewLabel() {
        newLabel.setVisibility(View.VISIBLE);
    }
}
