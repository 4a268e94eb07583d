/*
 * Runs an offline multiple-choice practice quiz. Questions come either from the "QAlist" JSON
 * extra or from the first locally stored quiz record, chosen by isFromMyClass. Each question is
 * drawn as HTML in a WebView with an optional image, and its option cards slide in one after
 * another once the question audio ends or after 500 ms. A tap goes through selectOption, which
 * records the answer, shows feedback and hands off to playOptionAudio. Then playOptionAudio, or
 * onAnswerCompleted once a clip ends, advances questionIndex and calls showCurrentQuestion again,
 * or finishQuiz after the last question. A looping background music player follows the stored
 * volume preferences.
 */
package com.soldedor.offlineeclass.mcq;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.soldedor.binding.AnimatedQuestionBinding;
import com.soldedor.binding.McqOptionBinding;
import com.soldedor.binding.VolumeBinding;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseBindingActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.DownloadRecord;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.learnguide.ResumeLearningHelper;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.HelpResponse;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * All quiz progress lives in the fields below and is shared by the tap, audio-completion and
 * delayed-Handler callbacks, which all run on the main thread.
 */
public class OfflineMCQActivityNew extends BaseBindingActivity {
    private AnimatedQuestionBinding binding;
    /**
     * Gives Gson a concrete class whose superclass fixes the element type to Question, so
     * loadQuestions can parse the stored JSON without a TypeToken.
     */
    public static class QuestionListResponse extends HelpResponse<Question> { }

    private MediaPlayer musicPlayer;
    private MediaPlayer answerSoundPlayer;
    /**
     * Set by onStop only when an option clip was playing, so onResume restarts just that clip and
     * its completion still advances the quiz.
     */
    private boolean isAnswerSoundPaused = false;
    /**
     * Maps a question id to whether the first recorded answer for it was correct; recordAnswer
     * never overwrites an entry, and finishQuiz counts the true values.
     */
    private HashMap<String, Boolean> answeredQuestions;
    private String subjectId;
    private String chapterId;
    /**
     * Local database access used for quiz records, completed-question ids, answer tracks and
     * background music lists.
     */
    DbSyncHelper quizHelper = new DbSyncHelper();
    private List<Question> questions;
    /**
     * Options of the question on screen; its size picks the card layout in scheduleOptionReveals
     * and is the target count for click-and-learn questions.
     */
    private List<Question.Option> currentOptions;

    /**
     * Position in questions of the question on screen; it is incremented when a question is
     * completed, and reaching questions.size() ends the quiz.
     */
    private int questionIndex = 0;
    /**
     * Start of the current answer timer; each recorded answer stores the milliseconds since this
     * value, then resets it.
     */
    private long questionStartTime;
    /**
     * Correct taps on the current question, reset to 0 by showCurrentQuestion and compared with
     * currentOptions.size() in click-and-learn mode.
     */
    private int correctCount = 0;
    /**
     * True when the current question's click-and-learn flag is "Y"; such a question moves on only
     * after correctCount equals the option count.
     */
    private boolean isAnswerRevealed = false;

    /**
     * Built on the first finishQuiz call only, so a second call does not start
     * PracticeFinishedActivity again.
     */
    private Intent practiceFinishedIntent;
    private Animation zoomInAnimation;
    /**
     * Set once a correct option is tapped in normal mode; selectOption then ignores further taps
     * until showCurrentQuestion clears it.
     */
    private boolean isAnswered = false;
    /**
     * CSS colour injected into the question HTML; applyBackgroundTheme switches it to white for
     * the aquarium background.
     */
    private String textColor = "black";
    private boolean isLearningJourney = false;
    private boolean isFromMyClass = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding field must be set before anything else, since every later step reaches views
        // through it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_offline_mcq_new);
        // Extract extras
        subjectId = getIntent().getStringExtra("subjectid");
        chapterId = getIntent().getStringExtra("chapterid");
        isLearningJourney = getIntent().getBooleanExtra("isLearningJourney", false);
        isFromMyClass = getIntent().getBooleanExtra("isFromMyClass", false);

        // Initialize media players and collections
        musicPlayer = new MediaPlayer();
        answerSoundPlayer = new MediaPlayer();
        currentOptions = new ArrayList<>();
        answeredQuestions = new HashMap<>();

        questions = new ArrayList<>();
        // A transparent WebView lets the randomly chosen root background show behind the question
        // text.
        binding.webQuestion.setBackgroundColor(Color.TRANSPARENT);
        binding.webQuestion.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

