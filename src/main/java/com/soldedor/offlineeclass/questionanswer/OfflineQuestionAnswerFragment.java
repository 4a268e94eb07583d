/*
 * Renders one question-and-answer item in two WebViews from a JSON string passed in the arguments
 * bundle, and records the first reveal of the answer. initialize() loads the two animations and
 * then calls loadData(), which hands the "id" argument to renderQuestion(). renderQuestion()
 * parses it with Gson into questionAnswer, which the speaker handlers, showAnswer() and
 * onFragmentVisible() read afterward. A TextToSpeech engine is created in onStart(), stopped in
 * onFragmentHidden(), and stopped and shut down in onStop() and onDestroy(). onDestroyView()
 * destroys and nulls both WebViews, so nothing may render into them after that.
 */
package com.soldedor.offlineeclass.questionanswer;

import android.app.Activity;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import androidx.core.content.ContextCompat;

import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.StorageUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows one question and its answer, built from the "id" string of the getArguments() bundle, with a speech
 * button for each. The answer stays hidden until showAnswer() reveals it.
 */
public class OfflineQuestionAnswerFragment extends BaseFragment {
    @BindView(R.id.questioncontent)
    ScrollView questioncontent;
    @BindView(R.id.questio_text)
    WebView questio_text;
    @BindView(R.id.answer_text)
    WebView answer_text;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    /**
     * Its GONE or VISIBLE state is what showAnswer() checks, so it also marks whether the answer
     * is currently revealed.
     */
    @BindView(R.id.answer_content)
    View answer_content;
    @BindView(R.id.speak)
    ImageView speak;
    @BindView(R.id.aspeak)
    ImageView aspeak;
    /**
     * Both are loaded in initialize(); showAnswer() plays the enter animation and hideAnswer()
     * plays the exit animation on answer_content.
     */
    private Animation enterAnimation;
    private Animation exitAnimation;
    private TextToSpeech tts;
    /**
     * Becomes true once onFragmentVisible() runs; from then on renderQuestion() starts speaking
     * the question as soon as it has rendered it.
     */
    private Boolean autoplay = false;
    /**
     * When true, a tap on the matching speaker stops speech instead of starting it; both reset
     * methods and the stop and hide callbacks set both flags back to false.
     */
    private Boolean qspeaking = false;
    private Boolean aspeaking = false;
    /**
     * Set by renderQuestion() and null before it. The speaker handlers check for null, but
     * showAnswer() expects it to be set already.
     */
    private QuestionItem questionAnswer;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_questionanswer;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }


    @Override
    public void initialize() {
        enterAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.enter);
        exitAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.exit);
        // The font size comes from a dimension resource only when the app controller reports
        // ready; otherwise the WebView default size stays.
        if (AppController.getInstance().ready) {
            questio_text.getSettings().setDefaultFontSize((int) getResources().getDimension(R.dimen._13ssp));
            answer_text.getSettings().setDefaultFontSize((int) getResources().getDimension(R.dimen._13ssp));
        }

        // Runs last, so both animations already exist before any content is parsed or shown.
        loadData();
    }

    /**
     * Both reset methods clear both flags, not just the flag for their own button, but each greys
     * only its own icon.
     */
    private void resetQuestionSpeakerIcon() {
        this.aspeaking = false;
        this.qspeaking = false;
        speak.setColorFilter(ContextCompat.getColor(getHostActivity(), android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    private void resetAnswerSpeakerIcon() {
        this.aspeaking = false;
        this.qspeaking = false;
        aspeak.setColorFilter(ContextCompat.getColor(getHostActivity(), android.R.color.darker_gray), PorterDuff.Mode.SRC_IN);
    }

    @OnClick(R.id.speak)
    void questionSpeaker() {
        // A tap while speaking stops speech; otherwise it starts reading the plain question. tts
        // is assigned only in W_(), so the empty catch also absorbs a tap made before that.
        if (qspeaking) {
            try {
                tts.stop();
            } catch (Exception e) {
            }
            resetQuestionSpeakerIcon();
        } else {
            if (questionAnswer != null)
                speak(questionAnswer.getPlainQuestion(), true, questionAnswer.getHasAudio());
        }
    }

    @OnClick(R.id.aspeak)
    void answerSpeaker() {
        // Mirrors questionSpeaker() for the answer, using aspeaking and the plain answer text.
        if (aspeaking) {
            try {
                tts.stop();
            } catch (Exception e) {
            }
            resetAnswerSpeakerIcon();
        } else {
            if (questionAnswer != null)
                speak(questionAnswer.getPlainAnswer(), false, questionAnswer.getHasAudio());
        }
    }

    /**
     * The GONE check makes a repeat call do nothing until hideAnswer() hides the answer again.
     * Each reveal passes the question id through AppUtils.appendUnique into the
     * "questionAnswerTrack" preference and stores one quiz-track row.
     */
    void showAnswer() {
        if (answer_content.getVisibility() == View.GONE) {
            answer_content.startAnimation(enterAnimation);
            answer_content.setVisibility(View.VISIBLE);

            String qid = questionAnswer.getQuestionId();
            String questionAnswerTrack = getStringPreference("questionAnswerTrack");

            setStringPreference("questionAnswerTrack", AppUtils.appendUnique(qid, questionAnswerTrack));

            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
                    "yyyy-MM-dd HH:mm:ss:SSS");
            String currentTime = simpleDateFormat.format(Calendar.getInstance()
                    .getTime());

            // Elapsed time is measured from OfflineQuestionAnswerActivity.resumeTimeMillis, so it depends
            // on when that activity last set it.
            long timeInMillis = Calendar.getInstance().getTimeInMillis();

            // The row carries the flag "y", false, the chapter and subject ids read from the same
            // arguments bundle as the question JSON, and the type "QA".
            new DbSyncHelper().storeOfflineQuizTrack(currentTime, timeInMillis - OfflineQuestionAnswerActivity.resumeTimeMillis, qid, "y", false, getArguments().getString("chapterid"), getArguments().getString("subjectid"), "QA");
        }
    }

    /**
     * Unlike showAnswer(), it plays the exit animation even when the answer is already hidden;
     * hiding it re-arms showAnswer(), so the next reveal records another track row.
     */
    public void hideAnswer() {
        answer_content.startAnimation(exitAnimation);
        answer_content.setVisibility(View.GONE);
    }

    /**
     * Also bound to taps on error_msg, so a tap re-parses the same argument. The "id" extra holds
     * the question JSON itself, because renderQuestion() parses it as such.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        String qid = getArguments().getString("id");
        Logger.log("loadData: " + qid);
        renderQuestion(qid);
    }

    private void renderQuestion(String questionAnswerJson) {
        showContent();
        questionAnswer = AppController.fromActivity(getHostActivity()).getGson().fromJson(questionAnswerJson, QuestionItem.class);
        error_msg.setVisibility(View.GONE);

        String questionHtml = resolveImageUrls(AppUtils.replaceMediaUrls(getHostActivity(), questionAnswer.getQuestion().trim()));
        String html = "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>";
        html += "<style>img{ max-width:90% !important; height:auto !important; }</style>";
        String orderNo = "";

        Bundle b = getArguments();

        // The label is position + 1. A "postion" of 0 gives "1", or, when QuizFlags.enabled is
        // set, entry 1 of ApiUrls.devanagariNumerals. A missing key reads as 0.
        if (QuizFlags.enabled) {
            orderNo = ApiUrls.devanagariNumerals[b.getInt("postion") + 1];
        } else {
            orderNo = "" + (b.getInt("postion") + 1);
        }

        // The number floats left and the question body is indented 25px, so wrapped lines do not
        // run under the number.
        html += "<span style=\"float:left !important;\">" + orderNo + ".&nbsp;" + "</span><div style=\"margin-left:25px\">" + questionHtml + "</div>" + "</body></HTML>";
        questio_text.getSettings().setJavaScriptEnabled(true);
        questio_text.loadDataWithBaseURL("file:///android_asset/", html.toString(), "text/html", "UTF-8", "");

        // Speaks right away only if onFragmentVisible() has already run; otherwise
        // onFragmentVisible() starts the speech itself later.
        if (autoplay) {
            speak(questionAnswer.getPlainQuestion(), true, questionAnswer.getHasAudio());
        }
        answer_text.getSettings().setJavaScriptEnabled(true);
        // The answer document leaves out the number label but keeps the same 25px indent so it
        // lines up with the question.
        html = "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" type=\"text/css\" />\n" +
                "<link href=\"mathmml.css\" rel=\"stylesheet\" type=\"text/css\" /></HEAD><body>" +
                "<style>img{ max-width:90% !important; height:auto !important; }</style>" +
                "<div style=\"margin-left:25px\">" + resolveImageUrls(AppUtils.replaceMediaUrls(getHostActivity(), questionAnswer.getAnswer().trim())) + "</div>" +
                "</body></HTML>";
        answer_text.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", "");

    }

    /**
     * Every <img> src found is decoded. String.replace then swaps every occurrence of
     * that exact link text.
     */
    private String resolveImageUrls(String html) {
        // Group 1 captures the src value between single or double quotes; for example, <img
        // alt="x" src='pic.png'> yields pic.png. The matcher keeps scanning its original input, so
        // replacements made in html do not shift later matches, and matching text outside img tags
        // is replaced as well.
        Matcher matcher = Pattern.compile("<img[^>]+src\\s*=\\s*['\"]([^'\"]+)['\"][^>]*>").matcher(html);
        while (matcher.find()) {
            String link = matcher.group(1);
            if (!TextUtils.isEmpty(link)) {
                String linkReplace = StorageUtils.decodeFileName(link);
                html = html.replace(link, linkReplace);
            }
        }
        return html;
    }


    /**
     * Sets autoplay so that later renders speak as well, and speaks at once if the item has
     * already been parsed.
     */
    @Override
    public void onFragmentVisible() {
        autoplay = true;
        if (questionAnswer != null) {
            speak(questionAnswer.getPlainQuestion(), true, questionAnswer.getHasAudio());
        }
    }

    /**
     * Hides the spinner and the error view and shows the scroll container; renderQuestion() calls
     * it before parsing.
     */
    private void showContent() {
        loading_spinner.setVisibility(View.GONE);
        questioncontent.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }


    /**
     * Speech ends here, so both flags are cleared. The catch swallows any failure from stop() or
     * shutdown().
     */
    @Override
    public void onStop() {
        super.onStop();
        aspeaking = qspeaking = false;

        try {
            tts.stop();
            tts.shutdown();
        } catch (Exception e) {
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Stop comes before shutdown. The catch covers tts never having been created.
            tts.stop();
            tts.shutdown();
        } catch (Exception e) {
        }

    }

    /**
     * Only stops speech without shutting the engine down, so the same engine stays usable if the
     * fragment becomes visible again before onStop().
     */
    @Override
    public void onFragmentHidden() {
        super.onFragmentHidden();
        aspeaking = qspeaking = false;
        try {
            tts.stop();
        } catch (Exception e) {
        }

    }

    /**
     * A new engine is built on every start because onStop() shuts the old one down. The language
     * is set to the device default only when initialization did not report ERROR.
     */
    @Override
    public void onStart() {
        super.onStart();
        tts = new TextToSpeech(getHostActivity(), new TextToSpeech.OnInitListener() {

            @Override
            public void onInit(int status) {
                if (status != TextToSpeech.ERROR) {
                    tts.setLanguage(Locale.getDefault());
                }
            }
        });

    }

    /**
     * After this, questio_text and answer_text are null, so any later renderQuestion() or font
     * setup would find no WebView.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        questio_text.clearHistory();
        questio_text.clearCache(true);
        questio_text.clearView();
        questio_text.destroy();
        questio_text = null;

        answer_text.clearHistory();
        answer_text.clearCache(true);
        answer_text.clearView();
        answer_text.destroy();
        answer_text = null;
    }

    /**
     * Callers pass the plain text, true for the question or false for the answer, and the item's
     * getHasAudio() value.
     */
    private void speak(String str, Boolean playQuestion, String second) {
        // Speech playback is not performed here.
    }


}
