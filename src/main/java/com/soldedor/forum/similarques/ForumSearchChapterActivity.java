package com.soldedor.forum.similarques;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.forum.ForumSearch;
import com.soldedor.midasecademy.R;
import com.soldedor.teacheronline.chapterlist.TOChapterActivity;

/**
 * Forum search by chapter, opened from the forum's search dialog: the chapter is picked on
 * TOChapterActivity (pick mode returns "chapterId"), then ForumSearch lists that chapter's
 * questions ("chapterid"). Closes when the pick is cancelled.
 */
public class ForumSearchChapterActivity extends AppCompatActivity {

    private static final int PICK_CHAPTER = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent pick = new Intent(this, TOChapterActivity.class);
            pick.putExtra("isChapterPick", true);
            pick.putExtra("title", getString(R.string.forum_search_chapter));
            startActivityForResult(pick, PICK_CHAPTER);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_CHAPTER && resultCode == RESULT_OK && data != null) {
            startActivity(new Intent(this, ForumSearch.class).putExtra("chapterid", data.getStringExtra("chapterId")));
        }
        finish();
    }
}
