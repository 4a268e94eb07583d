package com.soldedor.forum.similarques;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Forum search by chapter, opened from the forum's search dialog.
 */
public class ForumSearchChapterActivity extends AppCompatActivity {
}
