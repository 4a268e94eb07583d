/*
 * Shows the message channels for the current chapter, using the Sugar table of MessagesObject as a
 * cache. initialize wipes that table, then setupViews attaches the adapter to the shared messages
 * list and calls loadChats. When online, loadChats shows cached rows and fetchChats requests the
 * channel list. handleResponse then saves each returned channel and reloads the list from the
 * table. When offline, it shows cached rows or a no-connection error. Pull-to-refresh repeats the
 * load when online.
 */
package com.soldedor.myclass.messenger;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.util.AppUtils;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.SnackbarHelper2;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orm.SugarRecord;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessengerFragment extends BaseFragment {



    private MessengerAdapter adapter;

    @BindView(R.id.attListView)
    RecyclerView mListView;

    @BindView(R.id.add_chat)
    FloatingActionButton add_chat;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;


    /**
     * The adapter holds this same list object, so every reload clears and refills it in place
     * instead of assigning a new list.
     */
    public ArrayList<MessagesObject> messages = null;
    private String lastId = "0";
    private int offset = 0;


    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public void initialize() {
        // Deleting every cached row first means only channels fetched during this visit end up in
        // the list.
        SugarRecord.deleteAll(MessagesObject.class);
        setupViews();
    }

    private void setupViews() {
        messages = new ArrayList<>();
        mListView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        adapter = new MessengerAdapter(messages);
        adapter.setActivity(getHostActivity());
        mListView.setAdapter(adapter);
        // loadChats calls adapter.notifyDataSetChanged, so the adapter must be created and
        // attached before this call.
        loadChats();

        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When offline, the refresh spinner stops at once and a snackbar is shown; no load
                // is attempted.
                if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
                    lastId = "0";
                    loadChats();
                } else {
                    reload.setRefreshing(false);
                    SnackbarHelper2.showErrorSnackbar(getHostActivity(), reload, "No internet connection.");
                }
            }
        });
        mListView.addOnScrollListener(new HideOnScrollListener() {
            @Override
            public void onHide() {

            }

            @Override
            public void onShow() {

            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // The add-chat button is shown only when the "isTasS" preference equals "Y", ignoring
        // case.
        if (getStringPreference("isTasS").equalsIgnoreCase("Y")){
            add_chat.show();
        }


    }

    @OnClick(R.id.add_chat)
    public void selectUser(){
        // Changes the class on the host activity's own intent, so all its extras, chapterId
        // included, travel on to SelectUserActivity.
        Intent myintent = getHostActivity().getIntent();
        myintent.setClass(getHostActivity(),SelectUserActivity.class);
        startActivity(myintent);
    }


    private void loadChats() {
        error_msg.setVisibility(View.GONE);
        // The spinner starts here, and every branch below or its network callbacks stop it.
        reload.setRefreshing(true);

        if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
            // Cached rows appear at once; handleResponse replaces them when the fetch returns.
            loadFromDatabase();
            fetchChats();
        } else {
            reload.setRefreshing(false);
            // With null where-clause and arguments, Sugar counts every stored row.
            long count = SugarRecord.count(MessagesObject.class, null, null);
            if (((int) count) > 0) {
                loadFromDatabase();
            } else {
                removeLoadingItem();
                error_msg.setType("N");
                showError(getResources().getString(R.string.no_connection));
            }
        }
    }

    private void showError(String errorMsg) {
        error_msg.setError(errorMsg);
        error_msg.setVisibility(View.VISIBLE);
    }

    public void removeLoadingItem() {
        if (messages.size() > 0) {
            // Only a trailing "load" row is removed. The notified index is the new size, which is
            // the removed item's old index: with 5 items, index 4 is notified.
            if ("load".equals(messages.get(messages.size() - 1).getUid())) {
                messages.remove(messages.size() - 1);
                adapter.notifyItemRemoved(messages.size());
            }
        }
    }


    private void fetchChats() {


        String orgId = getStringPreference("orgId");
        // When isTasS is "Y", the teacherAsStuId preference is sent as the id; otherwise
        // tempchildid is sent.
        String id = getStringPreference("isTasS").equalsIgnoreCase("Y") ? getStringPreference("teacherAsStuId") : getStringPreference("tempchildid");


        new RetrofitRequestHandler().attachActivity(getHostActivity())
                .setJsonCall(AppController.getSecondaryApiFrom(getHostActivity())
                        .myClassChannelList(
                                orgId,
                                getStringPreference("eClassId"),
                                getStringPreference("temsectionid"),
                                getArguments().getString("chapterId"),
                                id,
                                getStringPreference("isTasS"),
                                "messenger",
                                null))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        // The response may arrive after the fragment has left its activity; the
                        // null check skips all view updates in that case.
                        if (getHostActivity() != null) {
                            reload.setRefreshing(false);
                            handleResponse(response.toString());
                        }
                    }

                    @Override
                    public void onError(String errMsg, String type, int errCode) {
                        if (getHostActivity() != null) {
                            reload.setRefreshing(false);
                            showFailure(errMsg);
                        }
                    }

                });
    }

    private void showFailure(String errMsg) {
        // Both network callbacks stop the spinner before calling here, so from them this check
        // passes and any trailing loading row is removed.
        if (!reload.isRefreshing())
            removeLoadingItem();

        reload.setRefreshing(false);
        error_msg.setVisibility(View.GONE);
        // The error view appears only when the list is empty; cached rows stay on screen with the
        // error hidden.
        if (messages.isEmpty()) {
            error_msg.setError(errMsg);
            error_msg.setVisibility(View.VISIBLE);
        } else {
            error_msg.setVisibility(View.GONE);
        }

    }


    private void handleResponse(String response) {
        if (!reload.isRefreshing())
            removeLoadingItem();

        try {
            JSONObject obj = new JSONObject(response);

            // A response without a "type" key throws JSONException, which is caught below and
            // leaves the list unchanged.
            if (obj.getString("type").toLowerCase().equals("success")) {
                error_msg.setVisibility(View.GONE);
                JSONArray jsonArray = obj.getJSONArray("response");

                String childid = getStringPreference("tempchildid");
                String orgId = getStringPreference("orgId");
                // Each entry is saved as a new row; no existing row is looked up or updated.
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    MessagesObject msgTemp = new MessagesObject();
                    msgTemp.setUserid(jsonObject.optString("senderuserid"));
                    // The channel id comes from the sender id through AppUtils.buildKey, and is
                    // the "channel" extra the adapter sends to ChatActivity.
                    msgTemp.setChannelid(AppUtils.buildKey(getHostActivity(), "S", msgTemp.getUserid(), "00"));
                    // "name" uses getString, so an entry without it throws and ends the loop; rows
                    // saved before it remain in the table.
                    msgTemp.setChannel(jsonObject.getString("name"));
                    msgTemp.setMessage(jsonObject.optString("message"));
                    msgTemp.setMobile(jsonObject.optString("mobilelist"));
                    msgTemp.setDate(jsonObject.optString("date"));
                    msgTemp.setTime(jsonObject.optString("time"));
                    msgTemp.setSeen(jsonObject.optString("readstatus"));
                    msgTemp.setSenderimage(jsonObject.optString("image"));
                    msgTemp.setPostdate(jsonObject.optString("datapostdatetime"));
                    msgTemp.save();
                }
                // Reloading from the table orders rows by postdate, not by server order.
                loadFromDatabase();
                if (messages.isEmpty()) {
                    error_msg.setType("S");
                    showError(obj.getString("message"));
                }

            } else {
                if (messages.isEmpty()) {
                    error_msg.setType("S");
                    showError(obj.getString("message"));
                }
            }

        } catch (JSONException e) {
            // A JSON error is only logged, and no error view is shown.
            e.printStackTrace();
        }
    }

    private void loadFromDatabase() {
        messages.clear();
        // Sorting is by the stored postdate text from datapostdatetime, newest first, with at most
        // 10000 rows.
        messages.addAll(SugarRecord.find(MessagesObject.class, null, null, null, "postdate DESC", "10000"));
        adapter.notifyDataSetChanged();
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_messenger;
    }

}
