package com.soldedor.notification;

import android.view.View;

/**
 * Row of a notification of any other type (no click action).
 */
public class DefaultNotificationView extends NotificationRowHolder {

    public DefaultNotificationView(View itemView) {
        super(itemView);
    }
}
