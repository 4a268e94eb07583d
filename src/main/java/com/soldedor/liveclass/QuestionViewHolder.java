/*
 * Binds one list row: the constructor looks up the five views once, and the adapter then fills
 * each of them through the setters on every bind. Because rows are reused, the picture and
 * verified mark are set both ways, so a caller must call setPhoto and one of showVerified or
 * hideVerified on each bind to clear what the last item left behind.
 */
package com.soldedor.liveclass;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.midasecademy.R;

/**
 * A live-class row (row_video_detail): its text, view count, posting time, picture and verified
 * mark.
 */
class QuestionViewHolder extends RecyclerView.ViewHolder {

    private final TextView titleView;
    private final TextView viewCountView;
    private final TextView timeView;
    private final ImageView photoView;
    private final ImageView verifiedView;

    QuestionViewHolder(View itemView) {
        super(itemView);
        titleView = itemView.findViewById(R.id.tvVideoTitle);
        viewCountView = itemView.findViewById(R.id.tvVideoViews);
        timeView = itemView.findViewById(R.id.tvVideoTime);
        photoView = itemView.findViewById(R.id.imgVideoPhoto);
        verifiedView = itemView.findViewById(R.id.imgVideoVerified);
    }

    void setTitle(String title) {
        titleView.setText(title);
    }

    void setViewCount(String count) {
        viewCountView.setText(count);
    }

    void setTime(String time) {
        timeView.setText(time);
    }

    /** A row without a picture hides the image. */
    void setPhoto(String url) {
        // TextUtils.isEmpty treats null and "" alike, so both hide the image and skip Glide.
        if (TextUtils.isEmpty(url)) {
            photoView.setVisibility(View.GONE);
            return;
        }
        // Made visible again here because a reused row may have been hidden by an earlier item
        // that had no picture.
        photoView.setVisibility(View.VISIBLE);
        Glide.with(photoView.getContext()).load(url).into(photoView);
    }

    void showVerified() {
        verifiedView.setVisibility(View.VISIBLE);
    }

    void hideVerified() {
        verifiedView.setVisibility(View.GONE);
    }
}
