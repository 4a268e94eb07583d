/*
 * Shows a discussion's top-level comments in a RecyclerView. Each row nests a second RecyclerView
 * of its replies through the inner ReplyAdapter, and lets the current user reply with text, an
 * attachment or recorded audio, and delete their own entries. Both adapters share one
 * CommentViewHolder class, the owner check, audio playback setup and attachment tap handling.
 * Before a reply is sent, a row's handler copies the target comment's ids, position and offline
 * flag into shared fields, and postReply reads them from there. postReply posts through the API
 * when a network is available; otherwise it builds an offline reply through OfflineCommentSync,
 * and either way it appends the reply to the parent comment and rebinds that row.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclasslanding.PdfViewerActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

class CommentAdapter extends BaseRecyclerAdapter<DiscussionComment> {
    private LayoutInflater inflater;
    /**
     * Set by the reply box's text watcher: it becomes true when two edits land less than 10
     * seconds apart. isTypingRecently reads it and clears it.
     */
    private boolean isTyping = false;
    /**
     * Read once at construction and compared case-insensitively with each entry's author id to
     * decide whether the delete menu is shown.
     */
    private String tempChildId;
    /**
     * True only when the "isTasS" preference equals "Y", ignoring case; the default "N" makes it
     * false.
     */
    private boolean isTeacherAsStudent;
    /**
     * The anchor for the audio recorder popup, so it must be set before showMenuRunnable runs; the
     * record button's touch handler sets it on ACTION_DOWN.
     */
    private View focusedView;
    /**
     * deletePopup holds the single delete menu that showDeletePopup opens or closes; menuPopup
     * holds the recorder popup so that showMenuRunnable can dismiss the old one before showing a
     * new one.
     */
    private PopupWindow menuPopup, deletePopup;
    private Runnable audioProgressRunnable = null;
    /**
     * Used only to delay the recorder popup 500 ms after a press, so that a quick tap can cancel
     * it.
     */
    private Handler handler = new Handler();
    /**
     * Epoch milliseconds of the last edit in any reply box. It starts at 0, so the first edit
     * always sees a gap over 10 seconds and sets isTyping to false.
     */
    private long lastTypingTime;
    private boolean isOfflineComment;
    /**
     * Selects the role string sent with deletes: "H" when true, "HH" otherwise. It is read at
     * click time, not at bind time.
     */
    private boolean isTeacherMode;
    /**
     * The reply target shared by every row. The send, attachment, camera and record handlers
     * overwrite these fields just before a reply is posted, and postReply and the offline path
     * read them, so the most recent handler decides which comment gets the reply.
     */
    private int commentPosition;
    private String commentId, commentKey;

    /**
     * The list passed in is held directly as items, so later removals and appended replies made
     * here are visible to the caller that owns the list.
     */
    CommentAdapter(Activity activity, ArrayList<DiscussionComment> comments) {
        this.activity = activity;
        this.items = comments;
        inflater = activity.getLayoutInflater();
        tempChildId = PrefsHelper.getString(activity, "tempchildid", "");
        isTeacherAsStudent = PrefsHelper.getString(activity, "isTasS", "N").equalsIgnoreCase("Y");
    }

    @Override
    public int getItemViewType(int position) {
        // Any entry whose author type is not "student", compared case-insensitively, gets view
        // type 10 and the teacher layout; student entries fall back to the base type.
        if (!items.get(position).getAnswerByType().equalsIgnoreCase("student"))
            return 10;
        else
            return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        if (viewType == 10)
            v = inflater.inflate(R.layout.item_diss_comment_teacher, parent, false);
        else
            v = inflater.inflate(R.layout.item_diss_comment, parent, false);
        // The tag is set before the holder is built, so CommentViewHolder's constructor can see
        // it; reply rows created by ReplyAdapter get no tag here.
        v.setTag("comment");
        return new CommentViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        CommentViewHolder sHolder = (CommentViewHolder) holder;
        DiscussionComment comment = items.get(position);
        Glide.with(activity)
                .load(comment.getUserImage())
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .thumbnail(0.5f)
                .into(sHolder.avatarView);
        sHolder.nameView.setText(comment.getUserName());
        sHolder.timeAgoView.setText(comment.getPostedDateTime());
        // Each media branch sets the visibility of the text, image and audio views itself, because
        // holders are recycled and may still show a previous row's content. A media type outside
        // these five leaves the views as the recycled holder had them.
        if (comment.getMediaType().equalsIgnoreCase("text")) {
            // The answer text is rendered as HTML markup rather than shown as plain text.
            sHolder.commentView.setText(Html.fromHtml(comment.getAnswerText()));
            sHolder.commentView.setVisibility(View.VISIBLE);
            sHolder.attachmentImage.setVisibility(View.GONE);
            sHolder.audioHolder.setVisibility(View.GONE);
        } else if (comment.getMediaType().equalsIgnoreCase("image")) {
            sHolder.commentView.setVisibility(View.GONE);
            Glide.with(activity)

                    .load(items.get(position).getAnswerImage())
                    .into(sHolder.attachmentImage);
            sHolder.attachmentImage.setVisibility(View.VISIBLE);
            sHolder.audioHolder.setVisibility(View.GONE);
        } else if (comment.getMediaType().equalsIgnoreCase("video")) {
            // Video rows show a fixed play icon instead of a frame; a tap is handled by
            // bindAttachmentClick, which opens the video link.
            sHolder.attachmentImage.setImageResource(R.drawable.playic);
            sHolder.commentView.setVisibility(View.GONE);
            sHolder.attachmentImage.setVisibility(View.VISIBLE);
            sHolder.audioHolder.setVisibility(View.GONE);
        } else if (comment.getMediaType().equalsIgnoreCase("doc")) {
            sHolder.commentView.setVisibility(View.GONE);
            sHolder.attachmentImage.setImageResource(R.drawable.ic_insert_drive_file_black_24dp);
            sHolder.attachmentImage.setVisibility(View.VISIBLE);
            sHolder.audioHolder.setVisibility(View.GONE);
        } else if (comment.getMediaType().equalsIgnoreCase("audio")) {
            // getAudioDuration reads the audio source's metadata synchronously during the bind to
            // produce the "mm:ss" label.
            sHolder.timeView.setText(getAudioDuration(items.get(position).getAnswerAudio()));
            sHolder.commentView.setVisibility(View.GONE);
            sHolder.attachmentImage.setVisibility(View.GONE);
            // Reset here because a recycled holder, or the rebind triggered by a play tap, may
            // still show an earlier progress value.
            sHolder.audioProgress.setProgress(0);
            sHolder.audioHolder.setVisibility(View.VISIBLE);
            // Passes this adapter and the bind-time position, so that a play tap first rebinds
            // this row and clears its progress before playback starts.
            setupAudioPlayback(sHolder.audioPlayButton, sHolder.audioProgress, true, items.get(position), this, position);
        }
        List<CommentReply> replies = comment.getComments();
        if (replies != null && replies.size() > 0) {
            List<CommentReply> shownReplies = new ArrayList<>();
            // With more than three replies, the load-more button appears and the initial window is
            // the last four replies. For example, 10 replies show indices 6 to 9. The null checks
            // are needed because some layouts have no loadMore view.
            if (replies.size() > 3) {
                if (sHolder.loadMoreButton != null) {
                    sHolder.loadMoreButton.setOnClickListener(view -> loadMoreReplies(sHolder, replies, shownReplies, view));
                    sHolder.loadMoreButton.setVisibility(View.VISIBLE);
                }
                shownReplies.addAll((replies.subList(replies.size() - 4, replies.size())));
            } else {
                if (sHolder.loadMoreButton != null)
                    sHolder.loadMoreButton.setVisibility(View.GONE);
                shownReplies.addAll(replies);
            }
            // A new ReplyAdapter is built on every bind, over shownReplies, which is a separate
            // list from the comment's full reply list. loadMoreReplies refills shownReplies in
            // place, so the adapter sees the change.
            ReplyAdapter replyAdapter = new ReplyAdapter(activity, shownReplies);
            // The question id and answer id are given to the reply adapter for reply delete calls
            // and for finding this parent comment again after a delete.
            replyAdapter.setParentId(comment.getQuestionId());
            replyAdapter.setParentKey(comment.getAnswerId());
            // Only the last visible reply row shows a reply button, and its click comes here to
            // toggle this comment's reply box and focus its input.
            replyAdapter.setCallback(new OnReplyClickListener() {
                @Override
                public void onReplyClick() {
                    if (sHolder.commentHolder.getVisibility() == View.VISIBLE)
                        sHolder.commentHolder.setVisibility(View.GONE);
                    else {
                        sHolder.commentHolder.setVisibility(View.VISIBLE);
                        sHolder.replyEditText.requestFocus();
                        focusedView = sHolder.replyEditText;
                    }
                }
            });
            sHolder.replyList.setAdapter(replyAdapter);
            sHolder.replyList.setVisibility(View.VISIBLE);
        } else
            sHolder.replyList.setVisibility(View.GONE);
        // The attachment tap is wired on every bind whatever the media type; for text comments the
        // image view is hidden and cannot be tapped.
        bindAttachmentClick(sHolder.attachmentImage, true, items.get(position));
        boolean canEdit;
        // In teacher-as-student mode, ownership is checked against the "teacherAsStuId"
        // preference, which is read again on every bind. Otherwise the check uses the child id
        // cached at construction. Both comparisons ignore case.
        if (isTeacherAsStudent)
            canEdit = comment.getAnswerById().equalsIgnoreCase(PrefsHelper.getString(activity, "teacherAsStuId", ""));
        else
            canEdit = comment.getAnswerById().equalsIgnoreCase(tempChildId);
        if (canEdit) {
            sHolder.menuButton.setVisibility(View.VISIBLE);
            sHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Comments marked "offline_comment" are deleted locally by showDeletePopup
                    // with no server call.
                    showDeletePopup(activity, v, comment.getQuestionId(), comment.getAnswerId(), null,
                            isTeacherMode ? "H" : "HH", comment.getStatus().equalsIgnoreCase("offline_comment"), true, new OnDeleteListener() {
                                @Override
                                public void onResult(boolean status) {
                                    if (status) {
                                        try {
                                            // The row's current position is read at delete
                                            // time.
                                            int pos = sHolder.getAdapterPosition();
                                            // items is the list the caller passed in, so this
                                            // removal also drops the comment from the caller's
                                            // list.
                                            items.remove(pos);
                                            CommentAdapter.this.notifyItemRemoved(pos);
                                            deletePopup.dismiss();
                                        } catch (Exception e) {
                                        }
                                    }
                                }
                            });

                }
            });
        } else
            sHolder.menuButton.setVisibility(View.GONE);
        // Offline comments are drawn at 40% opacity. The else branch restores full opacity because
        // recycled holders keep their previous alpha.
        if (comment.getStatus().equalsIgnoreCase("offline_comment")) {
            sHolder.itemView.setAlpha(0.4f);
        } else {
            sHolder.itemView.setAlpha(1f);
        }
    }

    /**
     * Holds the views for all four comment and reply layouts; views a layout lacks come back null
     * from findViewById, which is why most are null-checked. replyButton is used without a check,
     * so every layout inflated into this holder must contain a tvReply view.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView, replyButton, loadMoreButton;
        private ImageView attachmentImage, avatarView;
        RecyclerView replyList;
        private TextView timeView, timeAgoView;
        private TextView commentView;
        ImageView attachmentButton, cameraButton, menuButton;
        View recordButton, commentHolder, audioHolder;
        ImageView audioPlayButton;
        ProgressBar audioProgress;
        EditText replyEditText;

        CommentViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.tvTime);
            avatarView = view.findViewById(R.id.sImage);
            timeAgoView = view.findViewById(R.id.tvTimeAgo);
            nameView = view.findViewById(R.id.sName);
            commentView = view.findViewById(R.id.tvComment);
            commentHolder = view.findViewById(R.id.holderComment);
            replyEditText = view.findViewById(R.id.etcomment);
            ImageView replySend = view.findViewById(R.id.comment_btn);
            replyButton = view.findViewById(R.id.tvReply);
            loadMoreButton = view.findViewById(R.id.loadMore);
            attachmentButton = view.findViewById(R.id.btnAttachmentReply);
            attachmentImage = view.findViewById(R.id.imgAttachment);
            menuButton = view.findViewById(R.id.imgMenuAction);
            replyList = view.findViewById(R.id.replyList);
            cameraButton = view.findViewById(R.id.btnCameraReply);
            if (replyList != null) {
                // Nested scrolling is turned off so that the outer comment list handles scrolling.
                // Turning off the item animator lets the reply list redraw straight away when
                // notifyDataSetChanged and notifyItemRemoved are called.
                replyList.setLayoutManager(new LinearLayoutManager(activity));
                replyList.setNestedScrollingEnabled(false);
                replyList.setItemAnimator(null);
            }
            // In ReplyAdapter rows, this toggle is replaced at bind time by a listener that calls
            // the reply callback.
            replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (commentHolder.getVisibility() == View.VISIBLE)
                        commentHolder.setVisibility(View.GONE);
                    else {
                        commentHolder.setVisibility(View.VISIBLE);
                        replyEditText.requestFocus();
                    }
                }
            });
            if (replySend != null)
                replySend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Input that is blank after trimming is rejected with a toast and nothing
                        // is posted.
                        if (TextUtils.isEmpty(replyEditText.getText().toString().trim())) {
                            Toast.makeText(activity, "Please enter reply text.", Toast.LENGTH_SHORT).show();
                        } else {
                            // The target comment is copied into the shared fields at click time,
                            // using the holder's current adapter position, because postReply takes
                            // no comment argument and reads these fields.
                            commentId = items.get(getAdapterPosition()).getAnswerId();
                            commentKey = items.get(getAdapterPosition()).getQuestionId();
                            commentPosition = getAdapterPosition();
                            isOfflineComment = items.get(getAdapterPosition()).getStatus().equalsIgnoreCase("offline_comment");
                            postReply("text", replyEditText.getText().toString().trim(), null, false);
                            replyEditText.setText("");
                        }
                    }
                });
            if (replyEditText != null)
                replyEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                        // Example: with lastTypingTime at 0, an edit at any real clock time sees a
                        // gap over 10 s, so isTyping is false. A second edit 3 s later sees 3000 <
                        // 10000, so isTyping becomes true.
                        if (System.currentTimeMillis() - lastTypingTime < 10000) {
                            isTyping = true;
                        } else
                            isTyping = false;
                        lastTypingTime = System.currentTimeMillis();
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {

                    }
                });
            if (attachmentButton != null)
                attachmentButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The attachment and camera buttons record the same target as the send
                        // button, then pass the clicked view to the host activity. The cast
                        // requires the host to be a DiscussionAnswerActivity, or a
                        // ClassCastException is thrown.
                        commentId = items.get(getAdapterPosition()).getAnswerId();
                        commentKey = items.get(getAdapterPosition()).getQuestionId();
                        commentPosition = getAdapterPosition();
                        isOfflineComment = items.get(getAdapterPosition()).getStatus().equalsIgnoreCase("offline_comment");
                        ((DiscussionAnswerActivity) activity).onAttachment(v);
                    }
                });
            if (cameraButton != null)
                cameraButton.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        commentId = items.get(getAdapterPosition()).getAnswerId();
                        commentKey = items.get(getAdapterPosition()).getQuestionId();
                        commentPosition = getAdapterPosition();
                        isOfflineComment = items.get(getAdapterPosition()).getStatus().equalsIgnoreCase("offline_comment");
                        ((DiscussionAnswerActivity) activity).onAttachment(v);
                    }
                });
            audioHolder = view.findViewById(R.id.holderAudio);
            audioProgress = view.findViewById(R.id.audioProgress);
            // A maximum of 100 matches the percentage that progressRunnable in setupAudioPlayback
            // computes.
            if (audioProgress != null)
                audioProgress.setMax(100);
            audioPlayButton = view.findViewById(R.id.btnAudioPlay);
            recordButton = view.findViewById(R.id.btnRecord);
            if (recordButton != null) {
                // Press and hold records audio. ACTION_DOWN schedules the recorder popup after 500
                // ms. Release or cancel removes any pending popup, stops recording, switches the
                // recorder to its send state and records the target comment. Any exception in
                // these steps shows the hold-to-record hint instead.
                recordButton.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent event) {
                        if (event.getAction() == MotionEvent.ACTION_DOWN) {
                            focusedView = view;
                            handler.postDelayed(showMenuRunnable, 500);
                        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                            try {
                                handler.removeCallbacks(showMenuRunnable);
                                audioRecorder.stopRecording();
                                audioRecorder.showSendState();
                                commentId = items.get(getAdapterPosition()).getAnswerId();
                                commentKey = items.get(getAdapterPosition()).getQuestionId();
                                commentPosition = getAdapterPosition();
                                isOfflineComment = items.get(getAdapterPosition()).getStatus().equalsIgnoreCase("offline_comment");
                            } catch (Exception e) {
                                Toast.makeText(activity, "Hold to record audio and release to send.", Toast.LENGTH_SHORT).show();
                            }
                        }
                        // Returning true consumes every touch event, so no click listener on this
                        // view runs.
                        return true;
                    }
                });
                // All holders share one AudioRecorderPopup, so each holder with a record button
                // replaces its send listener. Every listener makes the same postReply call on the
                // adapter, so whichever was set last gives the same result.
                audioRecorder.setSendListener(new AudioRecorderPopup.SendListener() {
                    @Override
                    public void onSend(String path) {
                        // The recorded file's path is sent as an attachment, so the 5 MB limit in
                        // postReply applies to recordings too.
                        postReply("audio", null, path, false);
                    }
                });
            }
            if (view.getTag() != null && view.getTag() instanceof String) {
                String tag = (String) view.getTag();
                if (tag.equalsIgnoreCase("comment")) {

                }
            }
        }
    }


    /**
     * Any existing recorder popup is dismissed before a new one is opened over focusedView, so at
     * most one tracked popup is shown at a time.
     */
    private Runnable showMenuRunnable = new Runnable() {
        @Override
        public void run() {
            if (menuPopup != null) {
                menuPopup.dismiss();
            }
            menuPopup = audioRecorder.show(activity, focusedView);
        }
    };
    /**
     * Field initializers finish during adapter construction, before onCreateViewHolder can build a
     * holder, so every holder sees this instance.
     */
    private AudioRecorderPopup audioRecorder = new AudioRecorderPopup();


    /**
     * Grows the visible window by ten replies from the newest end. shownReplies is the same list
     * object the ReplyAdapter was built on, so clearing and refilling it in place is what the
     * notify call redraws. Example: 4 shown of 20 gives count 14, so the last 15 replies are
     * shown. 12 shown of 20 gives 22, so all 20 are shown and the button hides.
     */
    private static void loadMoreReplies(CommentViewHolder sHolder, List<CommentReply> replies, List<CommentReply> shownReplies, View view) {
        // The adapter here is the ReplyAdapter built over shownReplies, so its count is the
        // current window size.
        int count = sHolder.replyList.getAdapter().getItemCount();
        int totalReplies = replies.size();
        count += 10;
        shownReplies.clear();
        if (count >= totalReplies) {
            sHolder.loadMoreButton.setVisibility(View.GONE);
            shownReplies.addAll(replies);
        } else
            shownReplies.addAll(replies.subList(replies.size() - (count + 1), replies.size()));
        sHolder.replyList.getAdapter().notifyDataSetChanged();

    }

    /**
     * Builds a progress poller and a play-button listener for one comment or reply. For a comment,
     * the audio URL is the answer audio, or the video link when that is empty. For a reply, it is
     * the comment-image field.
     */
    private void setupAudioPlayback(ImageView audioButton, ProgressBar audioProgress, boolean comments, Object data, RecyclerView.Adapter adapter, int position) {

        /*
         * Audio playing progress view
         * */
        final Handler progressHandler = new Handler();
        final Runnable progressRunnable = new Runnable() {
            public void run() {
                try {
                    // Progress is position over duration as a percentage. For example, 45000 ms of
                    // 180000 ms gives 25.0. The bar is updated only inside (0, 101).
                    float per = (float) AppUtils.player.getCurrentPosition() / (float) AppUtils.player.getDuration() * 100f;
                    DownloadLogger.log("audion progress", per + " <<<");
                    if (per > 0 && per < 101f)
                        audioProgress.setProgress((int) per);
                    // At 100% or more, polling stops and the bar resets to 0. Otherwise it polls
                    // again every second. Any exception logs the message and stops polling.
                    if (per >= 100f) {
                        progressHandler.removeCallbacks(this);
                        audioProgress.setProgress(0);
                        return;
                    }
                    progressHandler.postDelayed(this, 1000);
                } catch (Exception e) {
                    DownloadLogger.log("play audion 112", e.getMessage());
                    progressHandler.removeCallbacks(this);
                }
            }
        };
        /*
         * Audio playback click listener
         * */
        String url = "";
        if (comments) {
            DiscussionComment comment = (DiscussionComment) data;
            url = comment.getAnswerAudio();
            if (TextUtils.isEmpty(url))
                url = comment.getAnswerVideoLink();
        } else {
            CommentReply reply = (CommentReply) data;
            url = reply.getCommentImage();
        }
        String finalUrl = url;
        audioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no network, a toast is shown and playback is not attempted.
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    Toast.makeText(activity, activity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                } else {
                    // The row is rebound first, which for comment rows resets the bar to 0.
                    // Playback starts after 280 ms, and the prepared listener is attached to the
                    // shared player after playStreamUrl, so polling starts only once the stream is
                    // prepared.
                    adapter.notifyItemChanged(position);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            AppUtils.playStreamUrl(activity, finalUrl);
                            AppUtils.player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                @Override
                                public void onPrepared(MediaPlayer mp) {
                                    progressHandler.post(progressRunnable);
                                }
                            });
                        }
                    }, 280);
                }
            }
        });
    }

    /**
     * Formats the media duration as zero-padded minutes and seconds. For example, 125000 ms gives
     * 2 minutes and 125 % 60 = 5 seconds, so "02:05". Minutes are not wrapped, so 3725000 ms gives
     * "62:05".
     */
    private String getAudioDuration(String df) {
        final MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        try {
            // An empty header map is passed with the source path or URL.
            mmr.setDataSource(df, new HashMap<String, String>());
            long millSecond = Long.parseLong(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            long minute = TimeUnit.MILLISECONDS.toMinutes(millSecond);
            long seconds = TimeUnit.MILLISECONDS.toSeconds(millSecond) % 60;
            return String.format("%02d:%02d", minute, seconds);
        } catch (Exception e) {
            DownloadLogger.log("getAudioDuration EX:: " + df, e.getMessage());
            return "00:00";
        } finally {
            // The retriever is always released, and errors from release are ignored.
            try {
                mmr.release();
            } catch (Exception e) {
            }
        }

    }


    /**
     * The flag is cleared once more than 10 seconds have passed since the last edit. For example,
     * an edit 12 s ago returns false even if the flag was still true.
     */
    boolean isTypingRecently() {
        if ((System.currentTimeMillis() - lastTypingTime) > 10 * 1000) {
            isTyping = false;
        }
        return isTyping;
    }

    /**
     * Existing rows are not rebound; the new value applies to the next delete tap, because the
     * role is chosen in the click handler.
     */
    public void setTeacherMode(boolean teacherMode) {
        isTeacherMode = teacherMode;
    }

    /**
     * Acts as a toggle: if a delete menu is already showing, a tap anywhere that calls this only
     * closes it and opens nothing. Otherwise it builds a one-item "Delete" menu below the anchor
     * view.
     */
    private void showDeletePopup(Activity activity, View v, String parentId, String currentKey, String replyKey, String role,
                                 boolean isOfflineData, boolean forComments, OnDeleteListener callback) {
        if (deletePopup != null && deletePopup.isShowing()) {
            deletePopup.dismiss();
            return;
        }
        LinearLayout menuLinear = new LinearLayout(activity);
        menuLinear.setBackgroundResource(R.color.white);
        TextView deleteText = new TextView(activity);
        LinearLayout.LayoutParams tlp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.setMarginStart(24);
        tlp.setMarginEnd(24);
        deleteText.setPadding(42, 24, 42, 24);
        deleteText.setBackgroundResource(R.color.colorPrimaryDark);
        deleteText.setText("Delete");
        deleteText.setTextColor(Color.WHITE);
        deleteText.setLayoutParams(tlp);
        menuLinear.addView(deleteText);
        deletePopup = new PopupWindow(menuLinear, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        deletePopup.setOutsideTouchable(true);
        // setTouchModal exists only from API level 29, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            deletePopup.setTouchModal(true);
        }
        deletePopup.showAsDropDown(v);
        deleteText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deletePopup.dismiss();
                // For offline data, the local copy is removed through OfflineCommentSync and
                // success is reported at once, with no network call. For comments, the answer key
                // and question id are used; for replies, the reply key is used.
                if (isOfflineData) {
                    if (forComments)
                        OfflineCommentSync.deleteCommentsForQuestion(currentKey, parentId);
                    else
                        OfflineCommentSync.deleteReply(replyKey);
                    callback.onResult(true);
                    return;
                } else {
                    deleteComment(activity, forComments, parentId, currentKey, replyKey, role, callback);
                }
            }
        });
    }

    /**
     * Receives true after a local or server delete succeeds and false on a server error; both
     * callers act only on true.
     */
    interface OnDeleteListener {
        void onResult(boolean status);
    }


    /**
     * Calls the comment or reply delete endpoint with the role string. On success, it also clears
     * any local offline copy under the same keys before reporting true. On error, it reports false
     * and shows no message from this code.
     */
    private void deleteComment(Activity activity, boolean forComments, String parentId, String currentKey, String replyKey, String role, OnDeleteListener callback) {
        if (forComments) {
            new RetrofitRequestHandler()
                    .attachActivity(activity)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).myClassDeleteComment(parentId, currentKey, role))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            OfflineCommentSync.deleteCommentsForQuestion(currentKey, parentId);
                            callback.onResult(true);
                        }

                        @Override
                        public void onError(String message, String code, int type) {
                            callback.onResult(false);
                        }
                    });
        } else {
            new RetrofitRequestHandler()
                    .attachActivity(activity)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).myClassDeleteReply(parentId, currentKey, replyKey, role))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            OfflineCommentSync.deleteReply(replyKey);
                            callback.onResult(true);
                        }

                        @Override
                        public void onError(String message, String code, int type) {
                            callback.onResult(false);
                        }
                    });
        }
    }

    /**
     * An inner class, so it shares the outer adapter's inflater, owner ids, teacher mode, delete
     * popup and audio helpers. Its items are the shown reply window, not the comment's full reply
     * list.
     */
    class ReplyAdapter extends BaseRecyclerAdapter<CommentReply> {
        private String parentId, parentKey;
        private OnReplyClickListener callback;

        public ReplyAdapter(Activity activity, List<CommentReply> items) {
            this.items = items;
            this.activity = activity;
        }

        @Override
        public int getItemViewType(int position) {
            // Replies whose author is "T" get view type 11 and the teacher reply layout.
            if (items.get(position).getCommentBy().equalsIgnoreCase("T")) {
                return 11;
            } else
                return super.getItemViewType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == 11) {
                // Reply rows reuse CommentViewHolder, whose constructor wires the send, record and
                // attachment listeners only where these layouts contain those views.
                return new CommentViewHolder(inflater.inflate(R.layout.item_diss_reply_teacher, parent, false));
            } else
                return new CommentViewHolder(inflater.inflate(R.layout.item_diss_reply, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            super.onBindViewHolder(holder, position);
            CommentViewHolder sHolder = (CommentViewHolder) holder;
            CommentReply reply = items.get(position);
            // The avatar always shows the default drawable; no per-reply image is loaded.
            Glide.with(activity).load(R.drawable.default_user)
                    .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                    .thumbnail(0.5f)
                    .into(sHolder.avatarView);
            sHolder.nameView.setText(reply.getUserName());
            try {
                // Keeps the first 19 characters, for example "YYYY-MM-DD HH:MM:SS.fff" becomes
                // "YYYY-MM-DD HH:MM:SS". A shorter value makes substring throw, and the full value
                // is shown instead.
                sHolder.timeAgoView.setText(reply.getPostedDateTime().substring(0, 19));
            } catch (Exception e) {
                sHolder.timeAgoView.setText(reply.getPostedDateTime());
            }
            // The audio view is hidden first, and only the audio branch shows it again, so
            // recycled holders never keep a stale player.
            sHolder.audioHolder.setVisibility(View.GONE);
            if (reply.getMediaType().equalsIgnoreCase("text")) {
                try {
                    // If HTML parsing throws, the raw text is shown.
                    sHolder.commentView.setText(Html.fromHtml(reply.getCommentText()));
                } catch (Exception e) {
                    sHolder.commentView.setText(reply.getCommentText());
                }
                sHolder.commentView.setVisibility(View.VISIBLE);
                sHolder.attachmentImage.setVisibility(View.GONE);
            } else if (reply.getMediaType().equalsIgnoreCase("image")) {
                sHolder.commentView.setVisibility(View.GONE);
                Glide.with(activity)
                        .load(reply.getCommentImage())
                        .into(sHolder.attachmentImage);
                sHolder.attachmentImage.setVisibility(View.VISIBLE);
            } else if (reply.getMediaType().equalsIgnoreCase("video")) {
                sHolder.attachmentImage.setImageResource(R.drawable.playic);
                sHolder.commentView.setVisibility(View.GONE);
                sHolder.attachmentImage.setVisibility(View.VISIBLE);
            } else if (reply.getMediaType().equalsIgnoreCase("doc")) {
                sHolder.commentView.setVisibility(View.GONE);
                sHolder.attachmentImage.setImageResource(R.drawable.ic_insert_drive_file_black_24dp);
                sHolder.attachmentImage.setVisibility(View.VISIBLE);
            } else if (reply.getMediaType().equalsIgnoreCase("audio")) {
                // For replies, the audio URL is stored in the comment-image field.
                sHolder.timeView.setText(getAudioDuration(items.get(position).getCommentImage()));
                sHolder.commentView.setVisibility(View.GONE);
                sHolder.attachmentImage.setVisibility(View.GONE);
                sHolder.audioHolder.setVisibility(View.VISIBLE);
                setupAudioPlayback(sHolder.audioPlayButton, sHolder.audioProgress, false, items.get(position), this, position);
            }
            // Overrides the constructor's toggle. The callback must be set before this adapter
            // binds, because the click uses it without a null check; CommentAdapter sets it before
            // calling setAdapter.
            sHolder.replyButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    callback.onReplyClick();
                }
            });
            // Only the last reply in the shown window has a visible reply button, so there is one
            // reply entry point per thread.
            if (position == (items.size() - 1)) {
                sHolder.replyButton.setVisibility(View.VISIBLE);
            } else
                sHolder.replyButton.setVisibility(View.GONE);
            bindAttachmentClick(sHolder.attachmentImage, false, items.get(position));
            boolean canEdit;
            // Uses the same ownership rule as comments: the teacher-as-student id preference or
            // the cached child id, compared case-insensitively.
            if (isTeacherAsStudent)
                canEdit = reply.getCommentById().equalsIgnoreCase(PrefsHelper.getString(activity, "teacherAsStuId", ""));
            else
                canEdit = reply.getCommentById().equalsIgnoreCase(tempChildId);
            if (canEdit) {
                sHolder.menuButton.setVisibility(View.VISIBLE);
                sHolder.menuButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The question id and answer id come from the parent set through the
                        // setters; the reply's own id is the reply key. Offline replies are
                        // deleted locally.
                        showDeletePopup(activity, v, parentId, parentKey, reply.getAnswersToQuestionsId(),
                                isTeacherMode ? "H" : "HH", reply.isOffline(), false, new OnDeleteListener() {
                                    @Override
                                    public void onResult(boolean status) {
                                        if (status) {
                                            // The index is found by object at delete time, because
                                            // earlier deletes may have shifted positions.
                                            int pos = items.indexOf(reply);
                                            if (pos >= 0) {
                                                items.remove(pos);
                                                ReplyAdapter.this.notifyItemRemoved(pos);
                                            }
                                            // The reply is also removed from the parent comment's
                                            // full list, found by answer id. Without this, the
                                            // next rebind of the parent row would rebuild the
                                            // window and show the reply again.
                                            for (DiscussionComment c : CommentAdapter.this.items) {
                                                if (c.getAnswerId().equalsIgnoreCase(parentKey) && c.getComments() != null) {
                                                    c.getComments().remove(reply);
                                                    break;
                                                }
                                            }
                                            deletePopup.dismiss();
                                        }
                                    }
                                });
                    }
                });
            } else
                sHolder.menuButton.setVisibility(View.GONE);
            // A reply is dimmed only when it has the offline flag and its id does not start with
            // "-"; otherwise it is drawn at full opacity.
            if (reply.isOfflineFlag() && !reply.getId().startsWith("-")) {
                sHolder.itemView.setAlpha(0.4f);
            } else {
                sHolder.itemView.setAlpha(1f);
            }
        }


        public void setCallback(OnReplyClickListener callback) {
            this.callback = callback;
        }

        public void setParentId(String parentId) {
            this.parentId = parentId;
        }

        public void setParentKey(String replyKey) {
            this.parentKey = replyKey;
        }
    }


    /**
     * Implemented in CommentAdapter.onBindViewHolder to toggle the parent row's reply box from the
     * last reply's reply button.
     */
    interface OnReplyClickListener {
        void onReplyClick();
    }

    /**
     * Picks the URLs by source. Comments use the answer image and the video link; replies use the
     * comment-image field for both. The tap is dispatched on the lower-cased media type, and text
     * or audio taps do nothing.
     */
    private void bindAttachmentClick(View v, boolean comment, Object object) {
        String url;
        String vUrl;
        String mediaType;
        if (comment) {
            DiscussionComment discussionComment = (DiscussionComment) object;
            url = discussionComment.getAnswerImage();
            vUrl = discussionComment.getAnswerVideoLink();
            mediaType = discussionComment.getMediaType();
        } else {
            CommentReply discussionComment = (CommentReply) object;
            url = discussionComment.getCommentImage();
            vUrl = discussionComment.getCommentImage();
            mediaType = discussionComment.getMediaType();
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                switch (mediaType.toLowerCase()) {
                    case "doc":
                    case "video": {
                        // The host activity's own intent is retargeted to PdfViewerActivity and
                        // reused, so its existing extras travel along with the "url" extra.
                        // Documents and videos both open there.
                        activity.startActivity(activity.getIntent().setClass(activity, PdfViewerActivity.class).putExtra("url", vUrl));
                        break;
                    }
                    case "image": {
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(activity);
                        LinearLayout imageDialogHolder = new LinearLayout(activity);
                        imageDialogHolder.setGravity(Gravity.CENTER);
                        ImageView showImage = new ImageView(activity);
                        showImage.setClickable(true);
                        alertDialog.setView(imageDialogHolder);
                        Dialog dialog = alertDialog.create();
                        imageDialogHolder.addView(showImage);
                        // A tap on the holder around the image closes the dialog.
                        imageDialogHolder.setOnClickListener(new View.OnClickListener() {
                            public void onClick(View arg0) {
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                        // The window exists only after show, so the transparent background is
                        // applied after it.
                        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                        Glide.with(activity)
                                .load(url)
                                .into(showImage);
                        break;
                    }
                }

            }
        });
    }

    /**
     * Sends one reply to the comment recorded in the shared target fields. type is the media type;
     * reply is the text, or null for media; attachment is a file path, or null.
     */
    void postReply(String type, String reply, String attachment, boolean retryAction) {
        MultipartBody.Part imageBody = null;
        RequestBody videoBody = null;
        String fileName = "";
        try {
            if (attachment != null) {
                File imageFile = new File(attachment);
                // Files over 5 MB (5,242,880 bytes) are refused with a snackbar. For example, a
                // 6,000,000-byte file is rejected. A path with no file has length 0 and passes
                // this check.
                if (imageFile.length() > 1024 * 1024 * 5) {
                    SnackbarHelper.showMessage(activity, "Please select file less then 5 MB");
                    return;
                }
                RequestBody requestFile;
                requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), imageFile);
                // The file goes in a multipart part named "file", and its name is also sent as a
                // separate text part. Any exception while building these parts is ignored, and the
                // request is then sent without a file.
                imageBody = MultipartBody.Part.createFormData("file", imageFile.getName(), requestFile);
                fileName = imageFile.getName();
                videoBody =
                        RequestBody.create(
                                MediaType.parse("text/plain"), imageFile.getName());
            }
        } catch (Exception e) {
        }
        RequestBody uType = null, uId = null, rMsg = null, cID = null, mTypeBody = null;
        String userId, userType;
        // The poster's identity is read at send time: teacher-as-student mode sends the
        // teacher-as-student id with type "T"; otherwise it sends the child id with type "S".
        if (getStringPref(activity, "isTasS").equalsIgnoreCase("Y")) {
            userId = getStringPref(activity, "teacherAsStuId");
            userType = "T";
        } else {
            userId = getStringPref(activity, "tempchildid");
            userType = "S";
        }

        uType = RequestBody.create(
                MediaType.parse("text/plain"), userType);
        uId = RequestBody.create(
                MediaType.parse("text/plain"), userId);
        // The message part is null for audio and attachment replies, which carry no text.
        rMsg = (reply != null) ?
                RequestBody.create(
                        MediaType.parse("text/plain"), reply) : null;
        cID = RequestBody.create(
                MediaType.parse("text/plain"), commentId);
        mTypeBody = RequestBody.create(
                MediaType.parse("text/plain"), type);

        // Network availability alone chooses between the live API call and the locally stored
        // offline reply.
        boolean isOffline = !NetworkUtils.isNetworkAvailable(activity);

        if (!isOffline) {
            new RetrofitRequestHandler()
                    .attachActivity(activity)
                    .showProgressWithMessage("Adding reply ...", false)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).addDiscussionReply(imageBody, videoBody, uType, uId, rMsg, cID, mTypeBody))
                    .enqueueJsonWithBody(new ApiCallback2() {
                        @Override
                        public void onSuccess(JsonObject response) {

                            try {
                                // Builds the reply from the server's "response" object. The media
                                // type is taken from the request, and the comment-image field
                                // holds the uploaded file's location. A missing key throws
                                // JSONException, which is logged, and the reply is not added.
                                JSONObject resObj = (new JSONObject(response.toString())).getJSONObject("response");
                                CommentReply reply = new CommentReply();
                                reply.setCommentText(resObj.getString("commenttext"));
                                reply.setUserName(resObj.getString("username"));
                                reply.setCommentBy(resObj.getString("commentby"));
                                reply.setPostedDateTime(resObj.getString("commentdate") + " " + resObj.getString("commenttime"));
                                reply.setMediaType(type);
                                reply.setCommentImage(resObj.getString("commentimage"));
                                reply.setCommentById(userId);
                                // The reply is appended to the full reply list of the comment
                                // whose answer id equals commentId. Rebinding that row rebuilds
                                // its ReplyAdapter, so the new reply appears.
                                for (int i = 0; i < items.size(); i++) {
                                    if (items.get(i).getAnswerId().equalsIgnoreCase(commentId)) {
                                        items.get(i).getComments().add(reply);
                                        CommentAdapter.this.notifyItemChanged(i);
                                        break;
                                    }
                                }
                            } catch (JSONException e) {
                                DownloadLogger.log("replyTask res ex", e.getMessage());
                            }
                        }

                        @Override
                        public void onError(String failureMessage, String msgTrace, int failureType, JsonObject response) {
                            // On error, only the failure message is shown as a toast; the list is
                            // not changed.
                            Toast.makeText(activity, failureMessage, Toast.LENGTH_SHORT).show();
                        }
                    });
        } else {
            // Offline, OfflineCommentSync creates the reply from the shared target fields and the
            // poster's identity. It is appended to the matching comment and that row is rebound,
            // just like a server reply.
            CommentReply offlineReply = OfflineCommentSync.createOfflineReply(activity, isOfflineComment, commentKey, commentId, commentPosition, userType, userId, reply, type, attachment, fileName);
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getAnswerId().equalsIgnoreCase(commentId)) {
                    items.get(i).getComments().add(offlineReply);
                    CommentAdapter.this.notifyItemChanged(i);
                    break;
                }
            }
        }
    }

}
