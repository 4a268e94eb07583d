package com.soldedor.teacherlanding.staffatt;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Staff attendance screen, opened from the teacher landing drawer.
 */
public class StaffAttendance extends AppCompatActivity {
}
