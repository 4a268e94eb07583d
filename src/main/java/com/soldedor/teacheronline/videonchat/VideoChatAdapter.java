/*
 * Feeds a RecyclerView of chat messages and picks one of four row layouts for each item from its
 * type string. getItemViewType maps the item's type to a view-type code, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder then fills own-message and
 * other-participant rows from the ChatMessage at that position. Loading rows only have their
 * progress bar set to indeterminate.
 */
package com.soldedor.teacheronline.videonchat;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.forum.ForumView;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.ArrayList;

public class VideoChatAdapter extends BaseRecyclerAdapter<ChatMessage> {
    Activity activity;
    /**
     * These view-type codes are returned by getItemViewType and matched again in
     * onCreateViewHolder.
     */
    private final int VIEW_TYPE_ME = 0;
    private final int VIEW_TYPE_OTHER = 2;
    private final int VIEW_TYPE_LOADING = 1;
    private final int VIEW_TYPE_DETAIL = 3;
    /**
     * The own-message holder bound most recently; each bind of a MeMessageViewHolder overwrites
     * it.
     */
    MeMessageViewHolder currentHolder;

    public VideoChatAdapter(Activity activity, ArrayList<ChatMessage> items) {
        this.items = items;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_ME) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vme, parent, false);
            return new MeMessageViewHolder(view);
        } else if (viewType == VIEW_TYPE_OTHER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_vother, parent, false);
            return new OtherMessageViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        } else if (viewType == VIEW_TYPE_DETAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_forum_detial, parent, false);
            return new ForumView(view);
        }
        // Reached only for a code other than the four constants, and getItemViewType never returns
        // such a code.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The type must be non-null, since a switch on a null string throws. "me" selects the
        // own-message row, "u" another participant's row and "detail" the forum detail row; any
        // other string falls through to the loading row.
        switch (items.get(position).getType()) {
            case "me":
                return VIEW_TYPE_ME;
            case "u":
                return VIEW_TYPE_OTHER;
            case "detail":
                return VIEW_TYPE_DETAIL;
            default:
                return VIEW_TYPE_LOADING;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MeMessageViewHolder) {
            currentHolder = (MeMessageViewHolder) holder;
            currentHolder.setDateTime(items.get(position).getDateTime());
            // The message type must be non-null and is compared in lower case, so "Image" and
            // "IMAGE" both show an image. Any value other than image or loading is shown as text.
            if (items.get(position).getMessageType().toLowerCase().equals("image"))
                currentHolder.showImage(items.get(position).getMessage());
            else if (items.get(position).getMessageType().toLowerCase().equals("loading"))
                currentHolder.showLoading();
            else
                currentHolder.showMessage(items.get(position).getMessage());
            // A non-recyclable holder is not handed back to the pool for reuse at another
            // position.
            currentHolder.setIsRecyclable(false);
        } else if (holder instanceof OtherMessageViewHolder) {
            OtherMessageViewHolder otherMessageViewHolder = (OtherMessageViewHolder) holder;
            otherMessageViewHolder.loadUserImage(items.get(position).getUserImage());
            otherMessageViewHolder.showMessage(items.get(position).getMessage());
            otherMessageViewHolder.setDateTime(items.get(position).getDateTime());
            otherMessageViewHolder.setUserDetail(items.get(position).getUserDetail());
            otherMessageViewHolder.setUserType(items.get(position).getUserType());
            otherMessageViewHolder.setIsRecyclable(false);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }
}
