/*
 * Holds the views of one message-list row and styles them. The text setters fill the date, message
 * and channel name. applyFontStyle switches all three text views between bold and regular Open
 * Sans according to the seen flag. loadImage fetches a round avatar with Picasso. Each holder
 * loads three typefaces from assets in its constructor, and all three text views start in the
 * regular face.
 */
package com.soldedor.teacherapp.messenger;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.midasecademy.R;
import com.soldedor.util.CircleTransform;
import com.squareup.picasso.Picasso;

public class MessageViewHolder extends RecyclerView.ViewHolder {
    public View rowView;

    /**
     * Typefaces read from the app's assets once per holder in the constructor.
     */
    Typeface fontLight,fontRegular,fontBold;

    ImageView userImage;

    /**
     * Date, channel name and message text views; applyFontStyle restyles all three together.
     */
    private TextView dateTime,userDetail,message;

    public MessageViewHolder(View view){
        super(view);

        rowView=view;

        fontLight = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        fontRegular = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        fontBold = Typeface.createFromAsset(view.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");


        dateTime=(TextView)view.findViewById(R.id.date_time);

        userDetail=(TextView)view.findViewById(R.id.user_detail);
        message=(TextView)view.findViewById(R.id.msg);

        userImage=(ImageView)view.findViewById(R.id.userimg);



        message.setTypeface(fontRegular);

        userDetail.setTypeface(fontRegular);

        dateTime.setTypeface(fontRegular);



    }

    public void setMessage(CharSequence msg){
        message.setText(msg);
    }
    public void setDate(CharSequence date){
        dateTime.setText(date);
    }
    public void setUserDetail(CharSequence title){
        userDetail.setText(title);
    }

    /**
     * Only a seen flag equal to "u", in either case, makes all three views bold. Any other value,
     * such as "R", sets them back to regular, which matters because holders are reused for other
     * rows. A null flag throws inside the try and leaves the fonts unchanged.
     */
    public void applyFontStyle(String seen){
        try {
            if (seen.toLowerCase().equals("u")){
                message.setTypeface(fontBold);
                userDetail.setTypeface(fontBold);
                dateTime.setTypeface(fontBold);
            }else{
                message.setTypeface(fontRegular);
                userDetail.setTypeface(fontRegular);
                dateTime.setTypeface(fontRegular);
            }
        }catch (Exception e){}
    }

    public void loadImage(String path){

        // A null, empty or blank path is replaced by "1", so Picasso always gets a non-blank
        // path. The userp placeholder shows while the image loads.
        if (path==null || path.trim().isEmpty()){
            path="1";
        }

        // Picasso resizes and centre-crops the avatar to 100x100 before CircleTransform runs, and
        // loads it straight into userImage.
        Picasso.get().load(path)
                .transform(new CircleTransform(50,4))
                .resize(100,100).centerCrop()
                .placeholder(R.drawable.userp)
                .into(userImage);
    }
}
