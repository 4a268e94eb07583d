/*
 * Lists the schools of one district. initialize attaches SchoolListAdapter to a RecyclerView over
 * an empty list, then asks the primary API for the schools of the "childOrgDistrictId" extra. On
 * success, Gson maps the JSON to SchoolList, its rows are added to that same list, and the adapter
 * is told to redraw. On failure, the server's message is toasted and the list stays empty.
 * callFrom is static, so it keeps the value from the most recent open of this screen.
 */
package com.soldedor.profile.addchild;

import android.app.Activity;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.auth.school.School;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * School list of a district; the landing starts it for result 500 (extras "orgid", "orgname", "orgaddress", "childOrgDistrictId").
 * callFrom ("callFrom" extra) tells SchoolListAdapter whether a pick updates the user's school or
 * is returned to the caller.
 */
public class AddSchoolListActivity extends BaseActivity {
    /**
     * Static, so any code can read it without a reference to this screen.
     */
    public static String callFrom = "";
    /**
     * The adapter holds this same list by reference, and only the request callback adds to it.
     */
    private final List<School> schools = new ArrayList<>();

    @Override
    public void initialize() {
        // Reset to empty when the extra is missing, so an earlier screen's value does not carry
        // over.
        callFrom = getIntent().hasExtra("callFrom") ? getIntent().getStringExtra("callFrom") : "";
        initToolbar("Select School", null, true);
        final SchoolListAdapter adapter = new SchoolListAdapter(schools, this);
        RecyclerView list = (RecyclerView) findViewById(R.id.mlistView);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getSchoolList("", "1", getIntent().getStringExtra("childOrgDistrictId")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        SchoolList result = AppController.fromActivity(getActivity()).getGson().fromJson(response, SchoolList.class);
                        // A response with no data still reaches notifyDataSetChanged, which draws
                        // an empty list.
                        if (result.getData() != null) {
                            schools.addAll(result.getData());
                        }
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_school_list;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * A concrete subclass, so Gson can read School as the element type of HelpResponse.
     */
    private static class SchoolList extends HelpResponse<School> {}
}
