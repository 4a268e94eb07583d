package com.soldedor.challenge.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.o;
import com.soldedor.binding.ProgressCardBinding;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.Objects;

/**
 * Final screen of a challenge. When o() marks the run as finished, it uploads the result and shows
 * the complete card only after the server accepts it.
 */
public class ChallengeLoadingFragment extends androidx.fragment.app.d_2 {

    private ProgressCardBinding binding;


    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_loading, container, false);


        // If o() is null or "finished" is false, nothing is uploaded and the layout's own message
        // stays.
        if (o() != null) {

            boolean finished = o().getBoolean("finished");

            if (finished) {
                binding.messageText.setText("Uploading your result. Please wait...");
                //submit the result on server
                submitResult();

            }
        }

        // The done card closes t() whether or not the upload succeeded.
        binding.doneCard.setOnClickListener(this::finishActivity);
        return binding.getRoot();
    }


    private void finishActivity(View view) {
        t().finish();
    }


    /**
     * Every field is read from o() under a fixed key, so these keys must match the ones the caller
     * stored.
     */
    private void submitResult() {
        String challengeId = o().getString("challengemasterid");
        String correctAns = o().getString("correctans");
        String gameFinishTime = o().getString("gamefinishtime");
        String quizId = o().getString("quizid");
        String selectedAnsId = o().getString("challengesubmitanswerid");
        String rightAnsStatus = o().getString("challengefitbanswer");


        // Objects.equals is null-safe. A missing type, or any value other than "CHALLENGE_START",
        // goes to submitChallengeSecond.
        String type = o().getString("type");

        (Objects.equals(type, "CHALLENGE_START")
                ? new RetrofitRequestHandler()
                        .attachActivity(t())
                        .setJsonCall(AppController
                                .getPrimaryApiFrom(t())
                                .submitChallenge(challengeId, correctAns, gameFinishTime, quizId, selectedAnsId, rightAnsStatus))
                : new RetrofitRequestHandler()
                        .attachActivity(t())
                        .setJsonCall(AppController
                                .getPrimaryApiFrom(t())
                                .submitChallengeSecond(challengeId, correctAns, gameFinishTime, quizId, selectedAnsId, rightAnsStatus)))
                .enqueueJsonWithBody(new ApiCallback2() {
            @Override
            public void onSuccess(o response) {
                // If t() is already null when the response arrives, no view is changed.
                if (t() == null) return;

                binding.progressBar.setVisibility(View.GONE);
                binding.completeCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String errorMessage, String errorType, int responseCode, o jsonObject) {
                if (t() == null) return;

                // On failure the progress bar keeps showing and the complete card stays hidden, so
                // this toast is the only report.
                Toast.makeText(t(), "Failed to upload quiz result.", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
