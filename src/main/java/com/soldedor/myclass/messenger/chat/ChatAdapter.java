/*
 * Shows a chat list kept by the calling activity: getItemViewType maps each item's uid to one of
 * four row kinds, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it.
 * Three kinds share MessageHolder, whose optional fields are null-checked while binding. The
 * adapter keeps the list reference it was given, so the activity must notify the adapter after
 * changing that list.
 */
package com.soldedor.myclass.messenger.chat;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.imageview.ImageViewActivity;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.ArrayList;

/**
 * Chat transcript of ChatActivity over the activity's own list. Each item's uid picks the row:
 * "me" (own bubble), "u" (another sender's bubble), "date" (separator) or "load" (spinner).
 * An image message opens ImageViewActivity when tapped.
 */
public class ChatAdapter extends BaseRecyclerAdapter<ChatObject> {
    /**
     * The four view-type ids; they only need to differ, since getItemViewType and
     * onCreateViewHolder compare against them.
     */
    private final int viewTypeMe = 0;
    private final int viewTypeLoading = 1;
    private final int viewTypeOther = 2;
    private final int viewTypeDate = 3;

    public ChatAdapter(Activity activity, ArrayList<ChatObject> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        String uid = items.get(position).getUid();
        // Putting the constant first means an item with a null uid falls through to the spinner
        // row instead of throwing.
        if ("me".equals(uid)) return viewTypeMe;
        if ("u".equals(uid)) return viewTypeOther;
        if ("date".equals(uid)) return viewTypeDate;
        // Any uid other than the three above, such as "load", gets the spinner row.
        return viewTypeLoading;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        if (viewType == viewTypeMe)
            return new MessageHolder(inflater.inflate(R.layout.chat_me_row, parent, false));
        if (viewType == viewTypeOther)
            return new MessageHolder(inflater.inflate(R.layout.chat_other_row, parent, false));
        if (viewType == viewTypeDate)
            return new MessageHolder(inflater.inflate(R.layout.date_row, parent, false));
        return new LoadingViewHolder(inflater.inflate(R.layout.layout_loading_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A spinner row has no message data to bind; it only keeps the bar spinning.
        if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
            return;
        }
        MessageHolder messageHolder = (MessageHolder) holder;
        final ChatObject item = items.get(position);
        // A separator shows the item's date in the date_time view, and nothing else is set for it.
        if (getItemViewType(position) == viewTypeDate) {
            messageHolder.dateTime.setText(item.getDate());
            return;
        }
        // Message bubbles show the time in the same view that separators use for the date.
        messageHolder.dateTime.setText(item.getTime());
        if (messageHolder.username != null) messageHolder.username.setText(item.getUsername());
        // "n" marks a message whose sending failed.
        if (messageHolder.status != null)
            messageHolder.status.setText("n".equals(item.getStatus()) ? activity.getString(R.string.chat_not_sent) : "");

        // The message type picks one of three displays: an image, a pending spinner while "load",
        // or text for any other type. Each visibility is set both ways because the holder may be
        // reused from another message.
        boolean isImage = "image".equals(item.getMessage_type());
        boolean isPending = "load".equals(item.getMessage_type());
        messageHolder.message.setVisibility(isImage || isPending ? View.GONE : View.VISIBLE);
        messageHolder.messageImage.setVisibility(isImage ? View.VISIBLE : View.GONE);
        messageHolder.loadingSpinner.setVisibility(isPending ? View.VISIBLE : View.GONE);
        if (isImage) {
            Glide.with(activity).load(item.getMessage()).into(messageHolder.messageImage);
            // The listener captures this item, and a reused holder gets a fresh listener on its
            // next image bind.
            messageHolder.messageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    // For an image message the message field holds the image address, passed on
                    // under the "image" extra.
                    intent.putExtra("image", item.getMessage());
                    activity.startActivity(intent);
                }
            });
        } else {
            messageHolder.message.setText(item.getMessage());
        }
    }

    /** One bubble or separator; views a row layout lacks stay null. */
    static class MessageHolder extends RecyclerView.ViewHolder {
        TextView message, dateTime, username, status;
        ImageView messageImage;
        ProgressBar loadingSpinner;

        MessageHolder(View view) {
            super(view);
            message = view.findViewById(R.id.msg);
            dateTime = view.findViewById(R.id.date_time);
            username = view.findViewById(R.id.username);
            status = view.findViewById(R.id.status);
            messageImage = view.findViewById(R.id.msg_img);
            loadingSpinner = view.findViewById(R.id.loading_spinner);
        }
    }
}
