/*
 * Lists teacher message threads in a RecyclerView and opens the chat screen for a tapped row.
 * getItemViewType picks a row kind from each item's uid. onCreateViewHolder inflates the matching
 * layout. onBindViewHolder then fills a MessageViewHolder or starts the spinner of a
 * LoadingViewHolder. The constructor keeps the caller's list by reference, so changes to that list
 * show once the adapter is notified. Tapping a row saves the record as read with "R" and then
 * launches ChatActivity with the thread's title, mobile and channel id.
 */
package com.soldedor.teacherapp.messenger;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.teacherapp.messenger.chat.ChatActivity;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.ArrayList;

public class MessageListAdapter  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Backing list shared with the caller; null is allowed and counts as zero rows in
     * getItemCount.
     */
    private ArrayList<TeacherMessagesObject> messages;
    /**
     * View type ids returned by getItemViewType and matched in onCreateViewHolder, so the two
     * values must stay distinct.
     */
    private final int viewTypeMessage=0;
    private final int viewTypeLoading=1;
    /**
     * Set on every message bind and used only within that bind call.
     */
    MessageViewHolder holder;

    public MessageListAdapter(ArrayList<TeacherMessagesObject> msgs){
        this.messages=msgs;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType==viewTypeMessage){
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.messager_chat_row, parent, false);
            MessageViewHolder contactViewHolder = new MessageViewHolder(rowView);
            return contactViewHolder;
        }else if (viewType==viewTypeLoading){
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            LoadingViewHolder loadingViewHolder=new LoadingViewHolder(rowView);
            return loadingViewHolder;
        }
        // Reached only for a view type other than the two ids above, which getItemViewType never
        // returns.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // An item whose uid is exactly "load" becomes a spinner row. Every other uid, including
        // null, becomes a message row, because the constant is the receiver of equals.
        if ("load".equals(messages.get(position).getUid())){
            return viewTypeLoading;
        }else {
            return viewTypeMessage;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof MessageViewHolder) {

            this.holder=(MessageViewHolder)holder;

            // Date and time are joined with a single space into one label.
            this.holder.setDate(messages.get(position).getDate()+" "+messages.get(position).getTime());
            this.holder.setMessage(messages.get(position).getMessage());
            this.holder.setUserDetail(messages.get(position).getChannel());

            // The seen flag decides between bold and regular fonts. Rebinding with a new flag
            // restores regular text on a reused holder.
            this.holder.applyFontStyle(messages.get(position).getSeen());
            this.holder.loadImage(messages.get(position).getSenderimage());

            // The listener reads the list at the position captured when this row was bound.
            this.holder.rowView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    TeacherMessagesObject messagesObject=messages.get(position);
                    // The record is set to "R" and saved before the chat opens. When the row is
                    // next bound, applyFontStyle gets "R" and uses regular fonts.
                    messagesObject.setSeen("R");
                    messagesObject.save();


                    // The chat screen gets the channel name under "title", the mobile under
                    // "mobile" and the channel id under "channel", started from the clicked view's
                    // context.
                    Intent i=new Intent(v.getContext(), ChatActivity.class);
                    i.putExtra("title",messages.get(position).getChannel());
                    i.putExtra("mobile",messages.get(position).getMobile());
                    i.putExtra("channel",messages.get(position).getChannelid());

                    v.getContext().startActivity(i);

                }
            });


        }else if (holder instanceof LoadingViewHolder){
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    @Override
    public int getItemCount() {
        // A null list gives zero rows instead of throwing.
        return messages==null?0:messages.size();
    }


}
