/*
 * Lists the child's past challenges with a won/lost/draw summary and lets the child respond to a
 * challenge. One request handler, built in onCreate, fetches the list; loadChallenges clears the
 * shared list, refills it from the parsed response and then recounts the summary. The list is
 * reloaded at creation, on every resume, on pull-to-refresh and after a response other than "A";
 * accepting with "A" opens ChallengeStartActivity instead. Only the list request is cancelled in
 * onStop.
 */
package com.soldedor.challenge.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.binding.ChallengeListBaseBinding;
import com.soldedor.challenge.adapters.ChallengeHistoryAdapter;
import com.soldedor.challenge.models.ChallengeHistoryModel;
import com.soldedor.challenge.models.OpponentModel;
import com.soldedor.eclasslanding.SelectSubActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class ChallengeListActivity extends AppCompatActivity {

    /**
     * Built once with the list call and enqueued again by every loadChallenges; cancelled in
     * onStop.
     */
    private RetrofitRequestHandler apiRequest;
    private ChallengeListBaseBinding binding;
    /**
     * Same list instance the adapter displays, so it is only changed in place and each change is
     * followed by notifyDataSetChanged.
     */
    private List<ChallengeHistoryModel> challengeHistory;
    private ChallengeHistoryAdapter adapter;

    /**
     * Concrete subclass so Gson can see the ChallengeHistoryModel type argument when parsing the
     * response.
     */
    private static class ChallengeHistoryResponse extends HelpResponse<ChallengeHistoryModel> {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge_list);

        binding.toolbar.tvTitle.setText("Challenge List");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);

        challengeHistory = new ArrayList<>();
        adapter = new ChallengeHistoryAdapter(this, challengeHistory);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(adapter);

        apiRequest = new RetrofitRequestHandler()
                .attachActivity(this)
                .setJsonCall(AppController.fromActivity(this)
                        .getPrimaryApiService1()
                        .getChallengeList());

        // Posting runs the first load as a later main-thread task rather than inside onCreate.
        binding.swipeRefreshLayout.post(this::loadChallenges);
        binding.swipeRefreshLayout.setOnRefreshListener(this::loadChallenges);

        binding.fabChallenge.setOnClickListener(v -> this.openSubjectSelection());
    }

    private void onBackClicked(View v) {
        super.onBackPressed();
    }

    private void openSubjectSelection() {
        Intent intent = new Intent(this, SelectSubActivity.class);
        intent.putExtra("isChallenge", true);
        startActivity(intent);
    }

    /**
     * Empties the screen first (spinner on, summary and error hidden, list cleared) so no stale
     * list or message shows while the request is in flight.
     */
    private void loadChallenges() {
        binding.swipeRefreshLayout.setRefreshing(true);
        binding.viewSummary.setVisibility(View.GONE);
        binding.errorMsg.setVisibility(View.GONE);
        challengeHistory.clear();
        adapter.notifyDataSetChanged();

        apiRequest.enqueueJsonWithBodyClone(new ApiCallback2() {
            @Override
            public void onSuccess(JsonObject res) {
                ChallengeHistoryResponse myResponse = AppController.fromActivity(ChallengeListActivity.this).getGson().fromJson(res, ChallengeHistoryResponse.class);
                // Cleared again so the list holds only this response's items even if another load
                // filled it meanwhile.
                challengeHistory.clear();
                challengeHistory.addAll(myResponse.getResponse());
                adapter.notifyDataSetChanged();
                binding.swipeRefreshLayout.setRefreshing(false);

                // Counts must run after the list is refilled, since they read challengeHistory.
                updateStats();

                binding.viewSummary.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String title, String message, int code, JsonObject data) {
                binding.swipeRefreshLayout.setRefreshing(false);
                binding.errorMsg.setVisibility(View.VISIBLE);
                binding.errorMsg.setError("You have not challenged anybody yet.");
                binding.errorMsg.setInterNeededMsg("Please tap on the Plus Icon to start the challenge.");
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (apiRequest != null) {
            apiRequest.cancel();
        }
    }

    /**
     * Tallies wins, losses and draws from the loaded list. For four entries with statuses RESULT
     * (winner is this child), RESULT (winner someone else), DRAW and any other status, the labels
     * read WON: 1, LOST: 1, DRAW: 1, TOTAL: 4; other statuses count only toward the total.
     */
    private void updateStats() {
        int win = 0, lost = 0, draw = 0;

        for (int i = 0; i < challengeHistory.size(); i++) {
            ChallengeHistoryModel model = challengeHistory.get(i);

            if (model.getStatus().equals("RESULT")) {
                // A RESULT whose winner id differs from the stored "tempchildid" counts as a loss.
                if (model.getWinnerId().equals(PrefsHelper.getString(this, "tempchildid", ""))) {
                    win++;
                } else
                    lost++;
            } else if (model.getStatus().equals("DRAW")) {
                draw++;
            }
        }

        binding.tvWin.setText("WON: " + win);
        binding.tvLose.setText("LOST: " + lost);
        binding.tvDraw.setText("DRAW: " + draw);
        binding.tvTotal.setText("TOTAL: " + challengeHistory.size());
    }

    /**
     * Sends the child's answer to a challenge with the given action code. On success with "A" it
     * opens ChallengeStartActivity in CHALLENGE_END mode for that challenge; with any other code
     * it reloads the list. The non-cancelable dialog blocks input until either callback dismisses
     * it.
     */
    public void respondToChallenge(ChallengeHistoryModel model, String action) {
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Accepting the challenge...");
        progressDialog.setCancelable(false);
        progressDialog.show();

        RetrofitRequestHandler responseChallengeRequest;
        if (action.equals("A")) {
           responseChallengeRequest = new RetrofitRequestHandler()
                    .attachActivity(ChallengeListActivity.this)
                    .setJsonCall(AppController.getPrimaryApiFrom(ChallengeListActivity.this)
                            .responseChallengeRequest(action, model.getChallengeMasterId()));
        } else {
           responseChallengeRequest = new RetrofitRequestHandler()
                    .attachActivity(ChallengeListActivity.this)
                    .setJsonCall(AppController.getPrimaryApiFrom(ChallengeListActivity.this)
                            .responseChallengeRequest(action, model.getChallengeMasterId()));
        }

        responseChallengeRequest.enqueueJsonWithBody(new ApiCallback2() {
            @Override
            public void onSuccess(JsonObject res) {
                if (action.equals("A")) {
                    Intent intent = new Intent(ChallengeListActivity.this, ChallengeStartActivity.class);
                    OpponentModel opponentModel = new OpponentModel();
                    // Only image and name are copied into the OpponentModel; no user id or school
                    // name is set.
                    opponentModel.setImage(model.getOpponentImage());
                    opponentModel.setStudentName(model.getOpponentName());
                    intent.putExtra("model", opponentModel);
                    intent.putExtra("challengemasterid", model.getChallengeMasterId());
                    intent.putExtra("type", "CHALLENGE_END");
                    startActivity(intent);
                } else {
                    // The reload is posted so it runs as its own main-thread task after this
                    // callback returns.
                    binding.swipeRefreshLayout.post(() -> refreshChallenges());
                }

                progressDialog.dismiss();
            }

            @Override
            public void onError(String title, String message, int code, JsonObject data) {
                // Only the error title is shown; the message, code and data are not used.
                Toast.makeText(ChallengeListActivity.this, title, Toast.LENGTH_SHORT).show();

                progressDialog.dismiss();
            }
        });
    }

    private void refreshChallenges() {
        loadChallenges();
    }

    /**
     * Reloads each time the screen returns to the foreground, so a fresh start posts this load in
     * addition to the one from onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        binding.swipeRefreshLayout.post(this::loadChallenges);
    }
}
