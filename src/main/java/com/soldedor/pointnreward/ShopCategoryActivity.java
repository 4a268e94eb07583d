/*
 * Hosts the shop's category list in a fragment under a data-bound toolbar titled "Shop". The back
 * button goes back, the info button opens ChallengeInfoActivity, and the action icon, repositioned
 * at runtime, opens MyOrderActivity. When started with a "subCats" extra, the subcategory list and
 * the category name become the ShopCategoryFragment's arguments; otherwise the fragment gets none.
 */
package com.soldedor.pointnreward;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.BaseFrameBinding;
import com.soldedor.challenge.activities.ChallengeInfoActivity;
import com.soldedor.challenge.shop.ShopCategoryFragment;
import com.soldedor.midasecademy.R;

public class ShopCategoryActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        BaseFrameBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_shop_category);
        binding.toolbar.tvTitle.setText("Shop");
        binding.toolbar.backButton.setOnClickListener(v -> goBack(v));

        binding.toolbar.infoButton.setVisibility(View.VISIBLE);
        binding.toolbar.infoButton.setOnClickListener(v -> openChallengeInfo(v));

        binding.toolbar.imgAction.setImageResource(R.drawable.giftorder);
        // place the orders icon just before the info button
        ConstraintSet set = new ConstraintSet();
        set.clone(binding.toolbar.toolbarLayout);
        set.connect(binding.toolbar.imgAction.getId(), ConstraintSet.END,
                binding.toolbar.infoButton.getId(), ConstraintSet.START, 5);
        set.applyTo(binding.toolbar.toolbarLayout);
        binding.toolbar.imgAction.setVisibility(View.VISIBLE);
        binding.toolbar.imgAction.setColorFilter(ContextCompat.getColor(getApplicationContext(), R.color.white));
        binding.toolbar.imgAction.setOnClickListener(v -> openMyOrders(v));

        ShopCategoryFragment fragment = new ShopCategoryFragment();
        if (getIntent().hasExtra("subCats")) {
            String catName = getIntent().getStringExtra("catName");
            // This sets the activity title; the bound toolbar text set to "Shop" above is not
            // changed here.
            setTitle("Shop > " + catName);
            Bundle bundle = new Bundle();
            bundle.putParcelableArrayList("subCats", getIntent().getParcelableArrayListExtra("subCats"));
            bundle.putString("catName", catName);
            fragment.setArguments(bundle);
        }
        // replace swaps in a new fragment each time onCreate runs, including after the activity is
        // recreated.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragmentShop, fragment).commit();
    }

    private void openMyOrders(View v) {
        startActivity(new Intent(getApplicationContext(), MyOrderActivity.class));
    }

    private void openChallengeInfo(View v) {
        Intent in = new Intent(this, ChallengeInfoActivity.class);
        startActivity(in);
    }

    private void goBack(View v) {
        // Calls the superclass back handling directly, just as a system back press would.
        super.onBackPressed();
    }

}
