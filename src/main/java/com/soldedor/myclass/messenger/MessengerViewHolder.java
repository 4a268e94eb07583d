/*
 * Holds one message row's name, avatar, message and date/time views, bound by ButterKnife in the
 * constructor. The adapter fills the text through the setters and picks bold or regular fonts with
 * applyFontStyle. loadUserImage fetches the avatar with Picasso into a circular 100 by 100 image
 * with a placeholder.
 */
package com.soldedor.myclass.messenger;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.CircleTransform;
import com.soldedor.util.FontHelper;
import com.squareup.picasso.Picasso;

public class MessengerViewHolder extends RecyclerView.ViewHolder {
    /**
     * This field hides the superclass's itemView and is set to the same view in the constructor.
     */
    public View itemView;
    @BindView(R.id.user_detail)
    TextView user_detail;

    @BindView(R.id.userimg)
    ImageView userimg;

    @BindView(R.id.msg)
    TextView msg;

    @BindView(R.id.date_time)
    TextView date_time;

    public MessengerViewHolder(View itemView) {
        super(itemView);
        this.itemView = itemView;
        ButterKnife.bind(this, itemView);
        // The row's context is cast to Activity for FontHelper, so rows must be inflated with an
        // Activity context. Regular fonts are the starting state.
        msg.setTypeface(FontHelper.getRegularFont((Activity) this.itemView.getContext()));
        user_detail.setTypeface(FontHelper.getRegularFont((Activity) this.itemView.getContext()));
        date_time.setTypeface(FontHelper.getRegularFont((Activity) this.itemView.getContext()));
    }

    public void setMessage(CharSequence text) {
        msg.setText(text);
    }

    public void setDateTime(CharSequence text) {
        date_time.setText(text);
    }

    public void setUserDetail(CharSequence text) {
        user_detail.setText(text);
    }

    public void applyFontStyle(String isBold) {
        // A null isBold throws on toLowerCase; the exception is swallowed and the current fonts
        // stay unchanged.
        try {
            // Only "u" (any case) gives bold; any other value, such as "R" after a tap, gives
            // regular.
            if (isBold.toLowerCase().equals("u")) {
                msg.setTypeface(FontHelper.getBoldFont((Activity) this.itemView.getContext()));
                user_detail.setTypeface(FontHelper.getBoldFont((Activity) this.itemView.getContext()));
                date_time.setTypeface(FontHelper.getBoldFont((Activity) this.itemView.getContext()));
            } else {
                msg.setTypeface(FontHelper.getRegularFont((Activity) this.itemView.getContext()));
                user_detail.setTypeface(FontHelper.getRegularFont((Activity) this.itemView.getContext()));
                date_time.setTypeface(FontHelper.getRegularFont((Activity) this.itemView.getContext()));
            }
        } catch (Exception e) {
        }
    }

    public void loadUserImage(String url) {
        // Null, empty or blank is replaced with "1", so load never gets null or an empty path.
        if (url == null || url.trim().isEmpty()) {
            url = "1";
        }
        // Picasso loads asynchronously and shows the userp drawable until the image arrives. It
        // resizes and center-crops to 100 by 100 before applying CircleTransform.
        Picasso.get().load(url)
                .transform(new CircleTransform(50, 4))
                .resize(100, 100)
                .centerCrop().placeholder(R.drawable.userp).into(userimg);
    }
}
