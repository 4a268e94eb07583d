package com.soldedor.notification;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Notification list screen, opened from the landing bell.
 */
public class NotificationActivity extends AppCompatActivity {
}
