// Stand-in for Google Maps (play-services-maps): a plain stand-in that lets the app's code run; it draws no map.
package com.google.android.gms.maps;

/** Told when a map is ready to use. */
public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
