package com.soldedor.marks;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Marks of the selected child (school feature "OPT" marks).
 * The school app's Marks tab (SingleMarksFargment) on a screen of its own.
 */
public class MarksActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Marks");
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SingleMarksFargment()).commit();
    }
}
