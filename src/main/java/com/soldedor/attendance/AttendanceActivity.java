package com.soldedor.attendance;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Attendance of the selected child (school feature "OPT" attendance).
 * The school app's Attendance tab (AttendanceFragment) on a screen of its own.
 */
public class AttendanceActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Attendance");
        if (savedInstanceState == null)
            getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AttendanceFragment()).commit();
    }
}
