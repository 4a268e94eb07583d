/*
 * Loads an opponent list with both request arguments empty, with no flag and no name. The load
 * first runs from a posted task after view creation, and again on pull-to-refresh or a tap of the
 * error view. loadOpponents empties the shared list, shows the spinner and sends the request.
 * Success refills the list through the adapter; failure swaps the list for errorView with the
 * server's message.
 */
package com.soldedor.challenge.friends;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.binding.ErrorListBinding;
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

public class MySchoolFriendFragment extends Fragment{
    private ErrorListBinding binding;

    private List<OpponentModel> opponents;

    private OpponentAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parentView, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_school_friend, parentView, false);

        opponents = new ArrayList<>();
        adapter = new OpponentAdapter(getActivity(), opponents, getActivity().getIntent().getStringExtra("subjectid"));

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);
        binding.refreshLayout.setOnRefreshListener(this::loadOpponents);
        // This is posted rather than called directly, so the initial load starts once the refresh
        // layout's queue runs, after onCreateView returns.
        binding.refreshLayout.post(this::loadOpponents);
        binding.errorView.setOnClickListener(this::onRetryClick);

        return binding.getRoot();
    }

    private void onRetryClick(View v) {
        binding.refreshLayout.post(this::loadOpponents);
    }


    private void loadOpponents() {
        binding.refreshLayout.setRefreshing(true);
        binding.errorView.setVisibility(View.GONE);
        binding.refreshLayout.setVisibility(View.VISIBLE);

        // The list is cleared before the request, so a refresh never shows old rows together with
        // new ones.
        opponents.clear();
        adapter.notifyDataSetChanged();

        // Two empty strings, unlike the "Y" flag in MyAreaFriendFragment and the search name in
        // AllFriendFragment.
        Call<JsonObject> call = AppController.getPrimaryApiFrom(getActivity()).getOpponentList("", "");
        RetrofitRequestHandler handler = new RetrofitRequestHandler().attachActivity(getActivity());
        handler.setJsonCall(call).enqueueJsonWithBody(new ApiCallback2() {
            @Override
            public void onSuccess(JsonObject res) {
                binding.refreshLayout.setRefreshing(false);

                // After the spinner is stopped, the reply is dropped if the fragment has detached.
                // Gson is obtained through the activity.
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
                // The list area is hidden and errorView shows the server message, which a tap can
                // retry.
                binding.errorView.setError(message);
                binding.errorView.setVisibility(View.VISIBLE);
            }
        });
    }

    private class OpponentListResponse extends HelpResponse<OpponentModel> {
    }
}
