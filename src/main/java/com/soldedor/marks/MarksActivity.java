package com.soldedor.marks;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Marks of the selected child (school feature "OPT" marks).
 */
public class MarksActivity extends AppCompatActivity {
}
