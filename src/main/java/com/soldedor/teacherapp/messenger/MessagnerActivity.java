package com.soldedor.teacherapp.messenger;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Teacher messenger screen, opened from the teacher landing.
 */
public class MessagnerActivity extends AppCompatActivity {
}
