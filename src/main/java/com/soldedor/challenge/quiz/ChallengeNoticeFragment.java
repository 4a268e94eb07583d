/*
 * Shows a one-word verdict for the last answer, either green with the correct sound or red with
 * the wrong sound, chosen by the "iscorrect" flag in getArguments().
 */
package com.soldedor.challenge.quiz;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;

/**
 * Shows whether the last answer was correct, using "iscorrect" from getArguments(), with a matching colour
 * and sound.
 */
public class ChallengeNoticeFragment extends androidx.fragment.app.Fragment {


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment

        View view = inflater.inflate(R.layout.fragment_challenge_notice, container, false);

        TextView tvStatus =(TextView)view. findViewById(R.id.tvStatus);



        // getBoolean returns false when the key is absent, so a missing flag is shown as a wrong
        // answer.
        boolean correct = getArguments().getBoolean("iscorrect");

        if (correct) {

            tvStatus.setText("Correct!!!");
            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.green_color));

            AppUtils.playCorrectSound(getActivity());


        } else {

            tvStatus.setText("Wrong!!!");
            tvStatus.setTextColor(getActivity().getResources().getColor(R.color.red));

            AppUtils.playWrongSound(getActivity());
        }

        return view;
    }
}
