package com.soldedor.challenge.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.JsonObject;
import com.soldedor.binding.ProgressCardBinding;
import com.soldedor.base.AppController;
import com.soldedor.midasecademy.R;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.Objects;

/**
 * Final screen of a challenge. When getArguments() marks the run as finished, it uploads the result and shows
 * the complete card only after the server accepts it.
 */
public class ChallengeLoadingFragment extends androidx.fragment.app.Fragment {

    private ProgressCardBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_loading, container, false);


        // If getArguments() is null or "finished" is false, nothing is uploaded and the layout's own message
        // stays.
        if (getArguments() != null) {

            boolean finished = getArguments().getBoolean("finished");

            if (finished && !getArguments().getBoolean("resultsubmitted")) {
                getArguments().putBoolean("resultsubmitted", true);
                binding.messageText.setText("Uploading your result. Please wait...");
                //submit the result on server
                submitResult();

            }
        }

        // The done card closes getActivity() whether or not the upload succeeded.
        binding.doneCard.setOnClickListener(this::finishActivity);
        return binding.getRoot();
    }


    private void finishActivity(View view) {
        getActivity().finish();
    }


    /**
     * Every field is read from getArguments() under a fixed key, so these keys must match the ones the caller
     * stored.
     */
    private void submitResult() {
        String challengeId = getArguments().getString("challengemasterid");
        String correctAns = getArguments().getString("correctans");
        String gameFinishTime = getArguments().getString("gamefinishtime");
        String quizId = getArguments().getString("quizid");
        String selectedAnsId = getArguments().getString("challengesubmitanswerid");
        String rightAnsStatus = getArguments().getString("challengefitbanswer");


        // Objects.equals is null-safe. A missing type, or any value other than "CHALLENGE_START",
        // goes to submitChallengeSecond.
        String type = getArguments().getString("type");

        (Objects.equals(type, "CHALLENGE_START")
                ? new RetrofitRequestHandler()
                        .attachActivity(getActivity())
                        .setJsonCall(AppController
                                .getPrimaryApiFrom(getActivity())
                                .submitChallenge(challengeId, correctAns, gameFinishTime, quizId, selectedAnsId, rightAnsStatus))
                : new RetrofitRequestHandler()
                        .attachActivity(getActivity())
                        .setJsonCall(AppController
                                .getPrimaryApiFrom(getActivity())
                                .submitChallengeSecond(challengeId, correctAns, gameFinishTime, quizId, selectedAnsId, rightAnsStatus)))
                .enqueueJsonWithBody(new ApiCallback2() {
            @Override
            public void onSuccess(JsonObject response) {
                // If getActivity() is already null when the response arrives, no view is changed.
                if (getActivity() == null) return;

                binding.progressBar.setVisibility(View.GONE);
                binding.completeCard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(String errorMessage, String errorType, int responseCode, JsonObject jsonObject) {
                if (getActivity() == null) return;

                // On failure the progress bar keeps showing and the complete card stays hidden, so
                // this toast is the only report.
                Toast.makeText(getActivity(), "Failed to upload quiz result.", Toast.LENGTH_SHORT).show();

            }
        });
    }


}
