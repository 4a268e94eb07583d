// Stand-in for the LocationListenerHelper library (not served by Maven Central): only the members this app calls.
package br.com.safety.locationlistenerhelper.core;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the location permission, then follows the location through the platform's GPS and/or
 * network providers and broadcasts each fix under the given action to its receiver.
 */
public class LocationTracker {
    private static final int REQUEST_CODE = 1105;

    private final String action;
    private long interval;
    private boolean gps;
    private boolean netWork;
    private CurrentLocationReceiver receiver;
    private Context context;
    private LocationListener locationListener;

    public LocationTracker(String action) {
        this.action = action;
    }

    public LocationTracker setInterval(long interval) {
        this.interval = interval;
        return this;
    }

    public LocationTracker setGps(boolean gps) {
        this.gps = gps;
        return this;
    }

    public LocationTracker setNetWork(boolean netWork) {
        this.netWork = netWork;
        return this;
    }

    public LocationTracker currentLocation(CurrentLocationReceiver receiver) {
        this.receiver = receiver;
        return this;
    }

    public LocationTracker start(Context context, Activity activity) {
        this.context = context.getApplicationContext();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startUpdates();
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
        }
        return this;
    }

    public void onRequestPermission(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_CODE) return;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) startUpdates();
        else if (receiver != null) receiver.listener.onPermissionDiined();
    }

    public void stopLocationService(Context context) {
        if (locationListener == null) return;
        LocationManager manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
        manager.removeUpdates(locationListener);
        locationListener = null;
        try {
            this.context.unregisterReceiver(receiver);
        } catch (IllegalArgumentException notRegistered) {
        }
    }

    @SuppressLint("MissingPermission")
    private void startUpdates() {
        if (locationListener != null) return;
        context.registerReceiver(receiver, new IntentFilter(action));
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                context.sendBroadcast(new Intent(action).setPackage(context.getPackageName())
                        .putExtra(CurrentLocationReceiver.EXTRA_LOCATION, location));
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (gps && manager.getAllProviders().contains(LocationManager.GPS_PROVIDER))
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, interval, 0, locationListener);
        if (netWork && manager.getAllProviders().contains(LocationManager.NETWORK_PROVIDER))
            manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, interval, 0, locationListener);
    }
}
