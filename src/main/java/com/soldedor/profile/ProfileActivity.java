package com.soldedor.profile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Profile screen, opened from the landing drawer, header and profile panel.
 */
public class ProfileActivity extends AppCompatActivity {
}
