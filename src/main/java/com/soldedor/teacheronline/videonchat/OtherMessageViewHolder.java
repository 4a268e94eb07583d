/*
 * Holds the views of one chat row from another participant: message text, an image view, the date
 * line, the sender's type and detail labels, and an avatar. The constructor finds the views and
 * sets the fonts once. The adapter then fills each part through the setters, and loadUserImage
 * fetches the avatar into userImage.
 */
package com.soldedor.teacheronline.videonchat;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.util.CircleTransform;
import com.squareup.picasso.Picasso;

public class OtherMessageViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView messageText;
    public TextView dateTimeText;
    public ImageView messageImage;
    public TextView userTypeText;
    public TextView userDetailText;
    public ImageView userImage;

    public OtherMessageViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        Typeface tf_light = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface tf_regular = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        messageText = itemView.findViewById(R.id.msg);
        dateTimeText = itemView.findViewById(R.id.date_time);
        userTypeText = itemView.findViewById(R.id.user_type);
        userImage = itemView.findViewById(R.id.userimg);
        messageImage = itemView.findViewById(R.id.msg_img);
        userDetailText = itemView.findViewById(R.id.user_detail);
        messageText.setTypeface(tf_regular);
        dateTimeText.setTypeface(tf_light);
        userTypeText.setTypeface(tf_light);
        userDetailText.setTypeface(tf_regular);
    }

    public void setDateTime(String t) {
        if (!t.equals(""))
            dateTimeText.setVisibility(View.VISIBLE);
        dateTimeText.setText(t);
    }

    public void showMessage(CharSequence t) {
        messageText.setText(t);
        // Only the image view is hidden here; the text view keeps whatever visibility it already
        // had.
        messageImage.setVisibility(View.GONE);
    }

    public void setUserType(CharSequence t) {
        userTypeText.setText(t);
    }

    public void setUserDetail(CharSequence t) {
        userDetailText.setText(t);
    }

    public void loadUserImage(String im) {
        // A null path, or one that is a single space, becomes "1" so Picasso gets a non-null path.
        // The picture is resized to 100x100 and center-cropped, then passed through
        // CircleTransform, and the userp drawable shows until it loads.
        im = (im == null || im.equals(" ")) ? "1" : im;
        Picasso.get()
                .load(im)
                .transform(new CircleTransform(50, 4))
                .resize(100, 100)
                .centerCrop()
                .placeholder(R.drawable.userp)
                .into(userImage);
    }
}
