package com.soldedor.attendance;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Attendance of the selected child (school feature "OPT" attendance).
 */
public class AttendanceActivity extends AppCompatActivity {
}
