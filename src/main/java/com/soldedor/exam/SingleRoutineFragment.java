/*
 * Shows one ListView whose rows switch between two modes: first the exam names from getExamList,
 * then, after a tap, the lines of the chosen exam fetched by examCall. Both requests go through
 * load, which decides the mode from the fragment's state at call time and refills rows in place.
 * exams holds the exam list JSON only while exam names are shown, so a tap can map its position to
 * an exam. It is cleared as soon as one is chosen, which makes later taps do nothing.
 */
package com.soldedor.exam;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

/**
 * Exam routine tab of the school app: the school's exams; tapping one lists the selected child's
 * routine in it, one "date time: subject" line each, or the server's message.
 */
public class SingleRoutineFragment extends Fragment {
    private final ArrayList<String> rows = new ArrayList<>();
    private JsonArray exams;
    private ArrayAdapter<String> adapter;

    /**
     * Reads a stored preference with an empty-string default; the exam requests take the
     * organisation, class and user ids from here.
     */
    protected String pref(String key) {
        return PrefsHelper.getString(getActivity(), key, "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps do nothing unless exam names are showing: after a choice, exams is null,
                // and when the rows only hold a message, exams is null or shorter than the tapped
                // position.
                if (exams == null || position >= exams.size()) return;
                String examTypeId = exams.get(position).getAsJsonObject().get("examtypeid").getAsString();
                // Cleared before loading, so load sees non-empty rows and a null exams, picks
                // routine mode, and ignores later taps.
                exams = null;
                load(examCall(examTypeId));
            }
        });
        exams = null;
        rows.clear();
        load(AppController.getPrimaryApiFrom(getActivity()).getExamList(pref("temporgid")));
        return list;
    }

    /** The request for the chosen exam's rows. */
    protected retrofit2.Call<JsonObject> examCall(String examTypeId) {
        return AppController.getPrimaryApiFrom(getActivity()).getExamSubject(pref("schoolclassid"), examTypeId,
                pref("temporgid"), pref("tempuserid"));
    }

    /** One row of the chosen exam. */
    protected String line(JsonObject o) {
        return o.get("examdate").getAsString() + " " + o.get("examtime").getAsString() + ": " + o.get("subjectname").getAsString();
    }

    private void load(retrofit2.Call<JsonObject> call) {
        // Captured now because the callback runs later. It is true only on the first load, where
        // onCreateView has just emptied rows and nulled exams; after a tap, rows still hold the
        // exam names, so it is false.
        final boolean examList = exams == null && rows.isEmpty();
        new RetrofitRequestHandler().attachActivity(getActivity()).setJsonCall(call)
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        rows.clear();
                        if (response.has("response") && response.get("response").isJsonArray()) {
                            // Kept so that list positions map to exam objects; rows are added from
                            // this array in the same order.
                            if (examList) exams = response.getAsJsonArray("response");
                            for (JsonElement e : response.getAsJsonArray("response")) {
                                JsonObject o = e.getAsJsonObject();
                                rows.add(examList ? o.get("examtype").getAsString() : line(o));
                            }
                        }
                        // When the array yields no rows, the server's message becomes the only
                        // row, so an empty answer still shows text.
                        if (rows.isEmpty() && response.has("message")) rows.add(response.get("message").getAsString());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String errorMessage, String type, int statusCode) {
                        // An error replaces the rows with its message and leaves exams as it was.
                        rows.clear();
                        rows.add(errorMessage);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
