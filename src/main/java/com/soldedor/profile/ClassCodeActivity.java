package com.soldedor.profile;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Class code screen, opened from the profile's class code row for result 10 (extras "type",
 * "studentnname", "classcode", "studentcode").
 */
public class ClassCodeActivity extends AppCompatActivity {
}
