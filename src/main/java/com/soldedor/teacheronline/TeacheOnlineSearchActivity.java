package com.soldedor.teacheronline;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The teacher-online screen for a chapter ("chapterid", "Subjectid"; the kind, "TTO" or "QATO",
 * is in the "teacheronlinetype" pref). No first-commit code fills it yet.
 */
public class TeacheOnlineSearchActivity extends AppCompatActivity {
}
