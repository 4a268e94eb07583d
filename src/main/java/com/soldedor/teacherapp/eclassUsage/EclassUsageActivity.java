/*
 * Builds its list in code, fetches the per-class usage for the current month and shows one row per
 * class. The adapter reads the server's JSON objects directly by key. The start and end dates
 * computed here are sent in the request and passed on to the student screen, so both screens cover
 * the same range.
 */
package com.soldedor.teacherapp.eclassUsage;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * eClass usage screen, opened from the landing drawers: this month's use per class (active users,
 * e-class users, total); a class opens its students' use (EcUsageStudentActivity).
 */
public class EclassUsageActivity extends AppCompatActivity {
    /**
     * Raw JSON objects from the response. The adapter reads their keys on each bind, so this list
     * is the only state the screen keeps.
     */
    private final ArrayList<JsonObject> classes = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Locale.US keeps the digits ASCII, so the yyyy-MM-dd shape and the substring positions
        // below stay fixed whatever locale the device uses.
        final String end = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        // The first eight characters keep the year, month and their trailing dash, and "01"
        // completes the date: an end of the form YYYY-MM-DD gives a start of YYYY-MM-01.
        final String start = end.substring(0, 8) + "01";
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        final RecyclerView.Adapter<EcUsageViewHolder> adapter = new RecyclerView.Adapter<EcUsageViewHolder>() {
            @Override
            public EcUsageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new EcUsageViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.row_ec_usage_class, parent, false));
            }

            @Override
            public void onBindViewHolder(EcUsageViewHolder holder, int position) {
                // Final so the click listener can read this class's id.
                final JsonObject c = classes.get(position);
                // Each key must be present, because get returns null for a missing key and
                // getAsString would then throw.
                holder.class_name.setText(c.get("classname").getAsString());
                holder.active_use.setText("Active: " + c.get("activeuse").getAsString());
                holder.eclass_use.setText("eClass: " + c.get("eclassuse").getAsString());
                holder.total_use.setText("Total: " + c.get("totaluse").getAsString());
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The student screen gets the class id along with the same start and end
                        // used for this list.
                        startActivity(new Intent(EclassUsageActivity.this, EcUsageStudentActivity.class)
                                .putExtra("classid", c.get("classid").getAsString())
                                .putExtra("startdate", start).putExtra("enddate", end));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return classes.size();
            }
        };
        list.setAdapter(adapter);
        setContentView(list);
        // The request is sent once, from onCreate, with the month's start date and today's date.
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).eclassUsageClassList(start, end))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // Clearing first means each answer replaces the list rather than adding to
                        // it.
                        classes.clear();
                        // The rows are expected as an array under "response". Without it,
                        // getAsJsonArray returns null and the loop throws.
                        for (JsonElement e : response.getAsJsonArray("response")) classes.add(e.getAsJsonObject());
                        adapter.notifyDataSetChanged();
                    }

                    // Errors change nothing here: the list keeps whatever it showed before.
                    @Override
                    public void onError(String errorMessage, String type, int statusCode) {
                    }
                });
    }
}
