/*
 * Lists bank accounts for a package payment in a plain ListView. onCreate builds a header from the
 * package extras, binds an ArrayAdapter to the shared rows list, then requests getBankList with a
 * progress indicator. Each callback rewrites rows and notifies the adapter, so the list shows
 * either the banks, the server's message or the error message.
 */
package com.soldedor.eclass.unlock.bankingpartner;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.util.ArrayList;

/**
 * Banking partners screen for paying a chosen package, opened from the package rate list with the
 * package extras (packagename, rate, no_of_days, package_id...): the package above the banks of
 * getBankList(), one "name: account" line each, or the server's message.
 */
public class BankingPartner extends AppCompatActivity {
    /**
     * Backing list of the ArrayAdapter; the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    private final ArrayList<String> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("Banking Partners");
        ListView list = new ListView(this);
        TextView header = new TextView(this);
        header.setPadding(32, 32, 32, 32);
        // For packagename Basic, rate 500 and no_of_days 30, the header reads Basic, then Rs. 500
        // for 30 days on a second line.
        header.setText(getIntent().getStringExtra("packagename") + "\nRs. " + getIntent().getStringExtra("rate")
                + " for " + getIntent().getStringExtra("no_of_days") + " days");
        // Added before setAdapter, the order older ListView versions require; false makes the
        // header unselectable.
        list.addHeaderView(header, null, false);
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        list.setAdapter(adapter);
        setContentView(list);
        new RetrofitRequestHandler().attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getBankList())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        RetrofitResponseTypes.BankingPartnerCallback banks = AppController.fromActivity(BankingPartner.this).getGson()
                                .fromJson(response, RetrofitResponseTypes.BankingPartnerCallback.class);
                        rows.clear();
                        if (banks.getResponse() != null)
                            for (BankingPartnerItem bank : banks.getResponse()) rows.add(bank.getName() + ": " + bank.getAccountNo());
                        // When no bank was listed, the screen still shows one line: the server's
                        // message.
                        if (rows.isEmpty()) rows.add(banks.getMessage());
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(String message, String kind, int code) {
                        rows.clear();
                        rows.add(message);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
