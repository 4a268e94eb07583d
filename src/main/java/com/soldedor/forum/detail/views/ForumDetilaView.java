/*
 * Binds the question row at the top of the answer list. The constructor looks up each child view
 * once. The setters then fill text, counts and images, and switch which actions show. Several
 * child views are public fields, and the rest are reached only through setters. The message and
 * content are turned from HTML into trimmed plain text, and images are loaded with Glide. The
 * countdown needs setEndTime, then repeated updateTimer calls with the current time.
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

import java.util.Locale;

/**
 * The question at the head of its answer list: text or content, photo, asker, counts, rating and actions (row_forum_detial).
 */
public class ForumDetilaView extends RecyclerView.ViewHolder {

    public TextView mmsg;
    public View answercontent;
    public View questioncontent;
    public View btnimg;
    public ImageView msg_image;
    public View ratethis;
    public ImageView star_icon;
    public TextView timmer;
    public ImageView speak;

    private final ImageView profileImage;
    private final TextView likeCount;
    private final TextView viewCount;
    private final TextView answerCount;
    private final TextView totalRating;
    private final TextView averageRating;
    private final TextView contentText;
    private final View answerAction;
    private final View ownerActions;

    public ForumDetilaView(View view) {
        super(view);
        mmsg = view.findViewById(R.id.mmsg);
        answercontent = view.findViewById(R.id.answercontent);
        questioncontent = view.findViewById(R.id.questioncontent);
        btnimg = view.findViewById(R.id.btnimg);
        msg_image = view.findViewById(R.id.msg_image);
        ratethis = view.findViewById(R.id.ratethis);
        star_icon = view.findViewById(R.id.star_icon);
        timmer = view.findViewById(R.id.timmer);
        speak = view.findViewById(R.id.speak);
        profileImage = view.findViewById(R.id.profile_image);
        likeCount = view.findViewById(R.id.likeCount);
        viewCount = view.findViewById(R.id.viewCount);
        answerCount = view.findViewById(R.id.answerCount);
        totalRating = view.findViewById(R.id.totalrating_count);
        averageRating = view.findViewById(R.id.averagerating_value);
        contentText = view.findViewById(R.id.contentText);
        answerAction = view.findViewById(R.id.answerAction);
        ownerActions = view.findViewById(R.id.ownerActions);
    }

    public void setMessage(String text) {
        // Null shows as empty. Otherwise Html.fromHtml strips the markup and the result is
        // trimmed, so "<p>Why?</p>" shows as "Why?".
        mmsg.setText(text == null ? "" : Html.fromHtml(text).toString().trim());
    }

    public void setLikeCount(String count) {
        likeCount.setText(count);
    }

    public void setProfileImage(String url) {
        // Crops the picture to a circle. The default user picture shows while it loads, and also
        // when the URL is null or fails.
        Glide.with(itemView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_user).error(R.drawable.default_user))
                .into(profileImage);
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

    public void enableOwnerActions() {
        ownerActions.setVisibility(View.VISIBLE);
    }

    public void disableOwnerActions() {
        ownerActions.setVisibility(View.GONE);
    }

    /** Shows the content by its kind: html text for "text", otherwise the text as given. */
    public void setContent(String contentType, String content) {
        // The content always goes through Html.fromHtml and is trimmed, whatever contentType is.
        // The type is only kept as the view's tag.
        contentText.setText(content == null ? "" : Html.fromHtml(content).toString().trim());
        // Visibility follows the raw content, so whitespace-only content hides the view.
        // Markup-only content such as "<br>" stays visible, but with empty text.
        contentText.setVisibility(content == null || content.trim().isEmpty() ? View.GONE : View.VISIBLE);
        contentText.setTag(contentType);
    }

    public void setQuestion(String text) {
        setMessage(text);
    }

    public void setImage(String url) {
        // A null or blank URL hides the picture. A recycled row therefore does not show the
        // previous question's photo.
        if (url == null || url.trim().isEmpty()) {
            msg_image.setVisibility(View.GONE);
        } else {
            msg_image.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(url).into(msg_image);
        }
    }

    public void setViewCount(String count) {
        viewCount.setText(count);
    }

    public void setAnswerCount(String count) {
        answerCount.setText(count);
    }

    public void setTotalRating(String count) {
        totalRating.setText(count);
    }

    public void setAverageRating(String rating) {
        averageRating.setText(rating);
    }

    /** Marks the question as rated by this user: the star shows filled. */
    public void markRated() {
        // This class never switches back to the empty star. A recycled row keeps the filled one
        // unless the caller resets star_icon.
        star_icon.setImageResource(R.drawable.ic_liked);
    }

    public void hideRateButton() {
        // Nothing in this class shows the rate button again once it is hidden.
        ratethis.setVisibility(View.GONE);
    }

    /** When set (a live question), updateTimer shows the time left until it, in milliseconds. */
    private long endTime;

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void updateTimer(long now) {
        // Time left in milliseconds. If endTime was never set it is 0, so left is negative and the
        // timer shows nothing.
        long left = endTime - now;
        // Minutes and seconds, with minutes not capped at an hour. With 125000 ms left,
        // 125000/60000 = 2 and 125 % 60 = 5, shown as "2:05". With 3700000 ms left it shows
        // "61:40".
        timmer.setText(left > 0 ? String.format(Locale.getDefault(), "%d:%02d", left / 60000, (left / 1000) % 60) : "");
    }
}
