package com.soldedor.landing;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Settings (storage) screen, opened from the landing drawers.
 */
public class SettingsActivity extends AppCompatActivity {
}
