package com.soldedor.practiceexam.chapterlist;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Chapter choice for a new practice exam question set (extras Subjectid, paidsubject, title,
 * minchap).
 */
public class PracticeChapterActivity extends AppCompatActivity {
}
