// Stand-in for the LocationListenerHelper library (not served by Maven Central): only the members this app calls.
package br.com.safety.locationlistenerhelper.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

/** Receives the tracker's location broadcasts and hands them to the listener. */
public class CurrentLocationReceiver extends BroadcastReceiver {
    static final String EXTRA_LOCATION = "location";

    final CurrentLocationListener listener;

    public CurrentLocationReceiver(CurrentLocationListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Location location = intent.getParcelableExtra(EXTRA_LOCATION);
        if (location != null) listener.onCurrentLocation(location);
    }
}
