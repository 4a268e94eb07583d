/*
 * Drives a RecyclerView list of class discussion items. onBindViewHolder picks a panel, thumbnail
 * and colour for each question type code. Clicks go through openItemIfUnlocked and openItem to a
 * document, web, video or image viewer, and advanceTo then moves lastUnlockedIndex forward and
 * rebinds. Binding and opening share the lock state held in lastUnlockedIndex, lockingEnabled and
 * the ids given to setSelection. Rows coded in the 'A' family instead start a download chain:
 * getDownloadableUrls finds files missing on disk, confirmDownload asks the user, downloadNext
 * fetches them one by one from pendingVideoUrls, and downloadItem writes a JSON descriptor. An
 * options popup deletes a row through a server call.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.download.topic.data.ExtraFilesWriter;
import com.soldedor.download.topic.data.FlashFile;
import com.soldedor.download.topic.data.TopicDownloadInfo;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.eclasslanding.PdfViewerActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.customView.CancelCallback;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.CustomChartLabels;
import com.soldedor.util.customView.ExpireConfirmDialog;
import com.soldedor.util.customView.LoadingDialog;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.stfalcon.imageviewer.StfalconImageViewer;
import com.txusballesteros.widgets.FitChart;
import com.txusballesteros.widgets.FitChartValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Holds no list of its own: activity, items and getStringPref come from BaseRecyclerAdapter, and
 * the constructor fills the first two.
 */
class DiscussionAdapter extends BaseRecyclerAdapter<StudentQuestion> {

    private final LayoutInflater inflater;
    private boolean isHomework;
    private RecyclerItemClickListener itemClickListener;
    private PopupWindow popupWindow;
    private boolean showNewCommentIcon = false;
    /**
     * Static, so every adapter instance shares it; row locks and the 'complete previous content'
     * toast apply only while it is false.
     */
    static boolean lockingEnabled = true;
    /**
     * Position up to which rows may open under locking; starts at -1, is assigned by
     * onBindViewHolder for viewed or current rows and raised by advanceTo, and is read by both the
     * lock icon and openItemIfUnlocked.
     */
    private int lastUnlockedIndex = -1;
    /**
     * highlightedId picks the row drawn raised with a green background; currentId marks the row
     * whose position becomes lastUnlockedIndex when bound. Both are compared with
     * getStudentQuestionId ignoring case.
     */
    private String highlightedId, currentId;
    /**
     * Queue of remote files still to fetch for the row being downloaded; downloadNext takes the
     * head and removes it once that file completes.
     */
    private ArrayList<String> pendingVideoUrls;
    /**
     * Id of the request in flight, used by the loading dialog's cancel callback; it stays 0 until
     * the first request is added.
     */
    private int downloadRequestId;
    private com.thin.downloadmanager.ThinDownloadManager downloadManager;
    private LoadingDialog downloadDialog;
    /**
     * Queue size when the download was confirmed, used with the remaining size to show
     * 'done/total' progress.
     */
    private int totalDownloadCount = 0;

    /**
     * Keeps the given list itself rather than a copy, so deletions and the arrows' index changes
     * show in the caller's list.
     */
    DiscussionAdapter(Activity activity, ArrayList<StudentQuestion> questionList) {
        this.activity = activity;
        this.items = questionList;
        inflater = activity.getLayoutInflater();
    }

    /**
     * Only stores the ids; rows pick up the new highlight and unlock point on their next bind, so
     * the caller must trigger a refresh.
     */
    public void setSelection(String highlightedId, String currentId) {
        this.highlightedId = highlightedId;
        this.currentId = currentId;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Every row uses the same layout and the view type argument is ignored; ViewHolder wires
        // all click handlers when it is created.
        return new ViewHolder(inflater.inflate(R.layout.item_discussion, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // super runs first. Most visibilities below are set in both branches because holders are
        // recycled and would otherwise keep state from the row they last showed.
        super.onBindViewHolder(viewHolder, position);
        ViewHolder holder = (ViewHolder) viewHolder;
        StudentQuestion question = items.get(position);
        holder.dateTimeText.setText(question.getTopicName());
        holder.viewedText.setText(String.valueOf(question.getViews()));
        holder.viewTimeText.setText(question.getDuration());
        // A row counts as seen once it has at least one view; applyItemStyle uses this to choose
        // bold text and a darker background for unseen rows.
        boolean seen = question.getViews() > 0;

        //for QnE apply different layout
        if (question.getQFrom() != null && question.getQFrom().equalsIgnoreCase("Q/E")) {
            // Quiz rows, marked by a 'Q/E' source in any case, show the progress panel instead of
            // the normal content panel; remarks decide which part of that panel is visible.
            applyItemStyle(holder, R.color.blue, R.drawable.practice, seen);
            holder.contentTypeText.setText("Quizzes");

            //set progress
            if (TextUtils.isEmpty(question.getRemarks())) {
                // No remarks yet: show the plain quiz layout and hide both the chart and the
                // loading indicator.
                holder.qeLayout.setVisibility(View.VISIBLE);
                holder.qeProgressHolder.setVisibility(View.GONE);
                holder.qeLoadingView.setVisibility(View.GONE);
            } else if (!question.getRemarks().equalsIgnoreCase("progress")) {
                // Remarks other than the literal 'progress' must be a JSON object with integer
                // keys total, attempted, firstattempt and secondattempt. A missing key or invalid
                // JSON jumps to the outer catch, which only logs, so the panel visibilities stay
                // as the recycled holder had them.
                try {
                    JSONObject object = new JSONObject(question.getRemarks());
                    int total = object.getInt("total");
                    int attempted = object.getInt("attempted");
                    int firstAttempt = object.getInt("firstattempt");
                    int secondAttempt = object.getInt("secondattempt");

                    // Chart and percentage sit in their own try, so a failure there is logged and
                    // the legend and visibility changes below still run.
                    try {
                        // Share of questions attempted, to two decimals: attempted 3 of total 8
                        // gives 3 / 8 * 100 = 37.50%. Zero attempts skip the division and show
                        // 0.00% directly.
                        if (attempted == 0) {
                            holder.progress_text.setText("0.00%");
                        } else {
                            holder.progress_text.setText(new StringBuilder()
                                    .append(String.format("%.2f", ((double) attempted / (double) total) * 100))
                                    .append("%")
                                    .toString());
                        }

                        // Three ring segments as percentages of total: correct at first attempt,
                        // correct at second attempt, and the remaining attempted questions. With
                        // total 8, attempted 5, first 2 and second 1 they are 25, 12.5 and 25,
                        // summing to 62.5.
                        Collection<FitChartValue> results = new ArrayList<>();
                        results.add(new FitChartValue((float)firstAttempt / total * 100, activity.getResources().getColor(R.color.pie_color2)));
                        results.add(new FitChartValue((float)secondAttempt / total * 100, activity.getResources().getColor(R.color.pie_color3)));
                        results.add(new FitChartValue((float)(attempted - (firstAttempt + secondAttempt)) / total * 100, activity.getResources().getColor(R.color.pie_color1)));
                        holder.fitChart.setValues(results);
                    } catch (Exception chartEx) {
                        DownloadLogger.log("SetProgress qneview",chartEx.getMessage());
                    }

                    // Only the first four positions get a gradient on the chapter view; later rows
                    // keep whatever background the recycled view already had.
                    switch (position) {
                        case 0:
                            holder.chapter.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.grad_quiz1));
                            break;
                        case 1:
                            holder.chapter.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.grad_quiz2));
                            break;
                        case 2:
                            holder.chapter.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.grad_quiz3));
                            break;
                        case 3:
                            holder.chapter.setBackground(holder.itemView.getContext().getResources().getDrawable(R.drawable.grad_quiz4));
                            break;
                    }

