/*
 * Shows one image full screen in a zoomable view. The image source comes from the launching
 * intent's "image" extra. Glide loads it as a bitmap into a SimpleTarget, and that target hands
 * the result to ZoomableImageView. The back arrow goes through onBackPressed, while closeScreen
 * finishes the activity directly.
 */
package com.soldedor.myclass.messenger.imageview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.chat.ZoomableImageView;

public class ImageViewActivity extends BaseActivity
{
    ZoomableImageView zoomImageView;
    ImageView backButton;

    @Override
    public void initialize()
    {
        zoomImageView=  findViewById(R.id.image);
        backButton=findViewById(R.id.take_me_back);
        backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                onBackPressed();
            }
        });
        // The key must match the extra name set by whoever starts this activity; if it is absent,
        // image is null.
        String image = getIntent().getStringExtra("image");

        Glide.with(this)
                .asBitmap()
                .load(image)
                .thumbnail((float) 0.6)
                .into(new SimpleTarget<Bitmap>()
                {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition)
                    {
                        zoomImageView.setImageBitmap(bitmap);
                    }

                });

    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_image_view;
    }

    @Override
    public Activity getActivity()
    {
        return this;
    }

    @Override
    public void onBackPressed()
    {
        super.onBackPressed();
    }

    @Override
    public void closeScreen()
    {
        finish();
    }
}
