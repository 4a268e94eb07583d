/*
 * Shows a tabbed pager with three fragment pages for levels, coins and points. Pages are
 * registered with titles on ChallengeInfoPagerAdapter, the adapter is set on the ViewPager, and
 * the TabLayout is then linked to that pager to build its tabs.
 */
package com.soldedor.challenge.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.TabsBaseBinding;
import com.soldedor.challenge.adapters.ChallengeInfoPagerAdapter;
import com.soldedor.challenge.rewards.CoinFragment;
import com.soldedor.challenge.rewards.LevelFragment;
import com.soldedor.challenge.rewards.PointFragment;
import com.soldedor.midasecademy.R;

public class ChallengeInfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        TabsBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge_info);

        binding.toolbar.tvTitle.setText("Points, Coins & Levels");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);

        ChallengeInfoPagerAdapter pagerAdapter = new ChallengeInfoPagerAdapter(getSupportFragmentManager());

        // Tabs appear in the order the fragments are added: Levels first, then Coins, then Points.
        pagerAdapter.addFragment(new LevelFragment(), "Levels");
        pagerAdapter.addFragment(new CoinFragment(), "Coins");
        pagerAdapter.addFragment(new PointFragment(), "Points");

        binding.viewPager.setAdapter(pagerAdapter);

        binding.tabs.setupWithViewPager(binding.viewPager);
    }

    /**
     * The toolbar's back button does the same as the system Back button.
     */
    private void onBackClicked(View v) {
        super.onBackPressed();
    }
}