        if (AppController.getInstance().ready) {
            binding.webQuestion.getSettings().setDefaultFontSize((int) getResources().getDimension(R.dimen._13ssp));
        }
        // Questions passed in by the caller take priority; only when none arrive does
        // loadQuestions read them from the database.
        if (getIntent().getStringExtra("QAlist") != null) {
            questions = new Gson().fromJson(getIntent().getStringExtra("QAlist"), new TypeToken<List<Question>>() {
            }.getType());
        }
        // Music starts only when the stored volume switch is on.
        if (getBooleanPref("VOLUMN_STATUS")) {
            playBackgroundMusic();
        }
        applyBackgroundTheme();
        // My Class sessions skip the practice-start tracking event.
        if(!isFromMyClass)
        TrackingHelper.trackEvent(this, "practiceStart - MCQ", "practice", null, subjectId, chapterId, null);
        // loadQuestions ends by calling showCurrentQuestion itself, or finishes the screen when no
        // questions are stored.
        if (questions.isEmpty()) {
            loadQuestions();
        } else
            showCurrentQuestion();
        // The feedback animation is built after the first question is shown; it is only used on a
        // tap, and the option cards appear only through delayed posts, so it exists before any
        // tap. With decay 0.4 and frequency 20 the interpolator starts at 0 and reaches about 0.97
        // at the end, overshooting and settling on the way.
        zoomInAnimation = loadAnimation(1000, R.anim.like_zoom_in);
        zoomInAnimation.setInterpolator(new DampedCosineInterpolator(0.4, 20));
        setupClickListeners();
        binding.imgVolume.setImageResource(getBooleanPref("VOLUMN_STATUS") ? R.drawable.ic_volume : R.drawable.ic_volume_off);
        // Stores this chapter as the resume point under the "cmcq" tag.
        ResumeLearningHelper.saveResumeProgress(getApplicationContext(), subjectId, chapterId, "cmcq");
    }
    /**
     * Cards are wired to option indices out of numeric order: cardOption3 is index 0, cardOption5
     * index 1, cardOption4 index 2, cardOption2 index 3 and cardOption1 index 4. The reveal
     * methods show cards in this same order.
     */
    private void setupClickListeners() {
        binding.cardOption3.setOnClickListener(v -> onFirstOptionClick(v));
        binding.cardOption5.setOnClickListener(v -> onSecondOptionClick(v));
        binding.cardOption4.setOnClickListener(v -> onThirdOptionClick(v));
        binding.cardOption2.setOnClickListener(v -> onFourthOptionClick(v));
        binding.cardOption1.setOnClickListener(v -> onFifthOptionClick(v));
        binding.imgVolume.setOnClickListener(v -> onVolumeButtonClick(v));
    }

    private void onFirstOptionClick(View v) {
        selectOption(binding.mcqOption1, 0);
    }

    private void onSecondOptionClick(View v) {
        selectOption(binding.mcqOption2, 1);
    }

    private void onThirdOptionClick(View v) {
        selectOption(binding.mcqOption3, 2);
    }

    private void onFourthOptionClick(View v) {
        selectOption(binding.mcqOption4, 3);
    }

    private void onFifthOptionClick(View v) {
        selectOption(binding.mcqOption5, 4);
    }

    private void onVolumeButtonClick(View v) {
        showVolumeDialog();
    }

    /**
     * Only the aquarium background changes the text colour and the volume icon tint; every other
     * background keeps the defaults.
     */
    private void applyBackgroundTheme() {
        int backgroundResId = MiscUtils.randomBackgroundId();
        if(backgroundResId == R.drawable.drawable_aquarium) {
            textColor = "white";
            binding.imgVolume.setColorFilter(getResources().getColor(R.color.white));
        }
        binding.rootLayout.setBackgroundResource(backgroundResId);
    }

    // -----------------------------------------------------
    // --- Option Selection
    // -----------------------------------------------------

    private void selectOption(McqOptionBinding binding, int optionIndex) {
        // The parameter shadows the activity's binding field, so inside this method binding is the
        // tapped option's binding.
        if(binding.isAnswered()) return;
        // Options faded by dimOption report not clickable, so taps on locked click-and-learn
        // options are dropped here.
        if (!binding.isClickable()) return;
        // The answered flag is set before the mode checks, so repeat taps on this option stop at
        // the first guard.
        binding.setAnswered(true);
        // In normal mode, once the correct option has been found, every further tap is ignored.
        if (isAnswered && !isAnswerRevealed) return;

        // In normal mode, earlier marks are cleared so only the latest tap is highlighted; this
        // also clears answered flags, so a wrong option can be tapped again. In click-and-learn
        // mode marks build up.
        if(!isAnswerRevealed)
            resetAllOptions();

        // Every tap is recorded, right or wrong, but answeredQuestions keeps only the first result
        // per question.
        recordAnswer(questions.get(questionIndex).getQuestionId(), binding.isCorrect() ? "Y" : "N");
        // Clears any feedback image still shown from a previous tap before a new one is chosen.
        hideFeedbackViews();
        binding.checkIcon.setVisibility(View.VISIBLE);

        // Set visual state
        binding.optionCard.setBackgroundResource(binding.isCorrect() ? R.color.green1 : R.color.red_light);
        binding.checkIcon.setImageResource(binding.isCorrect() ? R.drawable.ic_tick_white : R.drawable.ic_cross_white);

        if (binding.isCorrect()) {
            isAnswered = true;
            showFeedbackAnimation(true);
        } else {
            showFeedbackAnimation(false);
        }

        // correctCount is raised before playOptionAudio, which reads it to decide whether a
        // click-and-learn question is done.
        if (binding.isCorrect()) correctCount++;
        playOptionAudio(binding, optionIndex);
    }

    // -----------------------------------------------------
    // --- UI State Helpers
    // -----------------------------------------------------

    private void resetAllOptions() {
        resetOption(binding.mcqOption1);
        resetOption(binding.mcqOption2);
        resetOption(binding.mcqOption3);
        resetOption(binding.mcqOption4);
        resetOption(binding.mcqOption5);
    }

    /**
     * Restores the default card colour, hides the tick or cross and clears the answered flag,
     * leaving clickability untouched.
     */
    private void resetOption(McqOptionBinding b) {
        b.checkIcon.setVisibility(View.GONE);
        b.optionCard.setBackgroundResource(R.color.colorPrimary);
        b.setAnswered(false);
    }

    // -----------------------------------------------------
    // --- Volume Dialog
    // -----------------------------------------------------

    private void showVolumeDialog() {
        // The seek bar runs 0 to 100 against a stored level of 0 to 1; for example, a stored 0.75
        // shows as 75.
        VolumeBinding view = DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_quiz_volume, null, false);
        AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view.getRoot());

        // Progress is set before the listener is attached, so opening the dialog does not rewrite
        // the stored level.
        view.volumeSeekBar.setProgress((int) (getFloatPref("VOLUMN_LEVEL") * 100));
        view.volumeIcon.setImageResource(getBooleanPref("VOLUMN_STATUS") ? R.drawable.ic_volume : R.drawable.ic_volume_off);
        view.volumeSeekBar.setEnabled(getBooleanPref("VOLUMN_STATUS"));

        view.volumeIcon.setOnClickListener(v -> onVolumeToggle(view, v));

        view.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each change is saved and applied to the music player at once, including changes
                // made in code such as setProgress(100).
                float volume = progress / 100f;
                saveFloatPref("VOLUMN_LEVEL", volume);
                musicPlayer.setVolume(volume, volume);
            }
            @Override public void onStartTrackingTouch(SeekBar seekBar) { }
            @Override public void onStopTrackingTouch(SeekBar seekBar) { }
        });

        view.done.setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.show();
    }

    /**
     * Reads the stored switch and flips it; both icons are set to the new state, and the seek bar
     * is usable only while sound is on.
     */
    private void onVolumeToggle(VolumeBinding view, View v) {
        boolean isVolumeOn = getBooleanPref("VOLUMN_STATUS");
        view.volumeIcon.setImageResource(isVolumeOn ? R.drawable.ic_volume_off : R.drawable.ic_volume);
        binding.imgVolume.setImageResource(!isVolumeOn ? R.drawable.ic_volume : R.drawable.ic_volume_off);
        view.volumeSeekBar.setEnabled(!isVolumeOn);

        // Turning sound off only pauses the music. Turning it on starts a fresh random track at
        // the stored level, then setProgress(100) fires the listener, which saves 1.0 and raises
        // the music to full volume.
        if (isVolumeOn) musicPlayer.pause();
        else {
            playBackgroundMusic();
            view.volumeSeekBar.setProgress(100);
        }

        // The switch is saved last; playBackgroundMusic does not read it, so the order does not
        // block the restart.
        saveBooleanPref("VOLUMN_STATUS", !isVolumeOn);
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    // -----------------------------------------------------
    // --- Animation & Feedback
    // -----------------------------------------------------

    private void showFeedbackAnimation(boolean isCorrect) {
        // The random value picks the left, centre or right image view; any value other than 1 to 3
        // shows no image.
        int position = randomInt(1, 4);
        switch (position) {
            case 1: binding.imgAnimLeft.setVisibility(View.VISIBLE); binding.imgAnimLeft.startAnimation(zoomInAnimation); binding.imgAnimLeft.setImageResource(getFeedbackDrawable(isCorrect)); break;
            case 2: binding.imgAnimCenter.setVisibility(View.VISIBLE); binding.imgAnimCenter.startAnimation(zoomInAnimation); binding.imgAnimCenter.setImageResource(getFeedbackDrawable(isCorrect)); break;
            case 3: binding.imgAnimRight.setVisibility(View.VISIBLE); binding.imgAnimRight.startAnimation(zoomInAnimation); binding.imgAnimRight.setImageResource(getFeedbackDrawable(isCorrect)); break;
        }
        // Feedback images are hidden after 3 seconds; a new tap hides them earlier through
        // hideFeedbackViews.
        new Handler().postDelayed(this::hideFeedbackViews, 3000);
    }

    /**
     * Picks one of the numbered correct or incorrect drawables at random; an unmatched value gives
     * 0.
     */
    private int getFeedbackDrawable(boolean isCorrect) {
        int choice = randomInt(1, 4);
        switch (choice) {
            case 1: return isCorrect ? R.drawable.ic_anim_correct_1 : R.drawable.ic_anim_incorrect_1;
            case 2: return isCorrect ? R.drawable.ic_anim_correct_2 : R.drawable.ic_anim_incorrect_2;
            case 3: return isCorrect ? R.drawable.ic_anim_correct_3 : R.drawable.ic_anim_incorrect_3;
            case 4: return isCorrect ? R.drawable.ic_anim_correct_4 : R.drawable.ic_anim_incorrect_4;
            case 5: return isCorrect ? R.drawable.ic_anim_correct_5 : R.drawable.ic_anim_incorrect_5;
            default: return 0;
        }
    }

    // -----------------------------------------------------
    // --- Quiz Completion & Music
    // -----------------------------------------------------

    public void finishQuiz() {
        // Music stops before the result screen or the caller takes over.
        releasePlayer(musicPlayer);
        // The score counts questions whose first answer was correct. For example, with q1 right,
        // q2 wrong then right, and q3 right, the total is 2.
        int correctTotal = 0;
        for (Map.Entry<String,Boolean>  e : answeredQuestions.entrySet()) {
            if(e.getValue())
                correctTotal++;
        }
        // My Class callers get the totals and awarded points as the activity result; other callers
        // get PracticeFinishedActivity started with request code 32.
        if(isFromMyClass) {
            double points = PracticeFinishedActivity.awardPracticePoints(this, correctTotal, "mcq", subjectId, chapterId);
            Intent i = new Intent();
            i.putExtra("totalQuestion", questions.size());
            i.putExtra("totalCorrectAnswer", correctTotal);
            i.putExtra("pointGained", points);
            this.setResult(RESULT_OK, i);
            finish();
        } else {
            if (practiceFinishedIntent == null) {
                practiceFinishedIntent = new Intent(this, PracticeFinishedActivity.class);
                practiceFinishedIntent.putExtra("chapterid", chapterId);
                practiceFinishedIntent.putExtra("type", "mcq");
                practiceFinishedIntent.putExtra("totalQuestion", questions.size());
                practiceFinishedIntent.putExtra("QAlist", new Gson().toJson(questions));
                practiceFinishedIntent.putExtra("subjectid", subjectId);
                practiceFinishedIntent.putExtra("totalCorrectAnswer", correctTotal);
                startActivityForResult(practiceFinishedIntent, 32);
            }
            // In a learning journey this screen stays open so onActivityResult can pass the
            // finished result back to its own caller.
            if (!isLearningJourney)
                finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request 32 closes this screen, and it passes RESULT_OK up the
        // chain.
        if(resultCode == RESULT_OK && requestCode == 32) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void hideFeedbackViews() {
        binding.imgAnimLeft.setVisibility(View.GONE);
        binding.imgAnimCenter.setVisibility(View.GONE);
        binding.imgAnimRight.setVisibility(View.GONE);
    }

    public void playBackgroundMusic() {
        // Music lists are looked up by the stored "childtempclassid"; only the first record is
        // used, and its up to four non-empty URLs form the pool.
        List<BgMusicTrack> bgMusic = quizHelper.getBgMusic(getStringPref("childtempclassid"));
        if (bgMusic.size() == 0) return;

        List<String> urls = new ArrayList<>();
        if (!TextUtils.isEmpty(bgMusic.get(0).getMusic1())) urls.add(bgMusic.get(0).getMusic1());
        if (!TextUtils.isEmpty(bgMusic.get(0).getMusic2())) urls.add(bgMusic.get(0).getMusic2());
        if (!TextUtils.isEmpty(bgMusic.get(0).getMusic3())) urls.add(bgMusic.get(0).getMusic3());
        if (!TextUtils.isEmpty(bgMusic.get(0).getMusic4())) urls.add(bgMusic.get(0).getMusic4());
        if (urls.size() == 0) return;

        playRandomMusic(urls);
    }

    /**
     * Shuffles the pool and tries the first URL's file name as a local file. A missing file is
     * dropped and the rest are tried, so the recursion depth is at most the pool size. For
     * example, with three URLs and two missing files, the third plays; with none present, nothing
     * plays.
     */
    private void playRandomMusic(List<String> urls) {
        if (urls.size() == 0) return;

        Collections.shuffle(urls);
        String url = urls.get(0);
        String fileName = url.substring(url.lastIndexOf("/") + 1);
        File file = new File(StorageUtils.findExistingMaOffFile(getApplicationContext(), fileName));

        if (file.exists()) {
            try {
                // The old player is released and replaced, so a looping track never overlaps a new
                // one.
                releasePlayer(musicPlayer);
                musicPlayer = new MediaPlayer();
                musicPlayer.setDataSource(this, Uri.fromFile(file));
                musicPlayer.setLooping(true);
                musicPlayer.prepare();
                float volume = getFloatPref("VOLUMN_LEVEL");
                musicPlayer.setVolume(volume, volume);
                musicPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            urls.remove(0);
            playRandomMusic(urls);
        }
    }

    /**
     * Exceptions are swallowed, so callers may pass a player in any state without the quiz
     * stopping.
     */
    private void releasePlayer(MediaPlayer player) {
        try {
            if (player.isPlaying()) {
                player.stop();
                player.release();
            }
            if (player != null) {
                player.stop();
                player.release();
            }
        } catch (Exception e) { }
    }

    // -----------------------------------------------------
    // --- Audio
    // -----------------------------------------------------

    private void playOptionAudio(McqOptionBinding binding, int optionIndex) {
        // Options without their own clip get a built-in correct or wrong sound, and the next step
        // is decided here with fixed delays. Options with a clip leave that step to
        // onAnswerCompleted when the clip ends or fails.
        if(questionIndex < questions.size() && questions.get(questionIndex).getOptions().get(optionIndex).getOptionAudio() == null) {
            if(binding.isCorrect()) {
                AppUtils.playCorrectSound(this);
                if (isAnswerRevealed) {
                    Log.e("::::", correctCount + " :: " + currentOptions.size());
                    // Click-and-learn questions advance only when every option has been tapped
                    // correctly; for example, with 3 options the third correct tap makes
                    // correctCount 3 and moves on.
                    if (correctCount == currentOptions.size()) {
                        questionIndex++;
                        // After the last question the result screen waits 3 seconds for the
                        // feedback; otherwise the old question slides out at 500 ms and the next
                        // one comes in at 1000 ms.
                        if (questionIndex == questions.size()) new Handler().postDelayed(this::finishQuiz, 3000);
                        else {
                            new Handler().postDelayed(this::slideOutQuestionA, 500);
                            new Handler().postDelayed(this::showCurrentQuestion, 1000);
                        }
                    } else {
                        // No clip will complete, so the next option unlocks at once.
                        onAnswerCompleted(binding);
                    }
                } else {
                    // In normal mode the first correct tap completes the question straight away.
                    questionIndex++;
                    if (questionIndex == questions.size()) new Handler().postDelayed(this::finishQuiz, 3000);
                    else {
                        new Handler().postDelayed(this::slideOutQuestionB, 500);
                        new Handler().postDelayed(this::showCurrentQuestion, 1000);
                    }
                }
            } else {
                // A wrong option without a clip only plays the wrong sound; the same question
                // stays on screen.
                AppUtils.playWrongSound(this);
            }
            return;
        }
        // Any clip still playing is stopped first so two option clips never overlap.
        releasePlayer(answerSoundPlayer);
        answerSoundPlayer = new MediaPlayer();

        // The option's media reference is resolved to a local path, then its file name is decoded
        // before it is used as the data source.
        String audioPath = AppUtils.replaceMediaUrls(this, questions.get(questionIndex).getOptions().get(optionIndex).getOptionAudio());
        try {
            answerSoundPlayer.setDataSource(StorageUtils.decodeFileName(audioPath));
            answerSoundPlayer.prepare();
            answerSoundPlayer.start();
            // The completion listener is what moves the quiz on for options with audio.
            answerSoundPlayer.setOnCompletionListener(mp -> onPlaybackCompleted(binding, mp));
        } catch (Exception e) {
            onAnswerCompleted(binding);
        }
    }
    /**
     * Runs after questionIndex has been raised, so questionIndex - 1 is the question being
     * removed; its image exits only when its HTML held a local file.
     */
    private void slideOutQuestionA() {
        binding.webQuestion.startAnimation(loadAnimation(650, R.anim.anim_bottom_to_top_from_its_position));
        if(AppUtils.replaceMediaUrls(this, questions.get(questionIndex - 1).getQuestion()).contains("file://")) binding.imgQuestion.startAnimation(loadAnimation(650, R.anim.exit_to_left));
        // Only visible cards animate out, alternating left and right exits.
        if (binding.cardOption3.getVisibility() == View.VISIBLE) binding.cardOption3.startAnimation(loadAnimation(500, R.anim.exit_to_left));
        if (binding.cardOption5.getVisibility() == View.VISIBLE) binding.cardOption5.startAnimation(loadAnimation(500, R.anim.exit_to_right));
        if (binding.cardOption4.getVisibility() == View.VISIBLE) binding.cardOption4.startAnimation(loadAnimation(500, R.anim.exit_to_left));
        if (binding.cardOption2.getVisibility() == View.VISIBLE) binding.cardOption2.startAnimation(loadAnimation(500, R.anim.exit_to_right));
        if (binding.cardOption1.getVisibility() == View.VISIBLE) binding.cardOption1.startAnimation(loadAnimation(500, R.anim.exit_to_left));

    }
    /**
     * Same slide-out as slideOutQuestionA, used for the normal-mode path.
     */
    private void slideOutQuestionB() {
        binding.webQuestion.startAnimation(loadAnimation(650, R.anim.anim_bottom_to_top_from_its_position));
        if(AppUtils.replaceMediaUrls(this, questions.get(questionIndex - 1).getQuestion()).contains("file://")) binding.imgQuestion.startAnimation(loadAnimation(650, R.anim.exit_to_left));
        if (binding.cardOption3.getVisibility() == View.VISIBLE) binding.cardOption3.startAnimation(loadAnimation(500, R.anim.exit_to_left));
        if (binding.cardOption5.getVisibility() == View.VISIBLE) binding.cardOption5.startAnimation(loadAnimation(500, R.anim.exit_to_right));
        if (binding.cardOption4.getVisibility() == View.VISIBLE) binding.cardOption4.startAnimation(loadAnimation(500, R.anim.exit_to_left));
        if (binding.cardOption2.getVisibility() == View.VISIBLE) binding.cardOption2.startAnimation(loadAnimation(500, R.anim.exit_to_right));
        if (binding.cardOption1.getVisibility() == View.VISIBLE) binding.cardOption1.startAnimation(loadAnimation(500, R.anim.exit_to_left));

    }
    /**
     * Bridges the MediaPlayer completion callback to onAnswerCompleted for the option that was
     * tapped.
     */
    private void onPlaybackCompleted(McqOptionBinding binding, MediaPlayer mp) {
        onAnswerCompleted(binding);
    }

    /**
     * Wrong answers do nothing here; their feedback already played in selectOption.
     */
    public void onAnswerCompleted(McqOptionBinding b) {
        if (b.isCorrect()) {
            if (isAnswerRevealed) {
                if (correctCount == currentOptions.size()) {
                    questionIndex++;
                    // Unlike the no-clip path there is no extra delay: the clip has already given
                    // the feedback time, so the quiz ends or the next question follows 500 ms
                    // after the exit animations start.
                    if (questionIndex == questions.size()) finishQuiz();
                    else {
                        binding.webQuestion.startAnimation(loadAnimation(550, R.anim.anim_bottom_to_top_from_its_position));
                        if (AppUtils.replaceMediaUrls(this, questions.get(questionIndex - 1).getQuestion()).contains("file://"))
                            binding.imgQuestion.startAnimation(loadAnimation(550, R.anim.exit_to_left));
                        if (binding.cardOption3.getVisibility() == View.VISIBLE)
                            binding.cardOption3.startAnimation(loadAnimation(500, R.anim.exit_to_left));
                        if (binding.cardOption5.getVisibility() == View.VISIBLE)
                            binding.cardOption5.startAnimation(loadAnimation(500, R.anim.exit_to_right));
                        if (binding.cardOption4.getVisibility() == View.VISIBLE)
                            binding.cardOption4.startAnimation(loadAnimation(500, R.anim.exit_to_left));
                        if (binding.cardOption2.getVisibility() == View.VISIBLE)
                            binding.cardOption2.startAnimation(loadAnimation(500, R.anim.exit_to_right));
                        if (binding.cardOption1.getVisibility() == View.VISIBLE)
                            binding.cardOption1.startAnimation(loadAnimation(500, R.anim.exit_to_left));
                        new Handler().postDelayed(this::showCurrentQuestion, 500);
                    }
                } else {
                    // In click-and-learn mode the options unlock one at a time: after n correct
                    // taps, option index n (mcqOption(n+1)) is enabled. For example, the first
                    // correct tap makes correctCount 1 and enables mcqOption2. This runs when the
                    // option's clip completes, or at once for an option without audio.
                    switch (correctCount) {
                        case 1: enableOption(binding.mcqOption2); break;
                        case 2: enableOption(binding.mcqOption3); break;
                        case 3: enableOption(binding.mcqOption4); break;
                        case 4: enableOption(binding.mcqOption5); break;
                    }
                }
            } else {
                // Normal mode: a correct answer always completes the question once its clip has
                // ended.
                questionIndex++;
                if (questionIndex == questions.size()) finishQuiz();
                else {
                    binding.webQuestion.startAnimation(loadAnimation(550, R.anim.anim_bottom_to_top_from_its_position));
                    if (AppUtils.replaceMediaUrls(this, questions.get(questionIndex - 1).getQuestion()).contains("file://"))
                        binding.imgQuestion.startAnimation(loadAnimation(550, R.anim.exit_to_left));
                    if (binding.cardOption3.getVisibility() == View.VISIBLE)
                        binding.cardOption3.startAnimation(loadAnimation(500, R.anim.exit_to_left));
                    if (binding.cardOption5.getVisibility() == View.VISIBLE)
                        binding.cardOption5.startAnimation(loadAnimation(500, R.anim.exit_to_right));
                    if (binding.cardOption4.getVisibility() == View.VISIBLE)
                        binding.cardOption4.startAnimation(loadAnimation(500, R.anim.exit_to_left));
                    if (binding.cardOption2.getVisibility() == View.VISIBLE)
                        binding.cardOption2.startAnimation(loadAnimation(500, R.anim.exit_to_right));
                    if (binding.cardOption1.getVisibility() == View.VISIBLE)
                        binding.cardOption1.startAnimation(loadAnimation(500, R.anim.exit_to_left));
                    new Handler().postDelayed(this::showCurrentQuestion, 500);
                }
            }
        }
    }

    // -----------------------------------------------------
    // --- Data / Question Handling
    // -----------------------------------------------------

    private void loadQuestions() {
        // list stays typed as List<?> because the two sources return different record types.
        List<?> list = null;
        String json = "";
        if(isFromMyClass) {
            list = quizHelper.getMyClassQuizzes(subjectId, chapterId, "mcq");
            // Only the first stored record is used. My Class records carry the JSON in
            // getResponseJson(), while offline items carry it in getData().
            if (list.size() > 0) json = ((DownloadRecord) list.get(0)).getResponseJson();
        } else {
            list = quizHelper.getOfflineQuizzes(subjectId, chapterId, "mcq");
            if (list.size() > 0) json = ((OfflineItem) list.get(0)).getData();
        }

            // No stored record, or a record with an empty question list, closes the screen with a
            // prompt to download again.
            if (list.size() > 0) {
                QuestionListResponse response = AppController.fromActivity(this).getGson().fromJson(json, QuestionListResponse.class);
                if (response.getResponse().size() > 0) {
                    List<Question> question = response.getResponse();
                    questions = new ArrayList<>();
                    // Preschool sets with group numbers are ordered by group; the sort is stable,
                    // so questions keep their stored order within a group.
                    if (isPreschoolClass() && question.get(0).getGroupNo() != null)
                        Collections.sort(question, (o1, o2) -> compareByOrderFirst(o1, o2));


                    // By default up to 15 random questions are drawn. Preschool classes take a
                    // whole group instead, and a learning-journey start overrides both with 5
                    // random questions.
                    int numberOfQuestion = 15;
                    boolean pickAll = isPreschoolClass();
                    if (ResumeLearningHelper.showOnStart && isLearningJourney) {
                        numberOfQuestion = 5;
                        pickAll = false;
                    }

                    // The limit applies only when there are more questions than it and the session
                    // is not My Class; otherwise every question is used.
                    if (question.size() > numberOfQuestion && !isFromMyClass) {
                        if (pickAll && question.get(0).getGroupNo() != null) {
                            // Once every question id is marked completed, the tracks are cleared
                            // so the sequence starts again from the first group.
                            List<String> completedQuizzes = quizHelper.getCompletedOfflineQuizIds(chapterId, subjectId, "mcq");
                            if (completedQuizzes.size() == question.size()) {
                                quizHelper.clearOfflineQuizTracks(chapterId, subjectId, "mcq");
                                completedQuizzes.clear();
                            }
                            // Collects the first group, in sorted order, that still has
                            // uncompleted questions. For example, with groups 1:[a,b] and 2:[c,d]
                            // and a and b done, group 1 adds nothing and the scan moves on to take
                            // c and d. The picked group can be larger or smaller than the question
                            // limit.
                            List<Question> groupedQuestions = new ArrayList<>();
                            String currentGroup = question.get(0).getGroupNo();
                            for (Question q : question) {
                                if (q.getGroupNo().equals(currentGroup)) {
                                    if (!completedQuizzes.contains(q.getQuestionId()))
                                        groupedQuestions.add(q);
                                } else {
                                    if (!groupedQuestions.isEmpty()) break;
                                    currentGroup = q.getGroupNo();
                                    if (!completedQuizzes.contains(q.getQuestionId()))
                                        groupedQuestions.add(q);
                                }
                            }
                            questions.addAll(groupedQuestions);
                        } else {
                            // Random pick: shuffle the whole list and take the first
                            // numberOfQuestion entries.
                            Collections.shuffle(question);
                            for (int i = 0; i < numberOfQuestion; i++) {
                                questions.add(question.get(i));
                            }
                        }
                    } else {
                        questions.addAll(question);
                    }
                    // Non-preschool sets with group numbers are sorted by group after the pick;
                    // the stable sort keeps the shuffled order inside each group.
                    if (questions.get(0).getGroupNo() != null && !isPreschoolClass()) {
                        Collections.sort(questions, (o1, o2) -> compareByOrderSecond(o1, o2));
                    }

                    showCurrentQuestion();
                } else {
                    Toast.makeText(this, "Quiz Question not available. Please download again.", Toast.LENGTH_SHORT).show();
                    finish();
                }
            } else {
                Toast.makeText(this, "Quiz Question not available. Please download again.", Toast.LENGTH_SHORT).show();
                finish();
            }
    }

    /**
     * Group numbers compare as integers, so "9" sorts before "10"; each group number must parse as
     * an int.
     */
    private static int compareByOrderFirst(Question o1, Question o2) {
        return Integer.valueOf(o1.getGroupNo()).compareTo(Integer.valueOf(o2.getGroupNo()));
    }

    /**
     * Same numeric group order as compareByOrderFirst, used after the questions are picked.
     */
    private static int compareByOrderSecond(Question o1, Question o2) {
        return Integer.valueOf(o1.getGroupNo()).compareTo(Integer.valueOf(o2.getGroupNo()));
    }

    /**
     * Requires questionIndex < questions.size(); every caller checks this before showing the next
     * question.
     */
    private void showCurrentQuestion() {
        Question currentQuestion = questions.get(questionIndex);
        // A missing click-and-learn flag outside My Class closes the quiz and asks for a fresh
        // download.
        if(currentQuestion.getIsClickAndLearn() == null && !isFromMyClass) {
            Toast.makeText(this, "Please re-download the latest sets of quiz.", Toast.LENGTH_SHORT).show();
            releasePlayer(musicPlayer);
            finish();
            return;
        }
        // Per-question state is reset before the new options can be tapped.
        isAnswered = false;

        // For My Class questions with no flag, the first clause is false and equals is never
        // called; questions outside My Class reach here only with a flag.
        isAnswerRevealed = (!isFromMyClass || currentQuestion.getIsClickAndLearn() != null) && currentQuestion.getIsClickAndLearn().equals("Y");
        correctCount = 0;
        // Numbering is 1-based: index 0 shows as 1, taken either from ApiUrls.devanagariNumerals
        // or as decimal digits, depending on QuizFlags.enabled.
        String numbering = QuizFlags.enabled ? ApiUrls.devanagariNumerals[questionIndex + 1] : "" + (questionIndex + 1);
        String questionText = AppUtils.replaceMediaUrls(this, currentQuestion.getQuestion());
        String imageUrl = "";
        boolean hasImage = false;

        if (questionText.contains("file://")) {
            if (questionText.contains("\" style=\"width:"))
                imageUrl = StorageUtils.decodeFileName(MiscUtils.substringBetween(questionText, "file://", "\" style=\"width:"));
            else imageUrl = StorageUtils.decodeFileName(MiscUtils.substringBetween(questionText, "file://", "\""));

            Glide.with(getApplicationContext()).load(imageUrl).apply(RequestOptions.bitmapTransform(new RoundedCorners(24)))
                    .override(binding.imgQuestion.getWidth(), binding.imgQuestion.getHeight())
                    .into(binding.imgQuestion);
            questionText = MiscUtils.substringBefore(questionText,"<img alt=").replace("<br \\/>", "");
            binding.imgQuestion.setVisibility(View.VISIBLE);
            hasImage = true;
        } else {
            binding.imgQuestion.setVisibility(View.GONE);
        }
        // Relative math.css and mathmml.css resolve against the asset folder because of the base
        // URL passed to loadDataWithBaseURL. The number floats left and the question text is
        // indented 25px beside it.
        String htmlContent = "<HTML><HEAD><link href='math.css' rel='stylesheet' type='text/css' />\n" +
                "<link href='mathmml.css' rel='stylesheet' type='text/css' /></HEAD><body><style>img{ max-width:100% !important; height:auto !important; }</style><span style='float:left !important;font-weight:bold;font-size:100%;color:"+textColor+"'>" + numbering + ".&nbsp;</span><div style='margin-left:25px;font-weight:bold;font-size:100%;color:"+textColor+"'>"
                + questionText + "</div></body></HTML>";

        binding.webQuestion.loadDataWithBaseURL("file:///android_asset/", htmlContent, "text/html", "utf-8", "");
        binding.webQuestion.startAnimation(loadAnimation(500, R.anim.anim_top_to_bottom));
        if(hasImage) binding.imgQuestion.startAnimation(loadAnimation(500, R.anim.enter_from_right));

        // currentOptions is refilled in place; bindOption and the completion checks read it for
        // this question.
        currentOptions.clear();
        currentOptions.addAll(currentQuestion.getOptions());

        // Cards are reset, hidden and all made clickable first; click-and-learn dimming is applied
        // later, when the options are bound.
        resetAllOptions();
        hideOptionButtons();
        enableAllOptions();
        DownloadLogger.log("MCQ wuestion", currentQuestion.getQuestionAudio() + " <<<");
        // Options appear when the question audio finishes, or after 500 ms when there is no audio
        // or its file is missing.
        if (currentQuestion.getQuestionAudio() != null) {
            String audio = AppUtils.replaceMediaUrls(this, currentQuestion.getQuestionAudio());
            String fileName = StorageUtils.decodeFileName(audio).replace("file:///", "");
            fileName = fileName.replace("file://", "");
            File file = new File(fileName);
            if (file.exists()) {
                AppUtils.playOfflineSound(this, audio);
                // The listener goes on the shared AppUtils.player after playOfflineSound, so the
                // reveal waits for that clip.
                AppUtils.player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        scheduleOptionReveals();
                    }
                });
            } else
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        scheduleOptionReveals();
                    }
                }, 500);
        } else {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    scheduleOptionReveals();
                }
            }, 500);
        }
    }

    /**
     * The option count picks which cards stay and the reveal times 0, 350, 650, 950 and 1250 ms.
     * For example, 3 options hide cardOption2 and cardOption1 and reveal cards 3, 5 and 4 at 0,
     * 350 and 650 ms. Any count other than 2 to 5 falls to the single-card branch.
     */
    private void scheduleOptionReveals() {
        if (currentOptions.size() == 5) {
            bindOption(binding.mcqOption1, 0);
            bindOption(binding.mcqOption2, 1);
            bindOption(binding.mcqOption3, 2);
            bindOption(binding.mcqOption4, 3);
            bindOption(binding.mcqOption5, 4);
            // Click-and-learn dims every option but the first, so they must be tapped in order.
            if (isAnswerRevealed) dimOtherOptions();

            new Handler().postDelayed(this::revealOption1, 0);
            new Handler().postDelayed(this::revealOption2, 350);
            new Handler().postDelayed(this::revealOption3, 650);
            new Handler().postDelayed(this::revealOption4, 950);
            new Handler().postDelayed(this::revealOption5, 1250);

        } else if (currentOptions.size() == 4) {
            bindOption(binding.mcqOption1, 0);
            bindOption(binding.mcqOption2, 1);
            bindOption(binding.mcqOption3, 2);
            bindOption(binding.mcqOption4, 3);
            if (isAnswerRevealed) dimOtherOptions();
            binding.cardOption1.setVisibility(View.GONE);

            new Handler().postDelayed(this::revealFourOption1, 0);
            new Handler().postDelayed(this::revealFourOption2, 350);
            new Handler().postDelayed(this::revealFourOption3, 650);
            new Handler().postDelayed(this::revealFourOption4, 950);

        } else if (currentOptions.size() == 3) {
            binding.cardOption2.setVisibility(View.GONE);
            binding.cardOption1.setVisibility(View.GONE);
            bindOption(binding.mcqOption1, 0);
            bindOption(binding.mcqOption2, 1);
            bindOption(binding.mcqOption3, 2);
            if (isAnswerRevealed) dimOtherOptions();

            new Handler().postDelayed(this::revealThreeOption1, 0);
            new Handler().postDelayed(this::revealThreeOption2, 350);
            new Handler().postDelayed(this::revealThreeOption3, 650);

        } else if (currentOptions.size() == 2) {
            binding.cardOption4.setVisibility(View.GONE);
            binding.cardOption2.setVisibility(View.GONE);
            binding.cardOption1.setVisibility(View.GONE);
            bindOption(binding.mcqOption1, 0);
            bindOption(binding.mcqOption2, 1);
            if (isAnswerRevealed) dimOtherOptions();

            new Handler().postDelayed(this::revealTwoOption1, 0);
            new Handler().postDelayed(this::revealTwoOption2, 350);

        } else {
            binding.cardOption5.setVisibility(View.GONE);
            binding.cardOption4.setVisibility(View.GONE);
            binding.cardOption2.setVisibility(View.GONE);
            binding.cardOption1.setVisibility(View.GONE);
            if (isAnswerRevealed) dimOtherOptions();
            bindOption(binding.mcqOption1, 0);

            new Handler().postDelayed(this::revealOneOption1, 0);
        }
    }

    /**
     * Each reveal shows one card; the order cardOption3, 5, 4, 2, 1 matches the option indices 0
     * to 4 wired in setupClickListeners.
     */
    private void revealOption1() { showViewWithAnimation(binding.cardOption3); }
    private void revealOption2() { showViewWithAnimation(binding.cardOption5); }
    private void revealOption3() { showViewWithAnimation(binding.cardOption4); }
    private void revealOption4() { showViewWithAnimation(binding.cardOption2); }
    private void revealOption5() { showViewWithAnimation(binding.cardOption1); }
    private void revealFourOption1() { showViewWithAnimation(binding.cardOption3); }
    private void revealFourOption2() { showViewWithAnimation(binding.cardOption5); }
    private void revealFourOption3() { showViewWithAnimation(binding.cardOption4); }
    private void revealFourOption4() { showViewWithAnimation(binding.cardOption2); }
    private void revealThreeOption1() { showViewWithAnimation(binding.cardOption3); }
    private void revealThreeOption2() { showViewWithAnimation(binding.cardOption5); }
    private void revealThreeOption3() { showViewWithAnimation(binding.cardOption4); }
    private void revealTwoOption1() { showViewWithAnimation(binding.cardOption3); }
    private void revealTwoOption2() { showViewWithAnimation(binding.cardOption5); }
    private void revealOneOption1() { showViewWithAnimation(binding.cardOption3); }

    /**
     * Option 1 is left active, so a click-and-learn question always starts from the first option.
     */
    private void dimOtherOptions() {
        dimOption(binding.mcqOption2);
        dimOption(binding.mcqOption3);
        dimOption(binding.mcqOption4);
        dimOption(binding.mcqOption5);
    }

    private void enableAllOptions() {
        enableOption(binding.mcqOption1);
        enableOption(binding.mcqOption2);
        enableOption(binding.mcqOption3);
        enableOption(binding.mcqOption4);
        enableOption(binding.mcqOption5);
    }

    /**
     * The card still receives taps, but the binding's clickable flag makes selectOption ignore
     * them.
     */
    private void dimOption(McqOptionBinding b) {
        b.optionCard.setAlpha(.1f);
        b.setClickable(false);
    }

    /**
     * onAnswerCompleted calls this to unlock the next click-and-learn option after each correct
     * tap.
     */
    private void enableOption(McqOptionBinding b) {
        b.optionCard.setAlpha(1f);
        b.setClickable(true);
    }

    /**
     * The card is made visible in the same call that starts its slide-in; the pop sound follows
     * 200 ms later.
     */
    private void showViewWithAnimation(View view) {
        view.startAnimation(loadAnimation(500, R.anim.anim_bottom_to_top));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                AppUtils.playPopWaterSound(getApplicationContext());
            }
        }, 200);
        view.setVisibility(View.VISIBLE);
    }

    /**
     * INVISIBLE keeps each card's layout space while the cards slide in; scheduleOptionReveals
     * then sets unused cards to GONE.
     */
    private void hideOptionButtons() {
        binding.cardOption3.setVisibility(View.INVISIBLE);
        binding.cardOption5.setVisibility(View.INVISIBLE);
        binding.cardOption4.setVisibility(View.INVISIBLE);
        binding.cardOption2.setVisibility(View.INVISIBLE);
        binding.cardOption1.setVisibility(View.INVISIBLE);
    }

    /**
     * The parameter shadows the activity's binding field, so here binding is the option being
     * filled.
     */
    private void bindOption(McqOptionBinding binding, int optionIndex) {
        boolean hasLeadingImage = false;
        boolean hasInsideImage = false;
        boolean hasImageWithBr = false;
        // An option starting with an image, either raw or in its escaped-break form, uses the
        // image-only layout.
        if(currentOptions.get(optionIndex).getOption().startsWith("<img alt=")) hasLeadingImage = true;
        if(currentOptions.get(optionIndex).getOption().startsWith("\"<br \\/>\\n<img alt=")) hasImageWithBr = true;
        if(hasLeadingImage || hasImageWithBr) hasInsideImage = true;

        // Image-only options get a full-width container placed left of the check icon and an 80dp
        // card. Other options wrap their content in a 50dp card, or 80dp if an image appears
        // anywhere in the option.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(hasInsideImage ? -1 : -2, -1);
        if (hasInsideImage) {
            params.addRule(0, binding.checkIcon.getId());
            setOptionHeight(binding, 80);
        } else {
            params.removeRule(0);
            int height = 50;
            if(currentOptions.get(optionIndex).getOption().contains("<img alt")) {
                height = 80;
            }
            setOptionHeight(binding, height);
        }
        binding.imageContainer.setLayoutParams(params);

        // The option counts as correct when its flag is "Y" in any letter case.
        binding.setCorrect(currentOptions.get(optionIndex).getIsCorrect().toUpperCase().equals("Y"));
        String optionText = AppUtils.replaceMediaUrls(this,currentOptions.get(optionIndex).getOption().trim());

        // The image path is extracted as for the question, and the text is cut before the first
        // "<br />" or, failing that, before the img tag.
        if (optionText.contains("file://")) {
            String imageUrl;
            if (optionText.contains("\" style=\"width:"))
                imageUrl = StorageUtils.decodeFileName(MiscUtils.substringBetween(optionText, "file://", "\" style=\"width:"));
            else imageUrl = StorageUtils.decodeFileName(MiscUtils.substringBetween(optionText, "file://", "\""));
            if(optionText.contains("<br />")) optionText = MiscUtils.substringBefore(optionText, "<br />");
            else optionText = MiscUtils.substringBefore(optionText, "<img");
            Glide.with(getApplicationContext()).load(new File(imageUrl)).into(binding.optionImage);
            binding.imageContainer.setVisibility(View.VISIBLE);
        } else {
            binding.imageContainer.setVisibility(View.GONE);
        }

        // An option with only an image hides its text view entirely.
        if(TextUtils.isEmpty(optionText.trim())) {
            binding.optionText.setVisibility(View.GONE);
        } else {
            binding.optionText.setVisibility(View.VISIBLE);
            binding.optionText.setText(Html.fromHtml(optionText));
        }
    }

    /**
     * Converts dp to pixels with the screen density; for example, 50dp at density 2.0 gives 100
     * px.
     */
    private void setOptionHeight(McqOptionBinding b, int heightDp) {
        int pixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, heightDp, getResources().getDisplayMetrics());
        ViewGroup.LayoutParams cardParams = b.optionCard.getLayoutParams();
        cardParams.height = pixels;
        b.optionCard.setLayoutParams(cardParams);
    }

    /**
     * Exact match of the stored class name against the three preschool names.
     */
    private boolean isPreschoolClass() {
        String[] classes = {"NURSERY", "LKG", "UKG"};
        for (int i = 0; i < 3; i++)
            if (classes[i].equals(getStringPref("childclassname"))) return true;
        return false;
    }

    /**
     * Appends a record of time, question id and result to the "mcqTrack" preference, which starts
     * as an empty array and keeps growing. Each record is also stored in the database with the
     * time spent since questionStartTime.
     */
    private void recordAnswer(String questionId, String isCorrect) {
        String oldTrackJson = PrefsHelper.getString(this, "mcqTrack", "[]");
        try {
            JSONArray track = new JSONArray(oldTrackJson);
            JsonObject record = new JsonObject();
            Calendar calendar = Calendar.getInstance();
            // Local time down to milliseconds, with the milliseconds after a colon.
            String currentTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS", Locale.getDefault()).format(calendar.getTime());

            record.addProperty("time", currentTime);
            record.addProperty("questionid", questionId);
            record.addProperty("iscorrect", isCorrect);
            track.put(record);

            saveStringPref("mcqTrack", track.toString());
            // My Class answers go to their own track table; other answers are written to both the
            // quiz-track and QA-track tables.
            if(isFromMyClass) {
                quizHelper.storeMyClassQuizTrack(currentTime, Calendar.getInstance().getTimeInMillis() - questionStartTime, questionId, isCorrect, false, getStringPref("tempChapter"), getStringPref("tempSubject"), "MCQ");
            } else {
                quizHelper.storeOfflineQuizTrack(currentTime, Calendar.getInstance().getTimeInMillis() - questionStartTime, questionId, isCorrect, false, getStringPref("tempChapter"), getStringPref("tempSubject"), "MCQ");
                quizHelper.storeOfflineQATrack(currentTime, Calendar.getInstance().getTimeInMillis() - questionStartTime, questionId, isCorrect, false, getStringPref("tempChapter"), getStringPref("tempSubject"), "MCQ");
            }

            // The timer restarts at each tap, so the next record measures from this answer.
            questionStartTime = Calendar.getInstance().getTimeInMillis();
            // The first answer to a question wins; later taps on it, even correct ones, leave the
            // score unchanged.
            if(!answeredQuestions.containsKey(questionId))
                answeredQuestions.put(questionId, isCorrect.equals("Y"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    // -----------------------------------------------------
    // --- Lifecycle
    // -----------------------------------------------------

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Music resumes only while sound is switched on; exceptions from a player with no
            // source are ignored.
            if (musicPlayer != null && getBooleanPref("VOLUMN_STATUS")) musicPlayer.start();
        } catch (Exception e) { }
        if (isAnswerSoundPaused) {
            isAnswerSoundPaused = false;
            answerSoundPlayer.start();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The answer timer restarts whenever the screen becomes visible, so time spent away is not
        // counted.
        questionStartTime = Calendar.getInstance().getTimeInMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (musicPlayer != null) {
            try {
                musicPlayer.pause();
            } catch (Exception e) { }
        }
        // The answer clip is paused when the screen stops so it does not keep playing in the
        // background, and onResume plays it on, so its completion still moves the quiz on. Music
        // is only paused too, so onResume can start it again.
        if (answerSoundPlayer != null) {
            try {
                if (answerSoundPlayer.isPlaying()) {
                    answerSoundPlayer.pause();
                    isAnswerSoundPaused = true;
                }
            } catch (Exception e) { }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both players are released when the screen is destroyed.
        if (musicPlayer != null) musicPlayer.release();
        if (answerSoundPlayer != null) answerSoundPlayer.release();
    }

    /**
     * Shapes the feedback zoom as 1 − e^(−t/decay)·cos(frequency·t). With decay 0.4 and frequency
     * 20, t = 0 gives 0 and t = 1 gives about 1 − 0.082·0.41 ≈ 0.97, overshooting and settling on
     * the way.
     */
    private static class DampedCosineInterpolator implements Interpolator {
        private double decay;
        private double frequency;

        DampedCosineInterpolator(double decay, double frequency) {
            this.decay = decay;
            this.frequency = frequency;
        }

        @Override
        public float getInterpolation(float input) {
            return (float) (-1 * Math.pow(Math.E, -input / decay) * Math.cos(frequency * input) + 1);
        }
    }
}
