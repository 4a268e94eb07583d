/*
 * Builds the creations feed rows from a list of FeedObject held by reference, choosing each row's
 * kind from its uid. Binding wires three taps. A row click goes to the RecyclerItemClickListener.
 * The heart calls likepost, and on success updates the post in place and tells the OnLikeListener.
 * Edit starts the edit screen with the post's fields as extras. Changes to the list reach the
 * screen through notify calls, and the attached observer follows each one with a posted layout
 * pass.
 */
package com.soldedor.creation;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.creation.addnew.EditCreationActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.sugarrecord.FeedObject;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * Rows of the creations feed: the "new" row first (when present), one card per post, and the
 * loading row ("load") at the end while the next page comes. Tapping a card's heart likes it.
 * The user's own cards (uid is the current user's "tempchildid") offer Edit, which opens
 * EditCreationActivity for result 2; CreationFragment puts the saved post back at "position".
 */
public class CreationAdapter extends BaseRecyclerAdapter<FeedObject> {

    /**
     * Called after the server has accepted a like and the row has been rebound; nothing is passed,
     * so the listener reads any new state from the list itself.
     */
    public interface OnLikeListener {
        void onLike();
    }

    /**
     * Row kinds come from the uid in getItemViewType: "load" gives TYPE_LOAD, "new" gives
     * TYPE_NEW, and any other uid gives a feed card.
     */
    private static final int TYPE_LOAD = 0;
    private static final int TYPE_NEW = 1;
    private static final int TYPE_FEED = 2;

    /**
     * Both listeners are optional and each is checked for null before use, so a screen that sets
     * neither still binds and likes rows.
     */
    private RecyclerItemClickListener itemClickListener;
    private OnLikeListener likeListener;

    /**
     * Keeps the caller's list by reference, so items the caller adds or replaces show once it
     * calls a notify method.
     */
    public CreationAdapter(Activity activity, ArrayList<FeedObject> items) {
        this.activity = activity;
        this.items = items;
    }

