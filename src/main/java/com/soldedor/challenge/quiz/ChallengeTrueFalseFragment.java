/*
 * Shows a true/false question. The "question" HTML is rendered into a TextView, any embedded image
 * is split off into its own view, and audio under "questionaudio" is streamed. Clicks set the
 * binding's status to 1 for true or 2 for false and post a "SELECTION" NotifyEvent on the default
 * EventBus. getAnswer turns that status into the string reported for the question.
 */
package com.soldedor.challenge.quiz;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.soldedor.binding.QuestionAnswerBinding;
import com.soldedor.challenge.models.NotifyEvent;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;

import org.greenrobot.eventbus.EventBus;

public class ChallengeTrueFalseFragment extends androidx.fragment.app.Fragment implements View.OnClickListener {

    private QuestionAnswerBinding binding;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_tf,
                container, false);


        renderQuestion(getArguments().getString("question"));


        binding.tvTitle.setOnClickListener(this);
        binding.tvNumber.setOnClickListener(this);


        return binding.getRoot();
    }

    //an embedded image is shown separately and cut off from the question html
    private void renderQuestion(String question) {

        String url;


        if (question.contains("<img alt")) {

            url = "http://" + MiscUtils.substringBetween(question, "http://", "\"");

            // Text from the first line break is cut off, or from the image tag when there is no
            // break; unlike the multiple-choice page, the URL here is loaded as found, without
            // decoding.
            question = MiscUtils.substringBefore(question, question.contains("<br />") ? "<br />" : "<img");

            binding.questionImage.setVisibility(View.VISIBLE);
            Glide.with(getActivity()).load(url).into(binding.questionImage);
        } else {
            binding.questionImageHolder.setVisibility(View.GONE);
        }

        String audioUrl = getArguments().getString("questionaudio");

        if (audioUrl != null) {
            AppUtils.playStreamUrl(getActivity(), audioUrl);
        }

        // Html.fromHtml turns the remaining markup into styled text for the TextView.
        binding.questionText.setText(Html.fromHtml(question));

    }

    public String getAnswer() {
        // A null status means neither button has been pressed.
        if (binding.getStatus() == null) return "Not Attempted";

        // Status 1 maps to "Y"; 2, or any other value, maps to "N".
        return binding.getStatus() == 1 ? "Y" : "N";
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.btnTrue:
                binding.setStatus(1);
                break;

            case R.id.btnFalse:
                binding.setStatus(2);
                break;


        }

        // The event is posted on every click, including one whose view id matches neither case.
        EventBus.getDefault().post(new NotifyEvent("SELECTION"));
    }
}
