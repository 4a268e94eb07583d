/*
 * Holds the views of one forum row, looked up once in the constructor, and offers setters that the
 * binding code calls for each ForumPost. The public fields are exposed so outside code can wire up
 * clicks and visibility directly; the private ones change only through the methods here. Several
 * of these methods also decide visibility from null or blank input. A per-row endTime drives a
 * countdown that updateTime redraws from the time passed in.
 */
package com.soldedor.forum;

import android.text.Html;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

/**
 * One forum question row (row_forum): the asker, the question as text or html, its photo, counts
 * and the like, bookmark, speak and answer actions.
 */
public class ForumView extends RecyclerView.ViewHolder {

    public TextView mmsg;
    public WebView wmsg;
    public TextView tvSubjectChapter;
    public TextView tvTopicName;
    public View dividerSubjectName;
    public View approval;
    public View answered;
    public View lockcmnt;
    public ImageView explained;
    public View hide_btn;
    public ImageView bookmarked_icon;
    public ImageView speak;
    public View answer;
    public TextView tvAns;
    public View textcontainer;
    public View questionBody;
    public TextView mtimer;
    public ImageView like;
    public View comment;
    public View btnimg;

    private final TextView title;
    private final TextView questionType;
    private final TextView userName;
    private final ImageView userImage;
    private final TextView postedTime;
    private final ImageView photo;
    private final TextView likeCount;
    private final TextView viewCount;
    private final TextView answerCount;
    private final TextView approvalStatus;
    private final ImageView verified;
    private final View actions;

    /** When set (a live question), updateTime shows the time left until it, in milliseconds. */
    private long endTime;

    public ForumView(View view) {
        super(view);
        mmsg = view.findViewById(R.id.mmsg);
        wmsg = view.findViewById(R.id.wmsg);
        tvSubjectChapter = view.findViewById(R.id.tvSubjectChapter);
        tvTopicName = view.findViewById(R.id.tvTopicName);
        dividerSubjectName = view.findViewById(R.id.dividerSubjectName);
        approval = view.findViewById(R.id.approval);
        answered = view.findViewById(R.id.answered);
        lockcmnt = view.findViewById(R.id.lockcmnt);
        explained = view.findViewById(R.id.explained);
        hide_btn = view.findViewById(R.id.hide_btn);
        bookmarked_icon = view.findViewById(R.id.bookmarked_icon);
        speak = view.findViewById(R.id.speak);
        answer = view.findViewById(R.id.answer);
        tvAns = view.findViewById(R.id.tvAns);
        textcontainer = view.findViewById(R.id.textcontainer);
        questionBody = view.findViewById(R.id.questionBody);
        mtimer = view.findViewById(R.id.mtimer);
        like = view.findViewById(R.id.like);
        comment = view.findViewById(R.id.comment);
        btnimg = view.findViewById(R.id.btnimg);
        title = view.findViewById(R.id.title);
        questionType = view.findViewById(R.id.questionType);
        userName = view.findViewById(R.id.userName);
        // Looked up with the same id as btnimg, so userImage and btnimg refer to the same view,
        // and setUserImage draws into the view that btnimg exposes.
        userImage = view.findViewById(R.id.btnimg);
        postedTime = view.findViewById(R.id.postedTime);
        photo = view.findViewById(R.id.photo);
        likeCount = view.findViewById(R.id.likeCount);
        viewCount = view.findViewById(R.id.viewCount);
        answerCount = view.findViewById(R.id.answerCount);
        approvalStatus = view.findViewById(R.id.approvalStatus);
        verified = view.findViewById(R.id.verified);
        actions = view.findViewById(R.id.actions);
    }

    /** Shows the kind of question (for example "exercise") above its text. */
    public void bindQuestion(String type, String text) {
        // A null, empty or whitespace-only type hides the label. The text is not displayed here;
        // it is set as the container's content description, which accessibility services read.
        questionType.setVisibility(type == null || type.trim().isEmpty() ? View.GONE : View.VISIBLE);
        questionType.setText(type);
        textcontainer.setContentDescription(text);
    }