    public void setOnItemClickListener(RecyclerItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnLikeListener(OnLikeListener listener) {
        this.likeListener = listener;
    }

    /**
     * The feed pages from its scroll callback, where RecyclerView drops the layout that an insert
     * asks for; its updates then wait, and later changes (a like, an edited post put back) ask
     * for none. So after each change the list is laid out again.
     */
    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Posting requestLayout defers it until the current scroll or bind pass has ended; a
        // layout asked for inside that pass would be dropped.
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                recyclerView.post(recyclerView::requestLayout);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                recyclerView.post(recyclerView::requestLayout);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                recyclerView.post(recyclerView::requestLayout);
            }
        });
    }

    @Override
    public int getItemViewType(int position) {
        // getUid must not be null here; the sentinel uids match exactly, so "Load" would be taken
        // as a feed card.
        String uid = items.get(position).getUid();
        return uid.equals("load") ? TYPE_LOAD : uid.equals("new") ? TYPE_NEW : TYPE_FEED;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LOAD) {
            // Loading rows use the base adapter's holder, which is not a FeedHolder, so
            // onBindViewHolder leaves them as they were created.
            return super.onCreateViewHolder(parent, viewType);
        }
        // The "new" row and feed cards both use FeedHolder; for example, a uid of "new" inflates
        // row_creation_new.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                viewType == TYPE_NEW ? R.layout.row_creation_new : R.layout.row_creation, parent, false);
        return new FeedHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (!(holder instanceof FeedHolder)) {
            return;
        }
        final FeedHolder row = (FeedHolder) holder;
        final FeedObject feed = items.get(position);
        // The position is read at tap time with getAdapterPosition, so it stays correct after rows
        // have been inserted above.
        row.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onRecyclerViewItemClick(row.getAdapterPosition(), v, feed);
                }
            }
        });
        // For the "new" row the click listener set above is replaced, and none of the card fields
        // below are touched.
        if (getItemViewType(position) == TYPE_NEW) {
            // The "new" row opens the post screen; the feed reloads on its result (987).
            row.itemView.setOnClickListener(v -> activity.startActivityForResult(
                    new android.content.Intent(activity, com.soldedor.creation.addnew.AddNewCreationActivity.class), 987));
            return;
        }
        row.name.setText(feed.getName());
        row.title.setText(feed.getTitle());
        row.description.setText(feed.getDescription());
        // A missing like count shows as "0", which matches the 0 that like() starts from when the
        // count cannot be parsed.
        row.likes.setText(feed.getLikes() == null ? "0" : feed.getLikes());
        row.like.setSelected(feed.isLiked());
        Glide.with(activity).load(feed.getImage()).into(row.userImage);
        Glide.with(activity).load(feed.getCreationimage()).into(row.creationImage);
        row.like.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Liking goes one way only: a heart already marked liked ignores taps, and this
                // adapter has no unlike call.
                if (!feed.isLiked()) {
                    like(feed, position);
                }
            }
        });
        // Edit shows only on cards whose uid equals the stored tempchildid, which makes them the
        // current user's own posts.
        boolean own = feed.getUid().equals(PrefsHelper.getString(activity, "tempchildid", ""));
        row.edit.setVisibility(own ? View.VISIBLE : View.GONE);
        // The position is the one bound, as in the other lists' rows.
        row.edit.setOnClickListener(v -> edit(v, feed, position));
    }

    /** Started from the fragment that holds the list, else its activity; that one gets result 2. */
    private void edit(View v, FeedObject feed, int position) {
        // The extras prefill the edit screen with the post's text, photo, displayto value and
        // category, name the post by its mycreationsid, and carry the row position so the result
        // can go back into the same slot.
        android.content.Intent intent = new android.content.Intent(activity, EditCreationActivity.class);
        intent.putExtra("textpost", feed.getDescription());
        intent.putExtra("photo", feed.getCreationimage());
        intent.putExtra("displayto", feed.getDisplayto());
        intent.putExtra("cat", feed.getCreationcategory());
        intent.putExtra("creationid", feed.getMycreationsid());
        intent.putExtra("position", position);
        try {
            // findFragment throws IllegalStateException when the view sits in no fragment, for
            // example a list placed straight in an activity; the activity then starts the edit
            // screen and receives result 2 itself.
            FragmentManager.findFragment(v).startActivityForResult(intent, 2);
        } catch (IllegalStateException noFragment) {
            activity.startActivityForResult(intent, 2);
        }
    }

    private void like(final FeedObject feed, final int position) {
        // asParent comes from the launching intent's extra, and it is false when the intent or the
        // extra is absent.
        boolean asParent = activity.getIntent() != null && activity.getIntent().getBooleanExtra("asParent", false);
        new RetrofitRequestHandler()
                .attachActivity(activity)
                .setJsonCall(AppController.getPrimaryApiFrom(activity).likepost(asParent, feed.getMycreationsid()))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // On success the FeedObject changes in place: it is marked liked and its
                        // count rises by one, so "4" becomes "5"; a null or non-numeric count
                        // leaves count at 0, so it becomes "1".
                        feed.setLiked(true);
                        int count = 0;
                        try {
                            count = Integer.parseInt(feed.getLikes());
                        } catch (Exception ignored) {
                        }
                        feed.setLikes(String.valueOf(count + 1));
                        // Rebinds only this row, at the position captured when it was bound; the
                        // observer then posts a layout so the change shows.
                        notifyItemChanged(position);
                        if (likeListener != null) {
                            likeListener.onLike();
                        }
                    }

                    // Nothing changes on failure, so the post stays unliked and the heart can be
                    // tapped again.
                    @Override
                    public void onError(String message, String kind, int code) {
                    }
                });
    }

    /**
     * Holds the views of one row, looked up once when the holder is made, so binding only has to
     * set their content.
     */
    static class FeedHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView title;
        TextView description;
        TextView likes;
        ImageView userImage;
        ImageView creationImage;
        ImageView like;
        TextView edit;

        FeedHolder(View view) {
            super(view);
            name = view.findViewById(R.id.tv_creator);
            title = view.findViewById(R.id.tv_creation_title);
            description = view.findViewById(R.id.tv_creation_description);
            likes = view.findViewById(R.id.tv_likes);
            userImage = view.findViewById(R.id.iv_creator);
            creationImage = view.findViewById(R.id.iv_creation);
            like = view.findViewById(R.id.iv_like);
            edit = view.findViewById(R.id.tv_edit);
        }
    }
}
