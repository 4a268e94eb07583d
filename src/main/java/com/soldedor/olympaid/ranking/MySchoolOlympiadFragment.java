/*
 * Shows a leaderboard filtered by a stored district value, in a pull-to-refresh list. onCreateView
 * creates the row list and its adapter, then routes both the first load and each swipe gesture to
 * loadRankList. loadRankList reads the "districtId" preference and sends it as the second argument
 * of the rank-list request, with the first argument left empty. The reply is parsed with the app's
 * Gson and copied into the list the adapter draws.
 */
package com.soldedor.olympaid.ranking;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.binding.FragmentMySchoolOlympiadBinding;
import com.soldedor.base.AppController;
import com.soldedor.challenge.models.RankListResponseModel;
import com.soldedor.challenge.models.RankPlayerModel;
import com.soldedor.midasecademy.R;
import com.soldedor.olympaid.adapters.LeaderboardAdapter;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class MySchoolOlympiadFragment extends Fragment {
    private FragmentMySchoolOlympiadBinding binding;
    private LeaderboardAdapter adapter;
    /**
     * The adapter keeps a reference to this list, so it is refilled in place and never swapped for
     * a new instance after onCreateView.
     */
    private List<RankPlayerModel> rankList;

    public MySchoolOlympiadFragment() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_my_school_olympiad, container, false);

        rankList = new ArrayList<>();
        adapter = new LeaderboardAdapter(getActivity(), rankList);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // post delays the first load until after the view is returned and attached, so the refresh
        // spinner appears; the same method then serves every swipe.
        binding.refreshLayout.post(this::loadRankList);
        binding.refreshLayout.setOnRefreshListener(this::loadRankList);

        return binding.getRoot();
    }

    private void loadRankList() {
        binding.refreshLayout.setRefreshing(true);
        // Read fresh on each load; an unset preference yields the empty default, which leaves both
        // filter arguments empty, the same as the overall leaderboard request.
        String districtID = PrefsHelper.getString(getActivity(), "districtId", "");
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .getRankList("", districtID, "10", "T"))
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        // Gson needs the concrete type argument RankListResponseModel to fill the
                        // nested response, and this subclass supplies it.
                        SchoolRankListType response = AppController.fromActivity(getActivity()).getGson()
                                .fromJson(jsonObject, SchoolRankListType.class);

                        // Replacing the contents rather than the list object is what lets
                        // notifyDataSetChanged show the new rows.
                        rankList.clear();
                        rankList.addAll(response.getResponse().getPlayers());
                        adapter.notifyDataSetChanged();
                        binding.refreshLayout.setRefreshing(false);
                    }

                    @Override
                    public void onError(String message, String type, int code, JsonObject jsonObject) {
                        // A failed request only stops the spinner, leaving the last loaded rows
                        // visible.
                        binding.refreshLayout.setRefreshing(false);
                    }
                });
    }

    /**
     * Empty subclass whose only job is to carry the generic type for Gson.
     */
    private static class SchoolRankListType extends LoginResponse<RankListResponseModel> {}
}
