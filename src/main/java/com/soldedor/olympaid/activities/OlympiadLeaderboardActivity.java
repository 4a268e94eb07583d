/*
 * Builds a three-tab leaderboard. A pager adapter is filled with the school, district and overall
 * ranking fragments and their titles, then attached to the pager. The tab strip is bound to that
 * pager, so the tabs take their labels from the adapter.
 */
package com.soldedor.olympaid.activities;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.soldedor.base.BaseBindingActivity;
import com.soldedor.binding.TabbedRankBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.olympaid.adapters.TabPagerAdapter;
import com.soldedor.olympaid.ranking.AllOlympiadFragment;
import com.soldedor.olympaid.ranking.MyDistrictOlympiadFragment;
import com.soldedor.olympaid.ranking.MySchoolOlympiadFragment;

public class OlympiadLeaderboardActivity extends BaseBindingActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabbedRankBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_olympiad_leaderboard);

        binding.toolbar.tvTitle.setText("Leaderboard");
        binding.toolbar.backButton.setOnClickListener(this::navigateBack);

        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // The order of these calls fixes the tab order, because the adapter maps each position to
        // insertion order.
        adapter.addFragment(new MySchoolOlympiadFragment(), "My School");
        adapter.addFragment(new MyDistrictOlympiadFragment(), "My District");
        adapter.addFragment(new AllOlympiadFragment(), "All");

        binding.viewPager.setAdapter(adapter);
        // With three pages, a limit of three keeps every other page alive from any tab, so
        // switching tabs does not rebuild a ranking list.
        binding.viewPager.setOffscreenPageLimit(3);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    private void navigateBack(View view) {
        super.onBackPressed();
    }
}
