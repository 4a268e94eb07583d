/*
 * Shows one multiple-choice question as a slider page and records how it is answered. initialize
 * builds the option list and calls loadQuestion. That parses the page's id argument into a
 * Question, or in review mode into a stored TestAnswer holding one, and fills the label, text,
 * optional image and options. The host drives checkAnswers and clearAnswers. recordAnswer logs a
 * timed track entry and updates OfflineMCQActivity's correct list. Option taps and unanswered
 * pages send a TestAnswer to a TestActivity host.
 */
package com.soldedor.offlineeclass.mcq;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.soldedor.allinone.testmain.TestActivity;
import com.soldedor.allinone.testmain.TestAnswer;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.StorageUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public class OfflineMCQFragment extends BaseFragment {
    private OfflineMCQAdapter adapter;
    private Bundle arguments;

    /**
     * The list handed to the adapter; bindQuestion and checkAnswers change it and then notify the
     * adapter.
     */
    private ArrayList<Question.Option> answers;

    @BindView(R.id.imgQuestion)
    ImageView imgQuestion;
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    private Question question;

    /**
     * Set only by submitChoice; onStop records a no-attempt answer while it is still false.
     */
    private Boolean answered;
    /**
     * While true, checkAnswers marks every option selected; clearAnswers sets it back to false.
     */
    private Boolean revealed;
    private Boolean hasAudio;
    /**
     * Set once the page has been shown, so audio found by a later bind plays straight away rather
     * than waiting for onFragmentVisible.
     */
    private Boolean resumed;
    private String audioId;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.viewQuestionImage)
    View viewQuestionImage;

    public OfflineMCQFragment() {
        this.answered = false;
        this.revealed = false;
        this.hasAudio = false;
        this.resumed = false;
        this.audioId = null;
    }

    @Override
    public Activity getHostActivity() {
        return this.getActivity();
    }

    @Override
    public void initialize() {
        this.arguments = this.getArguments();
        this.answers = new ArrayList<Question.Option>();
        this.adapter = new OfflineMCQAdapter(this.answers, this, arguments.getString("playType"));
        this.adapter.setListener((position) -> submitChoice(position));
        this.mlistView.setLayoutManager(new LinearLayoutManager(this.getHostActivity()));
        this.mlistView.setAdapter(this.adapter);
        this.loadQuestion();
    }

    /**
     * The tapped position is stored as text, e.g. 2 becomes "2". The host must be a TestActivity
     * for the record to be delivered.
     */
    private void submitChoice(int position) {
        this.answered = true;
        Bundle bundle = this.getArguments();
        TestAnswer record = new TestAnswer();
        record.setQuestionId(question.getQuestionId());
        record.setQuizType("mcq");
        record.setQuestion(bundle.getString("id"));
        record.setTimeTakenPerQuestion("0");
        record.setTestId(bundle.getLong("testId"));
        record.setAnswer("" + position);
        ((TestActivity) this.getHostActivity()).setAnswerRecord(record);
    }


    /**
     * useranswer is a correctness flag, with y in any case meaning correct. The entry is appended
     * to the mcqTrack preference array, which starts as [] when unset. It is also stored through
     * DbSyncHelper with the milliseconds since OfflineMCQActivity.startTimeMillis, and the clock
     * is then reset so the next answer is timed from here. Example: a clock at 10,000 and an
     * answer at 16,500 stores 6,500.
     */
    public void recordAnswer(final String useranswer) {
        final String questionId = this.question.getQuestionId();

        final String trackdata = PrefsHelper.getString(this.getHostActivity(), "mcqTrack", "[]");
        try {
            final JSONArray array = new JSONArray(trackdata);
            final JsonObject object = new JsonObject();
            final Calendar calendar = Calendar.getInstance();
            final SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            final String time = dateFormatter.format(calendar.getTime());

            object.addProperty("time", time);
            object.addProperty("questionid", questionId);
            object.addProperty("iscorrect", useranswer);

            array.put(object);

            this.setStringPreference("mcqTrack", array.toString());
            final DbSyncHelper dbSyncHelper = new DbSyncHelper();
            dbSyncHelper.storeOfflineQuizTrack(time, Calendar.getInstance().getTimeInMillis() - OfflineMCQActivity.startTimeMillis, questionId, useranswer, false, this.getStringPreference("tempChapter"), this.getStringPreference("tempSubject"), "MCQ");
            OfflineMCQActivity.startTimeMillis = Calendar.getInstance().getTimeInMillis();

            // Any other flag removes the question, so the count follows the latest answer.
            if (useranswer.equalsIgnoreCase("y")) {
                ((OfflineMCQActivity) this.getHostActivity()).addCorrectAnswer(questionId);
            } else {
                ((OfflineMCQActivity) this.getHostActivity()).removeCorrectAnswer(questionId);
            }

        } catch (JSONException e) {
            // A stored track that is not valid JSON ends here, before the preference, database or
            // counts change.
            e.printStackTrace();
        }
    }

    public void checkAnswers() {
        // Copied before clearing so that, if the adapter hands back this same list, its options
        // are not lost.
        ArrayList<Question.Option> items = new ArrayList<>(this.adapter.getItems());
        this.answers.clear();
        this.answers.addAll(items);
        for (int i = 0; i < this.answers.size(); i++) {
            // isCorrect is compared case-insensitively; matching options get the text y.
            if (this.answers.get(i).getIsCorrect().toLowerCase().equals("y")) {
                this.answers.get(i).setText("y");
            }
        }
        if (this.revealed) {
            for (int i = 0; i < this.answers.size(); i++) {
                this.answers.get(i).setSelected(true);
            }
        }
        this.adapter.notifyDataSetChanged();

        // In practice mode the end check waits two seconds, leaving the checked answers on screen
        // first.
        if (this.arguments.getString("playType").equals("practice")) {

            new Handler().postDelayed(() -> finishIfLastQuestion(), 2000);
        }

    }

    /**
     * The host can be gone after the delay, hence the null check. The page is last when its index
     * plus one equals the question count, e.g. index 9 of 10.
     */
    private void finishIfLastQuestion() {
        if (getHostActivity() == null) {
            return;
        }
        if (((OfflineMCQActivity) this.getHostActivity()).questions.size() == ((OfflineMCQActivity) this.getHostActivity()).slider.viewPager.getCurrentItem() + 1) {

            ((OfflineMCQActivity) this.getHostActivity()).finishPractice();
        }
    }

    void clearAnswers() {
        this.revealed = false;
        for (int i = 0; i < this.answers.size(); i++) {
            this.answers.get(i).setText(null);
            this.answers.get(i).setSelected(false);
        }
        this.adapter.notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_multiplechoice;
    }

    public void loadQuestion() {
        final Bundle bundle = this.getArguments();
        final String id = bundle.getString("id");
        this.bindQuestion(id);
    }

    private void bindQuestion(final String id) {
        if (this.getHostActivity() != null) {
            // In review mode the argument is a stored TestAnswer whose question field holds the
            // question JSON; its recorded answer goes to the adapter.
            if (this.arguments.getString("playType").equals("review")) {
                TestAnswer record = AppController.fromActivity(this.getHostActivity()).getGson().fromJson(this.arguments.getString("id"), TestAnswer.class);
                this.question = AppController.fromActivity(this.getHostActivity()).getGson().fromJson(record.getQuestion(), Question.class);
                this.adapter.setAttempt(record.getAnswer(), record);
            } else {
                try {
                    this.question = AppController.fromActivity(this.getHostActivity()).getGson().fromJson(id, Question.class);
                } catch (JsonSyntaxException e) {
                    // Malformed JSON leaves the page without a question.
                    return;
                }
            }

            if (this.question.getQuestionAudio() != null) {
                this.audioId = this.question.getQuestionAudio();
                this.hasAudio = true;
            }

            // Label from the zero-based postion argument, e.g. 2 gives Q3. With QuizFlags.enabled
            // the number indexes ApiUrls.devanagariNumerals.
            String tempId = "";
            if (QuizFlags.enabled) {
                tempId += ApiUrls.devanagariNumerals[this.arguments.getInt("postion") + 1];
            } else {
                tempId = (this.arguments.getInt("postion") + 1) + "";
            }

            boolean hasImage = false;
            String que = AppUtils.replaceMediaUrls(this.getHostActivity(), this.question.getQuestion().trim());

            if (que.contains("file://")) {
                hasImage = true;
                String imgFileName = "";
                // The end marker is the style attribute's opening when present, otherwise the
                // closing quote.
                if (que.contains("\" style=\"width:")) {
                    imgFileName = MiscUtils.substringBetween(que, "file://", "\" style=\"width:");
                } else {
                    imgFileName = MiscUtils.substringBetween(que, "file://", "\"");
                }

                imgFileName = StorageUtils.decodeFileName(imgFileName);

                Glide.with(this.getHostActivity()).load(imgFileName).into(this.imgQuestion);
                que = MiscUtils.substringBefore(que, "<br />");
            }

            this.tvQuestion.setText(Html.fromHtml("Q" + tempId + ". " + que));
            if (!hasImage) {
                this.viewQuestionImage.setVisibility(View.GONE);
            }


            answers.addAll(this.question.getOptions());
            this.adapter.notifyDataSetChanged();
            // Only a page already shown plays audio here; posting to the list view runs it after
            // the current layout pass.
            if (this.resumed && this.hasAudio) {
                mlistView.post(() -> {
                    playAudio();
                });
            }
        }
    }

    private void playAudio() {


        AppUtils.playOfflineSound(getActivity(), AppUtils.replaceMediaUrls(getActivity(), audioId));
    }

    @Override
    public void onFragmentVisible() {
        this.resumed = true;
        // Test mode never plays audio here; otherwise it starts one second after the page appears.
        if (this.hasAudio && !arguments.getString("playType").equals("test")) {

            new Handler().postDelayed(() -> {
                playAudioDelayed();
            }, 1000);
        }
    }

    private void playAudioDelayed() {
        // Skips playback when the user has moved on within that second.
        if (isVisible()) {

            AppUtils.playOfflineSound(getContext(), AppUtils.replaceMediaUrls(getHostActivity(), audioId));
        }
    }

    @Override
    public void onFragmentHidden() {
        AppUtils.releasePlayer();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Only an unanswered page with a parsed question is recorded as noattempt, and only when
        // the host is a TestActivity.
        if (!this.answered && this.question != null) {
            Bundle bundle = this.getArguments();
            TestAnswer record = new TestAnswer();
            record.setQuestionId(this.question.getQuestionId());
            record.setQuizType("mcq");
            record.setQuestion(bundle.getString("id"));
            record.setTimeTakenPerQuestion("0");
            record.setTestId(bundle.getLong("testId"));
            record.setAnswer("noattempt");
            if (this.getHostActivity() instanceof TestActivity) {
                ((TestActivity) this.getHostActivity()).setAnswerRecord(record);
            }
        }
    }
}
