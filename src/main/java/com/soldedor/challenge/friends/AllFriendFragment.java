/*
 * Lets the user search opponents by a typed name and lists the matches. onCreateView creates one
 * list that both the fragment and the adapter use. The search button and a click on the refresh
 * layout both run searchOpponents. It checks the input, empties the list and sends a request with
 * the name. On success the list is refilled; on failure the list is hidden and an error is shown.
 * currentCall records the newest request, so a late reply to an older search is dropped.
 */
package com.soldedor.challenge.friends;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.binding.ListSearchBinding;
import com.soldedor.base.AppController;
import com.soldedor.challenge.adapters.OpponentAdapter;
import com.soldedor.challenge.models.OpponentModel;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class AllFriendFragment extends Fragment {
    private ListSearchBinding binding;

    private List<OpponentModel> opponents;

    private OpponentAdapter adapter;

    /**
     * Newest request started by searchOpponents. It is compared by identity, not by content, and
     * only the success path checks it.
     */
    private Call<JsonObject> currentCall;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup  parentView, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_all_friend, parentView, false);

        opponents = new ArrayList<>();
        // The adapter is given this same list, so the rows change only through clear/addAll
        // followed by notifyDataSetChanged. The host activity's "subjectid" intent extra is passed
        // through and is null when that extra is absent.
        adapter = new OpponentAdapter(getActivity(), opponents, getActivity().getIntent().getStringExtra("subjectid"));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        binding.searchButton.setOnClickListener(this::onSearchClick);
        // A tap on the refresh layout runs the search again with whatever is in the input.
        binding.refreshLayout.setOnClickListener(this::onRefreshClick);
        // Pulling to refresh only hides the indicator; searching needs an entered name.
        binding.refreshLayout.setOnRefreshListener(this::stopRefreshing);

        return binding.getRoot();
    }

    private void onSearchClick(View v) {
        searchOpponents();
    }

    private void onRefreshClick(View v) {
        searchOpponents();
    }

    private void stopRefreshing() {
        binding.refreshLayout.setRefreshing(false);
    }

    private void searchOpponents() {
        // The text is trimmed first, so an input of only spaces counts as empty and triggers the
        // error below.
        final String text = binding.searchInput.getText().toString().trim();

        if (TextUtils.isEmpty(text)) {
            binding.searchInput.setError("Please enter name to search.");
            binding.searchInput.requestFocus();
            return;
        }

        InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Hides the keyboard using the window token of rootLayout, so the results are not covered
        // while they load.
        imm.hideSoftInputFromWindow(binding.rootLayout.getWindowToken(), 0);

        binding.refreshLayout.setRefreshing(true);
        binding.errorMessage.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);

        // The old results are removed before the request, so they are not shown under the new
        // query while it loads.
        opponents.clear();
        adapter.notifyDataSetChanged();



        // The first argument is empty and the second is the search name. The other friend
        // fragments send "Y","" and "","".
        Call<JsonObject> call = AppController.getPrimaryApiFrom(getActivity()).getOpponentList("", text);
        currentCall = call;
        new RetrofitRequestHandler().attachActivity(getActivity()).setJsonCall(call).enqueueJsonWithBody(new ApiCallback2() {
            @Override
            public void onSuccess(JsonObject res) {
                // A response to an earlier search is ignored once a newer search has started.
                if (call != currentCall) {
                    return;
                }

                // The spinner is stopped before the detach check, so it stops even if the reply is
                // dropped.
                binding.refreshLayout.setRefreshing(false);

                // Gson is reached through the activity, so a reply that arrives after the fragment
                // has detached is dropped here.
                if (getActivity() == null) {
                    return;
                }

                OpponentListResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(res, OpponentListResponse.class);
                opponents.addAll(response.getResponse());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onError(String message, String title, int status, JsonObject head) {
                binding.refreshLayout.setRefreshing(false);
                binding.refreshLayout.setVisibility(View.GONE);
                // The message is built from the query, not from the server's reply. For example,
                // "ab" gives "The name ab not found in active friend list.", whatever the status.
                binding.errorMessage.setError("The name " + text + " not found in active friend list.");
                binding.errorMessage.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Gson target type that fixes HelpResponse's element type to OpponentModel, so getResponse
     * returns a list of opponents.
     */
    private class OpponentListResponse extends HelpResponse<OpponentModel> {
    }
}
