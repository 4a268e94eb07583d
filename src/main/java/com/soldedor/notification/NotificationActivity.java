package com.soldedor.notification;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Notification list screen, opened from the landing bell. Rows are grouped under "period" headers
 * by how many days ago they arrived; the first notificationCount rows are marked new.
 */
public class NotificationActivity extends BaseActivity {

    List<NotificationItem> items = new ArrayList<>();
    NotificationAdapter adapter;
    ErrorView errorView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar("Notifications", null, true);
        errorView = findViewById(R.id.error_msg);
        RecyclerView list = findViewById(R.id.notification_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NotificationAdapter(items, this);
        list.setAdapter(adapter);
        loadNotifications();
    }

    /**
     * Loads the list again, e.g. after a CoD request was answered.
     */
    public void loadNotifications() {
        new RetrofitRequestHandler().attachActivity(getActivity()).showProgress(false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).offerlist(getStringPref("tempuserid"), getStringPref("orgId"), " "))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        RetrofitResponseTypes.NotificationCallback callback = AppController.fromActivity(getActivity()).getGson()
                                .fromJson(response, RetrofitResponseTypes.NotificationCallback.class);
                        showItems(callback.getResponse());
                    }

                    @Override
                    public void onError(String message, String errorCode, int statusCode) {
                        errorView.setVisibility(android.view.View.VISIBLE);
                        errorView.setError(message);
                    }
                });
    }

    private void showItems(List<NotificationItem> received) {
        items.clear();
        int unread = 0;
        try {
            unread = Integer.parseInt(getStringPref("notificationCount"));
        } catch (Exception e) {
        }
        String lastPeriod = null;
        for (int i = 0; received != null && i < received.size(); i++) {
            NotificationItem item = received.get(i);
            String period = daysAgo(item.getDatetime());
            if (period != null && !period.equals(lastPeriod)) {
                items.add(new NotificationItem("period", period));
                lastPeriod = period;
            }
            if (i < unread) item.setNewLabel("new");
            items.add(item);
        }
        saveStringPref("notificationCount", "0");
        errorView.setVisibility(items.isEmpty() ? android.view.View.VISIBLE : android.view.View.GONE);
        adapter.notifyDataSetChanged();
    }

    /**
     * Whole days between the notification's date ("yyyy-MM-dd HH:mm:ss") and now; null when it
     * cannot be read.
     */
    private static String daysAgo(String datetime) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(datetime);
            Date today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date()));
            return String.valueOf(Math.max(0, (today.getTime() - date.getTime()) / 86400000L));
        } catch (Exception e) {
            return null;
        }
    }
}
