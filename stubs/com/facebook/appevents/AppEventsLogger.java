// Stand-in for the Facebook SDK's app-events logger (analytics): lets the app's calls run; it sends nothing.
package com.facebook.appevents;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

public class AppEventsLogger {
    public static void activateApp(Application application) {
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public static void setPushNotificationsRegistrationId(String registrationId) {
    }

    public void logEvent(String eventName, Bundle parameters) {
    }
}
