/*
 * Row holder for the attachment grid: it binds its image and cancel views when constructed and
 * loads a path or URL into the image with Glide.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.midasecademy.R;

class MediaHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.img_gallery)
    SimpleDraweeView img_gallery;
    @BindView(R.id.cancel)
    ImageView cancel;
    View rootView;

    public MediaHolder(View itemView) {
        super(itemView);
        // Must run before bindImage, which draws into img_gallery.
        ButterKnife.bind(this, itemView);
        rootView = itemView;
    }

    public void bindImage(String imageUrl) {

        // ic_file stays visible while Glide is still loading the image.
        Glide.with(rootView.getContext())
                .load(imageUrl)
                .apply(new RequestOptions()
                        .placeholder(ContextCompat.getDrawable(rootView.getContext(), R.drawable.ic_file)))
                .into(img_gallery);

    }
}
