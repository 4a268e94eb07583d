/*
 * Shows one true/false question on a page and handles taps in three modes read from the "playType"
 * argument. Practice grades a tap at once, plays feedback audio, logs it and tells the host
 * OfflineTrueFalseActivity; test only marks the choice and hands a TestAnswer to the host
 * TestActivity; review paints a stored answer against the key. initialize requests storage
 * permission and calls reloadQuestion, whose bindQuestion parses the "id" argument and fills the
 * views. The resumed and hasExplanation flags decide when question audio plays, and recordAnswer
 * times every page with the static OfflineTrueFalseActivity.startTime.
 */
package com.soldedor.offlineeclass.truefalse;

import android.Manifest;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.JsonObject;
import com.soldedor.allinone.testmain.TestActivity;
import com.soldedor.allinone.testmain.TestAnswer;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.StorageUtils;
import com.permission.helper.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;

public class OfflineTrueFalseFragment extends BaseFragment {
    /**
     * Parsed in bindQuestion from the arguments; the tap handlers, showAnswer and onPause all read
     * it, so it must be bound before any of them run.
     */
    private QuestionItem question;
    /**
     * Set after a correct practice tap or by showAnswer, and cleared only by resetButtons; while
     * set, both tap handlers do nothing. A wrong practice tap leaves it false, so the learner can
     * tap again.
     */
    private Boolean answerLocked = false;

    private PermissionHelper permissionHelper;

    @BindView(R.id.webView)
    WebView webView;

    @BindView(R.id.viewQuestionImage)
    View viewQuestionImage;

