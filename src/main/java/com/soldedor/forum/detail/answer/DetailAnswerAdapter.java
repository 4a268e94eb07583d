/*
 * Shows a forum question's detail thread as a list of four row kinds: the question or answer
 * detail block, teacher answers, student answers and a loading row. The detail block reads the
 * static DetailAnswerFragment.forum, while the other rows read their own Answer in items. Row
 * clicks open image, video, audio, profile and rating screens. Delete, edit, rate and like go
 * through RetrofitRequestHandler, and delete, edit and rate rebind the list when they succeed. A
 * one-second Timer posts refreshRunnable to the Handler so that every bound detail view gets
 * updateTimer until the activity finishes.
 */
package com.soldedor.forum.detail.answer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.google.gson.JsonObject;
import com.hugomatilla.audioplayerview.AudioPlayerView;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.forum.askedby.AskedBy;
import com.soldedor.forum.detail.model.Answer;
import com.soldedor.forum.detail.views.ForumDetilaView;
import com.soldedor.forum.detail.views.ForumStudentView;
import com.soldedor.forum.detail.views.ForumTeacherView;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.imageview.ImageViewActivity;
import com.soldedor.profile.teacher.TeacherProfileActivity;
import com.soldedor.util.ActivityLauncher;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.FontHelper;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DetailAnswerAdapter extends BaseRecyclerAdapter<Answer> {
    /**
     * View-type codes returned by getItemViewType and matched in onCreateViewHolder; only their
     * distinctness matters, not their order.
     */
    private final int typeTeacher = 0;
    private final int typeStudent = 2;
    private final int typeLoading = 1;
    private final int typeDetail = 3;
    Call<JsonObject> call;
    ProgressDialog progressDialog;
    /**
     * Last detail holder passed to onBindViewHolder; the detail speak button and the rating dialog
     * act on this view rather than on the holder they were bound with.
     */
    ForumDetilaView currentView;
    /**
     * Detail holders that are bound and not yet recycled; the tick iterates over this list, and
     * every read or write locks the list itself.
     */
    private final List<ForumDetilaView> activeViews;
    /**
     * Handler() binds to the looper of the thread that builds the adapter, so refreshRunnable runs
     * there and not on the Timer's own thread.
     */
    private Handler handler = new Handler();
    /**
     * Passes one shared timestamp to every active detail view, so all of them update against the
     * same instant on a given tick.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (activeViews) {
                final long now = System.currentTimeMillis();
                for (ForumDetilaView view : activeViews) {
                    view.updateTimer(now);
                }
            }
        }
    };

    /**
     * Adopts the caller's list directly as items, so changes made here through clear or add show
     * up in the caller's list too, and the reverse is also true.
     */
    DetailAnswerAdapter(Activity activity, ArrayList<Answer> data) {
        this.items = data;
        this.activity = activity;
        progressDialog = new ProgressDialog(activity);
        LayoutInflater.from(activity);
        activeViews = new ArrayList<>();
        // The refresh ticks begin as soon as the adapter exists, even before any detail row is
        // bound.
        startTimer();
    }

    /**
     * Schedules a repeating task that first fires after 1000 ms and then every 1000 ms; each run
     * only posts refreshRunnable to the Handler and does no view work itself.
     */
    private void startTimer() {
        Timer timer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                // Stops the Timer once the activity is finishing; isDestroyed exists only from API
                // 17 (JELLY_BEAN_MR1), so older devices rely on isFinishing alone.
                if (activity.isFinishing() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed())) {
                    timer.cancel();
                    return;
                }
                handler.post(refreshRunnable);
            }
        };
        timer.schedule(task, 1000, 1000);
    }

    /**
     * Drops a recycled holder from activeViews so the tick stops updating a view that may be
     * rebound to another row; removing a non-detail holder finds no match and changes nothing.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        synchronized (activeViews) {
            activeViews.remove(holder);
        }
    }

    /**
     * Inflates the layout for each code from getItemViewType; that method only returns these four
     * codes, so the final null is not reached through it.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeTeacher) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forum_teacher, parent, false);
            return new ForumTeacherView(itemView);
        } else if (viewType == typeStudent) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forum_student, parent, false);
            return new ForumStudentView(itemView);
        } else if (viewType == typeLoading) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(itemView);
        } else if (viewType == typeDetail) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forum_detial, parent, false);
            return new ForumDetilaView(itemView);

        }
        return null;
    }

    /**
     * Maps each item's view-type string to a row kind. For example, "me" gives the teacher row,
     * "u" the student row, "hdetail" and "bdetail" both give the detail row, and any other string
     * gives the loading row.
     */
    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).getViewType()) {
            case "me":
                return typeTeacher;
            case "u":
                return typeStudent;
            case "hdetail":
            case "bdetail":
                return typeDetail;
            default:
                return typeLoading;
        }
    }

    /**
     * Binds by holder class. Detail rows take their data from DetailAnswerFragment.forum, and the
     * other rows take it from items.get(position). Every click lambda captures the position from
     * bind time, so it acts on whichever item sits at that index when it is tapped.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ForumDetilaView) {
            ForumDetilaView adapter = (ForumDetilaView) holder;
            currentView = (ForumDetilaView) holder;

            // "hdetail" shows the question block, and "bdetail" shows the answer block and hides
            // the timer; any fields set afterwards apply to both.
            if (items.get(position).getViewType().equals("hdetail")) {

                adapter.answercontent.setVisibility(View.GONE);
                adapter.questioncontent.setVisibility(View.VISIBLE);
                adapter.setQuestion(DetailAnswerFragment.forum.getQuestionText());
            } else if (items.get(position).getViewType().equals("bdetail")) {

                // Any case of "n" in showAnswer hides the answer body; every other value,
                // including "N " with a trailing space, shows it.
                if (DetailAnswerFragment.forum.getShowAnswer().toLowerCase().equals("n")) {
                    adapter.answercontent.setVisibility(View.GONE);
                } else {
                    adapter.answercontent.setVisibility(View.VISIBLE);
                }

                adapter.questioncontent.setVisibility(View.GONE);
                adapter.timmer.setVisibility(View.GONE);
            }
            adapter.setContent(DetailAnswerFragment.forum.getContentType(), DetailAnswerFragment.forum.getContent());
            adapter.setMessage(DetailAnswerFragment.forum.getContent());
            adapter.setImage(DetailAnswerFragment.forum.getPhoto());
            adapter.setProfileImage(DetailAnswerFragment.forum.getProfileImage());
            adapter.setAnswerCount("" + DetailAnswerFragment.forum.getAnswerCount());
            adapter.setLikeCount("" + DetailAnswerFragment.forum.getLikeCount());
            adapter.setViewCount("" + DetailAnswerFragment.forum.getViewCount());
            adapter.setTotalRating("" + DetailAnswerFragment.forum.getTotalRating());
            adapter.setAverageRating("" + DetailAnswerFragment.forum.getAverageRating());
            // A stored rating of exactly "0" counts as not yet rated; any other string marks the
            // view rated and removes the rate button.
            if (!DetailAnswerFragment.forum.getMyRating().equals("0")) {
                adapter.markRated();
                adapter.hideRateButton();
            }
            // Permission "6" (trimmed) hides the rate control, and the ratethis and star_icon
            // listeners below check it again before opening the dialog.
            if (getStringPref(activity, "forumpermission").trim().equals("6")) {
                adapter.ratethis.setVisibility(View.GONE);

            }
            // Opens the AskedBy screen for the question only when a network is available and the
            // forum's isOwner is exactly "Y"; otherwise the tap does nothing.
            adapter.btnimg.setOnClickListener(v -> {
                if (!NetworkUtils.isNetworkAvailable(activity)) {
                    return;
                }
                if (DetailAnswerFragment.forum.getIsOwner().equals("Y")) {
                    Intent in = new Intent();
                    in.setClass(activity, AskedBy.class);
                    in.putExtra("id", DetailAnswerFragment.forum.getQuestionId());
                    activity.startActivity(in);
                }
            });
            adapter.ratethis.setOnClickListener(v -> {
                if (!getStringPref(activity, "forumpermission").trim().equals("6")) {
                    showRateAnswerDialog();
                }
            });
            adapter.star_icon.setOnClickListener(v -> {
                if (!getStringPref(activity, "forumpermission").trim().equals("6")) {
                    showRateAnswerDialog();
                }
            });
            adapter.msg_image.setOnClickListener(v -> {
                Intent intent = new Intent(activity, ImageViewActivity.class);
                intent.putExtra("image", DetailAnswerFragment.forum.getPhoto());
                activity.startActivity(intent);
            });
            // The catch resets the item's speaking flag to false, so any failure while drawing the
            // state leaves the row showing "not speaking".
            try {
                if (items.get(position).isSpeaking()) {

                    adapter.showSpeaking();
                } else {
                    adapter.showNotSpeaking();
                }
            } catch (Exception e) {
                items.get(position).setSpeaking(false);
                adapter.showNotSpeaking();
            }

            // The owner check just after this overrides this visibility, so for detail rows the
            // speak button follows ownership in the end and not whether the message is empty.
            if (adapter.mmsg.getText().toString().isEmpty()) {
                adapter.speak.setVisibility(View.GONE);
            } else {
                adapter.speak.setVisibility(View.VISIBLE);
            }

            if (DetailAnswerFragment.forum.getIsOwner().equals("Y")) {
                adapter.speak.setVisibility(View.VISIBLE);
                adapter.enableOwnerActions();
            } else {
                adapter.speak.setVisibility(View.GONE);
                adapter.disableOwnerActions();
            }

            // Stops current speech, then starts speaking this detail text only if the item was not
            // already speaking. For example, with item 3 speaking, a tap on item 5 speaks item 5,
            // clears item 3 and rebinds both. A second tap on item 5 only stops the speech and
            // toggles its flag back to false.
            adapter.speak.setOnClickListener(v -> {
                try {
                    DetailAnswerFragment.tts.stop();
                } catch (Exception e) {
                }
                if (!items.get(position).isSpeaking()) {
                    DetailAnswerFragment.speakingPosition = position;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        // Uses the four-argument speak on API 21 (LOLLIPOP) and up and the older
                        // three-argument form below that. The text comes from currentView, the
                        // most recently bound detail view.
                        DetailAnswerFragment.tts.speak(currentView.mmsg.getText().toString(), 0, null, null);
                    } else {
                        DetailAnswerFragment.tts.speak(currentView.mmsg.getText().toString(), 0, null);
                    }
                }
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSpeaking() && position != i) {
                        items.get(i).setSpeaking(false);
                        notifyItemChanged(i);
                    }
                }
                items.get(position).setSpeaking(!items.get(position).isSpeaking());
                notifyItemChanged(position);
            });
            adapter.setCanAnswer(canAnswer());
            // The contains check keeps the same holder from being added twice when it is rebound.
            synchronized (activeViews) {
                if (!activeViews.contains(adapter)) {
                    activeViews.add(adapter);
                }
            }

        } else if (holder instanceof ForumStudentView) {
            ForumStudentView adapter = (ForumStudentView) holder;
            adapter.setMessage(items.get(position).getAnswer());
            adapter.setName(items.get(position).getAnswerByName());
            adapter.setTime(items.get(position).getTime());
            adapter.setDate(items.get(position).getDate());
            adapter.setLikeCount("" + items.get(position).getLikeCount());
            adapter.setGrade(items.get(position).getGrade());
            adapter.setProfileImage(items.get(position).getProfileImage());

            if (items.get(position).getIsLiked().toLowerCase().equals("y")) {
                adapter.showLiked();
            } else {
                adapter.showNotLiked();
            }
            // The author check uses tempchildid for a parent login and userId otherwise, and the
            // edit button is hidden when the trimmed author id does not match.
            if (getPrefBoolean("isparent")) {
                if (!items.get(position).getAnswerById().trim().equals(getStringPref(activity, "tempchildid"))) {
                    adapter.hideEditButton();

                }
            } else {
                if (!items.get(position).getAnswerById().trim().equals(getStringPref(activity, "userId"))) {
                    adapter.hideEditButton();
                }
            }
            // Editing is also limited to answers whose approval status is "p" in any case. A null
            // status raises NullPointerException, which is caught and hides the button.
            try {
                if (!items.get(position).getApprovalStatus().toLowerCase().equals("p")) {
                    adapter.hideEditButton();
                }
            } catch (NullPointerException e) {
                adapter.hideEditButton();
            }
            // Permission "6" hides editing even for the author's own pending answer.
            if (getStringPref(activity, "forumpermission").trim().equals("6")) {
                adapter.hideEditButton();
            }
            // The like is applied locally at once: flag and count flip before the request
            // finishes, and likeAnswer ignores the response. Example: liked with a count of 4, a
            // tap shows "N" and 3; a second tap shows "Y" and 4 again.
            adapter.like.setOnClickListener(v -> {

                likeAnswer(position);
                if (items.get(position).getIsLiked().toLowerCase().equals("y")) {
                    adapter.showNotLiked();
                    items.get(position).setIsLiked("N");
                    adapter.setLikeCount("" + (items.get(position).getLikeCount() - 1));
                    items.get(position).setLikeCount((items.get(position).getLikeCount() - 1));
                } else {
                    adapter.showLiked();
                    items.get(position).setIsLiked("Y");
                    adapter.setLikeCount("" + (items.get(position).getLikeCount() + 1));
                    items.get(position).setLikeCount((items.get(position).getLikeCount() + 1));
                }
            });

            adapter.hide_btn.setOnClickListener(v -> {
                showEditMenu(position);


            });

            try {
                if (items.get(position).isSpeaking()) {
                    adapter.showSpeaking();
                } else {
                    adapter.showNotSpeaking();
                }
            } catch (Exception e) {
                items.get(position).setSpeaking(false);
                adapter.showNotSpeaking();
            }
            if (items.get(position).getAnswer().isEmpty()) {
                adapter.speak.setVisibility(View.GONE);
            } else {
                adapter.speak.setVisibility(View.VISIBLE);
            }

            // Same toggle as the detail row, but the spoken text comes from this holder's own
            // mmsg, so each student row reads its own message.
            adapter.speak.setOnClickListener(v -> {
                try {
                    DetailAnswerFragment.tts.stop();
                } catch (Exception e) {
                }
                if (!items.get(position).isSpeaking()) {
                    DetailAnswerFragment.speakingPosition = position;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        DetailAnswerFragment.tts.speak(adapter.mmsg.getText().toString(), 0, null, null);
                    } else {
                        DetailAnswerFragment.tts.speak(adapter.mmsg.getText().toString(), 0, null);
                    }
                }
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSpeaking() && position != i) {
                        items.get(i).setSpeaking(false);
                        notifyItemChanged(i);
                    }
                }
                items.get(position).setSpeaking(!items.get(position).isSpeaking());
                notifyItemChanged(position);
            });
            adapter.setCanAnswer(canAnswer());
        } else if (holder instanceof ForumTeacherView) {

            ForumTeacherView adapter = (ForumTeacherView) holder;
            adapter.setContent(items.get(position).getContentType(), items.get(position).getAnswer());
            // Any case of "eclass" adds the eclass title, and the eclasscontent tap below hands
            // getEclassLink to ActivityLauncher.
            if (items.get(position).getContentType().toLowerCase().equals("eclass")) {

                adapter.setEclass(items.get(position).getEclassTitle());
            }
            // Video answers preview their thumbnail; every other content type previews getImage.
            if (items.get(position).getContentType().toLowerCase().equals("video")) {
                adapter.setPreviewImage(items.get(position).getVideoThumbnail()); // image Thumb
            } else {
                adapter.setPreviewImage(items.get(position).getImage());

            }

            adapter.eclasscontent.setOnClickListener(v -> {
                ActivityLauncher.launch(activity, items.get(position).getEclassLink());

            });
            adapter.setMessage(items.get(position).getAnswer());
            adapter.setName(items.get(position).getAnswerByName());
            adapter.setTime(items.get(position).getTime());
            adapter.setDate(items.get(position).getDate());
            adapter.setLikeCount("" + items.get(position).getLikeCount());
            adapter.setRating(items.get(position).getAverageRating(), items.get(position).getRatingCount());
            adapter.setProfileImage(items.get(position).getProfileImage());

            if (items.get(position).getIsLiked().toLowerCase().equals("y")) {
                adapter.showLiked();
            } else {

                adapter.showNotLiked();
            }

            adapter.mimage.setOnClickListener(v -> {
                Intent intent = new Intent(activity, TeacherProfileActivity.class);
                intent.putExtra("answerbyid", items.get(position).getAnswerById());
                intent.putExtra("teacher_image", items.get(position).getProfileImage());
                intent.putExtra("teacher_name", items.get(position).getAnswerByName());
                activity.startActivity(intent);
            });
            adapter.msg_image.setOnClickListener(v -> {
                // Video taps are tracked first. Sources "youtube" (in any case) open
                // YoutubeActivity, and any other source opens VideoPlayerActivity with extra type,
                // id and "answer" values. Both get title, url and source, and image content opens
                // the image viewer.
                if (items.get(position).getContentType().toLowerCase().equals("video")) {
                    TrackingHelper.track(activity, "hhanswervideo", items.get(position).getId(), "");
                    Intent in = new Intent();
                    in.putExtra("title", items.get(position).getAnswer());

                    if (items.get(position).getVideoSource().toLowerCase().equals("youtube")) {
                        in.setClass(adapter.itemView.getContext(), YoutubeActivity.class);
                    } else {
                        in.setClass(adapter.itemView.getContext(), VideoPlayerActivity.class);
                        in.putExtra("vtype", items.get(position).getVideoType());
                        in.putExtra("id", items.get(position).getId());
                        in.putExtra("type", "answer");
                    }
                    in.putExtra("url", items.get(position).getVideoUrl());
                    in.putExtra("source", items.get(position).getVideoSource());
                    adapter.itemView.getContext().startActivity(in);
                } else if (items.get(position).getContentType().toLowerCase().equals("image")) {
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.putExtra("image", items.get(position).getImage());
                    activity.startActivity(intent);
                }
            });
            // A tap on the whole row only acts for audio content, opening the audio dialog; taps
            // on other content types do nothing here.
            adapter.itemView.setOnClickListener(v -> {
                if (items.get(position).getContentType().toLowerCase().equals("audio")) {
                    showAudioDialog(position);
                }
            });
            // For teacher rows the like button opens showRatingDialog, which only changes the icon
            // locally and sends no request.
            adapter.like.setOnClickListener(v -> {
                showRatingDialog(adapter, v);
            });
            // Hides speak for answers of two characters or fewer, so "ok" gets no button while
            // "yes" does; the non-owner branch below hides it in every case.
            if (items.get(position).getAnswer().length() <= 2) {
                adapter.speak.setVisibility(View.GONE);
            } else {
                adapter.speak.setVisibility(View.VISIBLE);
            }
            if (DetailAnswerFragment.forum.getIsOwner().equals("Y")) {
                adapter.enableOwnerActions();
            } else {
                adapter.disableOwnerActions();
                adapter.speak.setVisibility(View.GONE);
            }

            // Groups consecutive answers by the same author. Row 0 always shows the author header,
            // while row 5 hides it if row 4 has the same trimmed answerById. Any exception, such
            // as a null id, leaves the visibility as it was.
            try {
                if (position == 0) {
                    adapter.userdetailc.setVisibility(View.VISIBLE);
                } else {
                    if (items.get(position).getAnswerById().trim().equals(items.get(position - 1).getAnswerById().trim())) {
                        adapter.userdetailc.setVisibility(View.GONE);
                    } else {
                        adapter.userdetailc.setVisibility(View.VISIBLE);
                    }
                }

            } catch (Exception e) {
            }

            try {
                if (items.get(position).isSpeaking()) {
                    adapter.showSpeaking();
                } else {
                    adapter.showNotSpeaking();
                }
            } catch (Exception e) {
                items.get(position).setSpeaking(false);
                adapter.showNotSpeaking();
            }

            // Teacher rows speak getSpeechText instead of the displayed message, and they clear
            // other flags without per-row notifications because notifyDataSetChanged then rebinds
            // every row.
            adapter.speak.setOnClickListener(v -> {
                try {
                    DetailAnswerFragment.tts.stop();
                } catch (Exception e) {
                }
                if (!items.get(position).isSpeaking()) {
                    DetailAnswerFragment.speakingPosition = position;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        DetailAnswerFragment.tts.speak(items.get(position).getSpeechText(), 0, null, null);
                    } else {
                        DetailAnswerFragment.tts.speak(items.get(position).getSpeechText(), 0, null);
                    }
                }
                for (int i = 0; i < items.size(); i++) {
                    if (items.get(i).isSpeaking() && position != i) {
                        items.get(i).setSpeaking(false);
                    }
                }
                items.get(position).setSpeaking(!items.get(position).isSpeaking());
                notifyDataSetChanged();
            });
            adapter.setCanAnswer(canAnswer());

        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);

        }
    }

    /**
     * Reads a boolean preference for the activity and returns false when the key is absent.
     */
    public Boolean getPrefBoolean(String key) {
        return PrefsHelper.getBoolean(activity, key, false);
    }

    /**
     * Always returns false, so every row type receives setCanAnswer(false).
     */
    private Boolean canAnswer() {
        return false;
    }

    /**
     * Opens the rating dialog for the question on detail rows. The prompt uses the teacher login
     * name when the default app type is "T" and the child's name otherwise.
     */
    private void showRateAnswerDialog() {

        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null);


        RatingBar ratingbar = view.findViewById(R.id.ratingBar);


        TextView averagerating = view.findViewById(R.id.averagerating);
        TextView totalrating = view.findViewById(R.id.totalrating);
        TextView text_rating = view.findViewById(R.id.text_rating);
        if (AppTypeHelper.getDefaultAppType().equals("T")) {
            text_rating.setText(getStringPref(activity, TeacherPrefKeys.loginUserKey) + ", do you find this answer helpful?");
        } else {
            text_rating.setText(getStringPref(activity, "childname") + ", do you find this answer helpful?");
        }
        totalrating.setText("" + DetailAnswerFragment.forum.getTotalRating());
        averagerating.setText("" + DetailAnswerFragment.forum.getAverageRating());

        Button btn_yes = view.findViewById(R.id.rating_yes);
        Button btn_cancel = view.findViewById(R.id.rating_cancel);
        // Prefills the bar from myRating. A value that does not parse, such as an empty string, is
        // ignored and the bar keeps its layout default.
        try {
            ratingbar.setRating(Float.parseFloat(DetailAnswerFragment.forum.getMyRating().trim()));
        } catch (Exception e) {
        }
        final SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(activity).setView(view).build().show();
        btn_yes.setOnClickListener(v -> {
            // A rating of 0 shows a toast and keeps the dialog open. Any positive value marks
            // currentView rated, sends the value as text through rateAnswer, with 3.5 sent as
            // "3.5", and closes the dialog.
            if (ratingbar.getRating() > 0) {
                currentView.markRated();
                currentView.hideRateButton();
                rateAnswer(String.valueOf(ratingbar.getRating()));
                dialog.dismiss();
            } else {
                Toast.makeText(activity, "You cannot rate 0 to any answer.", Toast.LENGTH_SHORT).show();
            }
        });
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
    }

    /**
     * Shows the same rating layout with fonts applied. Confirming only switches the given teacher
     * row to its liked icon, and neither the rating nor the item is stored.
     */
    private void showRatingDialog(ForumTeacherView adapter, View v) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_rating, null);


        TextView averagetitle = view.findViewById(R.id.avgtitle);
        TextView averagerating = view.findViewById(R.id.averagerating);

        TextView totaltitle = view.findViewById(R.id.totaltitle);
        TextView totalrating = view.findViewById(R.id.totalrating);

        TextView text_rating = view.findViewById(R.id.text_rating);
        averagetitle.setTypeface(FontHelper.getRegularFont(activity));
        averagerating.setTypeface(FontHelper.getLightFont(activity));

        totaltitle.setTypeface(FontHelper.getRegularFont(activity));
        totalrating.setTypeface(FontHelper.getLightFont(activity));

        text_rating.setTypeface(FontHelper.getRegularFont(activity));

        Button btn_yes = view.findViewById(R.id.rating_yes);
        Button btn_cancel = view.findViewById(R.id.rating_cancel);

        final SwipeDismissDialog dialog = new SwipeDismissDialog.Builder(activity).setView(view).build().show();
        btn_yes.setOnClickListener(v1 -> {
            adapter.showLiked();
            dialog.dismiss();
        });
        btn_cancel.setOnClickListener(v12 -> dialog.dismiss());
    }

    /**
     * Offers edit and delete from a bottom sheet for the student answer at the given position;
     * other menu ids do nothing.
     */
    private void showEditMenu(int position) {
        new com.cocosw.bottomsheet.BottomSheet.Builder(activity)
                .title((CharSequence) null)
                .sheet(R.menu.editmenu)
                .listener((dialog, which) -> {
                    if (which == R.id.delete) {
                        confirmDelete(position);
                    } else if (which == R.id.edit) {
                        showEditDialog(position);
                    }
                })
                .show();
    }

    /**
     * Calls deleteAnswer only after the user confirms; cancel just closes the dialog.
     */
    public void confirmDelete(final int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView message = dialog.findViewById(R.id.text);
        message.setText("Are you sure you want to delete this answer?");
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        final Button btn_cancle = dialog.findViewById(R.id.dialogButtonCancle);
        dialogButton.setOnClickListener(v -> {
            deleteAnswer(position);
            dialog.dismiss();
        });
        btn_cancle.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Prefills the editor with the current answer and ignores any failure. An empty field shows a
     * toast and keeps the dialog open, while non-empty text goes to saveAnswer.
     */
    private void showEditDialog(int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_edit_answer);
        final EditText ans_area = dialog.findViewById(R.id.ans_area);
        try {
            ans_area.setText(items.get(position).getAnswer());
        } catch (Exception e) {
        }
        Button dialogButton = dialog.findViewById(R.id.dialogButtonOK);
        final Button btn_cancle = dialog.findViewById(R.id.dialogButtonCancle);
        dialogButton.setOnClickListener(v -> {
            if (ans_area.length() > 0) {

                saveAnswer(String.valueOf(ans_area.getText()), position);
                dialog.dismiss();

            } else {
                Toast.makeText(activity, "Answer must not be empty.", Toast.LENGTH_SHORT).show();
            }
        });
        btn_cancle.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Plays the answer's audio URL in a dialog and destroys the player once the dialog is
     * dismissed, whether by the close icon or any other way.
     */
    private void showAudioDialog(final int position) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_play_audio);

        AudioPlayerView audioPlayer = dialog.findViewById(R.id.player);
        ImageView close = dialog.findViewById(R.id.closeBtn);
        Typeface font = Typeface.createFromAsset(activity.getAssets(), "fonts/audio-player-view-font-custom.ttf");

        audioPlayer.setTypeface(font);
        audioPlayer.withUrl(items.get(position).getAudioUrl());
        close.setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        dialog.setOnDismissListener(dialog1 -> audioPlayer.destroyPlayer());
    }


    /**
     * Sends the answer id and question id to the delete endpoint. On success it rebuilds items
     * from the server's reply; on failure it toasts the server message for type 1 and a fixed text
     * otherwise.
     */
    private void deleteAnswer(int position) {
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .showProgressWithMessage("Removing answer ...", false)
                .setJsonCall(AppController.getPrimaryApiFrom(activity).deleteans(
                        items.get(position).getId(),
                        DetailAnswerFragment.forum.getQuestionId()
                ))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        RetrofitResponseTypes.ForumDetailCallback cb = AppController.fromActivity(activity).getGson().fromJson(response, RetrofitResponseTypes.ForumDetailCallback.class);
                        // Keeps the current forum when the reply carries none.
                        if (cb.getForum() != null) {
                            DetailAnswerFragment.forum = cb.getForum();
                        }
                        items.clear();
                        for (int i = 0; i < cb.getResponse().size(); i++) {

                            // Rows whose role is "student" in any case become "u" rows, and every
                            // other role becomes "me" (teacher), which picks their holder in
                            // getItemViewType.
                            if (cb.getResponse().get(i).getAnswerByRole().toLowerCase().equals("student")) {
                                cb.getResponse().get(i).setViewType("u");
                            } else {
                                cb.getResponse().get(i).setViewType("me");
                            }
                            items.add(
                                    cb.getResponse().get(i)
                            );
                        }
                        // A "bdetail" row is appended after the answers, so the rebuilt list ends
                        // with the answer-side detail block and has no "hdetail" row.
                        items.add(
                                new Answer("bdetail")
                        );
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg, String code, int type) {
                        if (type == 1) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Answer was not deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });

    }

    /**
     * Sends the answer id, question id, new text and the isparent flag to addAnswer. A success
     * rebuilds items the same way deleteAnswer does, with student roles as "u", others as "me" and
     * a trailing "bdetail" row.
     */
    private void saveAnswer(String answer, int position) {
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .showProgressWithMessage("Editing answer ...", false)
                .setJsonCall(AppController.getPrimaryApiFrom(activity).addAnswer(
                        items.get(position).getId(),
                        DetailAnswerFragment.forum.getQuestionId(),
                        answer,
                        getPrefBoolean("isparent")
                ))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        RetrofitResponseTypes.ForumDetailCallback cb = AppController.fromActivity(activity).getGson().fromJson(response, RetrofitResponseTypes.ForumDetailCallback.class);
                        if (cb.getForum() != null) {
                            DetailAnswerFragment.forum = cb.getForum();
                        }
                        items.clear();
                        for (int i = 0; i < cb.getResponse().size(); i++) {

                            if (cb.getResponse().get(i).getAnswerByRole().toLowerCase().equals("student")) {
                                cb.getResponse().get(i).setViewType("u");
                            } else {
                                cb.getResponse().get(i).setViewType("me");
                            }
                            items.add(
                                    cb.getResponse().get(i)
                            );
                        }
                        items.add(
                                new Answer("bdetail")
                        );
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg, String code, int type) {
                        if (type == 1) {
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Answer was not deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Sends the question id and rating text. On success it replaces DetailAnswerFragment.forum
     * with the reply's forum and rebinds every row, so the detail counts refresh.
     */
    private void rateAnswer(String rating) {
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(activity).rateAnswer(
                        DetailAnswerFragment.forum.getQuestionId(),
                        rating
                ))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {

                        DetailAnswerFragment.forum = AppController.fromActivity(activity).getGson().fromJson(response, RetrofitResponseTypes.ForumPostCallback.class).getResponse();
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String msg, String code, int type) {
                        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Sends the like toggle for the answer id and ignores a successful reply, because the click
     * handler has already updated the flag and count. For type 1 errors it shows the no-connection
     * string, and other error types show nothing.
     */
    private void likeAnswer(int position) {
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .setJsonCall(AppController.getPrimaryApiFrom(activity).likeAnswer(
                        items.get(position).getId()
                ))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Nothing to do here
                    }

                    @Override
                    public void onError(String msg, String code, int type) {
                        if (type == 1) {
                            Toast.makeText(activity, activity.getResources().getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
}
