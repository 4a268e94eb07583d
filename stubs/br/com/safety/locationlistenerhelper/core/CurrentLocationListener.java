// Stand-in for the LocationListenerHelper library (not served by Maven Central): only the members this app calls.
package br.com.safety.locationlistenerhelper.core;

import android.location.Location;

/** Hears each location fix, or that the location permission was refused. */
public interface CurrentLocationListener {
    void onCurrentLocation(Location location);

    void onPermissionDiined();
}
