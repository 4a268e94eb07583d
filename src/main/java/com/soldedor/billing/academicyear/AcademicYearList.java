/*
 * Lists the academic years from getAyear and saves the one the user taps. Two parallel lists back
 * the screen: years holds the parsed objects, and names holds their display names for the
 * ArrayAdapter. A tapped position therefore indexes both lists. The list starts empty and fills
 * when the response arrives. A tap saves both the name and the id, then finishes the activity.
 */
package com.soldedor.billing.academicyear;

import android.app.Activity;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;
import java.util.List;

/**
 * Academic year picker of the billing screens: the picked year is stored as "billingacademicyear"
 * and "billingacademicyearid", and RESULT_OK tells the caller to reload.
 */
public class AcademicYearList extends BaseActivity {

    private final List<AcademicYear> years = new ArrayList<>();
    /**
     * Kept in the same order as years, because the click handler uses the adapter position to
     * index years.
     */
    private final List<String> names = new ArrayList<>();

    @Override
    public void initialize() {
        initToolbar("Academic Year", null, true);
        ListView list = findViewById(R.id.searchList);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            saveStringPref("billingacademicyear", years.get(position).getName());
            saveStringPref("billingacademicyearid", years.get(position).getId());
            setResult(RESULT_OK);
            finish();
        });
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getAyear())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        RetrofitResponseTypes.AcademicYearCallback result = AppController.fromActivity(getActivity()).getGson()
                                .fromJson(response, RetrofitResponseTypes.AcademicYearCallback.class);
                        // A null response list leaves the screen empty instead of failing.
                        if (result.getResponse() != null)
                            years.addAll(result.getResponse());
                        // Names are built from the whole years list. This runs only when the
                        // single request succeeds, so the two lists end up the same length.
                        for (AcademicYear year : years)
                            names.add(year.getName());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String type, int code) {
                        // On error the list stays empty and the activity stays open, with only a
                        // short toast to report it.
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_academic_year;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
