/*
 * Holds the views of a message sent by this user and styles them. The content setters choose
 * between text, an image and a loading spinner. setStatus and applyApprovalStyle colour the
 * bubble, tint its arrow and switch between the seen-by icon and a status line. Both styling
 * methods do nothing on API level 15 or lower. The constructor loads two Open Sans faces from
 * assets and applies them to the message and the time.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.graphics.Typeface;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

public class MeViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    /**
     * Public so the adapter can attach click listeners to the image and the seen icon.
     */
    public ImageView messageImage,seenBy;
    public TextView message,dateTime,status;
    /**
     * Bubble container whose background the two styling methods swap.
     */
    LinearLayout meBox;
    ImageView arrow;

    ProgressBar loadingSpinner;
    public MeViewHolder(View view){
        super(view);

        rowView=view;

        Typeface fontLight = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface fontRegular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        message=(TextView)view.findViewById(R.id.msg);
        status=(TextView)view.findViewById(R.id.status);

        seenBy=(ImageView)view.findViewById(R.id.seen_by);

        dateTime=(TextView)view.findViewById(R.id.date_time);

        arrow=(ImageView)view.findViewById(R.id.arrow);
        messageImage=(ImageView)view.findViewById(R.id.msg_img);

        meBox=(LinearLayout)view.findViewById(R.id.me_box);

        loadingSpinner=(ProgressBar) view.findViewById(R.id.loading_spinner);

        message.setTypeface(fontRegular);

        dateTime.setTypeface(fontLight);
    }

    /**
     * Only lowercase "y" hides the arrow. INVISIBLE keeps its layout space, so the bubble does not
     * shift.
     */
    public void setArrowVisible(String showNot){
        if (showNot.equals("y")){
            arrow.setVisibility(View.INVISIBLE);
        }else{
            arrow.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Hides both content views so only the spinner is visible.
     */
    public void showLoading(){
        message.setVisibility(View.GONE);
        messageImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the image and spinner and makes the message text visible.
     */
    public void setMessageText(CharSequence text){
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        messageImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
    }


    /**
     * Shows only the image view and hides the text and spinner. An empty string is passed through
     * unchanged.
     */
    public void setMessageImage(CharSequence imageUrl){
        message.setVisibility(View.GONE);
        messageImage.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.GONE);

        // Null or a single space becomes "1", so Glide always gets a non-blank string. The black
        // placeholder shows while the image loads.
        if (imageUrl==null || imageUrl.equals(" ")){
            imageUrl="1";
        }

        // Glide crops the image to a circle, and the load is tied to the row's context.
        Glide.with(rowView.getContext())
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform().placeholder(android.R.color.black))
                .into(messageImage);


    }

    /**
     * A non-empty date makes the time visible. An empty date only clears the text and leaves
     * visibility as the layout or an earlier bind set it.
     */
    public void setDate(String date){
        if (!date.equals("")){
            dateTime.setVisibility(View.VISIBLE);
        }
        dateTime.setText(date);
    }


    /**
     * The API check guards View.setBackground, which exists from level 16. "n" gives the error
     * block, a red arrow and "Message not sent."; "y" gives the receiver block and hides the
     * status. Any other value changes nothing.
     */
    public void setStatus(String st){
        if (Build.VERSION.SDK_INT > 15) {
            if (st.equals("n")) {
                meBox.setBackground(rowView.getContext().getResources().getDrawable(R.drawable.error_block));
                arrow.setColorFilter(ContextCompat.getColor(rowView.getContext(), android.R.color.holo_red_dark));
                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("Message not sent.");
            } else if (st.equals("y")) {
                meBox.setBackground(rowView.getContext().getResources().getDrawable(R.drawable.receiver_block));
                arrow.setColorFilter(ContextCompat.getColor(rowView.getContext(), R.color.colorPrimary));
                status.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Checks run in order: a "txtsms" type wins over any approval value. Then "y" means approved,
     * "n" means declined, and anything else means pending. Example: type "txtsms" with approval
     * "n" shows "SMS", not "Declined By Admin".
     */
    public void applyApprovalStyle(String aproved, String type){
        if (Build.VERSION.SDK_INT > 15) {
            if (type.toLowerCase().equals("txtsms")){
                meBox.setBackground(rowView.getContext().getResources().getDrawable(R.drawable.sms_block));
                arrow.setColorFilter(ContextCompat.getColor(rowView.getContext(), android.R.color.holo_green_dark));

                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("SMS");
            }else if (aproved.toLowerCase().equals("y")) {
                // Approved messages show the seen icon, which the adapter wires to
                // SeenListActivity.
                meBox.setBackground(rowView.getContext().getResources().getDrawable(R.drawable.receiver_block));
                arrow.setColorFilter(ContextCompat.getColor(rowView.getContext(), R.color.colorPrimary));

                seenBy.setVisibility(View.VISIBLE);
                status.setVisibility(View.GONE);
            } else if (aproved.toLowerCase().equals("n")) {
            meBox.setBackground(rowView.getContext().getResources().getDrawable(R.drawable.error_block));
            arrow.setColorFilter(ContextCompat.getColor(rowView.getContext(), android.R.color.holo_red_dark));
            seenBy.setVisibility(View.GONE);
            status.setVisibility(View.VISIBLE);
            status.setText("Declined By Admin");
        }else {

                // Any approval value other than "y" or "n", including an empty one, shows the
                // pending style.
                meBox.setBackground(rowView.getContext().getResources().getDrawable(R.drawable.pending_block));
                arrow.setColorFilter(ContextCompat.getColor(rowView.getContext(), R.color.colorPrimaryDark));

                seenBy.setVisibility(View.GONE);
                status.setVisibility(View.VISIBLE);
                status.setText("Pending for approval.");
            }
        }
    }

}