    @BindView(R.id.imgQuestion)
    ImageView imgQuestion;

    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.true_btn)
    TextView true_btn;
    @BindView(R.id.false_btn)
    TextView false_btn;
    @BindView(R.id.true_img)
    ImageView true_img;
    @BindView(R.id.false_img)
    ImageView false_img;

    private Animation shakeAnimation;
    private Bundle arguments;
    /**
     * Set by a test-mode tap; if it is still false at onPause, a "noattempt" record is sent
     * instead.
     */
    private boolean testSubmitted = false;
    private boolean hasExplanation = false;
    /**
     * Becomes true once the page has been shown; after that, each bindQuestion plays the question
     * audio itself instead of waiting for onFragmentVisible.
     */
    private boolean resumed = false;

    /**
     * Media path of the question audio, played in every mode except test.
     */
    private String explanation = null;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragement_truefalse;
    }

    @Override
    public void initialize() {
        arguments = getArguments();
        shakeAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.shake);

        // Request code 143 ties the result forwarded in onRequestPermissionsResult to this helper.
        permissionHelper = new PermissionHelper(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 143);
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Rebinds so that local media paths can be loaded once storage access is granted.
                reloadQuestion();

            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });
        // Binds at once as well, so the page is filled whether or not the permission answer
        // arrives later.
        reloadQuestion();

    }

    @OnClick(R.id.true_btn)
    void selectTrue() {
        // Read before the lock check, so question must already be bound by bindQuestion.
        String questionId = question.getQuestionId();
        if (!answerLocked) {
            if (arguments.getString("playType").equals("practice")) {
                // The key stores "y" for true and "n" for false; lowercasing makes the check
                // case-insensitive.
                if (question.getAnswer().toLowerCase().equals("y")) {
                    answerLocked = true;
                    true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                    true_btn.setTextColor(getResources().getColor(android.R.color.white));
                    true_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                    true_img.setVisibility(View.VISIBLE);
                    // The second argument records correctness, not the chosen button: "Y" here
                    // means the true tap was right.
                    recordAnswer(questionId, "Y");
                    playFeedbackSound(true);
                    ((OfflineTrueFalseActivity) getHostActivity()).markCorrect(questionId);
                } else {
                    // A wrong tap shakes the button and its cross but does not set answerLocked,
                    // so the other button stays tappable.
                    true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                    true_btn.setTextColor(getResources().getColor(android.R.color.white));
                    true_img.setImageDrawable(getResources().getDrawable(R.drawable.cross));
                    true_img.setVisibility(View.VISIBLE);
                    true_btn.startAnimation(shakeAnimation);
                    true_img.startAnimation(shakeAnimation);
                    playFeedbackSound(false);
                    recordAnswer(questionId, "N");
                    ((OfflineTrueFalseActivity) getHostActivity()).markIncorrect(questionId);
                }
                // Runs after either outcome; on the last page it asks the host to finish practice,
                // and otherwise paging is left to the host.
                finishIfLastQuestion();

            } else if (arguments.getString("playType").equals("test")) {
                // Test taps never lock, so the learner can switch choice; each tap builds and
                // sends a fresh record.
                testSubmitted = true;
                Bundle bundle = getArguments();
                // Only the chosen button is filled and the other is reset to its outline, so one
                // choice shows at a time.
                true_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                true_btn.setTextColor(getResources().getColor(android.R.color.white));
                false_btn.setBackground(getResources().getDrawable(R.drawable.outline));
                false_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                TestAnswer answerRecord = new TestAnswer();
                answerRecord.setQuestionId(questionId);
                answerRecord.setQuizType("tf");
                // The whole question JSON from the "id" argument is stored as the question, which
                // review mode parses back in bindQuestion.
                answerRecord.setQuestion(bundle.getString("id"));
                answerRecord.setTimeTakenPerQuestion("0");
                answerRecord.setAnswer("y");
                answerRecord.setTestId(bundle.getLong("testId"));
                ((TestActivity) getHostActivity()).setAnswerRecord(answerRecord);
            }
        }
    }

    /**
     * This never moves the pager. It only calls finishPractice when the current
     * page is the last one, e.g. position 9 of 10 questions.
     */
    private void finishIfLastQuestion() {
        // These guards matter because showAnswer calls this two seconds later, when the fragment
        // may already be detached.
        if (getHostActivity() == null)
            return;
        if (question == null)
            return;
        // Reads the host's current pager page rather than a position of this fragment, so the host
        // must be an OfflineTrueFalseActivity.
        int position = ((OfflineTrueFalseActivity) getHostActivity()).slider.viewPager.getCurrentItem();
        int count = ((OfflineTrueFalseActivity) getHostActivity()).tf.size();
        if (count == position + 1) {
            ((OfflineTrueFalseActivity) getHostActivity()).finishPractice();
        }
    }

    /**
     * Returns both buttons and icons to the unanswered outline style and clears answerLocked, so
     * taps count again.
     */
    void resetButtons() {
        answerLocked = false;
        true_img.setVisibility(View.GONE);
        false_img.setVisibility(View.GONE);
        true_btn.setBackground(getResources().getDrawable(R.drawable.outline));
        true_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        false_btn.setBackground(getResources().getDrawable(R.drawable.outline));
        false_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
    }

    /**
     * Reveals the key without grading: it locks taps and marks the correct button green with a
     * tick, but records nothing.
     */
    public void showAnswer() {
        answerLocked = true;
        if (question.getAnswer().toLowerCase().equals("y")) {
            true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
            true_btn.setTextColor(getResources().getColor(android.R.color.white));
            true_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
            true_img.setVisibility(View.VISIBLE);
        } else {
            false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
            false_btn.setTextColor(getResources().getColor(android.R.color.white));
            false_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
            false_img.setVisibility(View.VISIBLE);
        }
        if (arguments.getString("playType").equals("practice")) {
            // The Handler posts on the calling thread's looper; the 2000 ms delay keeps the
            // revealed answer visible before the last-page check.
            new Handler().postDelayed(() -> {
                finishIfLastQuestion();
            }, 2000);
        }
    }

    @OnClick(R.id.false_btn)
    void selectFalse() {
        String questionId = question.getQuestionId();
        if (!answerLocked) {
            if (arguments.getString("playType").equals("practice")) {
                // Here an "n" in the key means false is right; the tracking call below still
                // passes "Y" for a correct answer.
                if (question.getAnswer().toLowerCase().equals("n")) {
                    answerLocked = true;
                    false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                    false_btn.setTextColor(getResources().getColor(android.R.color.white));
                    false_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                    false_img.setVisibility(View.VISIBLE);
                    recordAnswer(questionId, "Y");
                    playFeedbackSound(true);
                    ((OfflineTrueFalseActivity) getHostActivity()).markCorrect(questionId);
                } else {
                    false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                    false_btn.setTextColor(getResources().getColor(android.R.color.white));
                    false_img.setImageDrawable(getResources().getDrawable(R.drawable.cross));
                    false_img.setVisibility(View.VISIBLE);
                    false_btn.startAnimation(shakeAnimation);
                    false_img.startAnimation(shakeAnimation);
                    playFeedbackSound(false);
                    // Correctness, not choice: "N" marks this false tap as wrong.
                    recordAnswer(questionId, "N");
                    ((OfflineTrueFalseActivity) getHostActivity()).markIncorrect(questionId);
                }
                finishIfLastQuestion();
            } else if (arguments.getString("playType").equals("test")) {
                // Mirrors the test branch of selectTrue with answer "n": the false button is
                // filled and the true button reset.
                testSubmitted = true;
                Bundle bundle = getArguments();
                TestAnswer answerRecord = new TestAnswer();
                answerRecord.setQuestionId(questionId);
                answerRecord.setQuizType("tf");
                answerRecord.setQuestion(bundle.getString("id"));
                answerRecord.setTimeTakenPerQuestion("0");
                answerRecord.setAnswer("n");
                answerRecord.setTestId(bundle.getLong("testId"));
                false_btn.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                false_btn.setTextColor(getResources().getColor(android.R.color.white));
                true_btn.setBackground(getResources().getDrawable(R.drawable.outline));
                true_btn.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                ((TestActivity) getHostActivity()).setAnswerRecord(answerRecord);
            }
        }
    }

    private void playFeedbackSound(boolean correct) {
        // Only the incorrect clip decides: when it is absent the app's stock sounds play, and
        // otherwise the question's own correct or incorrect clip is played after its media URL is
        // rewritten.
        if (question.getIncorrectAudio() == null) {
            if (correct)
                AppUtils.playCorrectSound(getContext());
            else
                AppUtils.playWrongSound(getContext());
        } else {
            AppUtils.playOfflineSound(getHostActivity(), AppUtils.replaceMediaUrls(getHostActivity(), correct ? question.getCorrectAudio() : question.getIncorrectAudio()));
        }
    }

    public void recordAnswer(String id, String iscorrect) {
        // The log is a JSON array kept as a string under "truefalseTrack", starting from "[]" when
        // nothing is stored; each call appends one entry.
        String mcqtracking = PrefsHelper.getString(getHostActivity(), "truefalseTrack", "[]");
        try {
            JSONArray track = new JSONArray(mcqtracking);
            JsonObject tracks = new JsonObject();

            Calendar cal = Calendar.getInstance();
            // Local time to the millisecond, shared by the preference entry and the database row.
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String formatedTime = formatter.format(cal.getTime());
            tracks.addProperty("time", formatedTime);
            // Time spent on this question since the previous answer
            tracks.addProperty("duration", Calendar.getInstance().getTimeInMillis() - OfflineTrueFalseActivity.startTime);
            tracks.addProperty("questionid", id);
            tracks.addProperty("iscorrect", iscorrect);
            track.put(tracks);
            // The whole array is rewritten each time, so it grows by one entry per graded tap.
            setStringPreference("truefalseTrack", track.toString());
            Logger.log("Dtime:--" + (Calendar.getInstance().getTimeInMillis() - OfflineTrueFalseActivity.startTime));
            Logger.log("Stime:--" + OfflineTrueFalseActivity.startTime);
            Logger.log("Ctime:--" + Calendar.getInstance().getTimeInMillis());
            Logger.log("Changedtime:--" + OfflineTrueFalseActivity.startTime);
            // The duration is recomputed here from a fresh clock read, so it can differ slightly
            // from the stored one. Example: a startTime of 10000 and a clock of 13500 give 3500.
            new DbSyncHelper().storeOfflineQuizTrack(formatedTime, Calendar.getInstance().getTimeInMillis() - OfflineTrueFalseActivity.startTime,id,iscorrect,false,getStringPreference("tempChapter"),getStringPreference("tempSubject"),"TF");
            // Resetting the shared start time makes the next answer's duration count from this
            // one; a JSONException skips this step, so the next duration then also spans this
            // question.
            OfflineTrueFalseActivity.startTime = Calendar.getInstance().getTimeInMillis();
        } catch (JSONException e) {
            e.printStackTrace();
        }


    }

    /**
     * Passes the "id" argument; in review mode bindQuestion ignores the passed id and reads the
     * bundle itself.
     */
    public void reloadQuestion() {
        bindQuestion(getArguments().getString("id"));
    }

    /**
     * Parses the question, picks labels and numbering, splits out a local image, then colours the
     * buttons for review or for a restored practice state.
     */
    private void bindQuestion(String id) {
        if (getHostActivity() == null)
            return;
        Bundle bundle = getArguments();
        TestAnswer answerRecord = new TestAnswer();
        // In review, "id" holds a TestAnswer JSON whose question field is itself the question
        // JSON, as built by the test-mode taps.
        if (bundle.getString("playType").equals("review")) {
            answerRecord = AppController.fromActivity(getHostActivity()).getGson().fromJson(bundle.getString("id"), TestAnswer.class);
            question = AppController.fromActivity(getHostActivity()).getGson().fromJson(answerRecord.getQuestion(), QuestionItem.class);
        } else {
            question = AppController.fromActivity(getHostActivity()).getGson().fromJson(id, QuestionItem.class);
        }

        // hasExplanation is only ever set true, so once a question with audio is bound the flag
        // stays on for this fragment.
        if (question.getQuestionAudio() != null) {
            explanation = question.getQuestionAudio();
            hasExplanation = true;
        }

        // Once the page is visible, onFragmentVisible has already run, so the audio must start
        // here; before that, onFragmentVisible plays it.
        if (resumed) {
            if (hasExplanation && !bundle.getString("playType").equals("test"))
                AppUtils.playOfflineSound(getContext(), AppUtils.replaceMediaUrls(getHostActivity(), explanation));
        }

        // QuizFlags.enabled switches the button labels and the question numbering to an alternate
        // set.
        if (QuizFlags.enabled) {
            true_btn.setText("ठिक");
            false_btn.setText("बेठिक");
        } else {
            true_btn.setText("True");
            false_btn.setText("False");
        }
        String questionNumber;
        if (QuizFlags.enabled) {
            // The "postion" key is zero-based: 0 picks entry 1 of devanagariNumerals, so the array
            // needs one more entry than the highest position.
            questionNumber = ApiUrls.devanagariNumerals[bundle.getInt("postion") + 1];
        } else {
            // Plain digits: position 4 shows as "Q5. ".
            questionNumber = "" + (bundle.getInt("postion") + 1);
        }
        String questiontext = AppUtils.replaceMediaUrls(getHostActivity(), question.getQuestion());
        String url = "";
        boolean hasImage = false;
        // A local image embedded in the question HTML is shown separately and cut from the text
        if (questiontext.contains("file://")) {
            hasImage = true;
            if (questiontext.contains("\" style=\"width:")) {
                url = MiscUtils.substringBetween(questiontext, "file://", "\" style=\"width:");
            } else {
                url = MiscUtils.substringBetween(questiontext, "file://", "\"");
            }
            String imgUrl = StorageUtils.decodeFileName(url);
            Glide.with(getHostActivity()).load(imgUrl).into(imgQuestion);
            if (questiontext.contains("<br />")) {
                questiontext = MiscUtils.substringBefore(questiontext, "<br />");
            } else {
                questiontext = MiscUtils.substringBefore(questiontext, "<img alt=");
            }
        }
        // Without an embedded local image the image area is hidden; nothing here makes it visible
        // again.
        if (!hasImage) {
            viewQuestionImage.setVisibility(View.GONE);
        }
        // Html.fromHtml renders the markup left in the text after the "Q<number>. " prefix.
        tvQuestion.setText(Html.fromHtml("Q" + questionNumber + ". " + questiontext));
        if (bundle.getString("playType").equals("review")) {
            // The stored answer is matched to the key ignoring case, but its own "y" or "n" test
            // is exact, so lowercase stored values are expected.
            if (answerRecord.getAnswer().equalsIgnoreCase(question.getAnswer()) && answerRecord.getAnswer().equals("y")) {
                true_btn.setBackgroundColor(getResources().getColor(R.color.mainlightgreen));
                true_btn.setTextColor(getResources().getColor(android.R.color.white));
                true_img.setImageResource(R.drawable.ic_tick_white);
                true_img.setVisibility(View.VISIBLE);
            } else if (answerRecord.getAnswer().equalsIgnoreCase(question.getAnswer()) && answerRecord.getAnswer().equals("n")) {
                false_btn.setBackgroundColor(getResources().getColor(R.color.mainlightgreen));
                false_btn.setTextColor(getResources().getColor(android.R.color.white));
                false_img.setImageResource(R.drawable.ic_tick_white);
                false_img.setVisibility(View.VISIBLE);
            } else if (!answerRecord.getAnswer().equalsIgnoreCase(question.getAnswer()) && answerRecord.getAnswer().equals("n")) {
                true_btn.setBackgroundColor(getResources().getColor(R.color.red));
                true_btn.setTextColor(getResources().getColor(android.R.color.white));
                true_img.setImageResource(R.drawable.cross);
                false_img.setImageResource(R.drawable.ic_tick_white);
                true_img.setVisibility(View.VISIBLE);
                false_img.setVisibility(View.VISIBLE);
                false_img.setColorFilter(getResources().getColor(R.color.mainlightgreen));
            } else {
                false_btn.setBackgroundColor(getResources().getColor(R.color.red));
                false_btn.setTextColor(getResources().getColor(android.R.color.white));
                true_img.setImageResource(R.drawable.ic_tick_white);
                false_img.setImageResource(R.drawable.cross);
                true_img.setVisibility(View.VISIBLE);
                false_img.setVisibility(View.VISIBLE);
                true_img.setColorFilter(getResources().getColor(R.color.mainlightgreen));
            }
        } else if (bundle.getString("playType").equals("practice")) {
            // Restores a practice page that is rebuilt after being answered, using the host's
            // correctAnswer map keyed by question id; questions not in the map stay plain.
            if (getHostActivity() instanceof OfflineTrueFalseActivity) {
                if (((OfflineTrueFalseActivity) getHostActivity()).correctAnswer.containsKey(question.getQuestionId())) {
                    // If marked correct, the key's button gets a tick; if marked incorrect, the
                    // opposite button gets a cross.
                    if (((OfflineTrueFalseActivity) getHostActivity()).correctAnswer.get(question.getQuestionId())) {
                        if (question.getAnswer().toLowerCase().equals("y")) {
                            true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                            true_btn.setTextColor(getResources().getColor(android.R.color.white));
                            true_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                            true_img.setVisibility(View.VISIBLE);
                        } else {
                            false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_green_dark));
                            false_btn.setTextColor(getResources().getColor(android.R.color.white));
                            false_img.setImageDrawable(getResources().getDrawable(R.drawable.tick));
                            false_img.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (question.getAnswer().toLowerCase().equals("y")) {
                            false_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                            false_btn.setTextColor(getResources().getColor(android.R.color.white));
                            false_img.setImageDrawable(getResources().getDrawable(R.drawable.cross));
                            false_img.setVisibility(View.VISIBLE);
                        } else {
                            true_btn.setBackgroundColor(getResources().getColor(android.R.color.holo_red_dark));
                            true_btn.setTextColor(getResources().getColor(android.R.color.white));
                            true_img.setImageDrawable(getResources().getDrawable(R.drawable.cross));
                            true_img.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // A test tap sets testSubmitted, so leaving an untouched page sends a "noattempt" record;
        // no testId is set on it.
        if (!testSubmitted) {
            String id = question.getQuestionId();
            TestAnswer answerRecord = new TestAnswer();
            answerRecord.setQuestionId(id);
            answerRecord.setQuizType("tf");
            answerRecord.setQuestion(arguments.getString("id"));
            answerRecord.setTimeTakenPerQuestion("0");
            answerRecord.setAnswer("noattempt");
            // Only a TestActivity host receives the record, so practice pages pass through without
            // effect.
            if (getHostActivity() instanceof TestActivity)
                ((TestActivity) getHostActivity()).setAnswerRecord(answerRecord);
        }
    }

    @Override
    public void onFragmentVisible() {
        // Set first so that later bindQuestion calls, such as the one after permission is granted,
        // play the audio themselves.
        resumed = true;
        if (hasExplanation && !arguments.getString("playType").equals("test")) {
            AppUtils.playOfflineSound(getContext(), AppUtils.replaceMediaUrls(getHostActivity(), explanation));
        }
    }

    @Override
    public void onFragmentHidden() {
        // Releases the shared AppUtils player when the page leaves the screen, so its audio does
        // not carry over to the next page.
        AppUtils.releasePlayer();
    }

    @Override
    public void onRequestPermissionsResult(int i, String[] strings, int[] ints) {
        super.onRequestPermissionsResult(i, strings, ints);
        // Forwarding the result is what lets the PermissionHelper callback in initialize fire.
        permissionHelper.onRequestPermissionsResult(i, strings, ints);
    }


}
