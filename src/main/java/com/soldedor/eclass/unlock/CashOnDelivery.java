/*
 * Reuses the shop-list map screen to find cash-on-delivery people. It changes the request flag,
 * toolbar, screen title and dialog text, and hides the footer. After each successful load it
 * starts a background thread that waits 30 seconds and then calls loadShops(false) on the UI
 * thread, so the list keeps polling without recentring the camera. The volatile active flag is
 * shared between the UI thread and these timer threads, and it is what ends the polling.
 */
package com.soldedor.eclass.unlock;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import com.soldedor.base.AppController;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

public class CashOnDelivery extends ShopListActivity {

    @Override
    public void initialize() {

        // Set before the first load so that onShopsLoaded, which runs after each successful
        // load, can schedule the next reload. onStop and onDestroy clear it to end the cycle;
        // onStart sets it again.
        active = true;
        // Unlike the parent's initialize, this one does not call hideShadowToolbar.
        initToolbar("Request for Home Delivery", null, true);
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        initMapAndList();
        footer.setVisibility(View.GONE);
    }

    @Override
    public RetrofitRequestHandler buildShopListRequest() {
        // Passes true as the first shopList argument where the parent passes false. It also skips
        // showProgress(false), so the handler's own progress setting applies.
        return new RetrofitRequestHandler().attachActivity(getActivity()).setJsonCall(AppController.fromActivity(getActivity()).getPrimaryApiService1().shopList(
                true,
                this.districtId,
                this.latitudeText,
                this.longitudeText
        ));
    }

    @Override
    protected void onPause() {

        super.onPause();
        // Cancels the in-flight request when the screen pauses. Active is left true here, so a
        // timer that is already waiting can still start a load after the pause.
        if (request != null) {
            request.cancel();
        }
    }

    @Override
    public String getScreenTitle() {

        return "Cash on Delivery Near Me";
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Active is set before refreshShops so that the load it starts can schedule the next poll.
        // refreshShops also recentres the camera.
        active = true;
        refreshShops();
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        active = false;
    }

    /**
     * Declared volatile so the timer thread sees the false written by onStop or onDestroy on the
     * UI thread without extra locking.
     */
    volatile boolean active;

    @Override
    public void onShopsLoaded() {
        if (active) {
            // Reloads the shop list after 30 seconds while the screen is still active
            Thread t = new Thread() {

                @Override
                public void run() {
                    try {
                        // An interrupt ends the wait early. The finally block still runs, so the
                        // reload is attempted either way.
                        sleep(30000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    } finally {
                        // Checked again because the screen may have been stopped or destroyed
                        // during the wait.
                        if (active) {
                            // loadShops touches views and the map, so it is posted to the UI
                            // thread. Passing false keeps the camera where the user left it.
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    loadShops(false);
                                }
                            });
                        }
                    }
                }
            };

            // Each successful load starts one timer, and that timer's load starts the next. So
            // every load begun elsewhere, such as refreshShops in onStart, begins its own
            // 30-second chain.
            t.start();
        }
    }


    @Override
    public void showPermissionDeniedDialog() {
        // Matches the parent's dialog apart from the message. Settings opens this app's system
        // details page, and Cancel only closes the dialog.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please allow location permission to find COD person near to you");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //do nothing
            }
        });
        builder.show();
    }

    @Override
    public void showGpsDisabledDialog() {

        // Matches the parent's GPS dialog apart from the message text.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("If you enable your GPS, we will show you COD person near to you.");
        builder.setPositiveButton("Settings", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                startActivity(myIntent);
            }
        });
        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                //do nothing
            }
        });
        builder.show();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Active is cleared before cancelling, so a timer that wakes after the stop skips its
        // reload.
        active = false;
        if (request != null) {
            request.cancel();
        }
    }
}
