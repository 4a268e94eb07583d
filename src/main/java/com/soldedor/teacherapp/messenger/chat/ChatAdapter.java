/*
 * Shows one chat conversation as a RecyclerView with four row kinds: messages sent by this user,
 * messages from others, date separators and a loading spinner. getItemViewType maps each
 * ChatObject's uid to a kind. onCreateViewHolder inflates the matching layout, and
 * onBindViewHolder passes the item's fields to that holder's setters. The constructor replaces the
 * item list inherited from BaseRecyclerAdapter with the caller's list. Long-pressing an approved
 * own message opens a "View Detail" dialog, and its seen icon opens SeenListActivity directly.
 * Tapping an image in either kind of message opens ImageViewActivity. The Activity serves as the
 * context for these screens and for the dialog.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.imageview.ImageViewActivity;
import com.soldedor.sugarrecord.ChatObject;
import com.soldedor.myclass.messenger.seenby.SeenListActivity;
import com.soldedor.util.customView.LoadingViewHolder;

import java.util.ArrayList;

public class ChatAdapter extends BaseRecyclerAdapter<ChatObject> {

    /**
     * These ids are local to this adapter; getItemViewType and onCreateViewHolder must use the
     * same values.
     */
    private final int viewTypeLoading = 1;
    private final int viewTypeOther = 2;
    private final int viewTypeMe = 0;
    private final int viewTypeDate = 3;

    /**
     * Context for the intents and for the options dialog.
     */
    Activity activity;
    /**
     * Set on every own-message bind; each listener attached inside that bind refers to this
     * holder's views.
     */
    MeViewHolder holder;

    public ChatAdapter(Activity activity, ArrayList<ChatObject> msgs) {
        this.items = msgs;
        this.activity = activity;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == viewTypeMe) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_me_row, parent, false);
            MeViewHolder contactViewHolder = new MeViewHolder(rowView);
            return contactViewHolder;
        } else if (viewType == viewTypeOther) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.chat_other_row, parent, false);
            OtherViewHolder contactViewHolder = new OtherViewHolder(rowView);
            return contactViewHolder;
        } else if (viewType == viewTypeDate) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.date_row, parent, false);
            DateViewHolder contactViewHolder = new DateViewHolder(rowView);
            return contactViewHolder;
        } else if (viewType == viewTypeLoading) {
            View rowView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            LoadingViewHolder loadingViewHolder = new LoadingViewHolder(rowView);
            return loadingViewHolder;
        }


        // Reached only for an unknown view type, and getItemViewType returns only the four ids
        // above.
        return null;
    }

    /**
     * Removal goes through removeChatItem, so the list and the RecyclerView are updated together.
     */
    @Override
    public ChatObject removeItem(int position) {
        return removeChatItem(position);
    }


    @Override
    public int getItemViewType(int position) {
        // any uid other than "me", "u" and "date" is shown as a loading row
        switch (((ChatObject) items.get(position)).getUid()) {
            // A uid of "u" marks a message from another user; "me" marks one sent by this user. A
            // null uid makes the string switch throw.
            case "u":
                return viewTypeOther;
            case "load":
                return viewTypeLoading;
            case "me":
                return viewTypeMe;
            case "date":
                return viewTypeDate;
            default:
                return viewTypeLoading;
        }

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {


        if (holder instanceof MeViewHolder) {
            this.holder = (MeViewHolder) holder;

            // "text" and "txtsms" both show as plain text, and applyApprovalStyle later gives
            // "txtsms" its SMS styling. A type of "load" shows the spinner instead of content.
            if (items.get(position).getMessage_type().equals("text") || items.get(position).getMessage_type().equals("txtsms")) {
                this.holder.setMessageText(items.get(position).getMessage());
            } else if (items.get(position).getMessage_type().equals("image")) {
                this.holder.setMessageImage(items.get(position).getMessage());
            } else if (items.get(position).getMessage_type().equals("load")) {
                this.holder.showLoading();
            }

            // A same flag of "y" hides the bubble arrow; any other value shows it.
            this.holder.setArrowVisible(items.get(position).getSame());

            // setStatus runs before applyApprovalStyle, so the approval styling overrides it.
            // Example: status "n" with approval "y" first shows "Message not sent." on a red
            // bubble. applyApprovalStyle then sets the receiver block, shows the seen icon and
            // hides the status.
            this.holder.setStatus(items.get(position).getStatus());

            this.holder.setDate(items.get(position).getTime());

            this.holder.applyApprovalStyle(items.get(position).getAproved(), items.get(position).getMessage_type());

            // Returning false means the long press is not reported as consumed.
            this.holder.rowView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Approval is compared in lower case, so "Y" and "y" both allow the dialog.
                    if (items.get(position).getAproved().toLowerCase().equals("y")) {
                        showOptionsDialog(position);
                    }
                    return false;
                }
            });

            // The seen icon opens the seen list for this message id. Image messages send the word
            // "Image" as msg_txt instead of their address.
            this.holder.seenBy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SeenListActivity.class);

                    intent.putExtra("msg_id", items.get(position).getMessage_id());
                    if (items.get(position).getMessage_type().toLowerCase().equals("image")) {
                        intent.putExtra("msg_txt", "Image");
                    } else {
                        intent.putExtra("msg_txt", items.get(position).getMessage());
                    }
                    activity.startActivity(intent);
                }
            });

            // The message field is passed as the image to show; for image messages it holds the
            // image address.
            this.holder.messageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.putExtra("image", items.get(position).getMessage());
                    activity.startActivity(intent);
                }
            });

            // While not recyclable, RecyclerView does not reuse this holder for another position,
            // so the listeners and styling set here stay with this row.
            this.holder.setIsRecyclable(false);

        } else if (holder instanceof OtherViewHolder) {
            final OtherViewHolder other = (OtherViewHolder) holder;


            // Only "text" and "image" set content for received messages; any other type, including
            // "txtsms", leaves the holder's content views as they were.
            if (items.get(position).getMessage_type().equals("text")) {
                other.setMessageText(items.get(position).getMessage());
            } else if (items.get(position).getMessage_type().equals("image")) {
                other.setMessageImage(items.get(position).getMessage());
            }

            other.setUsername(items.get(position).getUsername());

            // A same flag of "y" hides the sender name, avatar and arrow for this row.
            other.applySenderStyle(items.get(position).getSame());

            other.setDate(items.get(position).getTime());

            other.loadUserImage(items.get(position).getSenderimage());

            other.setIsRecyclable(false);

            other.messageImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(activity, ImageViewActivity.class);
                    intent.putExtra("image", items.get(position).getMessage());
                    activity.startActivity(intent);
                }
            });

        } else if (holder instanceof DateViewHolder) {
            final DateViewHolder contactViewHolder = (DateViewHolder) holder;

            // The date row shows "Today" when the stored date equals today's date in the default
            // format.
            contactViewHolder.setDate(items.get(position).getDate());

            contactViewHolder.setIsRecyclable(false);
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }

    }

    /**
     * Builds a one-option dialog. The tapped option is checked by its label text, so the label and
     * the equals test must change together.
     */
    private void showOptionsDialog(final int position) {

        final CharSequence[] options = {"View Detail"};
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setCustomTitle(null);
        builder.setItems(options, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int item) {

                if (options[item].equals("View Detail")) {
                    Intent intent = new Intent();
                    intent.setClass(activity, SeenListActivity.class);

                    // Same extras as the seen-icon path: message id, plus "Image" or the text as
                    // msg_txt.
                    intent.putExtra("msg_id", items.get(position).getMessage_id());
                    if (items.get(position).getMessage_type().toLowerCase().equals("image")) {
                        intent.putExtra("msg_txt", "Image");
                    } else {
                        intent.putExtra("msg_txt", items.get(position).getMessage());
                    }
                    activity.startActivity(intent);
                }

            }

        });
        // show builds and displays the dialog in one call, anchored to the activity.
        builder.show();

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }


    /**
     * Removes the item at pos, notifies the RecyclerView of the removal and then of a full data
     * change, and returns the removed object.
     */
    public ChatObject removeChatItem(int pos) {
        ChatObject object = (ChatObject) items.remove(pos);
        notifyItemRemoved(pos);
        notifyDataSetChanged();
        return object;
    }

}
