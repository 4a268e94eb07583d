package com.soldedor.teacherlanding;

import androidx.appcompat.app.AppCompatActivity;

/**
 * School bus screen, opened from the teacher landing drawer.
 */
public class SchoolBusActivity extends AppCompatActivity {
}