    public void setTitle(String text) {
        title.setText(text);
        // Unlike bindQuestion, a title made only of spaces is still shown.
        title.setVisibility(text == null || text.isEmpty() ? View.GONE : View.VISIBLE);
    }

    public void setMessage(String text) {
        // Html.fromHtml strips markup and decodes entities, so "<b>Hi</b> &amp; bye " becomes "Hi
        // & bye" after trim. A null text becomes an empty string without calling fromHtml.
        mmsg.setText(text == null ? "" : Html.fromHtml(text).toString().trim());
    }

    public void setHtmlMessage(String html) {
        wmsg.loadDataWithBaseURL("file:///android_asset/", html == null ? "" : html, "text/html", "utf-8", null);
    }

    /** Shows the plain-text message and hides the HTML one. */
    public void showPlainMessage() {
        mmsg.setVisibility(View.VISIBLE);
        wmsg.setVisibility(View.GONE);
    }

    public void setPhoto(String url) {
        // A null or blank URL hides the photo, so a reused row does not keep showing an earlier
        // image; otherwise Glide loads the URL into it.
        if (url == null || url.trim().isEmpty()) {
            photo.setVisibility(View.GONE);
        } else {
            photo.setVisibility(View.VISIBLE);
            Glide.with(itemView.getContext()).load(url).into(photo);
        }
    }

    public void setUserName(String name) {
        userName.setText(name);
    }

    public void setUserImage(String url) {
        // default_user shows while loading and again if the load fails, and the image is cropped
        // to a circle.
        Glide.with(itemView.getContext()).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(R.drawable.default_user).error(R.drawable.default_user))
                .into(userImage);
    }

    public void setPostedTime(String time) {
        postedTime.setText(time);
    }

    public void setLikeCount(String count) {
        likeCount.setText(count);
    }

    public void setViewCount(String count) {
        viewCount.setText(count);
    }

    public void setAnswerCount(String count) {
        answerCount.setText(count);
    }

    /** "y" means approved; anything else shows the question as waiting for approval. */
    public void setApprovalStatus(String status) {
        // The check is trimmed and case-insensitive, so " Y" and "y" both read Approved. Null or
        // any other value, including "yes", reads Pending approval.
        approvalStatus.setText(status != null && status.trim().equalsIgnoreCase("y") ? "Approved" : "Pending approval");
    }

    public void setActionsVisible(boolean visible) {
        actions.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void showLiked() {
        like.setImageResource(R.drawable.ic_liked);
    }

    public void showNotLiked() {
        like.setImageResource(R.drawable.ic_like);
    }

    public void showBookmarked() {
        bookmarked_icon.setImageResource(R.drawable.ic_bookmarked);
    }

    public void showNotBookmarked() {
        bookmarked_icon.setImageResource(R.drawable.ic_bookmark);
    }

    public void showVerified() {
        verified.setVisibility(View.VISIBLE);
    }

    public void hideVerified() {
        verified.setVisibility(View.GONE);
    }

    public void showSpeaking() {
        speak.setImageResource(R.drawable.ic_speaking);
    }

    public void showNotSpeaking() {
        speak.setImageResource(R.drawable.ic_speak);
    }

    /**
     * Must be on the same millisecond clock as the now passed to updateTime.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /** Shows the minutes and seconds left until endTime, or nothing once it has passed. */
    public void updateTime(long now) {
        // Example: with endTime 125000 ms after now, 125000 / 60000 = 2 minutes and 125000 / 1000
        // % 60 = 5 seconds, shown as "2:05". At zero or below, the text is cleared. If endTime is
        // never set it stays 0, so left is negative for any current clock value and the timer
        // stays empty.
        long left = endTime - now;
        mtimer.setText(left > 0 ? String.format(java.util.Locale.getDefault(), "%d:%02d", left / 60000, (left / 1000) % 60) : "");
    }
}
