/*
 * Fetches the countries from the countryCode call as soon as the screen starts and lists each one
 * as its name followed by its code. A tap returns the picked name and code to the caller with
 * RESULT_OK and finishes the screen. If the request fails, only a toast is shown and the list
 * stays empty. The result is never set in that case, so the caller sees it as cancelled.
 */
package com.soldedor.auth.newsignup.countrycode;

import android.app.Activity;
import android.content.Intent;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Country picker: lists the server's countries (getCountryList) and returns RESULT_OK with the
 * picked one's name in "country" and its dialling code in "countrycode".
 */
public class CountryCodeActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_country_code;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Select Country", null, true);
        // The request starts directly in initialize. The uncancellable progress dialog covers the
        // screen until the list or the error arrives.
        new RetrofitRequestHandler().attachActivity(this).showUncancelableProgress()
                .setJsonCall(AppController.getPrimaryApiFrom(this).countryCode())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        showCountries(response);
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showCountries(JsonObject response) {
        // The two lists are built in step, so a row's position is also the index of its JsonObject
        // in countries.
        final List<JsonObject> countries = new ArrayList<>();
        List<String> rows = new ArrayList<>();
        // The answer must hold a "response" array whose entries each carry "countryname" and
        // "countrycode". A missing key or a non-array value throws while the list is being built.
        for (JsonElement e : response.getAsJsonArray("response")) {
            JsonObject c = e.getAsJsonObject();
            countries.add(c);
            // An entry {"countryname": "A", "countrycode": "+1"} shows as the row "A (+1)".
            rows.add(c.get("countryname").getAsString() + " (" + c.get("countrycode").getAsString() + ")");
        }
        ListView list = findViewById(R.id.country_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent()
                    .putExtra("country", countries.get(position).get("countryname").getAsString())
                    .putExtra("countrycode", countries.get(position).get("countrycode").getAsString()));
            // Finishing after setResult delivers the picked country to the caller's
            // onActivityResult.
            finish();
        });
    }
}
