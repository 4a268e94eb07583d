/*
 * Handles broadcasts with the action "my.action": it reads the Location in the "LOCATION_DATA"
 * extra, logs it, and stores latitude and longitude as strings under "clat" and "clong" through
 * PrefsHelper. Broadcasts with any other action are ignored.
 */
package com.soldedor;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import com.soldedor.util.Logger;
import com.soldedor.util.PrefsHelper;

public class LocationReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent != null) {

            String action = intent.getAction();

            if (action.equals("my.action")) {


                Location location = intent.getParcelableExtra("LOCATION_DATA");
                Logger.log("Latitude: " + location.getLatitude() + "Longitude:" + location.getLongitude());
                // Coordinates are stored as String.valueOf of the doubles, so 27.7 becomes "27.7",
                // and any reader must parse them back to numbers.
                saveToPrefs(context, "clat", String.valueOf(location.getLatitude()));
                saveToPrefs(context, "clong", String.valueOf(location.getLongitude()));

            }

        }

    }

    public void saveToPrefs(Context context, String key, String value) {
        PrefsHelper.putString(context, key, value);
    }
}
