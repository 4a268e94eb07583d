package com.soldedor.teacherapp.eclassUsage;

import androidx.appcompat.app.AppCompatActivity;

/**
 * eClass usage screen, opened from the landing drawers.
 */
public class EclassUsageActivity extends AppCompatActivity {
}
