/*
 * Shows shops as markers on a Google map and as rows in a RecyclerView, loaded from the shop-list
 * API for the current district and coordinates. The map arrives asynchronously. onMapReady stores
 * it, then initFromIntent settles the starting location from Intent extras, saved preferences or a
 * default district and starts the first load. loadShops calls googleMap.clear(), so it needs the
 * map that onMapReady stored. Subclasses change the request and react to results through
 * buildShopListRequest, getScreenTitle, onShopsLoaded and the two dialog methods. The location
 * label doubles as a mode flag: when its text equals getScreenTitle, the screen follows the device
 * location.
 */
package com.soldedor.eclass.unlock;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.permission.helper.PermissionHelper;
import com.google.android.gms.maps.model.Marker;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;

public class ShopListActivity extends BaseActivity implements OnMapReadyCallback {

    /**
     * Static, so the static moveCamera can reach it. The field is shared by every instance of this
     * class and its subclasses, which is why onResume puts this instance's ownMap back.
     */
    public static GoogleMap googleMap;
    /**
     * Holds the last target set by moveCamera. useCurrentLocation compares the device fix against
     * it to decide whether to reload.
     */
    public static CameraPosition cameraPosition;
    @BindView(R.id.bottomlist)
    public RelativeLayout bottomlist;
    @BindView(R.id.card_view)
    public CardView card_view;
    @BindView(R.id.current_location)
    public TextView current_location;
    @BindView(R.id.err_msg)
    public ErrorView err_msg;
    @BindView(R.id.footer)
    public TextView footer;
    @BindView(R.id.ftoggle)
    public ImageView ftoggle;
    /**
     * Backs the adapter. loadShops clears and refills this same list in place, so the adapter
     * keeps seeing it.
     */
    public ArrayList<ShopEntry> shops = new ArrayList<>();
    public ShopListAdapter adapter;
    @BindView(R.id.mlistView)
    public RecyclerView mlistView;
    /**
     * Holds the most recent load so that subclasses can cancel it when the screen pauses or stops.
     */
    public RetrofitRequestHandler request;
    public LocationManager locationManager;
    public PermissionHelper permissionHelper;
    /**
     * Coordinates are kept twice: as text, which is sent to the API, and as doubles parsed from
     * that text for the camera. Empty text means no coordinate is known.
     */
    public double longitude = 0.0;
    public double latitude = 0.0;
    public Marker selectedMarker = null;
    public String longitudeText = "";
    public String latitudeText = "";
    /**
     * Stays empty until a district comes from Intent extras, the default branch or
     * ShopLocationActivity.
     */
    public String districtId = "";
    ArrayList<Marker> markers;
    private GoogleMap ownMap;

    public ShopListActivity() {
        markers = new ArrayList<>();
    }

    @Override
    public void initialize() {

        initToolbar("Purchase from Shop ", null, true);
        hideShadowToolbar();
        // Must be set before the map is ready, because onMapReady calls initFromIntent, which
        // queries locationManager.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        initMapAndList();
    }

    public void initMapAndList() {

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // getMapAsync returns at once; setup continues in onMapReady.
        mapFragment.getMapAsync(this);
        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new ShopListAdapter(getActivity(), shops);
        mlistView.setAdapter(adapter);
        adapter.refresh();

        // These are the last saved coordinates. initFromIntent treats them as a known location
        // only when both are non-empty.
        longitudeText = getStringPref("clong");
        latitudeText = getStringPref("clat");
    }

    private void initFromIntent() {

        // Extras that carry a district id take priority over the saved coordinates.
        if (getIntent().getStringExtra("childOrgDistrictId") != null) {

            this.longitudeText = getIntent().getStringExtra("clong");
            this.latitudeText = getIntent().getStringExtra("clat");
            this.districtId = getIntent().getStringExtra("childOrgDistrictId");
            current_location.setText("Current Location: " + getIntent().getStringExtra("districtname"));

        } else {

            // With saved coordinates, the label is set to getScreenTitle. That switches on
            // follow-device mode, which onResume and loadShops check.
            if (!latitudeText.isEmpty() && !longitudeText.isEmpty()) {
                current_location.setText(getScreenTitle());
            } else {
                // No known location yet: fall back to a default district
                this.districtId = "27";
                this.longitudeText = "85.3239605";
                this.latitudeText = "27.7172453";
                current_location.setText("Current Location: Kathmandu");

                // With GPS on, my_location asks for permission and then locates. With GPS off, the
                // last known fix is tried anyway, and then the user is prompted to enable GPS.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    my_location();
                } else {
                    useCurrentLocation();
                    showGpsDisabledDialog();
                }
            }
        }

