/*
 * Reuses LocationActivity as a district picker: tapping a row returns its id, name, longitude and
 * latitude to the caller with RESULT_OK, then closes. ChildDetailActivity reads the "locationid"
 * and "location" extras from that result.
 */
package com.soldedor.auth.studentsignup;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.soldedor.auth.location.LocationActivity;
import com.soldedor.util.FontHelper;

public class ChildLocation extends LocationActivity {

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Reads the row at the tapped position from locations, so that list must be in the same
        // order as the rows shown.
        Intent intent = new Intent();
        intent.putExtra("locationid", locations.get(position).getId());
        intent.putExtra("location", locations.get(position).getName());
        intent.putExtra("lg", locations.get(position).getLongitude());
        intent.putExtra("lt", locations.get(position).getLatitude());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void setupSearchView() {

        // Looks up the platform SearchView's text field and plate by resource name, so they can be
        // given the light font and a white background.
        int searchSrcTextId = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_src_text", null, null);
        TextView searchEditText = (TextView) mSearchView.findViewById(searchSrcTextId);

        searchEditText.setTypeface(FontHelper.getLightFont(this));
        int searchEditPlate = mSearchView.getContext().getResources()
                .getIdentifier("android:id/search_plate", null, null);
        mSearchView.findViewById(searchEditPlate)
                .setBackgroundResource(android.R.color.white);
        mSearchView.setIconified(false);
        mSearchView.setQueryHint("Find District");
        mSearchView.setOnQueryTextListener(this);
        mSearchView.setOnCloseListener(this);
        mSearchView.clearFocus();
        // Registering this as the list's item listener is what routes taps to onItemClick above.
        searchList.setOnItemClickListener(this);

    }
}
