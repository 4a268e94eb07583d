package com.soldedor.teacherlanding.teacherbilling;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RowsCallback;

import java.util.ArrayList;

/**
 * Revenue tab of the teacher landing (management only): the bills of the class for the academic
 * year and month that the status check stored ("billingacademicyearid", "billingmonthid"), one
 * "title: amount" line each, or the server's message. No file names a bill's fields; a title and
 * an amount are their plainest reading.
 */
public class TBillingFragment extends Fragment {
    private final ArrayList<String> rows = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ListView list = new ListView(getActivity());
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getBillDetail(pref("billingacademicyearid"),
                        pref(TeacherPrefKeys.classIdKey), pref("billingmonthid")))
                .enqueueJsonWithProgress(new RowsCallback(adapter) {
                    @Override
                    protected String row(JsonObject item) {
                        return item.get("title").getAsString() + ": Rs. " + item.get("amount").getAsString();
                    }
                });
        return list;
    }

    private String pref(String key) {
        return PrefsHelper.getString(getActivity(), key, "");
    }
}
