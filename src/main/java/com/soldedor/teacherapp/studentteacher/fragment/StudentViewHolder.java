/*
 * Holds the views of one list row and applies its data: name and sub-label text in Open Sans
 * faces, a circle-cropped avatar loaded with Glide, and a white or gray background. The
 * constructor looks the views up by id, so any layout passed in must contain msubname, mname,
 * mimage and user_row_container.
 */
package com.soldedor.teacherapp.studentteacher.fragment;

import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;

public class StudentViewHolder extends RecyclerView.ViewHolder {

    private ImageView imageView;
    private TextView nameView;
    private TextView subNameView;
    Typeface openSansLightFont, openSansBoldFont, openSansRegularFont;
    public View rowView;
    public LinearLayout rowContainer;

    public StudentViewHolder(View itemView) {
        super(itemView);
        // Each new holder loads all three typefaces from the assets again, although only the
        // regular and light faces are applied below.
        openSansLightFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Light.ttf");
        openSansBoldFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        openSansRegularFont = Typeface.createFromAsset(itemView.getContext().getAssets(), "fonts/OpenSans-Regular.ttf");

        rowView = itemView;
        subNameView = (TextView) itemView.findViewById(R.id.msubname);
        nameView = (TextView) itemView.findViewById(R.id.mname);
        imageView = (ImageView) itemView.findViewById(R.id.mimage);
        rowContainer = (LinearLayout) itemView.findViewById(R.id.user_row_container);

        nameView.setTypeface(openSansRegularFont);
        subNameView.setTypeface(openSansLightFont);
    }

    public void setName(CharSequence name) {
        nameView.setText(name);
    }

    public void setSubName(String subName) {
        // An empty sub-label hides the view with GONE instead of showing blank text; subName must
        // not be null, because equals is called on it.
        if (!subName.equals(""))
            subNameView.setText(subName);
        else
            subNameView.setVisibility(View.GONE);
    }

    public void loadImage(String url) {
        // A missing url is replaced by "1" so the placeholder image is shown
        try {
            if (url.equals(null) || url.isEmpty()) {
                url = "1";
            }
        } catch (NullPointerException e) {
            url = "1";
        }
        // The url is loaded into the ImageView cropped to a circle with no fade animation, and
        // default_user is shown while the load is pending.
        Glide.with(rowView.getContext()).load(url).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(imageView);
    }

    public void setHighlighted(String highlight) {
        // The match ignores case, so both "Y" and "y" give a white background; any other value
        // gives the gray colour.
        if (highlight.toLowerCase().equals("y")) {
            rowContainer.setBackgroundColor(rowView.getResources().getColor(android.R.color.white));
        } else
            rowContainer.setBackgroundColor(rowView.getResources().getColor(R.color.gray));
    }

}
