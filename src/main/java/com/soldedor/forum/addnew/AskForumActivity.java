package com.soldedor.forum.addnew;

import com.soldedor.midasecademy.R;

/**
 * Asks a new forum question. A "textpost" extra (for example a search the user typed) fills the
 * question in advance; a "topicid" extra is the topic it is asked under.
 */
public class AskForumActivity extends NewForum {

    @Override
    public void setupScreen() {
        initToolbar("Ask a question", null, true);
        String text = getIntent().getStringExtra("textpost");
        if (text != null) {
            post_text.setText(text);
        }
        if (getIntent().getStringExtra("topicid") != null) {
            topicId = getIntent().getStringExtra("topicid");
        }
    }

    /** A new question has no id yet. */
    @Override
    public String getQuestionId() {
        return "";
    }

    @Override
    public int getMenuResId() {
        return R.menu.menu_ask_forum;
    }
}
