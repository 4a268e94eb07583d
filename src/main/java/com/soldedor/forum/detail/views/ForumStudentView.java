/*
 * Binds one student answer row. The constructor finds each child view once. The setters fill in
 * the name, date, time, grade, like count and picture, and switch the like and speak icons between
 * their two states. The message is shown as trimmed plain text taken from HTML, and the answer
 * action and edit menu are shown or hidden for each row.
 */
package com.soldedor.forum.detail.views;

import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

/**
 * An answer written by a student (row_forum_student).
 */
public class ForumStudentView extends RecyclerView.ViewHolder {

    public TextView mmsg;
    public View hide_btn;
    public ImageView like;
    public ImageView speak;

    private final TextView name;
    private final TextView time;
    private final TextView date;
    private final TextView grade;
    private final TextView likeCount;
    private final ImageView profileImage;
    private final View answerAction;

    public ForumStudentView(View view) {
        super(view);
        mmsg = view.findViewById(R.id.mmsg);
        hide_btn = view.findViewById(R.id.hide_btn);
        like = view.findViewById(R.id.like);
        speak = view.findViewById(R.id.speak);
        name = view.findViewById(R.id.name);
        time = view.findViewById(R.id.time);
        date = view.findViewById(R.id.date);
        grade = view.findViewById(R.id.grade);
        likeCount = view.findViewById(R.id.likeCount);
        profileImage = view.findViewById(R.id.profile_image);
        answerAction = view.findViewById(R.id.answerAction);
    }

    public void setMessage(String text) {
        // Null shows as empty. Otherwise the HTML becomes trimmed plain text, so "<b>42</b> "
        // shows as "42".
        mmsg.setText(text == null ? "" : Html.fromHtml(text).toString().trim());
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setTime(String text) {
        time.setText(text);
    }

    public void setDate(String text) {
        date.setText(text);
    }

    public void setLikeCount(String count) {
        likeCount.setText(count);
    }

    public void setProfileImage(String url) {
        // Crops the picture to a circle. The default user picture stands in while it loads, and
        // when the URL is null or fails.
        Glide.with(itemView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_user).error(R.drawable.default_user))
                .into(profileImage);
    }

    /**
     * Each icon state has its own setter, so the caller should pick one of the pair on every bind.
     * Otherwise a recycled row keeps the icon it last showed.
     */
    public void showLiked() {
        like.setImageResource(R.drawable.ic_liked);
    }

    public void showNotLiked() {
        like.setImageResource(R.drawable.ic_like);
    }

    public void showSpeaking() {
        speak.setImageResource(R.drawable.ic_speaking);
    }

    public void showNotSpeaking() {
        speak.setImageResource(R.drawable.ic_speak);
    }

    /** Whether the viewer may answer from this row; the answer action shows only then. */
    public void setCanAnswer(boolean canAnswer) {
        answerAction.setVisibility(canAnswer ? View.VISIBLE : View.GONE);
    }

    public void setGrade(String text) {
        grade.setText(text);
    }

    /** Hides the menu with edit and delete, for answers the viewer did not write. */
    public void hideEditButton() {
        // Nothing here shows the menu again. A recycled row stays without it unless the caller
        // makes hide_btn visible.
        hide_btn.setVisibility(View.GONE);
    }
}
