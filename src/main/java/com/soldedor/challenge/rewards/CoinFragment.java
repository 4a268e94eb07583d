/*
 * Shows three fixed coin exchange rules. Each of three option views gets an icon, a description
 * and a tier colour. No data is loaded and nothing changes after onCreateView.
 */
package com.soldedor.challenge.rewards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.soldedor.binding.TripleOptionBinding;
import com.soldedor.midasecademy.R;

public class CoinFragment extends Fragment{
    private TripleOptionBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup  parentView, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_coin, parentView, false);

        setupCoinViews();

        return binding.getRoot();
    }

    private void setupCoinViews() {
        // The rules chain: 1000 points give 1 bronze coin, and 20 bronze give 1 silver, so a
        // silver coin is 20,000 points. 20 silver give 1 gold, so a gold coin is 20 × 20,000 =
        // 400,000 points.
        binding.optionOne.icon.setImageResource(R.drawable.ic_bronze_temp);
        binding.optionOne.description.setText("Collect 1000 Points " +
                "\n & Get 1 Bronze Coin");
        binding.optionOne.description.setTextColor(getResources().getColor(R.color.coinBronze));

        // optionThree gets silver and optionTwo gets gold, so the bronze-silver-gold order follows
        // these assignments, not the view names.
        binding.optionThree.icon.setImageResource(R.drawable.ic_silver_temp);
        binding.optionThree.description.setText("Collect 20 Bronze " +
                "\n & Get 1 Silver Coin");
        binding.optionThree.description.setTextColor(getResources().getColor(R.color.pie_color5));

        binding.optionTwo.icon.setImageResource(R.drawable.ic_gold_temp);
        binding.optionTwo.description.setText("Collect 20 Silver " +
                "\n & Get 1 Gold Coin");
        binding.optionTwo.description.setTextColor(getResources().getColor(R.color.round_cor_qa2));
    }

}
