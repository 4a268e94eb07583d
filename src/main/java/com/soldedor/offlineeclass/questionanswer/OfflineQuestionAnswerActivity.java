/*
 * Runs an offline question-and-answer practice. The stored "qa" quiz is loaded from DbSyncHelper,
 * at most 15 questions are picked, and each one is handed as JSON to a QuizSlider page. The hint
 * button reveals a page's answer and counts one more correct answer; closing the screen turns that
 * count into points or a PracticeFinishedActivity summary. A looping background track and a volume
 * dialog share the VOLUMN_STATUS and VOLUMN_LEVEL preferences, and onStop and onStart pause and
 * resume that player.
 */
package com.soldedor.offlineeclass.questionanswer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.allinone.quizesandexercise.QuizesAndExerciseFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.binding.VolumeBinding;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SlideItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class OfflineQuestionAnswerActivity extends BaseActivity {
    ArrayList<SlideItem> slideItems = null;
    List<QuestionItem> questionList;
    @BindView(R.id.slider) QuizSlider slider;
    @BindView(R.id.error_msg) ErrorView error_msg;
    @BindView(R.id.loading_spinner) ProgressBar loading_spinner;
    @BindView(R.id.imgBack) ImageView imgBack;
    @BindView(R.id.tvTitle) TextView tvTitle;
    @BindView(R.id.imgVolume) ImageView imgVolume;
    /**
     * Goes up on every answer reveal, not per question, and is capped at the question count in
     * openResults.
     */
    public int correctCount = 0;
    private String subjectId;
    private String chapterId;
    private MediaPlayer mediaPlayer;
    /**
     * Static, so the latest onStart time can be read from other classes without this instance.
     */
    public static long resumeTimeMillis;

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);
        // The subject comes from a static field of QuizesAndExerciseFragment rather than the
        // intent, so that fragment must have set it before this screen opens.
        subjectId = QuizesAndExerciseFragment.subjectId;
        chapterId = getIntent().getStringExtra("chapterid");
        slideItems = new ArrayList<>();
        loadData();
        // The slider's hint button is wired to reveal the answer and its resetAll button to hide
        // it again.
        slider.hint.setOnClickListener(this::onSubmitClicked);
        slider.resetAll.setOnClickListener(this::onShowAnswerClicked);
        tvTitle.setText(getIntent().getStringExtra("title"));

        imgBack.setOnClickListener(this::onBackClicked);
        imgVolume.setOnClickListener(this::onVolumeClicked);

        if (getBooleanPref("VOLUMN_STATUS")) {
            playBgMusic();
        }
        TrackingHelper.trackEvent(getActivity(), "practiceStart - QA(Exercise)"
                , "practice", null, chapterId, subjectId, null);
    }

    /**
     * Acts on the page the slider is showing; counting goes up even if the same answer is revealed
     * more than once.
     */
    private void onSubmitClicked(View view) {
        OfflineQuestionAnswerFragment fragment = (OfflineQuestionAnswerFragment) slider.getFragmentAt(slider.getSlidePostion());
        if (fragment == null) return;
        fragment.showAnswer();
        correctCount++;
    }

    private void onShowAnswerClicked(View view) {
        OfflineQuestionAnswerFragment fragment = (OfflineQuestionAnswerFragment) slider.getFragmentAt(slider.getSlidePostion());
        if (fragment == null) return;
        fragment.hideAnswer();
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onVolumeClicked(View view) {
        showVolumeDialog();
    }

    public void playBgMusic() {

        // Only the first background-music record for the stored class id is used, and only its
        // non-empty music1 to music4 entries become candidates.
        List<BgMusicTrack> bgMusicTrackList = new DbSyncHelper().getBgMusic(getStringPref("childtempclassid"));
        if (bgMusicTrackList.size() == 0)
            return;
        List<String> tracks = new ArrayList<>();
        if (!TextUtils.isEmpty(bgMusicTrackList.get(0).getMusic1())) {
            tracks.add(bgMusicTrackList.get(0).getMusic1());
        }
        if (!TextUtils.isEmpty(bgMusicTrackList.get(0).getMusic2())) {
            tracks.add(bgMusicTrackList.get(0).getMusic2());
        }
        if (!TextUtils.isEmpty(bgMusicTrackList.get(0).getMusic3())) {
            tracks.add(bgMusicTrackList.get(0).getMusic3());
        }
        if (!TextUtils.isEmpty(bgMusicTrackList.get(0).getMusic4())) {
            tracks.add(bgMusicTrackList.get(0).getMusic4());
        }
        if (tracks.size() == 0) {
            return;
        }
        playRandomTrack(tracks);

    }

    /**
     * Shuffles the candidates and tries them in turn: a track whose local file is missing is
     * removed and the rest are tried, so the search ends when a file plays or the list is empty.
     */
    private void playRandomTrack(List<String> files) {
        if (files.size() == 0) return;
        Collections.shuffle(files);
        String trackUrl = files.get(0);
        // Only the file name after the last slash is used to find the downloaded copy in offline
        // storage.
        String urPart = trackUrl.substring(trackUrl.lastIndexOf("/") + 1);
        File fileToPlay = new File(StorageUtils.findExistingMaOffFile(getActivity(), urPart));
        if (fileToPlay.exists()) {
            try {
                // Any earlier player is released first so two tracks never play at once; the new
                // one loops at the saved VOLUMN_LEVEL.
                stopMusic();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(fileToPlay));
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                float volume = getFloatPref("VOLUMN_LEVEL");
                mediaPlayer.setVolume(volume, volume);
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                // If setup fails, the partly built player is released and cleared so onStart and
                // the volume dialog do not use it.
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } else {
            files.remove(0);
            playRandomTrack(files);
        }
    }

    /**
     * Releases the current player and sets the field to null; any exception on the way is ignored.
     */
    private void stopMusic() {
        try {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
            if (mediaPlayer != null) {
                mediaPlayer.stop();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    /**
     * Also runs when the error view is tapped; with no stored "qa" quiz for this subject and
     * chapter it does nothing, so the spinner stays up.
     */
    @OnClick(R.id.error_msg)
    public void loadData() {
        List<OfflineItem> offlineQuizList = new DbSyncHelper().getOfflineQuizzes(subjectId, chapterId, "qa");
        if (offlineQuizList.size() > 0) {
            String json = offlineQuizList.get(0).getData();
            loadQuestions(json);
        }
    }

    private void loadQuestions(String json) {
        showContent();
        // The JSON is parsed as a HelpResponse of QuestionItem, which supplies both the question
        // list and the error message.
        QuestionAnswerResponse questionAnswerResponse = AppController.fromActivity(getActivity()).getGson().fromJson(json, QuestionAnswerResponse.class);
        if (questionAnswerResponse.getResponse().size() > 0) {
            error_msg.setVisibility(View.GONE);
            slideItems.clear();
            List<QuestionItem> questions = questionAnswerResponse.getResponse();
            questionList = new ArrayList<>();
            // Limit the practice to 15 randomly picked questions
            if (questions.size() > 15) {
                Collections.shuffle(questions);
                for (int i = 0; i < 15; i++) {
                    questionList.add(questions.get(i));
                }
            } else {
                // With 15 or fewer questions, all are used in their stored order.
                questionList.addAll(questions);
            }

            String questionCount = "";
            for (int i = 0; i < questionList.size(); i++) {
                if (QuizFlags.enabled) {
                    // The counter label reads like "3/12"; with QuizFlags on, both numbers come
                    // from the numeral array, indexed by i + 1 and by the question count.
                    questionCount = ApiUrls.devanagariNumerals[i + 1] + "/" + ApiUrls.devanagariNumerals[questionList.size()];
                } else {
                    questionCount = (i + 1) + "/" + questionList.size();
                }
                slideItems.add(new SlideItem(AppController.fromActivity(getActivity()).getGson().toJson(
                        questionList.get(i)), questionCount));

            }
            // One fragment carrying the subject and chapter is given to the slider as the
            // template, and each slide carries its question as JSON.
            androidx.fragment.app.Fragment articleFragment = new OfflineQuestionAnswerFragment();
            Bundle bundle = new Bundle();
            bundle.putString("subjectid", subjectId);
            bundle.putString("chapterid", chapterId);
            articleFragment.setArguments(bundle);
            slider.setup(this, getActivity(),
                    slideItems, articleFragment);
            slider.moveToFirst();
        } else {
            // The error view shows the message only while no slides exist, so an empty reload does
            // not cover a practice already set up.
            error_msg.setType("S");
            showError(questionAnswerResponse.getMessage());
        }

    }

    private void showContent() {
        slider.setVisibility(View.VISIBLE);
        loading_spinner.setVisibility(View.GONE);
    }

    private void showError(String message) {
        if (slideItems.isEmpty()) {
            error_msg.setError(message);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_practice;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void closeScreen() {
        // Music stops before the results open so it does not play over the next screen.
        stopMusic();
        openResults();
        finish();
    }

    private void openResults() {
        // Nothing is reported when no answer was revealed. For example, 18 reveals with 12
        // questions are capped to 12 before being sent.
        if (correctCount > 0) {
            if (correctCount > questionList.size()) {
                correctCount = questionList.size();
            }
            // Opened from "my class", the points are awarded here and sent back as the activity
            // result; otherwise the summary screen works them out from the extras.
            if (getIntent().getBooleanExtra("isFromMyClass", false)) {
                double points = PracticeFinishedActivity.awardPracticePoints(this, correctCount, "qa", subjectId, chapterId);

                Intent returnIntent = new Intent();
                returnIntent.putExtra("totalQuestion", questionList.size());
                returnIntent.putExtra("totalCorrectAnswer", correctCount);
                returnIntent.putExtra("pointGained", points);
                setResult(RESULT_OK, returnIntent);
                finish();
                return;
            }
            Intent resultIntent = new Intent(this, PracticeFinishedActivity.class);
            resultIntent.putExtra("chapterid", chapterId);
            resultIntent.putExtra("type", "qa");
            resultIntent.putExtra("totalQuestion", questionList.size());
            resultIntent.putExtra("totalCorrectAnswer", correctCount);
            resultIntent.putExtra("subjectid", subjectId);
            startActivity(resultIntent);
        }
    }

    /**
     * Pausing keeps the player, so onStart can resume the same track from where it stopped.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        resumeTimeMillis = Calendar.getInstance().getTimeInMillis();
        // Resumes only when sound is still enabled; a stopped or missing player is left alone.
        if (mediaPlayer != null && getBooleanPref("VOLUMN_STATUS")) {
            mediaPlayer.start();
        }
    }


    private void showVolumeDialog() {
        VolumeBinding volumeBinding = DataBindingUtil.inflate(
                LayoutInflater.from(this), R.layout.dialog_quiz_volume, null, false);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
        final AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.setView(volumeBinding.getRoot());
        // The seek bar runs from 0 to 100 and mirrors the stored level from 0 to 1, so a saved 0.6
        // shows as 60.
        volumeBinding.volumeSeekBar.setProgress((int) (getFloatPref("VOLUMN_LEVEL") * 100));
        volumeBinding.volumeIcon.setImageResource(getBooleanPref("VOLUMN_STATUS") ? R.drawable.ic_volume : R.drawable.ic_volume_off);
        volumeBinding.volumeSeekBar.setEnabled(getBooleanPref("VOLUMN_STATUS"));

        volumeBinding.volumeIcon.setOnClickListener(v -> toggleVolume(volumeBinding, v));

        volumeBinding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Each move saves and applies the level at once, for example progress 45 gives a
                // volume of 0.45.
                float volume = progress / 100f;
                saveFloatPref("VOLUMN_LEVEL", volume);
                if (mediaPlayer != null) {
                    mediaPlayer.setVolume(volume, volume);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
        volumeBinding.done.setOnClickListener(v -> dismissDialog(alertDialog, v));

        alertDialog.show();
    }

    /**
     * Reads the current state and switches it: both volume icons change, the seek bar is enabled
     * only while sound is on, and the new state is saved last.
     */
    private void toggleVolume(VolumeBinding volumeBinding, View v) {
        boolean isOn = getBooleanPref("VOLUMN_STATUS");
        volumeBinding.volumeIcon.setImageResource(isOn ? R.drawable.ic_volume_off : R.drawable.ic_volume);
        imgVolume.setImageResource(isOn ? R.drawable.ic_volume_off : R.drawable.ic_volume);
        volumeBinding.volumeSeekBar.setEnabled(!isOn);
        if (isOn) {
            if (mediaPlayer != null) {
                mediaPlayer.pause();
            }
        } else {
            // Playback starts before the seek bar moves to 100, so the player exists when the
            // listener saves and applies full volume.
            playBgMusic();
            volumeBinding.volumeSeekBar.setProgress(100);
        }
        saveBooleanPref("VOLUMN_STATUS", !isOn);
    }

    private static void dismissDialog(AlertDialog alertDialog, View v) {
        alertDialog.dismiss();
    }

    /**
     * Named type so Gson can read the generic HelpResponse with QuestionItem elements.
     */
    public static class QuestionAnswerResponse extends HelpResponse<QuestionItem> {
    }
}