        // Runs after every branch, so the first load uses whatever district and coordinates were
        // settled above.
        refreshShops();
    }

    /**
     * Loads with recenter set to true; the polling subclass calls loadShops(false) directly
     * instead.
     */
    public void refreshShops() {
        loadShops(true);
    }

    /**
     * Subclasses override this to change the request. The base version passes false as the first
     * shopList flag and turns off the progress indicator.
     */
    public RetrofitRequestHandler buildShopListRequest() {
        return new RetrofitRequestHandler().attachActivity(getActivity()).showProgress(false).setJsonCall(AppController.fromActivity(getActivity()).getPrimaryApiService1().shopList(
                false,
                this.districtId,
                this.latitudeText,
                this.longitudeText
        ));
    }

    /**
     * Replaces the shop list with the API response. When recenter is true, the camera moves to the
     * first shop if either coordinate text is empty, and otherwise to the parsed coordinates.
     * onShopsLoaded runs after every successful load.
     */
    public void loadShops(final Boolean recenter) {
        err_msg.setVisibility(View.GONE);
        request = buildShopListRequest().enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {
                err_msg.setVisibility(View.GONE);
                // Parses the whole JsonObject into the response type; the shops are read from
                // getResponse().
                RetrofitResponseTypes.EclassUnlockCallback unlockResponse = AppController.fromActivity(getActivity()).getGson().fromJson(response, RetrofitResponseTypes.EclassUnlockCallback.class);
                // The list and the map are both cleared before refilling, so repeated loads do not
                // pile up rows or markers.
                shops.clear();
                googleMap.clear();
                shops.addAll(unlockResponse.getResponse());
                adapter.refresh();
                addShopMarkers();
                if (recenter) {
                    try {
                        // For example, after a district is picked in ShopLocationActivity, both
                        // texts are empty, so the camera goes to the first returned shop. An empty
                        // result makes get(0) throw, and the catch leaves the camera where it was.
                        if (latitudeText.isEmpty() || longitudeText.isEmpty()) {
                            moveCamera(new LatLng(unlockResponse.getResponse().get(0).getLatitude().doubleValue(),
                                    unlockResponse.getResponse().get(0).getLongitude().doubleValue()));
                        } else {

                            longitude = Double.parseDouble(longitudeText);
                            latitude = Double.parseDouble(latitudeText);
                            moveCamera(new LatLng(latitude, longitude));
                        }

                        // In follow-device mode, the device location is read again after the load.
                        if (current_location.getText().toString().equals(getScreenTitle())) {
                            useCurrentLocation();
                        }

                    } catch (Exception e) {

                    }


                }
                // This sits outside the recenter try block, so it runs even when recentring
                // failed.
                onShopsLoaded();
            }

            @Override
            public void onError(String error, String errorDescription, int errorCode) {
                err_msg.setVisibility(View.GONE);
                adapter.refresh();
                // The error view is shown only when nothing is listed. If earlier results exist,
                // they stay on screen and the error stays hidden.
                if (shops.isEmpty()) {
                    err_msg.setError(error);
                    err_msg.setType(errorDescription);
                    err_msg.setVisibility(View.VISIBLE);
                } else {
                    err_msg.setVisibility(View.GONE);
                }
            }
        });
    }

    public String getScreenTitle() {

        return "Shops Near Me";
    }

    /**
     * Hook called after every successful load; CashOnDelivery uses it to schedule polling.
     */
    public void onShopsLoaded() {
        //do nothing
    }

    private void addShopMarkers() {

        for (int x = 0; x < shops.size(); x++) {
            // Skips only shops at exactly 0,0, which are treated as having no position. A shop
            // with just one zero coordinate still gets a marker.
            if (shops.get(x).getLatitude() != 0.0 || shops.get(x).getLongitude() != 0.0) {
                addMarker(new LatLng(shops.get(x).getLatitude(), shops.get(x).getLongitude()), 240.0f, shops.get(x).getName());
            }
        }

    }

    @OnClick(R.id.ftoggle)
    public void toggle() {
        // Hides or shows the bottom list and swaps the icon: small while hidden, full while shown.
        if (bottomlist.getVisibility() == View.VISIBLE) {
            bottomlist.setVisibility(View.GONE);
            ftoggle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.small));
        } else {
            bottomlist.setVisibility(View.VISIBLE);
            ftoggle.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.full));
        }
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_shop_list;
    }

    @Override
    public Activity getActivity() {

        return this;
    }

    @Override
    public void onMapReady(GoogleMap map) {
        // The map is stored both in the static field and in ownMap, so onResume can restore the
        // static field later.
        this.googleMap = map;
        ownMap = map;
        googleMap.setMapType(3);
        try {
            // initFromIntent settles the coordinates and starts the first load before the camera
            // moves. A parse failure, for example on empty text, is caught, and the map keeps its
            // default view.
            initFromIntent();
            longitude = Double.parseDouble(longitudeText);
            latitude = Double.parseDouble(latitudeText);
            moveCamera(new LatLng(latitude, longitude));
        } catch (Exception e) {

        }

    }

    /**
     * Takes the map's own location first and, failing that, the last known fix from the best
     * enabled provider. It stores the fix as the coordinate text and switches to follow-device
     * mode. It reloads only when the fix differs from the last camera target, then centres on the
     * fix. Without both fine and coarse permission, it falls back to my_location, which asks for
     * permission.
     */
    public void useCurrentLocation() {

        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                &&
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            googleMap.setMyLocationEnabled(true);
            try {
                Location myLocation = googleMap.getMyLocation();
                if (myLocation == null) {
                    // Passing true makes getBestProvider consider only enabled providers. A null
                    // fix makes the next line throw, and the catch ends the method with nothing
                    // changed.
                    myLocation = locationManager.getLastKnownLocation(locationManager.getBestProvider(criteria, true));
                }
                latitudeText = myLocation.getLatitude() + "";
                longitudeText = myLocation.getLongitude() + "";
                current_location.setText(getScreenTitle());
                LatLng latLng = new LatLng(myLocation.getLatitude(), myLocation.getLongitude());

                // This is an exact double comparison, so any change in the fix triggers a reload.
                // It needs cameraPosition from an earlier moveCamera; while that is null, the
                // catch skips both the reload and the recentre.
                if (cameraPosition.target.longitude != myLocation.getLongitude()
                        || cameraPosition.target.latitude != myLocation.getLatitude()
                ) {

                    refreshShops();
                }

                moveCamera(latLng);

            } catch (Exception e) {

            }

        } else {

            my_location();
        }
    }

    /**
     * Also turns on the map's zoom controls, so they appear once any marker is drawn.
     */
    public void addMarker(LatLng latLng, float hue, String title) {
        googleMap.addMarker(new MarkerOptions()
                .position(latLng)
                .title(title)
                .icon(BitmapDescriptorFactory.defaultMarker(hue)));

        googleMap.getUiSettings().setZoomControlsEnabled(true);
    }

    /**
     * Acts on the static map, so it moves whichever map was stored last. The zoom is always 15,
     * and the target is kept in cameraPosition for later comparison.
     */
    public static void moveCamera(LatLng latLng) {
        cameraPosition = new CameraPosition.Builder().target(latLng).zoom(15).build();
        googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }

    @OnClick(R.id.card_view)
    public void searchView() {
        // Request code 1 is the one matched in onActivityResult.
        Intent intent = new Intent(this, ShopLocationActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //check if it is from our activity
        if (requestCode == 1) {
            //if result is received it will be OK
            if (resultCode == Activity.RESULT_OK) {
                // The coordinates are cleared so the next load recentres on the first returned
                // shop. The district's own coordinates only move the camera now. Changing the
                // label also leaves follow-device mode.
                this.longitudeText = "";
                this.latitudeText = "";
                this.districtId = data.getStringExtra("childOrgDistrictId");
                current_location.setText("Current Location: " + data.getStringExtra("districtname"));
                // If an extra is missing, the camera goes to 0,0.
                moveCamera(new LatLng(data.getDoubleExtra("latitude", 0.0), data.getDoubleExtra("longitude", 0.0)));
                this.refreshShops();
            }
        }
    }

    @Override
    protected void onResume() {
        showPurchaseDialog();
        super.onResume();
        // Puts this instance's map back into the static field, which another instance may have
        // replaced while this one was in the background.
        if (ownMap != null) {
            googleMap = ownMap;
        }
        // In follow-device mode, every resume reads the location again and reloads.
        if (current_location.getText().toString().equals(getScreenTitle())) {
            useCurrentLocation();
            refreshShops();
        }
    }

    @OnClick(R.id.my_location)
    public void my_location() {

        // Request code 100 identifies this request. Each call replaces the helper, so
        // onRequestPermissionsResult forwards results only to the latest one.
        permissionHelper = new PermissionHelper(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                LocationManager locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);

                // Permission alone is not enough: with GPS off, the user is prompted instead of
                // being located.
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    useCurrentLocation();
                    refreshShops();
                } else {
                    showGpsDisabledDialog();
                }
            }

            @Override
            public void onPermissionDenied() {

                showPermissionDeniedDialog();
            }

            @Override
            public void onPermissionDeniedBySystem() {
                showPermissionDeniedDialog();
            }
        });

    }


    /**
     * Settings opens this app's system details page so the user can grant location permission.
     * Cancel only closes the dialog.
     */
    public void showPermissionDeniedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Please allow location permission to find the nearest shop.");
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

    /**
     * Opens the system location settings. Shops reload on return only if onResume finds
     * follow-device mode.
     */
    public void showGpsDisabledDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("If you enable your GPS, we will show you the shops near to you.");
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // permissionHelper stays null until my_location has run, so results that arrive earlier
        // are not forwarded.
        if (permissionHelper != null) {
            this.permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
