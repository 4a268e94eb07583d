/*
 * Builds the profile row at the top of the landing list. It binds its views, shows the child name
 * with a display label, loads the user's photo, and opens the profile, notification and progress
 * screens on taps. Name, photo URL, gender and a photo timestamp are read and written through
 * PrefsHelper via getPreference and savePreference. The display label starts empty and is filled
 * by setDisplayName; refreshLabels must run afterwards to put it on screen.
 */
package com.soldedor.eclasslanding.landingfragments.view;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.soldedor.midasecademy.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.util.PrefsHelper;

public class ProfileView extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_who)
    TextView who;
    @BindView(R.id.downfill)
    ImageView downfill;
    @BindView(R.id.main_img)
    ImageView main_img;
    @BindView(R.id.class_select)
    public RelativeLayout class_select;
    @BindView(R.id.user_select)
    public RelativeLayout user_select;

    public View itemView;
    /**
     * Empty until setDisplayName runs, so the name line set in the constructor ends with empty
     * parentheses.
     */
    String displayName = "";

    public ProfileView(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.itemView = itemView;

        tv_name.setText(getPreference("childname") + " (" + getDisplayLabel() + ")");
        String image_url = getPreference("userImage");
        String filename = getPreference("image_time");
        // A stored timestamp shorter than five characters, including the empty default, is
        // replaced with the current time in milliseconds and saved, so later rows reuse one value.
        if (filename.length() < 5) {
            savePreference("image_time", "" + System.currentTimeMillis());
            filename = "" + System.currentTimeMillis();
        }

        if (!getPreference("userImage").isEmpty() && !image_url.equals("")) {
            // The photo loads only for a stored gender of male or female, in any case; for any
            // other value main_img keeps what its layout set.
            if (getPreference("gender").toLowerCase().equals("male")) {
                RequestBuilder<Drawable> request = Glide.with(this.itemView.getContext()).load(image_url);
                // Using the timestamp as Glide's signature ties the cache key to image_time, so an
                // image at an unchanged URL is fetched again only after the timestamp is renewed.
                request = request.apply(RequestOptions.signatureOf(new ObjectKey(filename)));
                request.apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_profile_male)).into(main_img);
            } else if (getPreference("gender").toLowerCase().equals("female")) {
                RequestBuilder<Drawable> request = Glide.with(this.itemView.getContext()).load(image_url);
                request = request.apply(RequestOptions.signatureOf(new ObjectKey(filename)));
                request.apply(new RequestOptions().circleCrop().placeholder(R.drawable.ic_profile_female)).into(main_img);
            }
        }

        main_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemView.getContext().startActivity(new Intent(itemView.getContext(), ProfileActivity.class));
            }
        });
    }

    private String getDisplayLabel() {
        return getDisplayName();
    }

    /**
     * Rewrites both text views from the current display name; call it after setDisplayName, since
     * nothing else refreshes them.
     */
    public void refreshLabels() {
        who.setText(getDisplayLabel());
        tv_name.setText(getPreference("childname") + " (" + getDisplayLabel() + ")");
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String name) {
        displayName = name;
    }

    @OnClick(R.id.notification_container)
    public void notification_container() {
        itemView.getContext().startActivity(new Intent(itemView.getContext(), NotificationActivity.class));
    }

    @OnClick(R.id.progress_icon)
    public void progress_icon() {
        itemView.getContext().startActivity(new Intent(itemView.getContext(), ProgressActivity.class));
    }

    /**
     * Passes "" as the default, and also returns "" when there is no context.
     */
    public String getPreference(String key) {
        if (itemView.getContext() != null) {
            return PrefsHelper.getString(itemView.getContext(), key, "");
        }
        return "";
    }

    public void savePreference(String key, String value) {
        if (itemView.getContext() != null) {
            PrefsHelper.putString(itemView.getContext(), key, value);
        }
    }

}
