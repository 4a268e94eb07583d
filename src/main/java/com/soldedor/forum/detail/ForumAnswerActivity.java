package com.soldedor.forum.detail;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.forum.detail.answer.DetailAnswerFragment;
import com.soldedor.midasecademy.R;

/**
 * Shows the answers of one forum question: it hosts DetailAnswerFragment with this screen's
 * extras (the question under "forumobj") and hands the question, as last seen, back to the caller.
 */
public class ForumAnswerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forum_answer);
        if (savedInstanceState == null) {
            showQuestion(getIntent().getExtras());
        }
    }

    /** Places DetailAnswerFragment with these arguments (the question under "forumobj"). */
    protected void showQuestion(Bundle args) {
        DetailAnswerFragment fragment = new DetailAnswerFragment();
        fragment.setArguments(args);
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public void finish() {
        if (DetailAnswerFragment.forum != null) {
            setResult(RESULT_OK, new Intent().putExtra("forumobj", DetailAnswerFragment.forum));
        }
        super.finish();
    }
}
