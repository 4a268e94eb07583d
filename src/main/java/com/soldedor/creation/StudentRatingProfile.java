/*
 * Shows the student's creations page from the "object" extra. The JSON is parsed into a FeedPage,
 * whose name, rating, post count and like count go into text views exactly as sent, and Glide
 * loads the picture.
 */
package com.soldedor.creation;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;

/**
 * The student's own creations page (extra "object": the FeedPage as JSON): picture, name, rating,
 * number of posts and likes.
 */
public class StudentRatingProfile extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_rating_profile);
        FeedPage page = AppController.fromActivity(this).getGson()
                .fromJson(getIntent().getStringExtra("object"), FeedPage.class);
        // Gson returns null when the extra is absent, and the screen then keeps its layout's
        // defaults.
        if (page == null) {
            return;
        }
        ((TextView) findViewById(R.id.tv_name)).setText(page.getName());
        ((TextView) findViewById(R.id.tv_rating)).setText(page.getRating());
        ((TextView) findViewById(R.id.tv_posts)).setText(page.getPosts());
        ((TextView) findViewById(R.id.tv_likes)).setText(page.getLikes());
        Glide.with(this).load(page.getImage()).into((ImageView) findViewById(R.id.iv_profile));
    }
}
