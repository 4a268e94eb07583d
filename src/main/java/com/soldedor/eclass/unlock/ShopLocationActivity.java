/*
 * Turns the inherited location search screen into a district picker for ShopListActivity.
 * setupSearchView styles the platform search field and its plate by looking up their ids at
 * runtime. It opens the search view expanded and wires the query, close and item-click listeners
 * to this activity. Tapping a result returns its id, name, latitude and longitude as extras with
 * RESULT_OK and closes the screen.
 */
package com.soldedor.eclass.unlock;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soldedor.auth.location.LocationActivity;
import com.soldedor.util.FontHelper;

public class ShopLocationActivity extends LocationActivity {

    @Override
    public void setupSearchView() {

        int searchSrcTextId = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView searchEditText = (TextView) mSearchView.findViewById(searchSrcTextId);
        searchEditText.setTypeface(FontHelper.getLightFont(this));


        int viewId = mSearchView.getContext().getResources().getIdentifier("android:id/search_plate", null, null);
        View searchPlate = mSearchView.findViewById(viewId);
        searchPlate.setBackgroundResource(android.R.color.white);

        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Search District");
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();
        searchList.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {

        android.content.Intent intent = new android.content.Intent();
        // These keys must match the ones ShopListActivity.onActivityResult reads. That method
        // reads latitude and longitude with getDoubleExtra.
        intent.putExtra("childOrgDistrictId", locations.get(pos).getId());
        intent.putExtra("districtname", locations.get(pos).getName());
        intent.putExtra("latitude", locations.get(pos).getLatitude());
        intent.putExtra("longitude", locations.get(pos).getLongitude());
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
