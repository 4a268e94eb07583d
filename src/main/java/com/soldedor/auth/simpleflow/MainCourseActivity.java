package com.soldedor.auth.simpleflow;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Course screen that the start opens directly for the one e-class (id 622667) that has its own course page.
 */
public class MainCourseActivity extends AppCompatActivity {
}
