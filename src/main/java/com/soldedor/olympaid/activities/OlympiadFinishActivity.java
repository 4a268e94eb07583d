/*
 * Shows the end-of-quiz card. The quiz screen has already finished itself before opening this one,
 * so closing this screen returns to whichever screen launched the quiz.
 */
package com.soldedor.olympaid.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.CardMessageBinding;
import com.soldedor.midasecademy.R;

public class OlympiadFinishActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CardMessageBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_olympiad_finish);

        binding.toolbar.tvTitle.setText("Olympiad Complete");
        binding.toolbar.backButton.setOnClickListener(this::navigateBack);
        binding.cardView.setOnClickListener(this::onDoneClick);
    }

    private void navigateBack(View view) {
        super.onBackPressed();
    }

    /**
     * Tapping the card closes the screen; the toolbar back button reaches the same result through
     * the default back handling.
     */
    private void onDoneClick(View view) {
        finish();
    }
}
