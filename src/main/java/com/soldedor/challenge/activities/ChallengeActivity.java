/*
 * Shows the logged-in child against a chosen opponent and, on Start, hands off to
 * ChallengeStartActivity. The child's image and name come from PrefsHelper keys, the opponent from
 * a serialized OpponentModel in the launching intent, and the subject id is passed through
 * unchanged.
 */
package com.soldedor.challenge.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.PlayerMatchBaseBinding;
import com.soldedor.challenge.models.OpponentModel;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;

public class ChallengeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        PlayerMatchBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_challange);
        binding.toolbar.tvTitle.setText("Challenge");
        binding.toolbar.backButton.setOnClickListener(this::onBackClicked);

        // Read once here and captured by the Start click lambda, so this same object reaches
        // startChallenge.
        OpponentModel opponentModel = (OpponentModel) getIntent().getSerializableExtra("opponentModel");

        String tempchildimage = PrefsHelper.getString(this, "childimage", "");
        binding.imgPlayer1.setImageURI(tempchildimage);
        binding.tvPlayerName1.setText(PrefsHelper.getString(this, "childname", ""));

        binding.imgPlayer2.setImageURI(opponentModel.getImage());
        binding.tvPlayerName2.setText(opponentModel.getStudentName());
        binding.tvSchoolNameP2.setText(opponentModel.getSchoolName());

        binding.btnStart.setOnClickListener(v -> this.startChallenge(opponentModel, v));
    }

    private void onBackClicked(View v) {
        super.onBackPressed();
    }

    private void startChallenge(OpponentModel opponentModel, View v) {

        // Compares the opponent's user id with the stored "tempchildid"; on a match only a toast
        // is shown and this screen stays open.
        if (opponentModel.getUserId().equals(PrefsHelper.getString(this, "tempchildid", ""))) {
            Toast.makeText(this, "You cannot challenge yourself.\nPlease choose different opponent.", Toast.LENGTH_SHORT).show();
        } else {
            Intent intent = new Intent(this, ChallengeStartActivity.class);
            intent.putExtra("subjectid", getIntent().getStringExtra("subjectid"));
            intent.putExtra("opponentid", opponentModel.getUserId());
            intent.putExtra("model", opponentModel);
            intent.putExtra("type", "CHALLENGE_START");
            startActivity(intent);
            // Finishing removes this screen from the back stack, so Back from the start screen
            // skips it.
            finish();
        }
    }
}
