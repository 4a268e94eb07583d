package com.soldedor.profile.addchild;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Add-child screen, opened from the landing drawer.
 */
public class AddChildActivity extends AppCompatActivity {
}
