package com.soldedor.allinone.worksheetactivity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Options for generating a new worksheet of a chapter (extras title, subject, Chapterid,
 * chaptername, Subjectid, subjectname, classid), opened from the worksheet list.
 */
public class WorkSheetOptionActivity extends AppCompatActivity {
}
