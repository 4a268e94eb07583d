package com.soldedor.forum.addnew;

import android.view.View;

import com.soldedor.midasecademy.R;

/**
 * Edits one of the user's forum questions, given by the "id" extra, starting from its "textpost"
 * text and "photo" picture.
 */
public class EditForumActivity extends NewForum {

    @Override
    public void setupScreen() {
        initToolbar("Edit question", null, true);
        post_text.setText(getIntent().getStringExtra("textpost"));
        String photo = getIntent().getStringExtra("photo");
        if (photo != null && !photo.trim().isEmpty()) {
            post_image.setImageURI(photo);
            del_image.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getQuestionId() {
        return getIntent().getStringExtra("id");
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_ask_forum;
    }
}
