/*
 * Adds a one-shot GPS location fetch to BaseActivity. Each onStart stops any earlier tracker and
 * starts a new GPS-only one. The first reported fix is saved as the clat and clong string
 * preferences and then stops the service, and a denied permission also stops it. Permission
 * results are forwarded to the tracker, and onDestroy stops it. Every tracker call sits in a catch
 * that swallows failures, including the case where setup threw and no tracker exists.
 */
package com.soldedor.base;

import android.app.Activity;
import android.location.Location;

import br.com.safety.locationlistenerhelper.core.CurrentLocationReceiver;

public abstract class BaseTracker extends BaseActivity {

    br.com.safety.locationlistenerhelper.core.LocationTracker locationHelper;
    Boolean isLocationEnabled = true, isTrackerActive = false;

    @Override
    protected void onStart() {
        super.onStart();

        try {

            // Stopping the previous tracker first keeps only one running after repeated onStart
            // calls.
            if (locationHelper != null) {
                locationHelper.stopLocationService(getActivity());
            }
            locationHelper = new br.com.safety.locationlistenerhelper.core.LocationTracker("my.action").setInterval(500000l).setGps(true).setNetWork(false).currentLocation(
                    new CurrentLocationReceiver(new br.com.safety.locationlistenerhelper.core.CurrentLocationListener() {
                        @Override
                        public void onCurrentLocation(Location location) {

                            saveStringPref("clat", String.valueOf(location.getLatitude()));
                            saveStringPref("clong", String.valueOf(location.getLongitude()));

                            try {
                                locationHelper.stopLocationService(getBaseContext());
                            } catch (Exception ex) {

                            }
                        }


                        @Override
                        public void onPermissionDiined() {

                            try {
                                locationHelper.stopLocationService(getBaseContext());
                            } catch (Exception ex) {

                            }

                        }


                    })).start(getBaseContext(), this);
        }catch (Exception ex){

        }

    }



    /**
     * Overrides without calling super, so BaseActivity's showPurchaseDialog flag stays set and its
     * onResume dialog logic still runs for these screens; only isLocationEnabled is cleared.
     */
    @Override
    public void showPurchaseDialog() {
        isLocationEnabled = false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            locationHelper.onRequestPermission(requestCode, permissions, grantResults);
        }catch (Exception ex)
        {

        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public abstract Activity getActivity();

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            locationHelper.stopLocationService(this);
        }catch (Exception ex)
        {

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
