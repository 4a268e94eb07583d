package com.soldedor.teacherlanding.userstat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * User statistics screen, opened from the teacher landing drawer.
 */
public class UserStatActivity extends AppCompatActivity {
}
