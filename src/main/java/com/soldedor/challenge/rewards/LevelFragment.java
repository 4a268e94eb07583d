/*
 * Shows a fixed ladder of ten levels: bronze 1–3, silver 1–3, gold 1–3 and a single diamond level.
 * setupLevelViews fills each included item view with a title, a point threshold, a tier colour and
 * an icon. All values are hard-coded and nothing is loaded. The four passes set different
 * properties, so their order does not matter.
 */
package com.soldedor.challenge.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.soldedor.binding.LevelBinding;
import com.soldedor.midasecademy.R;

public class LevelFragment extends Fragment{
    private LevelBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup  parentView, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_level, parentView, false);

        setupLevelViews();

        return binding.getRoot();
    }

    private void setupLevelViews() {
        // Titles name the tier and the step inside it. Diamond has only one step.
        binding.bronzeLevel1.title.setText("Bronze Level - 1");
        binding.bronzeLevel2.title.setText("Bronze Level - 2");
        binding.bronzeLevel3.title.setText("Bronze Level - 3");
        binding.silverLevel1.title.setText("Silver Level - 1");
        binding.silverLevel2.title.setText("Silver Level - 2");
        binding.silverLevel3.title.setText("Silver Level - 3");
        binding.goldLevel1.title.setText("Gold Level - 1");
        binding.goldLevel2.title.setText("Gold Level - 2");
        binding.goldLevel3.title.setText("Gold Level - 3");
        binding.diamondLevel.title.setText("Diamond Level");

        // Thresholds rise strictly: 1000, 5000, 15000, 20000, 100000, 300000, 400000, 1000000,
        // 3000000, 5000000. Silver 1 at 20000 equals 20 bronze coins of 1000 points each in
        // CoinFragment. Gold 1 at 400000 equals 20 silver coins of 20000 points each.
        binding.bronzeLevel1.description.setText("Collect 1000 Points " +
                "\n & Reach to Bronze Level 1");
        binding.bronzeLevel2.description.setText("Collect 5000 Points " +
                "\n & Reach to Bronze Level 2");
        binding.bronzeLevel3.description.setText("Collect 15000 Points " +
                "\n & Reach to Bronze Level 3");
        binding.silverLevel1.description.setText("Collect 20000 Points " +
                "\n & Reach to Silver Level 1");
        binding.silverLevel2.description.setText("Collect 100000 Points " +
                "\n & Reach to Silver Level 2");
        binding.silverLevel3.description.setText("Collect 300000 Points " +
                "\n & Reach to Silver Level 3");
        binding.goldLevel1.description.setText("Collect 400000 Points " +
                "\n & Reach to Gold Level 1");
        binding.goldLevel2.description.setText("Collect 1000000 Points " +
                "\n & Reach to Gold Level 2");
        binding.goldLevel3.description.setText("Collect 3000000 Points " +
                "\n & Reach to Gold Level 3");
        binding.diamondLevel.description.setText("Collect 5000000 Points " +
                "\n & Reach to Diamond");

        // The bronze, silver and gold colours are the same resources CoinFragment uses for its
        // coins. Diamond alone uses a blue resource.
        binding.bronzeLevel1.title.setTextColor(
                getResources().getColor(R.color.coinBronze));
        binding.bronzeLevel2.title.setTextColor(
                getResources().getColor(R.color.coinBronze));
        binding.bronzeLevel3.title.setTextColor(
                getResources().getColor(R.color.coinBronze));

        binding.silverLevel1.title.setTextColor(
                getResources().getColor(R.color.pie_color5));
        binding.silverLevel2.title.setTextColor(
                getResources().getColor(R.color.pie_color5));
        binding.silverLevel3.title.setTextColor(
                getResources().getColor(R.color.pie_color5));

        binding.goldLevel1.title.setTextColor(
                getResources().getColor(R.color.round_cor_qa2));
        binding.goldLevel2.title.setTextColor(
                getResources().getColor(R.color.round_cor_qa2));
        binding.goldLevel3.title.setTextColor(
                getResources().getColor(R.color.round_cor_qa2));

        binding.diamondLevel.title.setTextColor(
                getResources().getColor(R.color.md_material_blue_600));

        // Each description takes the same colour as its title, so each tier reads as one colour.
        binding.bronzeLevel1.description.setTextColor(
                getResources().getColor(R.color.coinBronze));
        binding.bronzeLevel2.description.setTextColor(
                getResources().getColor(R.color.coinBronze));
        binding.bronzeLevel3.description.setTextColor(
                getResources().getColor(R.color.coinBronze));

        binding.silverLevel1.description.setTextColor(
                getResources().getColor(R.color.pie_color5));
        binding.silverLevel2.description.setTextColor(
                getResources().getColor(R.color.pie_color5));
        binding.silverLevel3.description.setTextColor(
                getResources().getColor(R.color.pie_color5));

        binding.goldLevel1.description.setTextColor(
                getResources().getColor(R.color.round_cor_qa2));
        binding.goldLevel2.description.setTextColor(
                getResources().getColor(R.color.round_cor_qa2));
        binding.goldLevel3.description.setTextColor(
                getResources().getColor(R.color.round_cor_qa2));

        binding.diamondLevel.description.setTextColor(
                getResources().getColor(R.color.md_material_blue_600));

        // Each of the ten levels has its own icon, unlike the colours, which are shared within a
        // tier.
        binding.bronzeLevel1.icon.setImageResource(R.drawable.ic_temp_bronze1);
        binding.bronzeLevel2.icon.setImageResource(R.drawable.ic_temp_bronze2);
        binding.bronzeLevel3.icon.setImageResource(R.drawable.ic_temp_bronze3);
        binding.silverLevel1.icon.setImageResource(R.drawable.ic_temp_silver1);
        binding.silverLevel2.icon.setImageResource(R.drawable.ic_temp_silver2);
        binding.silverLevel3.icon.setImageResource(R.drawable.ic_temp_silver3);
        binding.goldLevel1.icon.setImageResource(R.drawable.ic_temp_gold1);
        binding.goldLevel2.icon.setImageResource(R.drawable.ic_temp_gold2);
        binding.goldLevel3.icon.setImageResource(R.drawable.ic_temp_gold3);
        binding.diamondLevel.icon.setImageResource(R.drawable.ic_temp_diamond);
    }

}
