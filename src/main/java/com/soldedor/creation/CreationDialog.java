package com.soldedor.creation;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Switch-user screen that the landing opens for a parent with several children (request 23).
 */
public class CreationDialog extends AppCompatActivity {
}
