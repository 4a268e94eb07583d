/*
 * Drives a forum question list in a RecyclerView, where each post's type string picks one of four
 * row layouts: a section title, a box for asking a new question, a loading spinner or a full
 * question card. Question cards read their text, counts and Y/N flags from the shared post list,
 * and several clicks change that list in place before refreshing rows, so the list stays the
 * single source of truth. Most of the card's click targets lead to the same detail screen, but
 * only while the subscription type read at construction equals "lockNone"; any other value shows
 * the expiry dialog instead. Like, bookmark and delete go to the server through
 * RetrofitRequestHandler. Text-to-speech uses the engine held in ForumActivity, and this adapter
 * tracks which row is speaking through each post's speaking flag.
 */
package com.soldedor.forum;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.cocosw.bottomsheet.BottomSheet;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.topic.EclassTopicActivity;
import com.soldedor.forum.addnew.AskForumActivity;
import com.soldedor.forum.addnew.EditForumActivity;
import com.soldedor.forum.askedby.AskedBy;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.landing.purchase.ExpireDialogs;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;
import com.soldedor.util.LandingLabels;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.List;

public class ForumAdapter extends BaseRecyclerAdapter<ForumPost> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder;
     * getItemViewType returns the same numbers as literals, so a change here must be made in both
     * places.
     */
    private final int TYPE_FORUM = 0;
    private final int TYPE_LOADING = 2;
    private final int TYPE_NEW_POST = 1;
    private final int TYPE_TITLE = 3;

    /**
     * Host screen used for intents, dialogs, preferences and drawables; onCreateViewHolder
     * replaces it with the parent's context, so that context must be an Activity or the cast
     * fails.
     */
    private Activity activity;

    /**
     * When true, cards show their subject, chapter and topic, and removing a bookmark drops the
     * row from the list instead of just changing its icon.
     */
    private boolean showSubject;

    /**
     * Subscription type read once here; only the value "lockNone" (case ignored) unlocks detail
     * screens and the plain comment icon, so later subscription changes do not show until a new
     * adapter is built.
     */
    private String lockType;

    /**
     * Keeps the caller's list by reference, so removals made by this adapter also change the
     * caller's list.
     */
    public ForumAdapter(Activity activity, List<ForumPost> items) {
        this.activity = activity;
        this.items = items;
        this.lockType = SubscriptionHelper.getSubscriptionType(activity);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.activity = (Activity) parent.getContext();
        if (viewType == TYPE_FORUM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forum, parent, false);
            return new ForumView(view);
        } else if (viewType == TYPE_NEW_POST) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_new_forum, parent, false);
            return new NewForumPost(view);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == TYPE_TITLE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_questiontitle, parent, false);
            return new QuestionTitle(view);
        } else {
            return null;
        }
    }


    @Override
    public int getItemViewType(int position) {
        switch (items.get(position).getType()) {
            case "load":
                return 2;
            case "new":
                return 1;
            case "title":
                return 3;
            default:
                return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        if (h instanceof QuestionTitle) {
            QuestionTitle holder = (QuestionTitle) h;
            holder.setTitle(items.get(position).getTitle());
        } else if (h instanceof NewForumPost) {
            NewForumPost holder = (NewForumPost) h;
            // A parent account shows the selected child's name and picture in the ask box; any
            // other account shows its own.
            if (getBooleanPref("isparent")) {
                holder.setName(PrefsHelper.getString(holder.itemView.getContext(), "childname", ""));
                holder.setImage(PrefsHelper.getString(holder.itemView.getContext(), "childimage", ""));
            } else {
                holder.setName(PrefsHelper.getString(holder.itemView.getContext(), "fullName", ""));
                holder.setImage(PrefsHelper.getString(holder.itemView.getContext(), "userImage", ""));
            }
            holder.setHint(LandingLabels.getAskHint(activity));
            // Saves the current chapter as "tempChapter" before leaving, then picks the next
            // screen: no chapter id opens the chapter list, a topic count of zero opens the ask
            // form directly, and anything else opens the topic picker first. All three use request
            // code 11, so the host screen handles their results in one place.
            holder.itemView.setOnClickListener(view -> {
                try {
                    PrefsHelper.putString(holder.itemView.getContext(), "tempChapter", ForumActivity.chapterId);
                    // Any exception thrown while building or starting these intents is swallowed,
                    // so a failed tap does nothing.
                    if (ForumActivity.chapterId.length() < 1) {
                        Intent i = new Intent();
                        i.setClass(holder.itemView.getContext(), TOChapterActivity.class);
                        i.putExtra("position", 0);
                        i.putExtra("title", ForumActivity.title);
                        activity.startActivityForResult(i, 11);
                    } else if (ForumActivity.topicCount == 0) {
                        Intent i = new Intent();
                        i.setClass(activity, AskForumActivity.class);
                        i.putExtra("topiccount", ForumActivity.topicCount);
                        activity.startActivityForResult(i, 11);
                    } else {

                        Intent i = new Intent();
                        i.setClass(activity, EclassTopicActivity.class);
                        activity.startActivityForResult(i, 11);
                    }
                } catch (Exception e) {
                }

            });
            holder.setActionsVisible(canShowActions());
            holder.itemView.setTag(holder);
        } else if (h instanceof ForumView) {
            ForumView holder = (ForumView) h;
            // With subjects shown, the header reads "Subject >> Chapter". The topic line appears
            // only when the topic is non-empty and is not the literal text "null".
            if (showSubject) {

                holder.tvSubjectChapter.setText(items.get(position).getSubjectName() + " >> " + items.get(position).getChapterName());
                holder.tvSubjectChapter.setVisibility(View.VISIBLE);

                if (!TextUtils.isEmpty(items.get(position).getTopicName()) && !items.get(position).getTopicName().equalsIgnoreCase("null")) {
                    holder.tvTopicName.setText(items.get(position).getTopicName());
                    holder.tvTopicName.setVisibility(View.VISIBLE);
                } else {
                    holder.tvTopicName.setVisibility(View.GONE);
                }

                holder.dividerSubjectName.setVisibility(View.VISIBLE);
            } else {
                holder.tvSubjectChapter.setVisibility(View.GONE);
                holder.tvTopicName.setVisibility(View.GONE);
                holder.dividerSubjectName.setVisibility(View.GONE);
            }
            holder.bindQuestion(items.get(position).getQuestionType(), items.get(position).getQuestionText());
            holder.setPhoto(items.get(position).getPhoto());
            // A null HTML field means plain text goes in the TextView mmsg. Otherwise the question
            // text is rendered as HTML in wmsg. Only one of the two is visible at a time.
            if (items.get(position).getHtmlContent() == null) {
                holder.mmsg.setVisibility(View.VISIBLE);
                holder.wmsg.setVisibility(View.GONE);
                holder.setMessage(items.get(position).getQuestionText());
            } else {
                holder.mmsg.setVisibility(View.GONE);
                holder.wmsg.setVisibility(View.VISIBLE);
                holder.setHtmlMessage(items.get(position).getQuestionText());
            }
            holder.setAnswerCount("" + items.get(position).getAnswerCount());
            holder.setPostedTime(items.get(position).getPostedTime());
            holder.setLikeCount("" + items.get(position).getLikeCount());
            holder.setViewCount("" + items.get(position).getViewCount());
            holder.setUserName(items.get(position).getUserName());
            holder.setApprovalStatus(items.get(position).getApprovalStatus());
            holder.setUserImage(items.get(position).getUserImage());

            holder.bookmarked_icon.setVisibility(View.VISIBLE);

            // A missing lockType makes equalsIgnoreCase throw, and the catch treats that the same
            // as any locked subscription by showing the locked comment icon.
            try {
                if (lockType.equalsIgnoreCase("lockNone")) {

                    holder.explained.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.comment));

                } else {
                    holder.explained.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.lockcmt));

                }
            } catch (Exception e) {

                holder.explained.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.lockcmt));
            }
            // The lock badge appears only on exercise questions for a locked subscription; a null
            // type or lockType hides it.
            try {
                if (!lockType.equalsIgnoreCase("lockNone")) {
                    if (items.get(position).getQuestionType().trim().toLowerCase().equals("exercise")) {
                        holder.lockcmnt.setVisibility(View.VISIBLE);
                    } else
                        holder.lockcmnt.setVisibility(View.GONE);
                } else
                    holder.lockcmnt.setVisibility(View.GONE);
            } catch (Exception e) {
                holder.lockcmnt.setVisibility(View.GONE);
            }
            try {
                if (items.get(position).getVerified().toLowerCase().equals("y")) {
                    holder.showVerified();
                } else {
                    holder.hideVerified();
                }
            } catch (Exception e) {

            }
            // An answered post ("y", case ignored) shows the answered mark and hides the approval
            // control. A missing flag is treated like an unanswered post.
            try {
                if (items.get(position).getAnswered().toLowerCase().equals("y")) {
                    holder.answered.setVisibility(View.VISIBLE);
                    holder.approval.setVisibility(View.GONE);
                } else {
                    holder.answered.setVisibility(View.GONE);
                    holder.approval.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                holder.answered.setVisibility(View.GONE);
                holder.approval.setVisibility(View.VISIBLE);
            }

            //if user id != from id hide approve button
            String myid;
            // The signed-in id to compare against: the stored child id for parent accounts and the
            // user's own id otherwise. Approval state and the timer are shown only on the current
            // user's own posts.
            if (getBooleanPref("isparent")) {
                myid = getStringPref(activity, "tempchildid");
            } else {
                myid = getStringPref(activity, "userId");
            }
            if (!items.get(position).getUserId().equals(myid)) {
                holder.approval.setVisibility(View.GONE);
                holder.mtimer.setVisibility(View.GONE);
            }

            // The like and bookmark icons follow the post's Y/N flags, ignoring case, and any
            // other value shows the off state.
            if (items.get(position).getLiked().toLowerCase().equals("y")) {
                holder.showLiked();
            } else {
                holder.showNotLiked();
            }

            if (items.get(position).getBookmarked().toLowerCase().equals("y")) {
                holder.showBookmarked();
            } else {
                holder.showNotBookmarked();
            }

            holder.hide_btn.setOnClickListener(v -> onMoreClick(position, v));

            // The more menu for edit or delete stays in the layout but is invisible when the post
            // is already approved ("y") or belongs to someone else; a forum permission of "6"
            // hides it in every case.
            if (items.get(position).getApprovalStatus().toLowerCase().equals("y") || !items.get(position).getUserId().equals(myid)) {
                holder.hide_btn.setVisibility(View.INVISIBLE);
            } else {
                holder.hide_btn.setVisibility(View.VISIBLE);
            }

            if (getStringPref(activity, "forumpermission").trim().equals("6")) {
                holder.hide_btn.setVisibility(View.INVISIBLE);
            }

            holder.approval.setOnClickListener(v -> onApprovalClick(position, v));

            // Comment, answer text, body, HTML message and text container all lead to
            // openForumAnswer, so the five taps behave the same.
            holder.comment.setOnClickListener(view -> onCommentClick(holder, position, view));

            holder.tvAns.setOnClickListener(view -> onAnswerTextClick(holder, position, view));

            holder.questionBody.setOnClickListener(view -> onBodyClick(holder, position, view));

            holder.wmsg.setOnClickListener(view -> onMessageClick(holder, position, view));

            holder.textcontainer.setOnClickListener(view -> onTextClick(holder, position, view));

            // Tapping the card outside those areas goes through onDetailClick, which unlike the
            // other taps opens exercises in AnswerActivity and waits for a result.
            holder.itemView.setOnClickListener(v -> onDetailClick(position, v));

            holder.btnimg.setOnClickListener(v -> openAskedBy(position, v));

            holder.like.setOnClickListener(v -> onLikeClick(position, holder, v));
            holder.bookmarked_icon.setOnClickListener(v -> onBookmarkClick(position, holder, v));
            // The answer button is hidden but still has a listener, which opens AnswerActivity
            // without any extras.
            holder.answer.setVisibility(View.GONE);
            holder.answer.setOnClickListener(this::openAnswer);
            // The speaking flag on the post, not the holder, decides the play or stop icon, so a
            // recycled view shows the right state after notifyItemChanged.
            if (items.get(position).isSpeaking()) {
                holder.showSpeaking();
            } else {

                holder.showNotSpeaking();
            }

            // The speak button is hidden when the plain message is empty (for example when the
            // HTML view is used) or when speech is disabled with "Y". A null flag also hides it
            // through the catch.
            try {
                if (holder.mmsg.getText().toString().isEmpty() || items.get(position).getSpeechDisabled().toUpperCase().equals("Y")) {
                    holder.speak.setVisibility(View.GONE);
                }
            } catch (Exception e) {
                holder.speak.setVisibility(View.GONE);
            }
            holder.speak.setOnClickListener(v -> onSpeakClick(position, holder, v));

            holder.setActionsVisible(canShowActions());
            holder.itemView.setTag(holder);
        } else if (h instanceof LoadingViewHolder) {
            LoadingViewHolder holder = (LoadingViewHolder) h;
            holder.progressBar.setIndeterminate(true);
        }
    }

    /**
     * Opens the edit/delete sheet for this position; the view argument is unused.
     */
    private void onMoreClick(int position, View view) {
        showEditMenu(position);
    }

    /**
     * Opens a read-only status sheet for the post's approval value.
     */
    private void onApprovalClick(int position, View view) {
        showStatusMenu(items.get(position).getApprovalStatus());
    }

    private void onCommentClick(final ForumView holder, final int position, View view) {
        openForumAnswer(holder, position);
    }

    private void onAnswerTextClick(final ForumView holder, final int position, View view) {
        openForumAnswer(holder, position);
    }

    private void onBodyClick(final ForumView holder, final int position, View view) {
        openForumAnswer(holder, position);
    }

    private void onMessageClick(final ForumView holder, final int position, View view) {
        openForumAnswer(holder, position);
    }

    private void onTextClick(final ForumView holder, final int position, View view) {
        openForumAnswer(holder, position);
    }

    /**
     * A locked subscription shows the expiry dialog. When unlocked, exercise questions open
     * AnswerActivity with the question id, and all other questions open the detail screen with the
     * whole post as a parcelable under "forumobj", using request code 22 and the enter/stay
     * animation.
     */
    private void onDetailClick(int position, View v) {
        if (lockType.equalsIgnoreCase("lockNone")) {
            if (items.get(position).getQuestionType().trim().toLowerCase().equals("exercise")) {
                activity.startActivity(new Intent(activity, AnswerActivity.class).putExtra("id", items.get(position).getQuestionId()));
            } else {
                Intent i = new Intent();
                i.setClass(activity, ForumAnswerActivity.class);

                Bundle args = new Bundle();
                args.putParcelable("forumobj", items.get(position));
                i.putExtras(args);

                activity.startActivityForResult(i, 22);
                activity.overridePendingTransition(R.anim.enter, R.anim.stay);
            }
        } else {
            ExpireDialogs.showExpireDialog(activity, null);
        }
    }

    /**
     * Opens the asked-by screen for this question id. No lock check is made here.
     */
    private void openAskedBy(int position, View v) {
        Intent intent = new Intent();
        intent.setClass(activity, AskedBy.class);
        intent.putExtra("id", items.get(position).getQuestionId());
        activity.startActivity(intent);
    }

    /**
     * The server request is sent first, but the local flag and count change at once without
     * waiting for the reply. For example, a liked post with 4 likes becomes "N" with 3 likes, and
     * tapping again gives "Y" with 4. An error reply only shows a toast and does not undo the
     * local change.
     */
    private void onLikeClick(final int position, final ForumView holder, View v) {
        likeQuestion(position);
        if (items.get(position).getLiked().toLowerCase().equals("y")) {
            holder.showNotLiked();
            items.get(position).setLiked("N");

            holder.setLikeCount("" + (items.get(position).getLikeCount() - 1));
            items.get(position).setLikeCount(items.get(position).getLikeCount() - 1);
        } else {
            holder.showLiked();
            items.get(position).setLiked("Y");
            holder.setLikeCount("" + (items.get(position).getLikeCount() + 1));
            items.get(position).setLikeCount(items.get(position).getLikeCount() + 1);
        }
    }

    /**
     * Online, the change goes to the server. Offline, the stored copy in the local database has
     * its own bookmark flag flipped ("Y" to "N", anything else to "Y") and is saved back. In both
     * cases the in-memory post is then toggled below.
     */
    private void onBookmarkClick(final int position, final ForumView holder, View v) {
        if (NetworkUtils.isNetworkAvailable(activity)) {
            bookmarkQuestion(position);
        } else {
            DbSyncHelper dbSyncHelper = new DbSyncHelper();
            ForumPost post = dbSyncHelper.getForumQuestion(items.get(position).getQuestionId());
            post.setBookmarked(post.getBookmarked().equals("Y") ? "N" : "Y");
            dbSyncHelper.saveForumQuestion(post);
        }


        if (items.get(position).getBookmarked().toLowerCase().equals("y")) {
            // With showSubject set, un-bookmarking removes the row from the list instead of
            // toggling its icon. A full refresh follows because every later position shifts.
            if (showSubject) {
                items.remove(position);
                notifyDataSetChanged();
            } else {
                holder.showNotBookmarked();
                items.get(position).setBookmarked("N");
            }
        } else {
            holder.showBookmarked();
            items.get(position).setBookmarked("Y");
        }
    }

    /**
     * Opens AnswerActivity with no question id, unlike the exercise path in onDetailClick.
     */
    private void openAnswer(View v) {
        activity.startActivity(new Intent(activity, AnswerActivity.class));
    }

    /**
     * Stops any speech first so only one row talks at a time. If the tapped row was not speaking,
     * it records that row as the scroll target and reads its plain message with QUEUE_FLUSH, using
     * the four-argument speak on Lollipop and later. Example: row 3 is speaking and row 5 is
     * tapped; speech stops, row 5 starts, row 3's flag is cleared and refreshed, and row 5's flag
     * flips to true. Tapping row 5 again stops it and flips it back to false.
     */
    private void onSpeakClick(int scrollPos, final ForumView holder, View v) {

        try {
            ForumActivity.speechEngine.stop();
        } catch (Exception e) {
        }

        if (!items.get(scrollPos).isSpeaking()) {
            ForumActivity.scrollTarget = scrollPos;
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    ForumActivity.speechEngine.speak(holder.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                } else {

                    ForumActivity.speechEngine.speak(holder.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                }
            } catch (Exception e) {
            }
        }

        // Clears the speaking flag on every other row and refreshes only those rows, leaving the
        // tapped row for the toggle that follows.
        for (int t = 0; t < items.size(); t++) {
            if ((items.get(t).isSpeaking()) && (scrollPos != t)) {
                items.get(t).setSpeaking(false);
                notifyItemChanged(t);
            }
        }

        // Toggle tts play button.
        items.get(scrollPos).setSpeaking(!items.get(scrollPos).isSpeaking());
        notifyItemChanged(scrollPos);
    }


    /**
     * Opens the detail screen for any question type when unlocked, without a result code, and
     * shows the expiry dialog otherwise. The holder argument is unused.
     */
    private void openForumAnswer(ForumView holder, int position) {

        DownloadLogger.log("FUCKING LOCK TYPE 111", lockType);

        if (lockType.equalsIgnoreCase("lockNone")) {
            Intent i = new Intent();
            i.setClass(activity, ForumAnswerActivity.class);

            Bundle args = new Bundle();
            args.putParcelable("forumobj", items.get(position));
            i.putExtras(args);

            activity.startActivity(i);

            activity.overridePendingTransition(R.anim.enter, R.anim.stay);

        } else {
            ExpireDialogs.showExpireDialog(activity, null);
        }
    }

    /**
     * Sends a like toggle for the question at this index, passing whether the account is a parent.
     * The progress-enqueue call is used, a successful reply is ignored, and an error is shown only
     * when its type is 1.
     */
    private void likeQuestion(final int i) {


        new RetrofitRequestHandler()
                .attachActivity(activity)
                .setJsonCall(AppController.getPrimaryApiFrom(activity).likeQuestion(items.get(i).getQuestionId(), PrefsHelper.getBoolean(activity, "isparent", false)))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject callback) {


                    }

                    @Override
                    public void onError(String message, String title, int type) {
                        if (type == 1) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }
                    }

                });
    }

    /**
     * Sends a bookmark toggle. A successful reply is parsed as a string-result message and shown
     * as a toast, and an error is shown only for type 1.
     */
    private void bookmarkQuestion(final int i) {
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .setJsonCall(AppController.getPrimaryApiFrom(activity).bookmarkQuestion(items.get(i).getQuestionId(), PrefsHelper.getBoolean(activity, "isparent", false)))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject callback) {

                        RetrofitResponseTypes.StringResultCallback answerCallback = AppController.fromActivity(activity).getGson().fromJson(callback, RetrofitResponseTypes.StringResultCallback.class);
                        Toast.makeText(activity, answerCallback.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(String message, String title, int type) {
                        if (type == 1) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Chooses the sheet from the approval code: "Y" gives the approved menu, "N" the declined
     * menu, and "P" or any other value the primary menu. The sheet has no listener, so it only
     * displays status.
     */
    private void showStatusMenu(String forum_approved) {


        int menuId = R.menu.primary_detail;
        switch (forum_approved) {
            case "Y":
                menuId = R.menu.approved_detail;
                break;
            case "N":
                menuId = R.menu.declined_detail;
                break;
            case "P":
                menuId = R.menu.primary_detail;
                break;
        }

        new BottomSheet.Builder(activity)
                .title((CharSequence) null)
                .sheet(menuId)
                .show();

    }

    /**
     * The position is captured when the sheet opens and passed on to onEditMenuSelected with the
     * chosen item id.
     */
    private void showEditMenu(final int position) {
        new BottomSheet.Builder(activity)
                .title((CharSequence) null)
                .sheet(R.menu.editmenu)
                .listener((di, i2) -> onEditMenuSelected(position, di, i2))
                .show();
    }

    /**
     * The second argument is the chosen menu item id. Delete asks for confirmation first. Edit
     * sends the position, text, photo, question id and a single-space display target to
     * EditForumActivity with request code 2, so the host screen can update that row.
     */
    private void onEditMenuSelected(int position, DialogInterface d, int p) {
        switch (p) {
            case R.id.delete:
                confirmDelete(position);
                break;
            case R.id.edit:
                Intent in = new Intent();
                in.putExtra("position", position);
                in.putExtra("textpost", items.get(position).getQuestionText());
                in.putExtra("photo", items.get(position).getPhoto());
                in.putExtra("displayto", " ");
                in.putExtra("id", items.get(position).getQuestionId());
                in.setClass(activity, EditForumActivity.class);
                activity.startActivityForResult(in, 2);
                break;
        }

    }

    /**
     * Shows a custom confirm dialog. OK starts the server delete and closes the dialog, and cancel
     * only closes it, so nothing is removed until deleteQuestion succeeds.
     */
    public void confirmDelete(final int i) {

        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        // The message TextView is looked up with an id from the butterknife library's R class, not
        // the app's own R.
        final TextView text = dialog.findViewById(butterknife.R.id.text);
        String lable = "Are you sure you want to delete this question?";
        text.setText(lable);

        Button dialogButtonOk = dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                deleteQuestion(i);
                dialog.dismiss();
            }
        });

        Button declineButton = dialog.findViewById(R.id.dialogButtonCancle);
        declineButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows a blocking "Removing question ..." progress, then removes the row only after the
     * server confirms, refreshing the whole list because later positions shift. Errors of type 1
     * show the server message and other types show a fixed message. Index i is the position
     * captured when the menu opened.
     */
    private void deleteQuestion(final int i) {
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .showProgressWithMessage("Removing question ...", false)
                .setJsonCall(AppController.getPrimaryApiFrom(activity).deleteQuestion(items.get(i).getQuestionId()))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject callback) {
                        items.remove(i);
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String title, int type) {
                        if (type == 1) {
                            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(activity, "Question was not deleted.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }

    /**
     * Reads a boolean preference for the host activity, giving false when the key is missing.
     */
    public Boolean getBooleanPref(String key) {
        return PrefsHelper.getBoolean(activity, key, false);
    }

    /**
     * Decides whether action buttons show on cards and on the ask box; it currently returns true,
     * so actions always show.
     */
    private Boolean canShowActions() {
        return true;
    }

    /**
     * Takes effect on rows bound after this call, so callers set it before data is shown or
     * refresh the list afterward.
     */
    public void setShowSubject(boolean showSubject) {
        this.showSubject = showSubject;
    }
}
