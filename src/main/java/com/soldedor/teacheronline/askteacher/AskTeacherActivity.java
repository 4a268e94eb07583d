package com.soldedor.teacheronline.askteacher;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The ask-a-teacher screen, opened with the chapter "title". No first-commit code fills it yet.
 */
public class AskTeacherActivity extends AppCompatActivity {
}
