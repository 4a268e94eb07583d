package com.soldedor.auth.studentsignup;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The sign-up step where the new student's password is set; ChildDetailActivity, ParentDetailActivity
 * and ParentChildDetail open it with the student's and parent's details as extras.
 */
public class StudentPasswordActivity extends AppCompatActivity {
}
