/*
 * Picker screen that loads the getVdc entries for one district, shows them in a searchable list
 * and returns the chosen one to its caller. It builds on LocationActivity and reuses its search
 * view, list, refresh layout and error view. initialize reads the district id, styles the search
 * field, creates empty lists and starts the first load. loadVdcList fetches the entries for that
 * district and hands the JSON to parseLocationResponse, and onItemClick ends the screen with the
 * picked id and name.
 */
package com.soldedor.subjectpackage;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.soldedor.auth.location.LocationActivity;
import com.soldedor.auth.location.SearchNameAdapter;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class VdcListingActivity extends LocationActivity {

    String districtId;

    @Override
    public void initialize() {
        initToolbar("Nagarpalika / Gaunpalika", null, true);
        // Keeps the keyboard hidden when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // The district id comes from the childOrgDistrictId extra and is sent with every load.
        districtId = getIntent().getStringExtra("childOrgDistrictId");
        setupSearchView();

        // Both lists start empty. The adapter is built on locations, so onItemClick positions
        // index into it.
        locations = new ArrayList<>();
        allLocations = new ArrayList<>();
        searchAdapter = new SearchNameAdapter(getApplicationContext(), R.layout.row_location_search, locations);
        searchList.setAdapter(searchAdapter);
        searchList.setTextFilterEnabled(true);

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVdcList();
            }
        });
        // Posted so the first load starts once the refresh layout is attached.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadVdcList();
            }
        });
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadVdcList();
            }
        });
    }

    @Override
    public void setupSearchView() {
        // The inner text view and plate are looked up by framework id name to set the light font
        // and a white background.
        int id = mSearchView.getContext().getResources().getIdentifier("android:id/search_src_text", null, null);
        TextView textView = (TextView) mSearchView.findViewById(id);
        textView.setTypeface(FontHelper.getLightFont(this));

        int searchPlateId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlateView = mSearchView.findViewById(searchPlateId);
        searchPlateView.setBackgroundResource(android.R.color.white);

        // Expanded so the field shows at once, while clearFocus keeps the keyboard from opening
        // for it.
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Search Nagarpalika / Gaunpalika");
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();

        searchList.setOnItemClickListener(this);
    }

    @Override
    public void loadVdcList() {
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        new RetrofitRequestHandler().attachActivity(getActivity()).setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getVdc(districtId)).enqueueJsonWithProgress(new ApiCallback3() {

            @Override
            public void onSuccess(JsonObject response) {
                if (getActivity() != null) {
                    reload.setRefreshing(false);
                    // The raw JSON text goes to parseLocationResponse in LocationActivity.
                    parseLocationResponse(response.toString());
                }

            }

            @Override
            public void onError(String message, String type, int statusCode) {
                if (getActivity() != null) {
                    reload.setRefreshing(false);
                    error_msg.setType(type);
                    showErrorMessage(message);
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The caller receives the row's id and name under the vdcid and vdcname keys with
        // RESULT_OK, which it reads in onActivityResult.
        intent.putExtra("vdcid", locations.get(position).getId());
        intent.putExtra("vdcname", locations.get(position).getName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
