/*
 * Builds a multiple-choice question page from getArguments(). The "answer" list feeds a
 * ChallengeAnswerAdapter in a vertical RecyclerView. The "question" HTML goes into a WebView after
 * any embedded image is split out and loaded into its own view, and audio under "questionaudio"
 * starts while the question is rendered. The chosen answer is read back later through
 * getSelectedAnswer, which depends on the adapter built here.
 */
package com.soldedor.challenge.quiz;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.soldedor.binding.QuestionBinding2;
import com.soldedor.challenge.adapters.ChallengeAnswerAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;

import java.net.URLDecoder;
import java.util.List;

/**
 * Multiple-choice question page. It reads the question, the answers and an optional audio URL from
 * getArguments().
 */
public class ChallengeMcqFragment extends androidx.fragment.app.Fragment {

    private QuestionBinding2 binding;
    private ChallengeAnswerAdapter adapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_challenge_mcq, container, false);


        //noinspection unchecked
        adapter = new ChallengeAnswerAdapter(getActivity(), (List) getArguments().getSerializable("answer"));

        // renderQuestion writes into binding, so it must run after the inflate above; "question"
        // must be present, since a null string fails at the first contains check.
        renderQuestion(getArguments().getString("question"));


        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding.recyclerView.setAdapter(adapter);

        // A transparent page background lets the layout behind the WebView show through around the
        // question text.
        binding.webView.setBackgroundColor(Color.TRANSPARENT);

        binding.webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        return binding.getRoot();

    }


    //an embedded image is shown separately and cut off from the question html
    private void renderQuestion(String question) {

        String url;


        if (question.contains("<img alt")) {

            url = "http://" + MiscUtils.substringBetween(question, "http://", "\"");

            // Everything from the first line break is dropped, or from the image tag when there is
            // no break, so the WebView shows only the text before the image.
            question = MiscUtils.substringBefore(question, question.contains("<br />") ? "<br />" : "<img");

            binding.questionImage.setVisibility(View.VISIBLE);
            // The URL is percent-decoded before Glide loads it.
            Glide.with(getActivity()).load(URLDecoder.decode(url)).into(binding.questionImage);

        } else {

            binding.questionHolder.setVisibility(View.GONE);
        }

        String audioUrl = getArguments().getString("questionaudio");

        if (audioUrl != null) {
            AppUtils.playStreamUrl(getActivity(), audioUrl);
        }


        // rendering in a web view
        String doc = "<HTML><HEAD>" +
                "<link href='math.css' rel='stylesheet' type='text/css' />\n" +
                "<link href='mathmml.css' rel='stylesheet' type='text/css' />" +
                "</HEAD>" +
                "<body>" +
                "<style>img{ max-width:100% !important; height:auto !important; }</style>" +
                "</span><div style='font-weight:bold;font-size:100%;color:black'>" +
                question +
                "</div>" +
                "</body>" +
                "</HTML>";

        // The asset base URL lets the relative math.css and mathmml.css links resolve to files in
        // the app's assets.
        binding.webView.loadDataWithBaseURL("file:///android_asset/", doc, "text/html", "utf-8", "");


    }

    /**
     * Call this only after onCreateView has run, because adapter is created there.
     */
    public String getSelectedAnswer() {
        return adapter.getSelectedAnswer();
    }
}
