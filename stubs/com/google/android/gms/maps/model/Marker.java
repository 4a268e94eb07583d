// Stand-in for Google Maps (play-services-maps): a plain stand-in that lets the app's code run; it draws no map.
package com.google.android.gms.maps.model;

/** A marker on the map. */
public final class Marker {

    private final MarkerOptions options;

    public Marker(MarkerOptions options) {
        this.options = options;
    }
}
