/*
 * Shows a live-class screen as one RecyclerView list of ForumPost rows. Each row's type string
 * picks a view type and a holder: recorded videos, questions, a horizontal video strip, a loading
 * spinner, and forum posts with like, speak, edit, delete and approval actions. hostActivity is
 * taken from the parent context when holders are created, and every click handler and network call
 * depends on it. Row clicks open player or answer screens through Intents. Likes and deletes go to
 * the server through RetrofitRequestHandler and change the shared items list locally.
 */
package com.soldedor.liveclass;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.reference.YoutubeActivity;
import com.soldedor.eclass.video.VimeoActivity;
import com.soldedor.eclass.video.videolist.VideoItem;
import com.soldedor.forum.AnswerActivity;
import com.soldedor.forum.ForumPost;
import com.soldedor.forum.ForumView;
import com.soldedor.forum.addnew.EditForumActivity;
import com.soldedor.forum.detail.ForumAnswerActivity;
import com.soldedor.liveclass.videos.HorizontalView;
import com.soldedor.midasecademy.R;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.PrefsHelper;
import com.soldedor.videoplayer.VideoPlayerActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows come from the inherited items list. Each row's getType() decides which holder is built in
 * onCreateViewHolder and which branch of onBindViewHolder fills it.
 */
public class LiveClassAdapter extends BaseRecyclerAdapter<ForumPost> {

    /**
     * These values are the view types returned by getItemViewType and checked in
     * onCreateViewHolder.
     */
    private final int TYPE_QUESTION = 0;
    private final int TYPE_LOADING = 2;
    private final int TYPE_HORIZONTAL = 1;
    private final int TYPE_RECORDED = 3;
    /**
     * Stays null until the first onCreateViewHolder call, so listeners and requests work only
     * after at least one holder has been created.
     */
    private Activity hostActivity;


    /**
     * The same list is handed to every horizontal strip row when it binds.
     */
    private ArrayList<VideoItem> videos;
    /**
     * Forum holders add themselves here on each bind. refreshRunnable reads the list, and both use
     * this list as their lock.
     */
    private final List<ForumView> activeForumViews;
    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, which is
     * normally the main thread.
     */
    private Handler handler = new Handler();




