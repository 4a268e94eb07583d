/*
 * Holds the views of one chapter card and offers the small setters the adapter calls while
 * binding: title, icon, subject visibility and lock visibility. The adapter sets the live label,
 * tick and homework label directly through package-visible fields.
 */
package com.soldedor.eclasslanding.chaptertab.fragment.chapter;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;

public class ChapterTabHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.chapter)
    TextView chapter;
    @BindView(R.id.subject)
    TextView subject;
    @BindView(R.id.container)
    CardView container;
    @BindView(R.id.lock_icon)
    ImageView lock_icon;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.liveClass)
    TextView liveClass;
    @BindView(R.id.tickIcon)
    ImageView tickIcon;
    @BindView(R.id.tvHomeworkToday)
    TextView tvHomeworkToday;
    /**
     * The whole row view. The adapter attaches its click listener here and passes it to the
     * item-click listener.
     */
    public View rootView;


    ChapterTabHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        rootView = itemView;
        // The item's context is cast to Activity for the font helper, so rows must be inflated
        // with an activity context.
        chapter.setTypeface(FontHelper.getRegularFont((Activity) itemView.getContext()));
    }


    void hideSubject() {
        subject.setVisibility(View.GONE);
    }

    public void setChapterTitle(String title) {
        chapter.setText(title);
    }

    /**
     * Accepts either a URL or an absolute file path. Glide shows the book placeholder until the
     * image loads, then fit-centers it. A NullPointerException while starting the load is
     * swallowed, leaving the image view as it was.
     */
    public void loadIcon(String iconPath) {
        try {
            Glide.with(rootView.getContext())
                    .load(iconPath)
                    .apply(RequestOptions.noTransformation().fitCenter().placeholder(R.drawable.ic_book))
                    .into(img);
        } catch (NullPointerException ignore) {

        }
    }

    public void showLockIcon() {
        lock_icon.setVisibility(View.VISIBLE);
    }

    public void hideLockIcon() {
        lock_icon.setVisibility(View.GONE);
    }
}
