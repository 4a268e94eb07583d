package com.soldedor.notification;

import android.view.View;

/**
 * Row of a creation notification.
 */
public class NotificationCreationViewHolder extends NotificationRowHolder {

    public NotificationCreationViewHolder(View itemView) {
        super(itemView);
    }
}
