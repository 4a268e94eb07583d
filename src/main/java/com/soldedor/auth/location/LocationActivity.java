/*
 * initialize finds the views and creates both lists, then binds SearchNameAdapter to locations. It
 * wires the search, close, item-click and pull-to-refresh listeners, then loads. loadVdcList
 * fetches getDistrict, and parseLocationResponse parses the text into a DistrictResponse and
 * refills allLocations. It then reapplies the current query through onQueryTextChange, which
 * copies the full list into locations and lets the adapter filter it. initialize uses reload and
 * error_msg without assigning them, so both must be set before it runs.
 */
package com.soldedor.auth.location;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SearchView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * Searchable list of the districts from the server. A tap returns the district as the result
 * ("childOrgDistrictId", "districtname"); subclasses change the search view and what a tap does.
 */
public class LocationActivity extends BaseActivity implements SearchView.OnQueryTextListener,
        SearchView.OnCloseListener, AdapterView.OnItemClickListener {

    /**
     * Public, so subclasses can reuse and reconfigure these views and lists.
     */
    public SearchView mSearchView;
    public ListView searchList;
    /** What the list shows (the adapter filters it in place); allLocations keeps the full list. */
    public ArrayList<District> locations;
    public ArrayList<District> allLocations;
    public SearchNameAdapter searchAdapter;
    /** Bound by LocationActivity_ViewBinding with the two views above. */
    public SwipeRefreshLayout reload;
    public ErrorView error_msg;

    @Override
    public void initialize() {
        initToolbar("Select District", null, true);
        mSearchView = findViewById(R.id.searchView);
        searchList = findViewById(R.id.searchList);
        locations = new ArrayList<>();
        allLocations = new ArrayList<>();
        searchAdapter = new SearchNameAdapter(this, R.layout.row_location_search, locations);
        searchList.setAdapter(searchAdapter);
        setupSearchView();
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner stops at once rather than when the response arrives. The old
                // error is hidden before the list reloads.
                reload.setRefreshing(false);
                error_msg.setVisibility(View.GONE);
                loadVdcList();
            }
        });
        loadVdcList();
    }

    public void setupSearchView() {
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        searchList.setOnItemClickListener(this);
    }

    /** Loads the list; subclasses load another list of places into the same views. */
    public void loadVdcList() {
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getDistrict())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The JsonObject is turned back into text and parsed again, so
                        // parseLocationResponse can take any JSON text, including from subclasses.
                        parseLocationResponse(response.toString());
                    }

                    @Override
                    public void onError(String error, String errorDescription, int errorCode) {
                        showErrorMessage(error);
                    }
                });
    }

    public void parseLocationResponse(String response) {
        DistrictResponse districts = AppController.fromActivity(getActivity()).getGson().fromJson(response, DistrictResponse.class);
        // Cleared even when the response has no list. In that case locations keeps its previous
        // contents until the next query change.
        allLocations.clear();
        if (districts.getResponse() != null) {
            allLocations.addAll(districts.getResponse());
            // Reapplies the typed query, so a filter survives a reload; if "ka" was typed, the
            // fresh list shows only what matches "ka".
            onQueryTextChange(mSearchView.getQuery().toString());
        } else
            showErrorMessage(districts.getMessage());
    }

    public void showErrorMessage(String message) {
        error_msg.setError(message);
        error_msg.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Returning false leaves submission to the SearchView's default handling; filtering
        // already runs on every change.
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Refilled from the full list each time, so a shorter query, such as after a backspace,
        // widens the results again. An empty query shows everything without running the filter.
        locations.clear();
        locations.addAll(allLocations);
        if (newText.isEmpty())
            searchAdapter.notifyDataSetChanged();
        else
            searchAdapter.getFilter().filter(newText);
        return true;
    }

    @Override
    public boolean onClose() {
        // Returning false keeps the SearchView's default close, which clears the query and
        // dismisses the view.
        return false;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        Intent intent = new Intent();
        // pos indexes locations, the list the adapter is showing, so even a filtered row maps to
        // the district that was tapped.
        intent.putExtra("childOrgDistrictId", locations.get(pos).getId());
        intent.putExtra("districtname", locations.get(pos).getName());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_location;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * Fixes the type argument of HelpResponse to District, so Gson can build District objects for
     * getResponse from this concrete class.
     */
    public static class DistrictResponse extends HelpResponse<District> {
    }
}
