/*
 * Lists olympiad entries: one completed entry and one ongoing entry. The completed entry is
 * switched to its finished look and given a subject label. Tapping either completed entry opens
 * the leaderboard, and the ongoing entry's start button launches the quiz screen. The toolbar back
 * button falls through to the default back handling.
 */
package com.soldedor.olympaid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.soldedor.base.BaseBindingActivity;
import com.soldedor.binding.RefreshListBinding;
import com.soldedor.midasecademy.R;

public class OlympaidListActivity extends BaseBindingActivity {
    private RefreshListBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_olympaid_list);

        binding.toolbar.tvTitle.setText("Olympiad");
        binding.toolbar.backButton.setOnClickListener(this::navigateBack);
        binding.outdatedItem2.getRoot().setOnClickListener(this::openLeaderboard);
        binding.outdatedItem.getRoot().setOnClickListener(this::openLeaderboardFromSocial);
        // The completed entry uses the same item layout as the ongoing one, so its ongoing panel
        // is hidden and its completed panel is shown explicitly.
        binding.outdatedItem.viewOngoing.setVisibility(View.GONE);
        binding.outdatedItem.viewCompleted.setVisibility(View.VISIBLE);
        binding.outdatedItem.tvSubject.setText("SOCIAL STUDIES");
        binding.ongoingItem.btnStart.setOnClickListener(this::openStart);
    }

    private void navigateBack(View view) {
        super.onBackPressed();
    }

    private void openLeaderboard(View view) {
        startActivity(new Intent(this, OlympiadLeaderboardActivity.class));
    }

    private void openLeaderboardFromSocial(View view) {
        startActivity(new Intent(this, OlympiadLeaderboardActivity.class));
    }

    private void openStart(View view) {
        startActivity(new Intent(this, OlympiadStartActivity.class));
    }
}