    /**
     * Pushes a single timestamp to every registered forum view so all rows compute their relative
     * times from the same instant.
     */
    private Runnable refreshRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (activeForumViews) {
                long now = System.currentTimeMillis();
                for (ForumView forumView : activeForumViews)
                    forumView.updateTime(now);
            }
        }
    };
    /**
     * Stores the list references as given, so changes the adapter makes to items, such as likes or
     * removals, are visible to the caller.
     */
    public LiveClassAdapter(Activity activity , ArrayList<VideoItem> videos , List < ForumPost > items){
        this.items=items;
        this.videos=videos;
        activeForumViews = new ArrayList<>();

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The cast requires the RecyclerView to be inside an Activity. Any other Context type
        // throws ClassCastException here.
        hostActivity = (Activity) parent.getContext();
        if (viewType == TYPE_QUESTION) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_detail, parent, false);
            return new QuestionViewHolder(row);
        } else if (viewType == TYPE_HORIZONTAL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_horizontal_list, parent, false);
            return new HorizontalView(view);
        } else if (viewType == TYPE_RECORDED) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_video_detail, parent, false);
            return new Recordedholder(row);
        }  else if (viewType == TYPE_LOADING) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(row);
        }

        // getItemViewType only yields 0 to 3, and all of them are handled above, so its values
        // never reach this line.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        String type = items.get(position).getType();
        int typeNum = 0;
        // Maps the row's type string to a view type. For example, "svideo" gives 3 and a
        // Recordedholder, while any string not listed here, such as a plain question, keeps 0 and
        // becomes a QuestionViewHolder.
        switch (type) {
            case "load":
                typeNum = 2;
                break;
            case "video":
                typeNum = 1;
                break;
            case "svideo":
                typeNum = 3;
                break;
        }
        return typeNum;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof Recordedholder){
            final Recordedholder recordedholder = (Recordedholder) holder;
            recordedholder.setTitle(items.get(position).getQuestionText());
            recordedholder.setViewCount(""+items.get(position).getViewCount());
            try {
                // The comparison ignores case. A null value counts as not verified.
                if ("y".equalsIgnoreCase(items.get(position).getVerified()))
                    recordedholder.showVerified();
                else recordedholder.hideVerified();
            } catch (  Exception ex ){}
            // Example: "00:12:30" becomes "12:30". A null or too-short value throws inside the
            // try, and the original text is kept.
            String time_left = items.get(position).getPostedTime();
            // drop a zero hour part ("00:") from the time
            try {
                if (time_left.trim().substring(0,2).equals("00"))
                    time_left = time_left.substring(3, time_left.length());
            }catch (Exception ex){}
            recordedholder.setTime(time_left);
            recordedholder.setPhoto(items.get(position).getPhoto());

            recordedholder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The view is logged before the player screen starts.
                    TrackingHelper.trackVideo(hostActivity, "video", items.get(position).getQuestionId(), items.get(position).getQuestionText());
                    Intent i_go = new Intent();
                    i_go.putExtra("title",items.get(position).getQuestionText());
                    i_go.putExtra("url", items.get(position).getContent());
                    // Compares the question type case-insensitively. YouTube and Vimeo screens get
                    // only the single title and url. Every other source goes to
                    // VideoPlayerActivity as a playlist.
                    if(items.get(position).getQuestionType().toLowerCase().equals("youtube"))
                        i_go.setClass(recordedholder.itemView.getContext(), YoutubeActivity.class);
                    else if(items.get(position).getQuestionType().toLowerCase().equals("vimeo"))
                        i_go.setClass(recordedholder.itemView.getContext(), VimeoActivity.class);
                    else{
                        i_go.setClass(recordedholder.itemView.getContext(), VideoPlayerActivity.class);
                        i_go.putExtra("vtype",items.get(position).getContentType());
                        i_go.putExtra("id",items.get(position).getQuestionId());
                        i_go.putExtra("type","archive");
                        // queue this and the following self-hosted videos as a playlist
                        List<String> listurl = new ArrayList<>();
                        List<String> listvtype = new ArrayList<>();
                        List<String> listtitle = new ArrayList<>();
                        List<String> listid = new ArrayList<>();
                        // The clicked row always heads the list. Later rows join only when their
                        // source is "selfserver".
                        for (int i=position;i<items.size();i++ ){
                            if(i == position || items.get(i).getQuestionType().toLowerCase().equals("selfserver")) {
                                listurl.add(items.get(i).getContent());
                                listvtype.add(items.get(i).getContentType());
                                listtitle.add(items.get(i).getQuestionText());
                                listid.add(items.get(i).getQuestionId());
                            }
                        }
                        // These comma-joined values replace the single url, vtype, title and id
                        // extras set above, so the player always receives list form.
                        i_go.putExtra("url", TextUtils.join(",",listurl));
                        i_go.putExtra("vtype", TextUtils.join(",",listvtype));
                        i_go.putExtra("title", TextUtils.join(",",listtitle));
                        i_go.putExtra("id", TextUtils.join(",",listid));

                    }
                    // Added after every branch, so all three player screens receive the source
                    // type.
                    i_go.putExtra("source",items.get(position).getQuestionType());
                    recordedholder.itemView.getContext().startActivity(i_go);
                }
            });
        }
        else if(holder instanceof QuestionViewHolder) {
            QuestionViewHolder forumViewHolder1 = (QuestionViewHolder) holder;
            forumViewHolder1.setTitle(items.get(position).getQuestionText());
            forumViewHolder1.setViewCount(""+items.get(position).getViewCount());
            try {
                if ("y".equalsIgnoreCase(items.get(position).getVerified()))
                    forumViewHolder1.showVerified();
                else forumViewHolder1.hideVerified();
            } catch (  Exception ex ){}
            String time_left = items.get(position).getPostedTime();
            try {
                if (time_left.trim().substring(0,2).equals("00"))
                    time_left = time_left.substring(3, time_left.length());
            }catch (Exception ex){}
            forumViewHolder1.setTime(time_left);
            forumViewHolder1.setPhoto(items.get(position).getPhoto());
            // The lambda captures the bind-time position, so it depends on the list being rebound
            // whenever rows shift.
            forumViewHolder1.itemView.setOnClickListener(v -> openAnswers(position,v));
        }
        else if(holder instanceof HorizontalView) {
            HorizontalView horizontalView = (HorizontalView) holder;
            horizontalView.setVideos(videos);
            // When the strip is the only row, it switches to its full-list layout.
            if( items.size() == 1 ) {
                horizontalView.showAsFullList();
            }
            // Keeps RecyclerView from reusing this holder for other rows, so its state stays tied
            // to this strip.
            horizontalView.setIsRecyclable(false);
            horizontalView.itemView.setTag(horizontalView);
        } else if(holder instanceof ForumView) {
            final ForumView forumViewHolder = (ForumView) holder;
            forumViewHolder.bindQuestion(items.get(position).getQuestionType(), items.get(position).getQuestionText());
            forumViewHolder.setPhoto(items.get(position).getPhoto());
            forumViewHolder.setMessage(items.get(position).getQuestionText());
            forumViewHolder.showPlainMessage();
            forumViewHolder.setAnswerCount("" + items.get(position).getAnswerCount());
            forumViewHolder.setPostedTime(items.get(position).getPostedTime());
            forumViewHolder.setLikeCount(""+items.get(position).getLikeCount());
            forumViewHolder.setViewCount(""+items.get(position).getViewCount());
            forumViewHolder.setUserName(items.get(position).getUserName());
            forumViewHolder.setApprovalStatus(items.get(position).getApprovalStatus());
            forumViewHolder.setUserImage(items.get(position).getUserImage());
            try {
                if (items.get(position).getVerified().toLowerCase().equals("y"))
                    forumViewHolder.showVerified();
                else forumViewHolder.hideVerified();
            } catch (  Exception ex ){}
            String userId;
            // A parent account compares rows against the stored child id. Any other account uses
            // its own user id.
            if (getBooleanPref("isparent")){
                userId = getStringPref(hostActivity, "tempchildid");
            }else{
                userId=getStringPref(hostActivity, "userId");
            }
            // Rows whose getUserId() differs from the chosen id lose both the approval and timer
            // views.
            if ( !items.get(position).getUserId().equals(userId)){
                forumViewHolder.approval.setVisibility(View.GONE); forumViewHolder.mtimer.setVisibility(View.GONE); }
            if(items.get(position).getLiked().toLowerCase().equals("y")){
                forumViewHolder.showLiked(); }
            else{
                forumViewHolder.showNotLiked();}
            forumViewHolder.hide_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showEditMenu(position);
                }
            });
            // Permission value "6" hides the edit/delete button. INVISIBLE keeps its space in the
            // layout.
            if(getStringPref(hostActivity, "forumpermission").trim().equals("6")) {
                forumViewHolder.hide_btn.setVisibility(View.INVISIBLE);
            }
            forumViewHolder.approval.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the approval status when the click happens, not at bind time.
                    showApprovalMenu(items.get(position).getApprovalStatus() );
                }
            });
            // Every bind resets this row's most-recent flag to "N".
            items.get(position).setMostRecent("N");

            // The comment button and the whole row open the same answer screen with the full post.
            forumViewHolder.comment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i_go = new Intent();
                    i_go.setClass(hostActivity, ForumAnswerActivity.class);
                    Bundle forumobject = new Bundle();
                    forumobject.putParcelable("forumobj", items.get(position));
                    i_go.putExtras(forumobject);
                    hostActivity.startActivity(i_go);
                    hostActivity.overridePendingTransition(R.anim.enter,R.anim.stay);
                }
            });
            forumViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent i_go = new Intent();
                    i_go.setClass(hostActivity, ForumAnswerActivity.class);
                    Bundle forumobject = new Bundle();
                    forumobject.putParcelable("forumobj", items.get(position));
                    i_go.putExtras(forumobject);
                    hostActivity.startActivity(i_go);
                    hostActivity.overridePendingTransition(R.anim.enter,R.anim.stay);
                }
            });
            final View.OnClickListener likeSelected = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The like count and flag flip locally right after the request is queued. The
                    // error callback only shows a toast and does not undo them. Example:
                    // getLikeCount() = 4 with "Y" shows 3 and stores "N".
                    likeQuestion(position);
                    if (items.get(position).getLiked().toLowerCase().equals("y")) {
                        forumViewHolder.showNotLiked();
                        items.get(position).setLiked("N");
                        forumViewHolder.setLikeCount(""+(items.get(position).getLikeCount() - 1));
                        items.get(position).setLikeCount(items.get(position).getLikeCount() - 1);
                    } else {
                        forumViewHolder.showLiked();
                        items.get(position).setLiked("Y");
                        forumViewHolder.setLikeCount(""+(items.get(position).getLikeCount() + 1));
                        items.get(position).setLikeCount(items.get(position).getLikeCount() + 1);
                    }
                }
            };
            forumViewHolder.like.setOnClickListener(likeSelected);
            // The answer button is hidden, but it still gets a listener that opens AnswerActivity.
            forumViewHolder.answer.setVisibility(View.GONE);
            forumViewHolder.answer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hostActivity.startActivity(new Intent(hostActivity, AnswerActivity.class));
                }
            });
            // Restores the speaker icon from the row's stored flag, since holders are reused
            // across rows.
            if (items.get(position).isSpeaking())
                forumViewHolder.showSpeaking();
            else
                forumViewHolder.showNotSpeaking();
            // The speak button is hidden, but its listener is still set below.
            forumViewHolder.speak.setVisibility(View.GONE);
            forumViewHolder.speak.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stops any speech already playing before deciding what to do. Exceptions, for
                    // example from an unset shared engine, are ignored.
                    try {
                        RecordedVideoActivity.textToSpeech.stop();
                    }catch (Exception ex){}
                    // Example: row 1 is speaking and the user taps row 3. Speech stops, row 3's
                    // text starts, row 1's flag clears and it rebinds, then row 3's flag becomes
                    // true. Tapping row 3 again stops speech without restarting it and flips its
                    // flag back to false.
                    if (!items.get(position).isSpeaking()) {
                        RecordedVideoActivity.speakingPosition = position;
                        // API 21 and later use the four-argument speak with no utterance id. Older
                        // versions use the three-argument form.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            RecordedVideoActivity.textToSpeech.speak(forumViewHolder.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null, null);
                        } else {
                            RecordedVideoActivity.textToSpeech.speak(forumViewHolder.mmsg.getText().toString(), TextToSpeech.QUEUE_FLUSH, null);
                        }
                    }
                    // only one item can be marked as speaking at a time
                    for (int i = 0; i < items.size(); i++) {
                        if (items.get(i).isSpeaking() && position != i) {
                            items.get(i).setSpeaking(false);
                            notifyItemChanged(i);
                        }

                    }
                    items.get(position).setSpeaking(!items.get(position).isSpeaking());
                    notifyItemChanged(position);
                }
            });
            // Registers the holder for refreshRunnable's time updates, using the same lock that
            // run() holds while it iterates.
            synchronized (activeForumViews) {
                activeForumViews.add(forumViewHolder);
            }

            // isEnabledByDefault returns true, so action buttons are shown on every forum row.
            forumViewHolder.setActionsVisible(isEnabledByDefault());

            // Tagging the view with its holder lets code holding only the view get back to the
            // holder.
            forumViewHolder.itemView.setTag(forumViewHolder);

        }else if(holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            // No progress value exists, so the bar spins indefinitely.
            loadingViewHolder.progressBar.setIndeterminate(true);


        }
    }

    /**
     * Parcels the whole ForumPost under "forumobj" and slides the answer screen in with the
     * enter/stay animations. The lambda in the question branch uses this path.
     */
    private void openAnswers(int position, View v) {
        Intent i_go = new Intent();
        i_go.setClass(hostActivity, ForumAnswerActivity.class);
        Bundle forumobject=new Bundle();
        forumobject.putParcelable("forumobj",items.get(position));
        i_go.putExtras(forumobject);
        hostActivity.startActivity(i_go);
        hostActivity.overridePendingTransition(R.anim.enter,R.anim.stay);

    }
    /**
     * Sends the like toggle with the question id and the "isparent" flag. The success callback
     * does nothing because the like listener has already changed the row locally.
     */
    private void likeQuestion(int position) {
        new RetrofitRequestHandler()
                .attachActivity(hostActivity)
                .setJsonCall(AppController.getPrimaryApiFrom(hostActivity).likeQuestion(items.get(position).getQuestionId(), PrefsHelper.getBoolean(hostActivity, "isparent", false)))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {

                    }

                    @Override
                    public void onError(String error, String jsonObject, int type) {
                        // Only error type 1 shows the server's message. Other error types stay
                        // silent.
                        if(type == 1) Toast.makeText(hostActivity, error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
    private void showApprovalMenu( String q) {


        // Example: status "Y" shows the approved menu, "N" the declined menu, and any other value
        // the primary menu. The sheet has no listener, so choosing an item does nothing here.
        int menuRes = R.menu.primary_detail;
        switch (q) {
            case "Y":
                menuRes = R.menu.approved_detail;
                break;
            case "N":
                menuRes = R.menu.declined_detail;
                break;
        }
        new com.cocosw.bottomsheet.BottomSheet.Builder(hostActivity).title((CharSequence) null).sheet(menuRes).show();
    }

    private void showEditMenu(final int position) {
        // Choosing edit opens the editor. Choosing delete asks for confirmation before any request
        // is sent.
        new com.cocosw.bottomsheet.BottomSheet.Builder(hostActivity).title((CharSequence) null).sheet(R.menu.editmenu).listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick (final DialogInterface dialog,final int which){
                switch (which) {
                    case R.id.edit:
                        Intent i = new Intent();
                        i.putExtra("position", position);
                        i.putExtra("textpost", items.get(position).getQuestionText());
                        i.putExtra("photo", items.get(position).getPhoto());
                        i.putExtra("displayto", " ");
                        i.putExtra("id", items.get(position).getQuestionId());
                        i.setClass(hostActivity, EditForumActivity.class);
                        // Request code 2 sends the editor's result to hostActivity's
                        // onActivityResult, along with the row position passed as an extra.
                        hostActivity.startActivityForResult(i, 2);
                        break;
                    case R.id.delete:
                        showDeleteDialog(position);
                        break;

                }
            }
        }).show();
    }
    /**
     * OK starts the delete request and closes the dialog right away without waiting for the
     * result. Cancel only closes it.
     */
    public void showDeleteDialog(final int position){
        final Dialog dialog = new Dialog(hostActivity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);
        TextView text = (TextView) dialog.findViewById(butterknife.R.id.text);
        text.setText("Are you sure you want to delete this question?");

        Button dialogButtonOK = (Button) dialog.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteQuestion(position);
                dialog.dismiss();
            }
        });
        Button dialogButtonCancle = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    /**
     * Removes the row only after the server reports success. On failure the list is left
     * unchanged.
     */
    private void deleteQuestion(final int position) {
        new RetrofitRequestHandler()
                .attachActivity(hostActivity)
                .showProgressWithMessage("Removing question ...", false)
                .setJsonCall(AppController.getPrimaryApiFrom(hostActivity).deleteQuestion(items.get(position).getQuestionId()))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response)  {
                        // Uses the position captured when the menu opened. notifyDataSetChanged
                        // rebinds every row, so each listener's captured position matches the
                        // shifted list again.
                        items.remove(position);
                        notifyDataSetChanged();

                    }

                    @Override
                    public void onError(String error, String jsonObject, int type) {
                        if(type == 1)
                            Toast.makeText(hostActivity, error, Toast.LENGTH_SHORT).show();
                        else{
                            // Error types other than 1 get this generic message instead of the
                            // server text.
                            Toast.makeText(hostActivity,"Question was not deleted." , Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }
    /**
     * Reads the flag through hostActivity with false as the default argument.
     */
    public  Boolean getBooleanPref(String kName) {
        return PrefsHelper.getBoolean(hostActivity, kName, false);
    }
    /**
     * Fixed at true, so setActionsVisible always receives true.
     */
    private Boolean isEnabledByDefault() {
        return true;
    }


}
