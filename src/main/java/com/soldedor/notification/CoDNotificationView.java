package com.soldedor.notification;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.soldedor.midasecademy.R;

/**
 * Row of a CoD/MTO request for location access, with the request's status.
 */
public class CoDNotificationView extends NotificationRowHolder {
    TextView status;

    public CoDNotificationView(View itemView) {
        super(itemView);
        status = itemView.findViewById(R.id.status);
    }

    public void setStatus(Activity activity, String text) {
        status.setVisibility(View.VISIBLE);
        status.setText(text);
    }
}
