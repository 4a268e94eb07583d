/*
 * Holds the views of one list row (name, description, images and container), bound by ButterKnife
 * from the item view. The constructor applies the app's regular and light fonts and casts the item
 * view's context to Activity, so the row must be inflated with an Activity context. loadImage
 * fetches an image with Glide into img at 100 dp square. It chooses the placeholder by whether the
 * host screen is a ProfileActivity.
 */
package com.soldedor;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;

public class NewLandingView extends RecyclerView.ViewHolder {


    /**
     * Kept so that loadImage can reach the host context after construction.
     */
    public View rootView;
    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.img)
    public ImageView img;

    @BindView(R.id.playic)
    public ImageView playic;

    @BindView(R.id.imgLive)
    public ImageView imgLive;


    @BindView(R.id.description)
    TextView description;

    @BindView(R.id.rcontainer)
    public RelativeLayout rcontainer;

    public NewLandingView(View itemView) {
        super(itemView);
        // Binding must run before the setTypeface calls below, because they use the bound fields.
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        name.setTypeface(FontHelper.getRegularFont((Activity) itemView.getContext()));
        description.setTypeface(FontHelper.getLightFont((Activity) rootView.getContext()));


    }

    public void setName(String txt) {
        name.setText(txt);

    }

    public void setDescription(String txt) {
        description.setText(txt);

    }

    public void setImage(Drawable image) {
        img.setImageDrawable(image);
    }

    public void loadImage(String image) {
        // A null or empty source is replaced with "1", so Glide still receives a non-empty model.
        if (TextUtils.isEmpty(image)) {
            image = "1";
        }
        try {
            // Profile screens get the midasholder placeholder and every other host gets
            // subjectimg; both requests ask for a 100 dp by 100 dp size, converted to pixels by
            // AppUtils.
            if (rootView.getContext() instanceof ProfileActivity) {
                Glide.with(rootView.getContext())
                        .load(image)
                        .apply(RequestOptions.placeholderOf(R.drawable.midasholder).override(AppUtils.dpToPx(rootView.getContext(), 100),
                                AppUtils.dpToPx(rootView.getContext(), 100))).into(img);
            } else {
                Glide.with(rootView.getContext())
                        .load(image)
                        .apply(RequestOptions.placeholderOf(R.drawable.subjectimg).override(AppUtils.dpToPx(rootView.getContext(), 100),
                                AppUtils.dpToPx(rootView.getContext(), 100)))
                        .into(img);
            }

        } catch (Exception e) {
        }
    }
}