                    //start custom chart
                    holder.ccl1.setImage(activity.getResources().getColor(R.color.pie_color1));
                    holder.ccl2.setImage(activity.getResources().getColor(R.color.pie_color2));
                    holder.ccl3.setImage(activity.getResources().getColor(R.color.pie_color3));
                    holder.ccl4.setImage(activity.getResources().getColor(R.color.pie_color4));
                    // Legend lines pair a label with its count; ccl2 and ccl3 use the same colours
                    // as the first two ring segments.
                    holder.ccl1.setTexts("Question attempted",String.valueOf(attempted));
                    holder.ccl2.setTexts("Correct in first attempt",String.valueOf(firstAttempt));
                    holder.ccl3.setTexts("Correct in second attempt",String.valueOf(secondAttempt));
                    holder.ccl4.setTexts("Total available question",String.valueOf(total));

                    // hide the first and second attempt labels for qa
                    if(items.get(position).getType().equals("qa")){
                        // Rows of type 'qa' hide the first- and second-attempt legend lines; other
                        // types show them again, which matters when a holder is reused.
                        holder.ccl2.setVisibility(View.GONE);
                        holder.ccl3.setVisibility(View.GONE);
                    }else {
                        holder.ccl2.setVisibility(View.VISIBLE);
                        holder.ccl3.setVisibility(View.VISIBLE);
                    }

