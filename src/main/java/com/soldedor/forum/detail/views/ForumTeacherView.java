/*
 * Binds one teacher answer row, which can carry text, an eClass link and a picture preview next to
 * the name, date, likes and rating. The constructor finds the child views once, and the setters
 * fill them and switch the like, speak, answer and owner controls. setEclass and setPreviewImage
 * only ever make their parts visible. release clears the preview picture's Glide load.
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
 * An answer written by a teacher: text, an eClass link, or a picture or video preview, with its rating (row_forum_teacher).
 */
public class ForumTeacherView extends RecyclerView.ViewHolder {

    public TextView mmsg;
    public ImageView like;
    public ImageView speak;
    public ImageView mimage;
    public ImageView msg_image;
    public View eclasscontent;
    public View userdetailc;

    private final TextView name;
    private final TextView time;
    private final TextView date;
    private final TextView likeCount;
    private final ImageView profileImage;
    private final TextView eclassTitle;
    private final TextView rating;
    private final TextView contentText;
    private final View answerAction;
    private final View ownerActions;

    public ForumTeacherView(View view) {
        super(view);
        mmsg = view.findViewById(R.id.mmsg);
        like = view.findViewById(R.id.like);
        speak = view.findViewById(R.id.speak);
        mimage = view.findViewById(R.id.mimage);
        msg_image = view.findViewById(R.id.msg_image);
        eclasscontent = view.findViewById(R.id.eclasscontent);
        userdetailc = view.findViewById(R.id.userdetailc);
        name = view.findViewById(R.id.name);
        time = view.findViewById(R.id.time);
        date = view.findViewById(R.id.date);
        likeCount = view.findViewById(R.id.likeCount);
        profileImage = view.findViewById(R.id.profile_image);
        eclassTitle = view.findViewById(R.id.eclassTitle);
        rating = view.findViewById(R.id.rating);
        contentText = view.findViewById(R.id.contentText);
        answerAction = view.findViewById(R.id.answerAction);
        ownerActions = view.findViewById(R.id.ownerActions);
    }

    public void setMessage(String text) {
        // Null shows as empty. Otherwise the HTML is reduced to trimmed plain text.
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
        Glide.with(itemView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_user).error(R.drawable.default_user))
                .into(profileImage);
    }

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

    /**
     * Owner actions have a show call and a hide call. One of them must run on each bind, or a
     * recycled row keeps its last state.
     */
    public void enableOwnerActions() {
        ownerActions.setVisibility(View.VISIBLE);
    }

    public void disableOwnerActions() {
        ownerActions.setVisibility(View.GONE);
    }

    /** Shows the content by its kind: html text for "text", otherwise the text as given. */
    public void setContent(String contentType, String content) {
        // Unlike the message, content is read as HTML only when contentType is exactly "text". Any
        // other kind shows the raw string untrimmed. A null type is allowed and counts as not
        // "text".
        contentText.setText(content == null ? "" : "text".equals(contentType) ? Html.fromHtml(content).toString().trim() : content);
        // Visibility is decided on the raw content, so blank content hides the view. Markup-only
        // "text" content stays visible with nothing in it.
        contentText.setVisibility(content == null || content.trim().isEmpty() ? View.GONE : View.VISIBLE);
        contentText.setTag(contentType);
    }

    public void setEclass(String title) {
        eclassTitle.setText(title);
        // Nothing in this class hides the eClass part again. A recycled row that once had a link
        // keeps it visible unless the caller hides eclasscontent.
        eclasscontent.setVisibility(View.VISIBLE);
    }

    public void setPreviewImage(String url) {
        // Always shows the picture, even for a null URL. Hiding it on rows without a preview is up
        // to the caller, through msg_image.
        msg_image.setVisibility(View.VISIBLE);
        Glide.with(itemView.getContext()).load(url).into(msg_image);
    }

    /** The average rating and how many rated, e.g. "4.5 (12)". */
    public void setRating(String average, String count) {
        // Nulls read as zero, so an answer never rated shows "0 (0)". The strings are shown as
        // given, so "4.50" stays "4.50".
        rating.setText((average == null ? "0" : average) + " (" + (count == null ? "0" : count) + ")");
    }

    /**
     * Lets go of the preview picture when the row leaves the screen. The application's Glide is
     * asked, as the activity may already be going (Glide refuses a destroyed one).
     */
    public void release() {
        // Clearing cancels any load still pending into msg_image and lets Glide release the bitmap
        // it holds.
        Glide.with(itemView.getContext().getApplicationContext()).clear(msg_image);
    }
}
