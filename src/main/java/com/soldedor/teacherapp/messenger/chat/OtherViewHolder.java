/*
 * Holds the views of a message received from another user. The setters fill the text or a
 * circle-cropped Glide image, the sender name and the time. loadUserImage fetches a round Picasso
 * avatar. applySenderStyle hides the name, avatar and arrow when the same flag is "y". The
 * constructor loads fonts from assets once per holder: Regular for the name and message, Light for
 * the time.
 */
package com.soldedor.teacherapp.messenger.chat;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;
import com.soldedor.util.CircleTransform;
import com.squareup.picasso.Picasso;

public class OtherViewHolder extends RecyclerView.ViewHolder {
    public View rowView;
    /**
     * Public so the adapter can read and attach listeners to these views directly.
     */
    public TextView message,date,userDetail;
    public ImageView arrow,userImage,messageImage;


    public OtherViewHolder(View view){
        super(view);

        rowView=view;

        Typeface fontLight = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface fontRegular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        message=(TextView)view.findViewById(R.id.msg);
        date=(TextView)view.findViewById(R.id.date_time);
        arrow=(ImageView)view.findViewById(R.id.arrow);

        userImage=(ImageView)view.findViewById(R.id.userimg);
        messageImage=(ImageView)view.findViewById(R.id.msg_img);

        userDetail=(TextView)view.findViewById(R.id.user_detail);

        message.setTypeface(fontRegular);

        date.setTypeface(fontLight);

        userDetail.setTypeface(fontRegular);


    }

    /**
     * Only lowercase "y" hides. The avatar and arrow become INVISIBLE and keep their space, so the
     * text lines up with rows that show them; the name becomes GONE and collapses.
     */
    public void applySenderStyle(String hide){
        if (hide.equals("y")){
            userDetail.setVisibility(View.GONE);
            userImage.setVisibility(View.INVISIBLE);

            arrow.setVisibility(View.INVISIBLE);
        }else{
            userDetail.setVisibility(View.VISIBLE);
            userImage.setVisibility(View.VISIBLE);
            arrow.setVisibility(View.VISIBLE);
        }
    }
    /**
     * A non-empty time makes the label visible. An empty one only clears the text.
     */
    public void setDate(String dat){
        if (!dat.equals("")){
            date.setVisibility(View.VISIBLE);
        }
        this.date.setText(dat);
    }

    /**
     * Hides the image and makes the message text visible.
     */
    public void setMessageText(CharSequence text){
        message.setText(text);
        message.setVisibility(View.VISIBLE);
        messageImage.setVisibility(View.GONE);

    }


    /**
     * Shows the image instead of the text. Null or a single space becomes "1" before the Glide
     * load; an empty string is passed through as is.
     */
    public void setMessageImage(CharSequence imageUrl){
        message.setVisibility(View.GONE);
        messageImage.setVisibility(View.VISIBLE);

        if (imageUrl==null || imageUrl.equals(" ")){
            imageUrl="1";
        }

        // Same circle crop and black placeholder as the sender's image messages, tied to the row's
        // context.
        Glide.with(rowView.getContext())
                .load(imageUrl)
                .apply(RequestOptions.circleCropTransform().placeholder(android.R.color.black))
                .into(messageImage);


    }

    /**
     * Fills the sender name that applySenderStyle may hide.
     */
    public void setUsername(CharSequence username){

        userDetail.setText(username);

    }
    public void loadUserImage(String path){

        // Null, empty or blank becomes "1" for the avatar. Picasso resizes and centre-crops it to
        // 100x100 pixels before the circle transform, with userp as the placeholder.
        if (path==null || path.trim().isEmpty()){
            path="1";
        }

        Picasso.get().load(path)
                .transform(new CircleTransform(50,4))
                .resize(100,100).centerCrop()
                .placeholder(R.drawable.userp)
                .into(userImage);

    }

}
