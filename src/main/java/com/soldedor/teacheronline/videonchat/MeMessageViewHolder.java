/*
 * Holds the views of one chat row for a message sent by the current user, and switches that row
 * among three display states: text, image or loading spinner. The constructor finds every child
 * view and applies the fonts once. On each bind the adapter calls setDateTime and then one of
 * showMessage, showImage or showLoading. Each of those three sets the visibility of the text,
 * image and spinner views, so the last call decides what the row shows.
 */
package com.soldedor.teacheronline.videonchat;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

public class MeMessageViewHolder extends RecyclerView.ViewHolder {
    public View rootView;
    public TextView messageText;
    public TextView statusText;
    public TextView dateTimeText;
    public ImageView messageImage;
    LinearLayout meBox;
    ProgressBar loadingSpinner;

    public MeMessageViewHolder(View itemView) {
        super(itemView);
        this.rootView = itemView;
        // Both typefaces are read from the app's assets every time a holder is built; the light
        // face goes to the date line and the regular face to the message body.
        Typeface tf_light = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        Typeface tf_regular = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");
        messageText = itemView.findViewById(R.id.msg);
        statusText = itemView.findViewById(R.id.status);
        dateTimeText = itemView.findViewById(R.id.date_time);
        messageImage = itemView.findViewById(R.id.msg_img);
        meBox = itemView.findViewById(R.id.me_box);
        loadingSpinner = itemView.findViewById(R.id.loading_spinner);
        messageText.setTypeface(tf_regular);
        dateTimeText.setTypeface(tf_light);
    }

    public void showLoading() {
        messageText.setVisibility(View.GONE);
        messageImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.VISIBLE);
    }

    /**
     * Makes messageText visible. Only the image and spinner are hidden.
     */
    public void showMessage(CharSequence t) {
        messageText.setText(t);
        messageText.setVisibility(View.VISIBLE);
        messageImage.setVisibility(View.GONE);
        loadingSpinner.setVisibility(View.GONE);
    }

    public void showImage(CharSequence imageUrl) {
        messageText.setVisibility(View.GONE);
        messageImage.setVisibility(View.VISIBLE);
        loadingSpinner.setVisibility(View.GONE);
        // A null URL, or one that is a single space, is replaced with the string "1", so Glide is
        // never given a null model; the black placeholder shows until the image loads.
        imageUrl = (imageUrl == null || imageUrl.equals(" ")) ? "1" : imageUrl;
        Glide.with(rootView.getContext()).load(imageUrl).apply(RequestOptions.centerCropTransform().placeholder(android.R.color.black)).into(messageImage);
    }

    public void setDateTime(String t) {
        // The argument must be non-null because equals is called on it. An empty string leaves the
        // view's visibility as it was rather than hiding it.
        if (!t.equals(""))
            dateTimeText.setVisibility(View.VISIBLE);
        dateTimeText.setText(t);
    }
}
