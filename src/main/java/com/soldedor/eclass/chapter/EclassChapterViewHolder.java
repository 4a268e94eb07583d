/*
 * Holds the views of one chapter row. setTitle, showLocked and showUnlocked only record values in
 * fields, and nothing reaches the screen until refreshView copies them into the title text and
 * lock icon, so a bind must set both and then call refreshView.
 */
package com.soldedor.eclass.chapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;

/**
 * One chapter row: title, lock icon, live/online badge, status tick and homework label. The title
 * and lock state are set first and shown by refreshView.
 */
public class EclassChapterViewHolder extends RecyclerView.ViewHolder {
    public View container;
    public TextView txtLive;
    public ImageView tickIcon;
    public TextView tvHomeworkToday;
    private TextView tvTitle;
    private ImageView lockIcon;
    private String title;
    /**
     * Starts false, so a holder never given showLocked shows no lock, and a recycled holder keeps
     * whatever state was last set.
     */
    private boolean locked;

    public EclassChapterViewHolder(View itemView) {
        super(itemView);
        container = itemView.findViewById(R.id.container);
        txtLive = itemView.findViewById(R.id.txtLive);
        tickIcon = itemView.findViewById(R.id.tickIcon);
        tvHomeworkToday = itemView.findViewById(R.id.tvHomeworkToday);
        tvTitle = itemView.findViewById(R.id.chapter);
        lockIcon = itemView.findViewById(R.id.lock_icon);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void showLocked() {
        locked = true;
    }

    public void showUnlocked() {
        locked = false;
    }

    public void refreshView() {
        tvTitle.setText(title);
        // GONE rather than INVISIBLE lets the row take back the icon's space when the chapter is
        // unlocked.
        lockIcon.setVisibility(locked ? View.VISIBLE : View.GONE);
    }
}