                    // Hidden when offline; the ViewHolder constructor already hides it when the
                    // row is created.
                    if(!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())){
                        holder.imgDownload.setVisibility(View.GONE);
                    }

                    // Parsing succeeded, so the plain layout gives way to the chart panel.
                    holder.qeLayout.setVisibility(View.GONE);
                    holder.qeProgressHolder.setVisibility(View.VISIBLE);
                    holder.qeLoadingView.setVisibility(View.GONE);

                } catch (Exception progressEx) {
                    DownloadLogger.log("qne progress ex", progressEx.getMessage());
                }
            } else {
                // Remarks equal to 'progress' in any case show the loading indicator; the other
                // two quiz panels are left as they were.
                holder.qeLoadingView.setVisibility(View.VISIBLE);
            }

            // Quiz rows end with the quiz panel shown and the general content panel hidden; the
            // else branch does the reverse for all other rows.
            holder.otherContentHolder.setVisibility(View.GONE);
            holder.qnEHolder.setVisibility(View.VISIBLE);
        } else {
            holder.otherContentHolder.setVisibility(View.VISIBLE);
            holder.qnEHolder.setVisibility(View.GONE);

            // The attachment title goes into contentText only when it is non-empty; the type
            // branches below may overwrite it, and if none does, a recycled holder's old text
            // stays.
            setContentText(holder, question.getAttachmentTitle());
            // Codes are upper-cased and then trimmed before matching, so ' hq' and 'HQ' take the
            // same branch; a code that matches no case sets only the common fields after the
            // switch.
            switch (question.getQuestionType().toUpperCase().trim()) {
                case "Q":
                case "HQ":
                case "EQ":
                    // Within the Q family a media type of 'doc' wins, then non-empty text not
                    // marked 'image', and otherwise an image thumbnail is tried.
                    if (question.getMediaType().equalsIgnoreCase("doc")) {
                        applyItemStyle(holder, R.color.green_color, R.drawable.ic_file, seen);
                        setThumbnailHeight(holder.discussionImage, 60);
                        holder.discussionImage.setImageResource(R.drawable.ic_insert_drive_file_black_24dp);
                        holder.discussionImage.setVisibility(View.VISIBLE);
                        holder.contentTypeText.setText("Document");
                    } else if (!TextUtils.isEmpty(question.getQuestionText()) && !question.getMediaType().equalsIgnoreCase("image")) {
                        // Text containing an http or https address is shown as a document. This
                        // break leaves the whole switch, so the branch hides youtubeIcon itself
                        // instead of relying on the step after the if chain.
                        if (isUrl(question.getQuestionText())) {
                            holder.contentTypeText.setText("Document");
                            applyItemStyle(holder, R.color.green_color, R.drawable.ic_file, seen);
                            holder.discussionImage.setVisibility(View.GONE);
                            holder.youtubeIcon.setVisibility(View.GONE);
                            holder.contentText.setText(stripHtml(question.getQuestionText()));
                            break;
                        }

                        String contentText = question.getQuestionText();

                        // contains looks for a backslash followed by "n". replace swaps each such
                        // pair for a line break.
                        if (contentText.contains("\\n"))
                            contentText = contentText.replace("\\n", "<br/>");

                        holder.contentText.setText(stripHtml(contentText));
                        holder.discussionImage.setVisibility(View.GONE);

                        applyItemStyle(holder, R.color.c5, R.drawable.ic_myquestions, seen);
                        holder.contentTypeText.setText("Instruction");
                    } else {
                        // With no question image the thumbnail is hidden but the title from
                        // setContentText is kept; with an image, HQ and EQ rows also replace the
                        // text with the question text.
                        if (!TextUtils.isEmpty(question.getQuestionImage())) {
                            setThumbnailHeight(holder.discussionImage, 92);
                            Glide.with(activity).load(question.getQuestionImage()).into(holder.discussionImage);
                            holder.discussionImage.setVisibility(View.VISIBLE);
                            holder.contentTypeText.setText("Instruction");
                            if (question.getQuestionType().toUpperCase().equals("HQ") || question.getQuestionType().toUpperCase().equals("EQ")){
                                holder.contentText.setText(stripHtml(question.getQuestionText()));
                            }
                        } else
                            holder.discussionImage.setVisibility(View.GONE);

                        applyItemStyle(holder, R.color.round_cor_qa4, R.drawable.image_placeholder, seen);
                    }

                    holder.youtubeIcon.setVisibility(View.GONE);
                    break;
                case "I":
                case "HI":
                case "EI":
                    holder.contentTypeText.setText("Instruction");
                    applyItemStyle(holder, R.color.round_cor_qa4, R.drawable.image_placeholder, seen);
                    setThumbnailHeight(holder.discussionImage, 92);
                    // questionText is a comma-separated list of image addresses; its length is
                    // saved with setPosition and getIndex picks the one shown. For 'a.png,b.png'
                    // with index 1 the count is 2 and b.png loads.
                    String[] images = question.getQuestionText().split(",");
                    question.setPosition(images.length);
                    Glide.with(activity).load(images[question.getIndex()]).into(holder.discussionImage);
                    holder.discussionImage.setVisibility(View.VISIBLE);
                    holder.youtubeIcon.setVisibility(View.GONE);

                    break;
                case "T":
                case "HT":
                case "ET":
                    holder.contentTypeText.setText("Video");
                    applyItemStyle(holder, R.color.round_cor_qa2, R.drawable.tutorial, seen);
                    // Only the entry count is stored here; the thumbnail is a fixed play icon
                    // whatever entry is selected.
                    question.setPosition(question.getQuestionText().split(",").length);
                    setThumbnailHeight(holder.discussionImage, 60);
                    holder.discussionImage.setImageResource(R.drawable.playic);
                    holder.discussionImage.setVisibility(View.VISIBLE);
                    holder.youtubeIcon.setVisibility(View.GONE);

                    break;
                case "A":
                case "HA":
                case "EA":
                    holder.contentTypeText.setText("Video");
                    applyItemStyle(holder, R.color.c4, R.drawable.player_icon, seen);
                    question.setPosition(question.getQuestionText().split(",").length);
                    setThumbnailHeight(holder.discussionImage, 60);
                    holder.discussionImage.setImageResource(R.drawable.player_icon);
                    holder.discussionImage.setVisibility(View.VISIBLE);
                    holder.youtubeIcon.setVisibility(View.GONE);

                    break;
                case "D":
                case "HD":
                case "ED":
                    holder.contentTypeText.setText("Document");
                    applyItemStyle(holder, R.color.green_color, R.drawable.ic_file, seen);
                    setThumbnailHeight(holder.discussionImage, 60);
                    holder.discussionImage.setImageResource(R.drawable.ic_insert_drive_file_black_24dp);
                    holder.discussionImage.setVisibility(View.VISIBLE);
                    holder.youtubeIcon.setVisibility(View.GONE);

                    break;
                case "R":
                case "HR":
                case "Y":
                case "HY":
                case "EY":
                case "ER":
                    holder.contentTypeText.setText("Video");
                    applyItemStyle(holder, R.color.c8, R.drawable.exo_notification_small_icon, seen);
                    question.setPosition(question.getQuestionText().split(",").length);
                    setThumbnailHeight(holder.discussionImage, 72);
                    // The thumbnail address uses the text after the last '/' of the selected
                    // entry, so a full link '.../v/abc' and a bare 'abc' both give 'abc'.
                    String[] youtube = question.getQuestionText().split(",");
                    String y_url = youtube[question.getIndex()];
                    String thumbUrl = "http://img.youtube.com/vi/" + y_url.substring(y_url.lastIndexOf("/") + 1) + "/maxresdefault.jpg";
                    Glide.with(activity).load(thumbUrl).into(holder.discussionImage);
                    holder.discussionImage.setVisibility(View.VISIBLE);
                    holder.youtubeIcon.setVisibility(View.VISIBLE);

                    break;
            }

            holder.commentText.setText(String.valueOf(question.getComments()));
            // The new-comment badge can appear only on the first row, and only after
            // setShowNewComment(true).
            if (position == 0 && showNewCommentIcon)
                holder.newCommentIcon.setVisibility(View.VISIBLE);
            else
                holder.newCommentIcon.setVisibility(View.GONE);

            // The delete options show only when the row's author id equals the stored
            // 'teacherAsStuId' preference, ignoring case.
            if (question.getQuestionById().equalsIgnoreCase(getStringPref(activity, "teacherAsStuId"))) {
                holder.optionsImage.setVisibility(View.VISIBLE);
            } else {
                holder.optionsImage.setVisibility(View.GONE);
            }

            // A homework flag of 't' in any case shows the tick; null or any other value hides it.
            if (question.getHw() != null && question.getHw().equalsIgnoreCase("t")) {
                holder.tickIcon.setVisibility(View.VISIBLE);
            } else {
                holder.tickIcon.setVisibility(View.GONE);
            }
        }

        // Multi-entry rows show arrows and a counter from getIndex and the entry count saved by
        // setPosition in the type switch. With count 3, index 0 hides the left arrow, index 2
        // hides the right one and index 1 shows both. A count of 1 meets the first test, so the
        // right arrow stays visible.
        if (question.getIsMultiple().equalsIgnoreCase("y")) {
            holder.multipleContentHolder.setVisibility(View.VISIBLE);

            if (question.getIndex() == 0) {
                holder.leftMultipleArrow.setVisibility(View.GONE);
                holder.rightMultipleArrow.setVisibility(View.VISIBLE);
            } else if (question.getIndex() == question.getPosition() - 1) {
                holder.leftMultipleArrow.setVisibility(View.VISIBLE);
                holder.rightMultipleArrow.setVisibility(View.GONE);
            } else {
                holder.leftMultipleArrow.setVisibility(View.VISIBLE);
                holder.rightMultipleArrow.setVisibility(View.VISIBLE);
            }
            // index + 1 is added before the string is joined, so index 1 with count 3 reads '2/3',
            // not '11/3'.
            holder.countText.setText(String.valueOf(question.getIndex() + 1 + "/" + question.getPosition()));
        } else {
            holder.multipleContentHolder.setVisibility(View.GONE);
        }

        // Bind order decides lastUnlockedIndex: the current row sets it to its own position and a
        // viewed row sets it to the next one. The value therefore reflects the rows bound last,
        // not the whole list.
        if (question.getStudentQuestionId().equalsIgnoreCase(currentId)) {
            lastUnlockedIndex = position;
        }

        // A viewed row at position 4 sets the unlock point to 5, letting the following row open.
        if (question.getViews() > 0)
            lastUnlockedIndex = position + 1;

        // unviewed priority items past the last unlocked position show a lock
        if (((question.getViews() <= 0 && question.getIsPriority().equalsIgnoreCase("y")) || position == 0) && !lockingEnabled) {
            // With lockingEnabled false, an unviewed priority row past lastUnlockedIndex shows the
            // lock; row 0 enters this test but position != 0 keeps it unlocked. With
            // lastUnlockedIndex 3, such a row at 5 is locked and one at 3 is not.
            if (position > lastUnlockedIndex && position != 0) {
                holder.lockIcon.setImageResource(R.drawable.ic_baseline_lock_24);
                holder.lockIcon.setVisibility(View.VISIBLE);
            } else {
                holder.lockIcon.setVisibility(View.GONE);
            }
        } else {
            holder.lockIcon.setVisibility(View.GONE);
        }

        // The highlighted row gets 6 sp elevation and a translucent green card; other rows go back
        // to 2 sp and transparent, which resets recycled holders.
        if (question.getStudentQuestionId().equalsIgnoreCase(highlightedId)) {
            holder.holderCard.setCardElevation(AppUtils.spToPx(activity, 6));
            holder.contentCard.setBackgroundColor(activity.getResources().getColor(R.color.transparent_green));
        } else {
            holder.holderCard.setCardElevation(AppUtils.spToPx(activity, 2));
            holder.contentCard.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    private boolean isUrl(String text) {
        return text.contains("http://") || text.contains("https://");
    }

    /**
     * Parses the text as HTML and keeps only the displayed characters, so tags vanish and entities
     * such as &amp; become '&'.
     */
    private String stripHtml(String text) {
        return Html.fromHtml(text).toString();
    }

    /**
     * Tints the row's texts and icons with one colour resource and sets weight from the seen
     * state. Seen rows get normal text, the gray background and icons at 70% opacity; unseen rows
     * get bold text, the unseen gray and full opacity. typeImage receives imgRes but no tint.
     */
    private void applyItemStyle(ViewHolder holder, int color, int imgRes, boolean seen) {
        holder.typeImage.setImageResource(imgRes);
        holder.contentTypeText.setTextColor(activity.getResources().getColor(color));
        holder.dateTimeText.setTextColor(activity.getResources().getColor(color));
        holder.viewedText.setTextColor(activity.getResources().getColor(color));
        holder.viewTimeText.setTextColor(activity.getResources().getColor(color));
        holder.commentIcon.setColorFilter(activity.getResources().getColor(color));
        holder.arrowIcon.setColorFilter(activity.getResources().getColor(color));
        holder.viewedIcon.setColorFilter(activity.getResources().getColor(color));
        holder.timeIcon.setColorFilter(activity.getResources().getColor(color));
        holder.videoCallIcon.setColorFilter(activity.getResources().getColor(color));

        if (seen) {
            holder.contentTypeText.setTypeface(null, Typeface.NORMAL);
            holder.dateTimeText.setTypeface(null, Typeface.NORMAL);
            holder.viewedText.setTypeface(null, Typeface.NORMAL);
            holder.viewTimeText.setTypeface(null, Typeface.NORMAL);
            holder.itemView.setBackgroundResource(R.color.gray);
            holder.commentIcon.setAlpha(.7f);
            holder.arrowIcon.setAlpha(.7f);
            holder.videoCallIcon.setAlpha(.7f);
        } else {
            holder.contentTypeText.setTypeface(null, Typeface.BOLD);
            holder.dateTimeText.setTypeface(null, Typeface.BOLD);
            holder.viewedText.setTypeface(null, Typeface.BOLD);
            holder.viewTimeText.setTypeface(null, Typeface.BOLD);
            holder.itemView.setBackgroundResource(R.color.grayUnseen);
            holder.commentIcon.setAlpha(1f);
            holder.arrowIcon.setAlpha(1f);
            holder.videoCallIcon.setAlpha(1f);
        }
    }

    /**
     * Keeps the thumbnail box 92 dp tall and shrinks the picture with padding. A 60 dp target
     * leaves 32 dp, which is converted to pixels and halved per side: at 2 px per dp that is 64 /
     * 2 = 32 px. A 92 target keeps only the 2 dp base padding, and -1 switches to wrap height and
     * full width.
     */
    private void setThumbnailHeight(ImageView iv, int height) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        int pad = AppUtils.dpToPx(activity, 2);
        iv.setPadding(pad, pad, pad, pad);
        if (height == -1) {
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        } else if (height == 92) {
            params.height = AppUtils.dpToPx(activity, height);
        } else {
            // This padding replaces the 2 dp base set above; integer division drops an odd pixel,
            // so 65 px becomes 32 per side.
            int pixelPaddingNeeded = AppUtils.dpToPx(activity, 92 - height);
            pixelPaddingNeeded = pixelPaddingNeeded / 2;
            params.height = AppUtils.dpToPx(activity, 92);
            iv.setPadding(pixelPaddingNeeded, pixelPaddingNeeded
                    , pixelPaddingNeeded, pixelPaddingNeeded);
        }

        iv.setLayoutParams(params);
    }

    /**
     * Leaves the current text unchanged when contentText is null or empty.
     */
    private void setContentText(ViewHolder holder, String contentText) {
        if (!TextUtils.isEmpty(contentText))
            holder.contentText.setText(stripHtml(contentText));
    }

    public void setShowNewComment(boolean showNewComment) {
        this.showNewCommentIcon = showNewComment;
    }

    public boolean isShowNewComment() {
        return this.showNewCommentIcon;
    }

    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setHomework(boolean homework) {
        isHomework = homework;
    }

    /**
     * Only moves the unlock point forward, then rebinds just that row. That rebind can itself
     * reassign lastUnlockedIndex, since onBindViewHolder sets it for viewed or current rows.
     */
    public void advanceTo(int position) {
        if (lastUnlockedIndex < position) {
            lastUnlockedIndex = position;
        }
        notifyItemChanged(position);
    }

    public int getLastUnlockedIndex() {
        return lastUnlockedIndex;
    }

    /**
     * Same test as the lock icon in onBindViewHolder: with lockingEnabled false, an unviewed
     * priority row past lastUnlockedIndex shows a toast instead of opening. Row 0 and every other
     * case open directly.
     */
    private void openItemIfUnlocked(int position) {
        StudentQuestion item = items.get(position);
        if (((item.getViews() <= 0 && item.getIsPriority().equalsIgnoreCase("y")) || position == 0) && !lockingEnabled) {
            if (position > lastUnlockedIndex && position != 0) {
                Toast.makeText(activity, "Please complete previous content first.", Toast.LENGTH_SHORT).show();
            } else {
                openItem(position);
            }
        } else {
            openItem(position);
        }
    }

    private void openItem(int position) {
        // Size guard, which matters when closeViewerAndOpenNext asks for the row after the last
        // one.
        if(items.size() <= position) return;
        // Every branch except the 'A' family ends with advanceTo(position + 1), so the next row
        // unlocks as soon as this one is opened, not when it is finished.
        switch (items.get(position).getQuestionType().trim().toUpperCase()) {
            case "Q":
            case "HQ":
            case "EQ":
                if (items.get(position).getMediaType().equalsIgnoreCase("doc")) {
                    // getIntent returns the activity's own intent, which setClass retargets in
                    // place, so extras it already holds, including those from earlier opens,
                    // travel along. Request code 97 is shared by the document and web views.
                    activity.startActivityForResult(activity.getIntent().setClass(activity, PdfViewerActivity.class)
                            .putExtra("url", items.get(position).getQuestionImage())
                            .putExtra("questionId", items.get(position).getStudentQuestionId())
                            .putExtra("topicId", items.get(position).getChapterTopicId())
                            .putExtra("isHomework", isHomework)
                            .putExtra("showNext", false)
                            .putExtra("discussionLog", true)
                        , 97);
                } else {
                    // Text with an address opens the web view at the first match from
                    // extractFirstUrl; other text goes to the image viewer.
                    if (isUrl(items.get(position).getQuestionText())) {
                        activity.startActivityForResult(activity.getIntent().setClass(activity, QuestionContentWebViewActivity.class)
                                .putExtra("url", extractFirstUrl(items.get(position).getQuestionText()))
                                .putExtra("questionId", items.get(position).getStudentQuestionId())
                                .putExtra("topicId", items.get(position).getChapterTopicId())
                                .putExtra("isHomework", isHomework)
                                .putExtra("showNext", false)
                                .putExtra("discussionLog", true)
                            , 97);
                    } else {
                        // If the image viewer throws, the row click listener is called instead,
                        // with a null view and extra.
                        try {
                            showImageViewer(position, items.get(position));
                        } catch (Exception ex) {
                            if (itemClickListener != null)
                                itemClickListener.onRecyclerViewItemClick(position, null, null);
                        }
                    }
                }

                // Runs after all three paths above, the listener fallback included.
                advanceTo(position + 1);
                break;

            case "I":
            case "HI":
            case "EI":
                showImageViewer(position, items.get(position));
                advanceTo(position + 1);
                break;

            case "T":
            case "HT":
            case "ET":
                // The selected comma entry must hold two parts joined by '*#*', which become the
                // subject and chapter query values; with fewer parts url[1] throws.
                String[] ysu = items.get(position).getQuestionText().split(",");
                String[] url = ysu[items.get(position).getIndex()].split("\\*#\\*");
            String uri = "https://stream.learning-media.example:8443/myplayer/index.html?subject=" + url[0] + "&chapter=" + url[1];

                activity.startActivityForResult(activity.getIntent().setClass(activity, FullScreenLandscapeVideoViewIframeActivity.class)
                        .putExtra("questionId", items.get(position).getStudentQuestionId())
                        .putExtra("topicId", items.get(position).getChapterTopicId())
                        .putExtra("isHomework", isHomework)
                        .putExtra("url", uri), 95);

                advanceTo(position + 1);
                break;

            case "R":
            case "HR":
            case "Y":
            case "HY":
            case "ER":
            case "EY":
                StudentQuestion question = items.get(position);
                // Only the text after the last '/' of the selected entry is passed on as 'url',
                // the same rule as the thumbnail in onBindViewHolder.
                String videoId = question.getQuestionText().split(",")[question.getIndex()];
                String youtubeUrl = videoId.substring(videoId.lastIndexOf("/") + 1);
                activity.startActivityForResult(activity.getIntent().setClass(activity, YoutubeActivity.class)
                        .putExtra("questionId", items.get(position).getStudentQuestionId())
                        .putExtra("topicId", items.get(position).getChapterTopicId())
                        .putExtra("isHomework", isHomework)
                        .putExtra("discussionLog", true)
                        .putExtra("showNext", false)
                        .putExtra("url", youtubeUrl), 98);
                advanceTo(position + 1);
                break;

            // D rows pass questionText as the document address, while Q rows of media type 'doc'
            // pass questionImage.
            case "D":
            case "HD":
            case "ED":
                activity.startActivityForResult(activity.getIntent().setClass(activity, PdfViewerActivity.class)
                        .putExtra("url", items.get(position).getQuestionText())
                        .putExtra("questionId", items.get(position).getStudentQuestionId())
                        .putExtra("topicId", items.get(position).getChapterTopicId())
                        .putExtra("isHomework", isHomework)
                        .putExtra("showNext", false)
                        .putExtra("discussionLog", true)
                    , 97);
                advanceTo(position + 1);
                break;

            case "A":
            case "HA":
            case "EA":
                // No advanceTo here: when every file is already on disk downloadItem runs at once
                // and advances; otherwise the queue and its size are saved and the user is asked
                // first.
                ArrayList<String> downloadableUrls = getDownloadableUrls(position);

                if (downloadableUrls.size() == 0) {
                    downloadItem(position);
                } else {
                    pendingVideoUrls = downloadableUrls;
                    totalDownloadCount = downloadableUrls.size();
                    confirmDownload(position);
                }
                break;
        }
    }

    private String extractFirstUrl(String text) {
        List<String> urls = new ArrayList<>();
        String regex = "((https?|ftp|gopher|telnet|file):((//)|(\\\\))+[\\w\\d:#@%/;$()~_?\\+-=\\\\\\.&]*)";

        Matcher m = Pattern.compile(regex, Pattern.CASE_INSENSITIVE).matcher(text);
        while (m.find()) {
            urls.add(text.substring(m.start(0), m.end(0)));
        }
        if (urls.size() > 0) {
            return urls.get(0);
        }
        return "EMPTY URL";
    }

    /**
     * Acts as a toggle: while the popup is showing, another call only dismisses it. Otherwise it
     * builds a single 'Delete' button in code, with margins and padding in raw pixels, and shows
     * it below anchorView.
     */
    private void showDeletePopup(final Activity activity, View anchorView, int position, String primaryId) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            return;
        }

        LinearLayout popupLayout = new LinearLayout(activity);
        popupLayout.setBackgroundResource(R.color.white);

        TextView btnReset = new TextView(activity);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMarginStart(24);
        layoutParams.setMarginEnd(24);
        btnReset.setPadding(42, 24, 42, 24);
        btnReset.setBackgroundResource(R.color.colorPrimaryDark);
        btnReset.setText("Delete");
        btnReset.setTextColor(Color.WHITE);
        btnReset.setLayoutParams(layoutParams);

        popupLayout.addView(btnReset);
        popupWindow = new PopupWindow(popupLayout, RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        // setTouchModal exists only from API 29, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            popupWindow.setTouchModal(true);
        }
        popupWindow.showAsDropDown(anchorView);

        btnReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                // position and primaryId were captured when the popup opened, so the delete acts
                // on those values even if the list changed in between.
                deleteQuestion(activity, position, primaryId);
            }
        });
    }

    /**
     * On success the item at the captured position is removed from the shared list and only that
     * row is animated out; on error a toast shows the message and the list is untouched.
     */
    private void deleteQuestion(Activity activity, int position, String primaryId) {
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(activity).myClassDeleteQuestion(primaryId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(com.google.gson.JsonObject result) {
                        items.remove(position);
                        DiscussionAdapter.this.notifyItemRemoved(position);
                    }

                    @Override
                    public void onError(String errorMsg, String dialogMsg, int statusCode) {
                        Toast.makeText(DiscussionAdapter.this.activity, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Images come from questionImage split on commas, not from the questionText used for the
     * thumbnail in onBindViewHolder; the viewer opens at the row's current index.
     */
    private void showImageViewer(int position, StudentQuestion question) {
        String[] images = question.getQuestionImage().split(",");
        int imagePosition = question.getIndex();

        String mainQid = question.getStudentQuestionId();

        View imageViewerOverlay = LayoutInflater.from(activity).inflate(R.layout.custom_fullscreen_overlay, null, false);

        View nextView = imageViewerOverlay.findViewById(R.id.btnNext),
                leftMultiple = imageViewerOverlay.findViewById(R.id.leftMultiple),
                rightMultiple = imageViewerOverlay.findViewById(R.id.rightMultiple);
        TextView tvCount = imageViewerOverlay.findViewById(R.id.tvCount);

        // A single image hides the whole overlay, including its next button and counter.
        if (images.length == 1)
            imageViewerOverlay.setVisibility(View.GONE);

        StfalconImageViewer viewer = new StfalconImageViewer.Builder<String>(activity, images, this::loadImage)
                .withStartPosition(imagePosition)
                .withOverlayView(imageViewerOverlay)
                .withImagesMargin(R.dimen._12sdp)
                .withHiddenStatusBar(true)
                .allowZooming(true)
                .allowSwipeToDismiss(true)
                .withImageChangeListener(i -> {
                    // Keeps the overlay arrows in step with the swiped image: the first hides
                    // left, the last hides right. With three images, index 1 shows both and sets
                    // '2/3'.
                    if (i == 0) {
                        leftMultiple.setVisibility(View.GONE);
                        rightMultiple.setVisibility(View.VISIBLE);
                    } else if (i == images.length - 1) {
                        leftMultiple.setVisibility(View.VISIBLE);
                        rightMultiple.setVisibility(View.GONE);
                    } else {
                        leftMultiple.setVisibility(View.VISIBLE);
                        rightMultiple.setVisibility(View.VISIBLE);
                    }

                    tvCount.setText(String.valueOf(i + 1 + "/" + images.length));
                })
                .withDismissListener(() -> openDiscussionAnswer(mainQid))
                .build();

        viewer.show();

        // Listeners are attached after show(); the arrow handlers have no bounds checks and rely
        // on the hidden arrows at either end.
        nextView.setOnClickListener(clicked -> closeViewerAndOpenNext(viewer, position, clicked));
        leftMultiple.setOnClickListener(clicked -> showPreviousImage(viewer, clicked));
        rightMultiple.setOnClickListener(clicked -> showNextImage(viewer, clicked));
        // An 'I' access event is logged as soon as the viewer opens, with the homework flag
        // choosing between 'HH' and 'MC'; dismissing later logs a 'U' event through
        // openDiscussionAnswer.
        DiscussionAnswerActivity.logDiscussionAccess(activity
                ,getStringPref(activity,"childclassid")
                ,activity.getIntent().getStringExtra("subjectId")
                ,activity.getIntent().getStringExtra("chapterId")
                ,mainQid
                ,"I"
                ,question.getChapterTopicId()
                ,MyClassDiscussionFrag.getSelectedDay()
                ,isHomework?"HH":"MC"
        );
    }

    private void loadImage(ImageView imageView, String url) {
        Glide.with(activity).load(url).into(imageView);
    }

    /**
     * Opens nothing; it only logs a 'U' access event for questionId with no topic, day or source
     * values.
     */
    private void openDiscussionAnswer(String questionId) {
        DiscussionAnswerActivity.logDiscussionAccess(activity
                ,getStringPref(activity,"childclassid")
                ,activity.getIntent().getStringExtra("subjectId")
                ,activity.getIntent().getStringExtra("chapterId")
                ,questionId
                ,"U"
                ,null
                ,null
                ,null
        );
    }

    /**
     * Calls openItem directly, so the next row opens without openItemIfUnlocked's lock check; on
     * the last row openItem's size guard makes it do nothing.
     */
    private void closeViewerAndOpenNext(StfalconImageViewer viewer, int position, View clicked) {
        viewer.dismiss();
        openItem(position + 1);
    }

    /**
     * No bounds check here; the overlay hides this arrow on the first image.
     */
    static private void showPreviousImage(StfalconImageViewer viewer, View clicked) {
        viewer.setCurrentPosition(viewer.currentPosition() - 1);
    }

    static private void showNextImage(StfalconImageViewer viewer, View clicked) {
        viewer.setCurrentPosition(viewer.currentPosition() + 1);
    }

    /**
     * Checks each comma entry of the row's text, after rewriting '/windows/' to '/android/',
     * against its expected local .bpl file and keeps only the missing ones. Three entries with one
     * already saved return two addresses, in list order.
     */
    private ArrayList<String> getDownloadableUrls(int position) {
        String[] youTube = items.get(position).getQuestionText().split(",");
        ArrayList<String> urls = new ArrayList<>();
        for (String y_url : youTube) {
            if (y_url.contains("/windows/")) {
                y_url = y_url.replace("/windows/", "/android/");
            }

            // This path must equal the one downloadNext writes to; both build it with
            // splitFileCodes and buildDataPath from the same rewritten address.
            String[] dirCodes = splitFileCodes(y_url);
            String subjectId = dirCodes[0];
            String topicId = dirCodes[1];

            File dataDir = new File(StorageUtils.getRootWithSdCardCheck(activity)
                    + "/" + buildDataPath(subjectId, topicId));
            File tempFile = new File(dataDir.getPath()
                            + "/" + dirCodes[2] + ".bpl");

            if (!tempFile.exists()) {
                urls.add(y_url);
            }
        }

        return urls;
    }

    /**
     * The file name is the text between the last '/' and the last '.'. Names starting with 'mth'
     * in any case take a 6-character subject code and a 10-character topic code, others 5 and 9.
     * For '.../abcde12345.mp4' it returns 'abcde', 'abcde1234' and 'abcde12345'. Shorter names, or
     * no '.' after the last '/', throw StringIndexOutOfBoundsException.
     */
    private String[] splitFileCodes(String url) {
        String fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

        String subjectId;
        String topicId;

        if (new String(fileName).toLowerCase().startsWith("mth")) {
            subjectId = fileName.substring(0, 6);
            topicId = fileName.substring(0, 10);
        } else {
            subjectId = fileName.substring(0, 5);
            topicId = fileName.substring(0, 9);
        }
        DownloadLogger.log("check dir codes :: ", subjectId + " -- " + topicId);
        return new String[]{subjectId, topicId, fileName};
    }

    /**
     * Uses only the entry at the row's current index, rewritten like the others, and downloads
     * nothing itself. It describes that file in a TopicDownloadInfo, writes it as JSON through
     * ExtraFilesWriter, records the question id on MyClassDiscussionFrag and unlocks the next row.
     */
    private void downloadItem(int position) {
        String y_url = items.get(position).getQuestionText().split(",")[items.get(position).getIndex()];


        if (y_url.contains("/windows/")) {
            y_url = y_url.replace("/windows/", "/android/");
        }

        String fileName = y_url.substring(y_url.lastIndexOf("/") + 1, y_url.lastIndexOf("."));
        String[] dirCodes = splitFileCodes(y_url);
        String subjectId = dirCodes[0];
        String topicId = dirCodes[1];

        // ExtraFilesWriter gets the row's subject database id, not the code taken from the file
        // name.
        String subjectDbId = items.get(position).getSubjectId();

        TopicDownloadInfo downloadInfo = new TopicDownloadInfo();
        downloadInfo.setChapterTopicCode(topicId);
        downloadInfo.setChapterTopicId("88");
        downloadInfo.setCurrentChapterId(items.get(position).getChapterId());
        downloadInfo.setSubjectCode(subjectId);
        downloadInfo.setCurrentClassId(items.get(position).getEClassId());
        downloadInfo.setCurrentUserId(getStringPref(activity, "tempchildid"));
        downloadInfo.setClassName(getStringPref(activity, "childtempclassName"));
        downloadInfo.setUserName(getStringPref(activity, "fullName"));
        downloadInfo.setCurrentSubjectId(subjectDbId);

        List<FlashFile> flashFiles = new ArrayList<>();
        FlashFile flash = new FlashFile();

        flash.setFileUrl(y_url);
        flash.setChapterTopicId("88");
        flash.setDisplayName(fileName);
        flash.setFileName(fileName + ".bpl");
        flash.setFlashId("88");
        flashFiles.add(flash);

        downloadInfo.setFiles(flashFiles);
        // The descriptor is serialized with the app's Gson and logged before it is saved under the
        // subject, chapter and topic ids.
        String json = AppController.fromActivity(activity).getGson().toJson(downloadInfo);
        Logger.log(json);

        ExtraFilesWriter.saveFileWithPermission(activity, json, downloadInfo.getCurrentSubjectId(), downloadInfo.getCurrentChapterId(), downloadInfo.getChapterTopicId());

        // A static field on the fragment, so it holds the last question sent here across
        // instances.
        MyClassDiscussionFrag.pendingDiscussionId = items.get(position).getStudentQuestionId();

        advanceTo(position + 1);
    }

    /**
     * Relative path under the storage root: a fixed folder, then 'Data ' plus the subject code,
     * then the topic code, such as 'Data abcde/abcde1234'.
     */
    public String buildDataPath(String subjectId, String topicId) {
        return "MiDas eCLASS/Data " + subjectId + "/" + topicId;
    }

    /**
     * Both branches show the same dialog. For MyClassActivity it runs only from the helper
     * callback's onPermissionGranted. Its onPermissionDenied and onPermissionDeniedBySystem both show the storage message instead.
     */
    private void confirmDownload(int position) {
        // Only MyClassActivity goes through its permissionHelper; any other host skips the
        // permission step and asks at once.
        if (activity instanceof MyClassActivity) {
            ((MyClassActivity) activity).permissionHelper.request(new com.permission.helper.PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    String message = "Do you want to download the video?";
                    // The text switches to a count for more than one file: 3 queued gives 'Do you
                    // want to download 3 videos?'.
                    if (pendingVideoUrls.size() > 1) {
                        message = "Do you want to download " + pendingVideoUrls.size() + " videos?";
                    }

                    new ExpireConfirmDialog(activity, message, new ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            // The loading dialog exists before the first request. Its cancel stops
                            // only the request whose id is current, and the queue is left as it
                            // is.
                            downloadDialog = new LoadingDialog(activity, "Downloading ...", true)
                                    .setCancelCallback(new CancelCallback() {
                                        @Override
                                        public void onCancel() {
                                            if (downloadRequestId > 0 && downloadManager != null) {
                                                downloadManager.cancel(downloadRequestId);
                                            }
                                        }
                                    }).show();
                            // Starts the chain with the same row position, which downloadItem uses
                            // once the queue is empty.
                            downloadNext(position);
                        }

                        // Declining does nothing; the next open of an 'A' row replaces
                        // pendingVideoUrls anyway.
                        @Override
                        public void onCancel() {

                        }
                    }).setOkText("OK").setCancelText("CANCEL").show();
                }

                @Override
                public void onPermissionDenied() {
                    Toast.makeText(activity, "App do not have storage permission.", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onPermissionDeniedBySystem() {
                    Toast.makeText(activity, "App do not have storage permission.", Toast.LENGTH_SHORT).show();
                }
            });
        } else {
            // Same dialog as the permission path, shown straight away.
            String message = "Do you want to download the video?";
            if (pendingVideoUrls.size() > 1) {
                message = "Do you want to download " + pendingVideoUrls.size() + " videos?";
            }

            new ExpireConfirmDialog(activity, message, new ConfirmListener() {
                @Override
                public void onConfirm() {
                    downloadDialog = new LoadingDialog(activity, "Downloading ...", true)
                            .setCancelCallback(new CancelCallback() {
                                @Override
                                public void onCancel() {
                                    if (downloadRequestId > 0 && downloadManager != null) {
                                        downloadManager.cancel(downloadRequestId);
                                    }
                                }
                            }).show();
                    downloadNext(position);
                }

                @Override
                public void onCancel() {

                }
            }).setOkText("OK").setCancelText("CANCEL").show();
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        View contentCard;
        CardView holderCard;
        ImageView typeImage;
        TextView contentTypeText;
        TextView dateTimeText;
        ImageView optionsImage;
        View otherContentHolder;
        ImageView discussionImage;
        ImageView youtubeIcon;
        TextView contentText;
        View multipleContentHolder;
        View leftMultipleArrow;
        View rightMultipleArrow;
        TextView countText;

        @BindView(R.id.isdone)
        ImageView isdone;
        @BindView(R.id.scores)
        TextView scores;
        @BindView(R.id.progress_text)
        TextView progress_text;
        @BindView(R.id.mimg)
        ImageView mimg;
        @BindView(R.id.progress_content)
        RelativeLayout progress_content;
        @BindView(R.id.chapter)
        public TextView chapter;
        @BindView(R.id.fitChart)
        FitChart fitChart;
        @BindView(R.id.container)
        public RelativeLayout container;
        @BindView(R.id.ccl1)
        public CustomChartLabels ccl1;
        @BindView(R.id.ccl2)
        public CustomChartLabels ccl2;
        @BindView(R.id.ccl3)
        public CustomChartLabels ccl3;
        @BindView(R.id.ccl4)
        public CustomChartLabels ccl4;

        View qnEHolder, qeLayout, qeProgressHolder;
        View qeLoadingView;
        ImageView viewedIcon;
        TextView viewedText;
        ImageView timeIcon;
        TextView viewTimeText;
        ImageView videoCallIcon;
        TextView commentText;
        ImageView newCommentIcon;
        ImageView tickIcon;
        ImageView commentIcon;
        ImageView arrowIcon;
        ImageView lockIcon;

        @BindView(R.id.imgDownload)
        public ImageView imgDownload;

        ViewHolder(View itemView) {
            super(itemView);
            // Binding runs first, so a missing annotated view fails before any listener is
            // attached.
            ButterKnife.bind(this, itemView);

            contentCard = itemView.findViewById(R.id.contentCard);
            holderCard = itemView.findViewById(R.id.holderCard);
            typeImage = itemView.findViewById(R.id.imgType);
            contentTypeText = itemView.findViewById(R.id.tvContentType);
            dateTimeText = itemView.findViewById(R.id.tvDateTime);
            optionsImage = itemView.findViewById(R.id.imgOptions);
            // Click handlers read getAdapterPosition when clicked, so they act on the row's
            // current place in the list, not the place it had when bound.
            optionsImage.setOnClickListener(this::onOptionsClick);

            otherContentHolder = itemView.findViewById(R.id.holderOtherContent);
            discussionImage = itemView.findViewById(R.id.disImage);
            youtubeIcon = itemView.findViewById(R.id.tvYoutubeIcon);
            contentText = itemView.findViewById(R.id.tvContentText);

            multipleContentHolder = itemView.findViewById(R.id.holderMultipleContent);
            leftMultipleArrow = itemView.findViewById(R.id.leftMultiple);
            rightMultipleArrow = itemView.findViewById(R.id.rightMultiple);
            countText = itemView.findViewById(R.id.tvCount);
            rightMultipleArrow.setOnClickListener(this::onRightArrowClick);
            leftMultipleArrow.setOnClickListener(this::onLeftArrowClick);

            qnEHolder = itemView.findViewById(R.id.holderQnE);
            qeLayout = itemView.findViewById(R.id.qeLayout);
            qeProgressHolder = itemView.findViewById(R.id.holderQEProgress);
            qeLoadingView = itemView.findViewById(R.id.qeLoading);

            // The download icon starts hidden on every row.
            itemView.findViewById(R.id.imgDownload).setVisibility(View.GONE);
            viewedIcon = itemView.findViewById(R.id.iconView);
            viewedText = itemView.findViewById(R.id.tvViewed);
            timeIcon = itemView.findViewById(R.id.iconTime);
            viewTimeText = itemView.findViewById(R.id.tvViewTime);
            videoCallIcon = itemView.findViewById(R.id.imgVideoCall);
            commentText = itemView.findViewById(R.id.tvComment);
            newCommentIcon = itemView.findViewById(R.id.imgNewComment);
            tickIcon = itemView.findViewById(R.id.ivTick);
            commentIcon = itemView.findViewById(R.id.imgComt);
            arrowIcon = itemView.findViewById(R.id.imgArrow);
            lockIcon = itemView.findViewById(R.id.imgLock);

            // Whole-row clicks go to the external listener, while clicks on the content panel go
            // through the lock check and open the item. Quiz rows hide that panel, so their clicks
            // reach only the listener.
            itemView.setOnClickListener(this::onItemClick);
            otherContentHolder.setOnClickListener(this::onDiscussionClick);
            videoCallIcon.setOnClickListener(this::onVideoCallClick);

            // The video-call icon is hidden when the row is created.
            videoCallIcon.setVisibility(View.GONE);
        }

        /**
         * Passes the row's current question id as the delete key.
         */
        private void onOptionsClick(View option) {
            showDeletePopup(activity, option, getAdapterPosition(), items.get(getAdapterPosition()).getStudentQuestionId());
        }

        /**
         * Maps the type code to 0..20, then steps the shown entry forward by one for the I, A, T
         * and R/Y families (0-2 and 9-20) and rebinds the row. Q and D codes (3-8) match no
         * branch, so the arrow does nothing for them. The index is not capped; the arrow is hidden
         * on the last entry.
         */
        private void onRightArrowClick(View x) {
            int index = -1;
            switch (items.get(getAdapterPosition()).getQuestionType().toUpperCase().trim()) {
                case "I":
                    index = 0;
                    break;
                case "HI":
                    index = 1;
                    break;
                case "EI":
                    index = 2;
                    break;
                case "Q":
                    index = 3;
                    break;
                case "HQ":
                    index = 4;
                    break;
                case "EQ":
                    index = 5;
                    break;
                case "D":
                    index = 6;
                    break;
                case "HD":
                    index = 7;
                    break;
                case "ED":
                    index = 8;
                    break;
                case "A":
                    index = 9;
                    break;
                case "HA":
                    index = 10;
                    break;
                case "EA":
                    index = 11;
                    break;
                case "T":
                    index = 12;
                    break;
                case "HT":
                    index = 13;
                    break;
                case "ET":
                    index = 14;
                    break;
                case "R":
                    index = 15;
                    break;
                case "HR":
                    index = 16;
                    break;
                case "Y":
                    index = 17;
                    break;
                case "HY":
                    index = 18;
                    break;
                case "EY":
                    index = 19;
                    break;
                case "ER":
                    index = 20;
                    break;
            }

            switch (index) {
                case 0:
                case 1:
                case 2:
                    items.get(getAdapterPosition()).setIndex(items.get(getAdapterPosition()).getIndex() + 1);
                    DiscussionAdapter.this.notifyItemChanged(getAdapterPosition());
                    break;
                case 9:
                case 10:
                case 11:
                    items.get(getAdapterPosition()).setIndex(items.get(getAdapterPosition()).getIndex() + 1);
                    DiscussionAdapter.this.notifyItemChanged(getAdapterPosition());
                    break;
                case 12:
                case 13:
                case 14:
                    items.get(getAdapterPosition()).setIndex(items.get(getAdapterPosition()).getIndex() + 1);
                    DiscussionAdapter.this.notifyItemChanged(getAdapterPosition());
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    items.get(getAdapterPosition()).setIndex(items.get(getAdapterPosition()).getIndex() + 1);
                    DiscussionAdapter.this.notifyItemChanged(getAdapterPosition());
                    break;
            }
        }

        /**
         * Mirror of onRightArrowClick that steps back one entry for the same families; no lower
         * bound is applied, as the left arrow is hidden on the first entry.
         */
        private void onLeftArrowClick(View x) {
            int index = -1;
            switch (items.get(getAdapterPosition()).getQuestionType().toUpperCase().trim()) {
                case "I":
                    index = 0;
                    break;
                case "HI":
                    index = 1;
                    break;
                case "EI":
                    index = 2;
                    break;
                case "Q":
                    index = 3;
                    break;
                case "HQ":
                    index = 4;
                    break;
                case "EQ":
                    index = 5;
                    break;
                case "D":
                    index = 6;
                    break;
                case "HD":
                    index = 7;
                    break;
                case "ED":
                    index = 8;
                    break;
                case "A":
                    index = 9;
                    break;
                case "HA":
                    index = 10;
                    break;
                case "EA":
                    index = 11;
                    break;
                case "T":
                    index = 12;
                    break;
                case "HT":
                    index = 13;
                    break;
                case "ET":
                    index = 14;
                    break;
                case "R":
                    index = 15;
                    break;
                case "HR":
                    index = 16;
                    break;
                case "Y":
                    index = 17;
                    break;
                case "HY":
                    index = 18;
                    break;
                case "EY":
                    index = 20;
                    break;
                case "ER":
                    index = 19;
                    break;
            }

            switch (index) {
                case 0:
                case 1:
                case 2:
                    items.get(getAdapterPosition()).setIndex(items.get(getAdapterPosition()).getIndex() - 1);
                    DiscussionAdapter.this.notifyItemChanged(getAdapterPosition());
                    break;
                case 9:
                case 10:
                case 11:
                    items.get(getAdapterPosition()).setIndex(items.get(getAdapterPosition()).getIndex() - 1);
                    DiscussionAdapter.this.notifyItemChanged(getAdapterPosition());
                    break;
                case 12:
                case 13:
                case 14:
                    items.get(getAdapterPosition()).setIndex(items.get(getAdapterPosition()).getIndex() - 1);
                    DiscussionAdapter.this.notifyItemChanged(getAdapterPosition());
                    break;
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                    items.get(getAdapterPosition()).setIndex(items.get(getAdapterPosition()).getIndex() - 1);
                    DiscussionAdapter.this.notifyItemChanged(getAdapterPosition());
                    break;
            }
        }

        /**
         * Forwards the position and view to the listener, if one is set, with no lock check.
         */
        private void onItemClick(View itemView) {
            if (itemClickListener != null)
                itemClickListener.onRecyclerViewItemClick(getAdapterPosition(), itemView, null);
        }

        /**
         * The content panel opens its item only through the lock check.
         */
        private void onDiscussionClick(View discussionHolder) {
            openItemIfUnlocked(getAdapterPosition());
        }

        private void onVideoCallClick(View videoCallIcon) {
            Toast.makeText(activity, "TODO", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Works through the queue one file at a time: each completion removes the head and calls this
     * method again. Once the queue is empty it finishes with downloadItem for the same row. A
     * failure stops the chain with the remaining files still queued.
     */
    private void downloadNext(int position) {
        if (pendingVideoUrls.size() == 0) {
            downloadItem(position);
        } else {
            String oneUrl = pendingVideoUrls.get(0);
            String oneFileName = oneUrl.substring(oneUrl.lastIndexOf("/") + 1, oneUrl.lastIndexOf("."));

            // One manager is kept for all files, and downloadRequestId is overwritten below,
            // so the cancel callback only reaches the file in progress.
            if (downloadManager == null)
                downloadManager = new com.thin.downloadmanager.ThinDownloadManager(1);
            com.thin.downloadmanager.RetryPolicy config = new com.thin.downloadmanager.RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50 * 1000 * 1000;
                }

                @Override
                public void retry() {
                }
            };

            // The target is root + buildDataPath + file name + '.bpl', the same path
            // getDownloadableUrls checks, so a finished file drops out of the next check.
            String[] dirCodes = splitFileCodes(oneUrl);
            String subjectId = dirCodes[0];
            String topicId = dirCodes[1];

            File dataDir = new File(StorageUtils.getRootWithSdCardCheck(activity)
                    + "/" + buildDataPath(subjectId, topicId));

            // Creates the nested folders the destination path needs.
            if (!dataDir.exists())
                dataDir.mkdirs();

            // fill request data
            Uri downloadUri = Uri.parse(oneUrl);
            Uri destinationUri = Uri.parse(dataDir.getPath()
                    + "/" + oneFileName + ".bpl");

            com.thin.downloadmanager.DownloadRequest downloadRequest = new com.thin.downloadmanager.DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri)
                    .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH)
                    .setRetryPolicy(config)
                    .setDownloadContext(activity)
                    .setStatusListener(new com.thin.downloadmanager.DownloadStatusListenerV1() {
                        @Override
                        public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest downloadRequest) {
                            try {
                                // Each handler catches and ignores any exception, so a failure
                                // inside one ends the chain with no message.
                                downloadDialog.dismiss();
                                pendingVideoUrls.remove(0);
                                downloadNext(position);
                            } catch (Exception x) {

                            }
                        }

                        @Override
                        public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest downloadRequest, int errorCode, String errorMessage) {
                            try {
                                downloadDialog.dismiss();
                                // Failure only reports: nothing retries the failed address or
                                // removes it from the queue.
                                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                                DownloadLogger.log("onDownloadFailed ", errorMessage);
                            } catch (Exception x) {
                            }
                        }

                        @Override
                        public void onProgress(com.thin.downloadmanager.DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
                            try {
                                // Done count is total minus remaining: with total 3 and 2 still
                                // queued, counting the current file, it shows 'Downloading 1/3...
                                // 40%' at 40 percent.
                                downloadDialog.setMessage("Downloading " + (totalDownloadCount - pendingVideoUrls.size()) + "/" + totalDownloadCount + "... " + progress + "%");
                                downloadDialog.setProgress(progress);
                            } catch (Exception x) {

                            }
                        }
                    });

            downloadRequestId = downloadManager.add(downloadRequest);
        }
    }
}
