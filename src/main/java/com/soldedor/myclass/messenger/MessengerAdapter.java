/*
 * Turns a caller-owned list of MessagesObject into RecyclerView rows, and shows a spinner row for
 * any item whose uid is "load". Tapping a message row marks it read ("R") and saves it. It then
 * opens ChatActivity with that row's channel name, mobile and channel id, plus the host activity's
 * chapterId if setActivity was called.
 */
package com.soldedor.myclass.messenger;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.chat.ChatActivity;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.ArrayList;

public class MessengerAdapter extends BaseRecyclerAdapter<MessagesObject> {
    private final int viewTypeMessage = 0;
    private final int viewTypeLoading = 1;


    /**
     * The list is kept by reference, not copied, so the fragment's clear and refill of the same
     * list shows up once it notifies the adapter.
     */
    MessengerAdapter(ArrayList<MessagesObject> items) {
        this.items = items;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeMessage) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_messager_chat, parent, false);
            return new MessengerViewHolder(v);
        } else if (viewType == viewTypeLoading) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(v);
        }
        // getItemViewType only returns 0 or 1, so calls made through that method never reach this
        // null return.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // "load".equals(...) gives false instead of throwing when uid is null, so such items
        // render as normal messages.
        return "load".equals(items.get(position).getUid()) ? viewTypeLoading : viewTypeMessage;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof MessengerViewHolder) {
            MessengerViewHolder messengerViewHolder = (MessengerViewHolder) holder;
            // Date and time are joined with one space; a null part becomes the text "null" through
            // string concatenation.
            messengerViewHolder.setDateTime(items.get(position).getDate() + " " + items.get(position).getTime());
            messengerViewHolder.setMessage(items.get(position).getMessage());
            messengerViewHolder.setUserDetail(items.get(position).getChannel());
            // Only a seen value of "u" (any case) gives bold text in MessengerViewHolder.
            messengerViewHolder.applyFontStyle(items.get(position).getSeen());
            messengerViewHolder.loadUserImage(items.get(position).getSenderimage());

            messengerViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is the value captured when the row was bound, and the item is
                    // looked up again at that index when the row is tapped.
                    MessagesObject msgTemp = items.get(position);
                    // Saving "R" means the next load from the database shows this row in the
                    // regular font.
                    msgTemp.setSeen("R");
                    msgTemp.save();
                    Intent intent = new Intent(v.getContext(), ChatActivity.class);
                    intent.putExtra("title", items.get(position).getChannel());
                    intent.putExtra("mobile", items.get(position).getMobile());
                    // If setActivity was never called, the chapterId extra is left out of the
                    // intent.
                    if (activity != null)
                        intent.putExtra("chapterId", activity.getIntent().getStringExtra("chapterId"));
                    intent.putExtra("channel", items.get(position).getChannelid());
                    v.getContext().startActivity(intent);
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
            loadingViewHolder.progressBar.setIndeterminate(true);
        }

    }
}
