package com.soldedor.notification;

import android.view.View;

/**
 * Row of a homework, routine, attendance, marks and forum-answer notification.
 */
public class NotificationHomeworkViewHolder extends NotificationRowHolder {

    public NotificationHomeworkViewHolder(View itemView) {
        super(itemView);
    }
}
