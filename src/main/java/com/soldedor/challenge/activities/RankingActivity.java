/*
 * Shows a monthly leaderboard filtered to the player's school, district or everyone. Opening the
 * screen first syncs the activity log through PointsManager; success loads the month list, which
 * triggers the first rank request, and failure shows an error. Each rank request replaces the
 * list, moves the month spinner to the month id the response returns, and shows the player's own
 * rank as a medal or number. Tabs, the spinner, pull-to-refresh and the error view each trigger a
 * reload. The apiCall field marks the latest rank request so replies from older ones are dropped.
 */
package com.soldedor.challenge.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.binding.BaseLeaderboardBinding;
import com.soldedor.challenge.adapters.MonthSpinnerAdapter;
import com.soldedor.challenge.adapters.RankPlayerAdapter;
import com.soldedor.challenge.models.MonthModel;
import com.soldedor.challenge.models.RankListResponseModel;
import com.soldedor.challenge.models.RankPlayerModel;
import com.soldedor.midasecademy.R;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class RankingActivity extends AppCompatActivity implements View.OnClickListener {
    private BaseLeaderboardBinding binding;
    private RankPlayerAdapter rankAdapter;
    private MonthSpinnerAdapter monthAdapter;
    private List<RankPlayerModel> rankPlayers;
    private List<MonthModel> monthList;
    /**
     * Month sent with each rank request; replaced by the month id in every successful rank
     * response.
     */
    private String selectedMonthId = "";
    /**
     * Current tab scope, SCHOOL, DISTRICT or ALL, which selects the ids sent to the rank endpoint.
     */
    private String rankScope = "SCHOOL";
    /**
     * The most recent rank request; callbacks whose request is no longer this one return without
     * touching the views.
     */
    RetrofitRequestHandler apiCall;
    /**
     * Never set back to true, even though loadRanks installs a new spinner listener on every call,
     * so only one callback in the activity's life is skipped.
     */
    private boolean ignoreNextSelection = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_rank);
        binding.toolbar.tvTitle.setText("Leaderboard");
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);
        binding.toolbar.infoButton.setVisibility(View.VISIBLE);
        binding.toolbar.infoButton.setOnClickListener(this::onInfoClick);

        rankPlayers = new ArrayList<>();
        rankAdapter = new RankPlayerAdapter(this, rankPlayers);
        binding.rankRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.rankRecyclerView.setAdapter(rankAdapter);

        monthList = new ArrayList<>();
        monthAdapter = new MonthSpinnerAdapter(this, monthList);
        binding.monthSpinner.setAdapter(monthAdapter);

        binding.tvAll.setOnClickListener(this);
        binding.tvMySchool.setOnClickListener(this);
        binding.tvMyArea.setOnClickListener(this);
        // Tab 1 is My School, matching the initial SCHOOL scope.
        binding.setSelectedTab(1);
        binding.swipeRefresh.setOnRefreshListener(this::reloadRanks);

        binding.errorView.setOnClickListener(this::onRefreshClick);
        // The refresh indicator runs during the points sync; onSyncResult either continues to the
        // month list or stops it and shows the sync error.
        binding.swipeRefresh.setRefreshing(true);
        PointsManager.syncActivityLog(getApplicationContext(), true, this::onSyncResult);
    }

    private void onBackClick(View v) {
        super.onBackPressed();
    }

    private void onInfoClick(View v) {
        startActivity(new Intent(this, ChallengeInfoActivity.class));
    }

    private void reloadRanks() {
        loadRanks(rankScope, selectedMonthId);
    }

    /**
     * The error view restarts from the month list, skipping the points sync.
     */
    private void onRefreshClick(View view) {
        loadMonths();
    }

    private void onSyncResult(boolean isSuccess) {
        if (isSuccess) {
            loadMonths();
        } else {
            binding.swipeRefresh.setRefreshing(false);
            binding.errorView.setError("Could not sync your points. Please try again later");
            binding.errorView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no months loaded, it loads them first, and loadMonths calls back here once the list is
     * filled. Otherwise it clears the shown ranks, hides the own-rank row and the error, and
     * requests the scope's list. SCHOOL sends the stored org id, DISTRICT the stored district id,
     * and ALL or any other scope neither; the month id is sent in every case.
     */
    private void loadRanks(String scope, String monthId) {
        if (monthList.isEmpty()) {
            loadMonths();
            return;
        }
        binding.swipeRefresh.setRefreshing(true);
        binding.errorView.setVisibility(View.GONE);
        binding.myRankLayout.setVisibility(View.GONE);
        rankPlayers.clear();
        rankAdapter.notifyDataSetChanged();
        rankAdapter.setRankType(scope);
        switch (scope) {
            case "SCHOOL":
                String tempOrgId = PrefsHelper.getString(this, "temporgid", "");
                apiCall = new RetrofitRequestHandler()
                        .attachActivity(this)
                        .setJsonCall(AppController.getPrimaryApiFrom(this).getRankList(tempOrgId, "", monthId, "T"));
                break;
            case "DISTRICT":
                String districtId = PrefsHelper.getString(this, "districtId", "");
                apiCall = new RetrofitRequestHandler()
                        .attachActivity(this)
                        .setJsonCall(AppController.getPrimaryApiFrom(this).getRankList("", districtId, monthId, "T"));
                break;
            // default has no break and sits just above ALL, so an unknown scope falls through to
            // the ALL request.
            default:
            case "ALL":
                apiCall = new RetrofitRequestHandler()
                        .attachActivity(this)
                        .setJsonCall(AppController.getPrimaryApiFrom(this).getRankList("", "", monthId, "T"));
                break;
        }

        // Captured so each callback can tell whether a newer request has replaced this one, for
        // example a tab tapped before the first reply came back.
        final RetrofitRequestHandler thisCall = apiCall;
        apiCall.enqueueJsonWithBody(new ApiCallback2() {
            @Override
            public void onSuccess(JsonObject response) {
                if (thisCall != apiCall) return;
                try {
                    // Cleared first so the indicator stops even if parsing below throws.
                    binding.swipeRefresh.setRefreshing(false);
                    RankListResponseType responseType = AppController.fromActivity(RankingActivity.this)
                            .getGson().fromJson(response, RankListResponseType.class);
                    rankPlayers.addAll(responseType.getResponse().getPlayers());
                    // The response decides the month; the spinner moves to the matching entry, and
                    // a month id not in the list leaves the spinner where it is.
                    selectedMonthId = responseType.getResponse().getMonthId();
                    rankAdapter.notifyDataSetChanged();
                    for (int i = 0; i < monthList.size(); i++) {
                        if (monthList.get(i).getMonthId().equals(selectedMonthId)) {
                            binding.monthSpinner.setSelection(i);
                            break;
                        }
                    }
                    // An empty player list shows the unavailable message and keeps the own-rank
                    // row hidden.
                    if (responseType.getResponse().getPlayers().size() == 0) {
                        binding.errorView.setError("Rank list not available.");
                        binding.errorView.setVisibility(View.VISIBLE);
                    } else {
                        RankPlayerModel myRank = responseType.getResponse().getMyRank();
                        showMyRank(myRank);
                    }
                } catch (Exception e) {
                    // Any parse or view failure ends in the same unavailable message.
                    binding.errorView.setError("Rank list not available.");
                    binding.errorView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(String msg, String errCode, int reKey, JsonObject response) {
                if (thisCall != apiCall) return;
                binding.swipeRefresh.setRefreshing(false);
                binding.errorView.setError(msg);
                binding.errorView.setVisibility(View.VISIBLE);
            }
        });

        // Replaced on every loadRanks call. A later user pick posts a reload for that month with
        // the current scope, and selectedMonthId is updated only when that reply arrives.
        binding.monthSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {
                // The first selection callback is skipped; only later user picks reload the list.
                if (ignoreNextSelection) {
                    ignoreNextSelection = false;
                    return;
                }
                binding.swipeRefresh.post(() -> loadSelectedMonth(position));
            }

            private void loadSelectedMonth(int position) {
                loadRanks(rankScope, monthList.get(position).getMonthId());
            }

            @Override
            public void onNothingSelected(final AdapterView<?> parent) {

            }
        });
    }

    /**
     * Null leaves the own-rank row hidden, as loadRanks left it. Ranks 1 to 3 get gold, silver and
     * bronze in every scope, while ranks 4 and 5 get their own icons only outside SCHOOL. Any
     * other rank shows as text, so rank 4 reads #4 under SCHOOL but shows the rank-4 icon under
     * DISTRICT.
     */
    private void showMyRank(RankPlayerModel myRank) {
        if (myRank == null) return;
        binding.myRank.setModel(myRank);
        // Loads the profile image circle-cropped at 80 by 80, with the default user drawable shown
        // until it arrives.
        Glide.with(getApplicationContext())
                .load(myRank.getImage())
                .placeholder(getResources().getDrawable(R.drawable.default_user))
                .apply(new RequestOptions().circleCrop().override(80, 80))
                .into(binding.myRank.imageProfile);
        binding.myRankLayout.setVisibility(View.VISIBLE);
        binding.myRank.imageMedal.setVisibility(View.VISIBLE);
        binding.myRank.textRank.setVisibility(View.GONE);
        if (myRank.getRank() == 1) {
            binding.myRank.imageMedal.setImageResource(R.drawable.ic_gold);
        } else if (myRank.getRank() == 2) {
            binding.myRank.imageMedal.setImageResource(R.drawable.ic_silver);
        } else if (myRank.getRank() == 3) {
            binding.myRank.imageMedal.setImageResource(R.drawable.ic_bronze);
        } else if (!rankScope.equals("SCHOOL")){
            if (myRank.getRank() == 4){
                binding.myRank.imageMedal.setImageResource(R.drawable.ic_temp_rank_4);
            }else if (myRank.getRank() == 5){
                binding.myRank.imageMedal.setImageResource(R.drawable.ic_temp_rank5);
            }else {
                binding.myRank.imageMedal.setVisibility(View.GONE);
                binding.myRank.textRank.setVisibility(View.VISIBLE);
                binding.myRank.textRank.setText("#" + myRank.getRank());
            }
        } else {
            binding.myRank.imageMedal.setVisibility(View.GONE);
            binding.myRank.textRank.setVisibility(View.VISIBLE);
            binding.myRank.textRank.setText("#" + myRank.getRank());
        }
    }

    /**
     * When offline, it shows a no-internet error of type N and stops, and tapping the error view
     * comes back here. When online, it replaces the month list and, if the list is non-empty,
     * posts a rank load for the current scope and month.
     */
    private void loadMonths() {
        binding.swipeRefresh.setRefreshing(true);
        boolean isInternetAvailable = NetworkUtils.isNetworkAvailable(this);
        if (!isInternetAvailable) {
            binding.errorView.setVisibility(View.VISIBLE);
            binding.errorView.setError("No internet connection!!!");
            binding.errorView.setType("N");
            binding.errorView.setInterNeededMsg("Tab to reload!");
            binding.swipeRefresh.setRefreshing(false);
            return;
        }
        binding.errorView.setVisibility(View.GONE);
        RetrofitRequestHandler handler = new RetrofitRequestHandler()
                .attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getMonthList());
        handler.enqueueJsonWithBody(new ApiCallback2() {
            @Override
            public void onSuccess(JsonObject response) {
                MonthListResponseType responseType = AppController.fromActivity(RankingActivity.this)
                        .getGson().fromJson(response, MonthListResponseType.class);

                monthList.clear();
                monthList.addAll(responseType.getResponse());
                monthAdapter.notifyDataSetChanged();

                if (monthList.isEmpty()) {
                    binding.swipeRefresh.setRefreshing(false);
                    binding.errorView.setError("Month list not available.");
                    binding.errorView.setVisibility(View.VISIBLE);
                    return;
                }
                // Posted to the view's queue so the rank load starts after this callback has
                // returned.
                binding.swipeRefresh.post(this::reloadRanksAfterMonths);
            }

            private void reloadRanksAfterMonths() {
                loadRanks(rankScope, selectedMonthId);
            }

            @Override
            public void onError(String msg, String errCode, int reKey, JsonObject response) {
                // Errors are both toasted and shown in the error view, which can be tapped to
                // retry.
                Toast.makeText(RankingActivity.this, msg, Toast.LENGTH_LONG).show();
                binding.swipeRefresh.setRefreshing(false);
                binding.errorView.setError(msg);
                binding.errorView.setVisibility(View.VISIBLE);
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Each tab sets its highlight index and scope, then posts a reload; an unmatched id keeps
        // the old scope but still reloads. The reply to any earlier request is then dropped by the
        // apiCall check.
        switch (view.getId()) {
            case R.id.tvMySchool:
                binding.setSelectedTab(1);
                rankScope = "SCHOOL";
                break;
            case R.id.tvMyArea:
                binding.setSelectedTab(2);
                rankScope = "DISTRICT";
                break;
            case R.id.tvAll:
                binding.setSelectedTab(3);
                rankScope = "ALL";
                break;
        }
        binding.swipeRefresh.post(this::reloadRankList);
    }

    private void reloadRankList() {
        loadRanks(rankScope, selectedMonthId);
    }

    /**
     * Concrete subclasses give Gson the generic types: the month wrapper's response is read as a
     * list of months, the rank wrapper's as a single rank model.
     */
    private class MonthListResponseType extends HelpResponse<MonthModel> {
    }

    private class RankListResponseType extends LoginResponse<RankListResponseModel> {
    }
}
