/*
 * Shows the opponent picker: a titled toolbar with a back button, over a tabbed pager of three
 * friend lists ordered My School, My District, All.
 */
package com.soldedor.challenge.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.TabsLayoutBinding;
import com.soldedor.challenge.adapters.ChallengeInfoPagerAdapter;
import com.soldedor.challenge.friends.AllFriendFragment;
import com.soldedor.challenge.friends.MyAreaFriendFragment;
import com.soldedor.challenge.friends.MySchoolFriendFragment;
import com.soldedor.midasecademy.R;

public class ChooseOponentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TabsLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_choose_oponent);
        binding.toolbar.tvTitle.setText("Choose Opponent");
        binding.toolbar.backButton.setOnClickListener(this::onBackClick);

        ChallengeInfoPagerAdapter myadapter = new ChallengeInfoPagerAdapter(getSupportFragmentManager());

        myadapter.addFragment(new MySchoolFriendFragment(), "My School");
        myadapter.addFragment(new MyAreaFriendFragment(), "My District");
        myadapter.addFragment(new AllFriendFragment(), "All");

        binding.viewPager.setAdapter(myadapter);
        // ViewPager treats limits below 1 as 1, so the neighbouring tab's fragment is still
        // created alongside the current one.
        binding.viewPager.setOffscreenPageLimit(0);
        binding.tabLayout.setupWithViewPager(binding.viewPager);

    }

    /**
     * Calls the superclass back handling directly to close the screen.
     */
    private void onBackClick(View v) {
        super.onBackPressed();
    }

}
