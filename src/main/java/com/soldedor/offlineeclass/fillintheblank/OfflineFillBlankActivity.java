/*
 * Runs an offline fill-in-the-blank practice. Questions come either as a JSON list in the
 * launching intent or from the first stored offline quiz record, and they are trimmed and ordered
 * before being handed to a QuizSlider as one slide each. Slide fragments report results through
 * addCorrectAnswer and removeCorrectAnswer, and finishPractice turns the count into either a
 * result for the caller or a launch of PracticeFinishedActivity. Background music is chosen from
 * stored tracks, paused in onStop and resumed in onStart, and a volume dialog controls it through
 * the VOLUMN_STATUS and VOLUMN_LEVEL preferences.
 */
package com.soldedor.offlineeclass.fillintheblank;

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
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.binding.VolumeBinding;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.learnguide.ResumeLearningHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.offlineeclass.PracticeFinishedActivity;
import com.soldedor.offlineeclass.QuizTrackSync;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SlideItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class OfflineFillBlankActivity extends BaseActivity {

  Intent practiceIntent;
  public List<Question> questions;
  ArrayList<SlideItem> slides = null;
  /**
   * Distinct answer strings reported correct by the slides; its size is the correct count passed
   * on by finishPractice.
   */
  ArrayList<String> correctAnswers = new ArrayList<>();
  @BindView(R.id.error_msg) ErrorView error_msg;
  @BindView(R.id.slider) QuizSlider slider;
  @BindView(R.id.loading_spinner) ProgressBar loading_spinner;
  @BindView(R.id.imgVolume) ImageView imgVolume;
  @BindView(R.id.imgBack) ImageView imgBack;
  @BindView(R.id.imgBackground) ImageView imgBackground;
  @BindView(R.id.tvTitle) TextView tvTitle;

  private MediaPlayer mediaPlayer;
  private String subjectId;
  private String chapterId;
  private boolean isLearningJourney = false;

  /**
   * Static, so it is shared by all instances; onStart overwrites it with the current time on every
   * start.
   */
  public static long lastStartTime;

  @Override
  public int getLayoutId() {
    return R.layout.activity_common_practice;
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  public void initialize() {
    initToolbar(getIntent().getStringExtra("title"), null, true);
    subjectId = getIntent().getStringExtra("subjectid");
    chapterId = getIntent().getStringExtra("chapterid");
    isLearningJourney = getIntent().getBooleanExtra("isLearningJourney", false);
    slides = new ArrayList<>();
    loadData();
    // Hint and reset act on whichever fragment sits at the slider's current position, and the cast
    // relies on setupSlider giving the slider an OfflineFillBlankFragment.
    slider.hint.setOnClickListener(v -> {
      ((OfflineFillBlankFragment) slider.getFragmentAt(slider.getSlidePostion())).showAnswer();
    });
    slider.resetAll.setOnClickListener(v -> {
      ((OfflineFillBlankFragment) slider.getFragmentAt(slider.getSlidePostion())).resetBlanks();
    });
    tvTitle.setText(getIntent().getStringExtra("title"));
    imgVolume.setOnClickListener(v -> showVolumeDialog());

    imgBack.setOnClickListener(v-> onBackPressed());

    imgBackground.setImageResource(MiscUtils.randomThemeBackground());

    // The isFinishing check skips music when loadData already closed the screen, for example after
    // a failed sort in loadQuestionFile.
    if (getBooleanPref("VOLUMN_STATUS") && !isFinishing()) {
      playBgMusic();
    }

    // Log the start of the practice for the given subject and chapter.
    TrackingHelper.trackEvent(getActivity(), "practiceStart - FITB",
        "practice", null, subjectId, chapterId, null);
    ResumeLearningHelper.saveResumeProgress(getApplicationContext(), subjectId, chapterId, "cfitb");
  }

  /**
   * Reads only the first BgMusicTrack row for the stored class id and gathers its up to four
   * non-empty paths; with no row or no path it returns without touching the player.
   */
  public void playBgMusic() {
    List<BgMusicTrack> audioTracks = new DbSyncHelper().getBgMusic(getStringPref("childtempclassid"));
    if (audioTracks.size() == 0) return;
    List<String> mAudioList = new ArrayList<>();
    if (!TextUtils.isEmpty(audioTracks.get(0).getMusic1())) mAudioList.add(audioTracks.get(0).getMusic1());
    if (!TextUtils.isEmpty(audioTracks.get(0).getMusic2())) mAudioList.add(audioTracks.get(0).getMusic2());
    if (!TextUtils.isEmpty(audioTracks.get(0).getMusic3())) mAudioList.add(audioTracks.get(0).getMusic3());
    if (!TextUtils.isEmpty(audioTracks.get(0).getMusic4())) mAudioList.add(audioTracks.get(0).getMusic4());
    if (mAudioList.size() == 0) return;
    playAvailableTrack(mAudioList);
  }

  /**
   * Shuffles the list in place and tries the first entry. A missing local file drops that entry
   * and recurses, so there is at most one call per track. Only the name after the last slash
   * locates the local copy, e.g. "x/y/song.mp3" gives "song.mp3".
   */
  private void playAvailableTrack(List<String> tracks) {
    if (tracks.isEmpty()) return;
    Collections.shuffle(tracks);
    String path = tracks.get(0);
    String fileName = path.substring(path.lastIndexOf("/") + 1);
    File audioFile =
        new File(StorageUtils.findExistingMaOffFile(getActivity(), fileName));
    if (audioFile.exists()) {
      try {
        // Releases any earlier player before a new one is built, so two players never run at once.
        stopMusic();
        mediaPlayer = new MediaPlayer();
        Uri audioURI = Uri.fromFile(audioFile);
        mediaPlayer.setDataSource(this, audioURI);
        mediaPlayer.setLooping(true);
        mediaPlayer.prepare();
        // Stored as 0.0 to 1.0, as written by the volume dialog's seek bar.
        float volume = getFloatPref("VOLUMN_LEVEL");
        mediaPlayer.setVolume(volume, volume);
        mediaPlayer.start();
      } catch (Exception e) {
        e.printStackTrace();
        // A player that failed during setup is released and nulled, so the later null checks in
        // onStart, onStop and the volume toggle skip it.
        if (mediaPlayer != null) {
          mediaPlayer.release();
          mediaPlayer = null;
        }
      }
    } else {
      tracks.remove(0);
      playAvailableTrack(tracks);
    }
  }

  /**
   * Stops, releases and nulls the player whether it is playing or paused; the second block covers
   * the paused case, and any exception is swallowed.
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

  @Override
  public void closeScreen() {
    // Quiz tracks are synced before the music stops and the screen closes.
    QuizTrackSync.syncQuizTracks(getApplicationContext());
    stopMusic();
    finish();
  }

  public void finishPractice() {
    stopMusic();
    // When launched from My Class, points are awarded for the correct count and the totals go back
    // to the caller as the result.
    if (getIntent().getBooleanExtra("isFromMyClass", false)) {
      double pointGained =
          PracticeFinishedActivity.awardPracticePoints(this, correctAnswers.size(), "fitb",
              subjectId, chapterId);

      Intent returnIntent = new Intent();
      returnIntent.putExtra("totalQuestion", questions.size());
      returnIntent.putExtra("totalCorrectAnswer", correctAnswers.size());
      returnIntent.putExtra("pointGained", pointGained);
      setResult(Activity.RESULT_OK, returnIntent);
      finish();
    } else if (practiceIntent == null) {
      practiceIntent = new Intent(this, PracticeFinishedActivity.class);
      practiceIntent.putExtra("chapterid", chapterId);
      practiceIntent.putExtra("type", "fitb");
      practiceIntent.putExtra("totalQuestion", questions.size());
      practiceIntent.putExtra("totalCorrectAnswer", correctAnswers.size());
      practiceIntent.putExtra("subjectid", subjectId);
      startActivityForResult(practiceIntent, 32);
      // In a learning journey the screen stays open so onActivityResult can receive request 32 and
      // close it.
      if (!isLearningJourney) {
        finish();
      }
    }
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      // An OK result for request 32 is passed up to this screen's own caller before closing.
      if (requestCode == 32) {
        setResult(Activity.RESULT_OK);
        finish();
      }
    }
  }

  /**
   * Repeated reports of the same string are ignored, so the count cannot grow past one per answer.
   */
  public void addCorrectAnswer(String s) {
    if (!correctAnswers.contains(s)) {
      correctAnswers.add(s);
    }
  }

  public void removeCorrectAnswer(String s) {
    correctAnswers.remove(s);
  }

  /**
   * Also runs as the retry action when the error view is tapped.
   */
  @OnClick(R.id.error_msg)
  public void loadData() {
    // Questions passed in the intent are used as given, with no trimming or sorting.
    if (getIntent().getStringExtra("QAlist") != null) {
      Gson gson = new Gson();
      questions = gson.fromJson(getIntent().getStringExtra("QAlist"),
          new TypeToken<List<Question>>() {
          }.getType());
      setupSlider();
    } else {
      List<OfflineItem> items =
          new DbSyncHelper().getOfflineQuizzes(subjectId, chapterId, "fitb");
      if (items.size() > 0) {
        // The item's data string is passed on and parsed directly as the quiz JSON.
        String fileName = items.get(0).getData();
        loadQuestionFile(fileName);
      }
    }
  }

  private void loadQuestionFile(String fileName) {
    showSlider();
    QuizResponse quizResponse =
        AppController.fromActivity(getActivity()).getGson().
            fromJson(fileName, QuizResponse.class);

    if (quizResponse.getResponse().size() > 0) {
      error_msg.setVisibility(View.GONE);
      slides.clear();
      List<Question> qList = quizResponse.getResponse();
      questions = new ArrayList<Question>();
      try {
        // Sorts by numeric group number. A null or non-numeric group makes the comparator throw,
        // which shows a toast and closes the screen.
        Collections.sort(qList, (o1, o2) -> compareByNumber(o1, o2));
      } catch (Exception e) {
        Toast.makeText(getActivity(), "Please download the resource again.",
            Toast.LENGTH_SHORT).show();
        finish();
        return;
      }
      // The limit is 15 questions. A learning journey with resume enabled lowers it to 5 and turns
      // off group-based picking.
      int totalQuestions = 15;
      boolean isEarlyYearsClass = isEarlyYearsClass();
      if (ResumeLearningHelper.enabled && isLearningJourney) {
        isEarlyYearsClass = false;
        totalQuestions = 5;
      }
      if (qList.size() > totalQuestions) {
        // Group-based picking walks the sorted list one group at a time. It keeps each group's
        // questions not yet completed, or all of them when every question counts as completed.
        if (isEarlyYearsClass && qList.get(0).getGroupNo() != null) {
          DbSyncHelper dbSyncHelper = new DbSyncHelper();
          List<String> syncedQuestions = dbSyncHelper.getCompletedOfflineQuizIds(chapterId, subjectId, "fitb");
          String currentGroupNo = qList.get(0).getGroupNo();
          List<Question> questionList = new ArrayList<>();
          for (Question question : qList) {
            if (question.getGroupNo().equals(currentGroupNo)) {
              // When every question counts as completed, the whole group is kept, so a finished
              // chapter can still be practised.
              if (syncedQuestions.size() == qList.size()) {
                questionList.add(question);
              } else if (!syncedQuestions.contains(question.getQuestionId())) {
                questionList.add(question);
              }
            } else if ((questionList.size() < 10) &&
                (questions.size() + questionList.size()) < 10) {
              Collections.sort(questionList, (o1, o2) -> compareByItemId(o1, o2));
              questions.addAll(questionList);
              questionList.clear();
              currentGroupNo = question.getGroupNo();
              questionList.add(question);
            } else {
              Collections.sort(questionList, (o1, o2) -> compareByQuestionId(o1, o2));
              questions.addAll(questionList);
              questionList.clear();
              break;
            }
          }
          // When the loop ends without a break, add the set still being collected as well: the
          // first set when all questions belong to it, or the last set taken.
          if (!questionList.isEmpty()) {
            questions.addAll(questionList);
            questionList.clear();
          }
        } else {
          // Without group-based picking, a random selection of exactly the limit is taken.
          Collections.shuffle(qList);
          for (int i = 0; i < totalQuestions; i++) {
            questions.add(qList.get(i));
          }
        }
      } else {
        questions.addAll(qList);
      }
      // Restores group order after shuffling. This calls isEarlyYearsClass() afresh, so an
      // early-years class in a learning journey is not re-sorted.
      if (questions.get(0).getGroupNo() != null && !isEarlyYearsClass()) {
        Collections.sort(questions, (o1, o2) -> compareByIndex(o1, o2));
      }
      setupSlider();
    } else {
      // An empty response shows the server message, and only while no slides exist (see
      // showError).
      error_msg.setType("S");
      showError(quizResponse.getMessage());
    }
  }

  /**
   * Group numbers are parsed as Integer, so a non-numeric value throws NumberFormatException.
   */
  private static int compareByNumber(Question o1, Question o2) {
    return Integer.valueOf(o1.getGroupNo())
        .compareTo(Integer.valueOf(o2.getGroupNo()));
  }

  /**
   * Compares question ids numerically.
   */
  private static int compareByQuestionId(Question o1, Question o2) {
    return Integer.valueOf(o1.getQuestionId())
        .compareTo(Integer.valueOf(o2.getQuestionId()));
  }

  /**
   * Compares the same numeric question ids as compareByQuestionId.
   */
  private static int compareByItemId(Question o1, Question o2) {
    return Integer.valueOf(o1.getQuestionId())
        .compareTo(Integer.valueOf(o2.getQuestionId()));
  }

  /**
   * Compares numeric group numbers, the same as compareByNumber.
   */
  private static int compareByIndex(Question o1, Question o2) {
    return Integer.valueOf(o1.getGroupNo())
        .compareTo(Integer.valueOf(o2.getGroupNo()));
  }

  private void setupSlider() {
    for (int i = 0; i < questions.size(); i++) {
      // Shows the position as "i/total", e.g. the second of 3 gives "2/3". The numeral table is
      // indexed up to questions.size(), so it needs at least that many entries.
      String indicator =
          QuizFlags.enabled ? (ApiUrls.devanagariNumerals[i + 1] + "/" +
              ApiUrls.devanagariNumerals[questions.size()]) :
              ((i + 1) + "/" + questions.size());
      slides.add(new SlideItem(
          AppController.fromActivity(getActivity()).getGson().toJson(questions.get(i)),
          indicator));
    }
    // One fragment carrying the subject and chapter ids is given to the slider together with all
    // slides, and then the first slide is shown.
    Fragment fragment = new OfflineFillBlankFragment();
    Bundle bundle = new Bundle();
    bundle.putString("subjectid", subjectId);
    bundle.putString("chapterid", chapterId);
    fragment.setArguments(bundle);
    slider.setup(this, getActivity(), slides, fragment);
    slider.moveToFirst();
  }

  /**
   * Compares the stored class name exactly, case included, with three fixed names.
   */
  private boolean isEarlyYearsClass() {
    String[] classToSkip = {"NURSARY", "LKG", "UKG"};
    for (String skip : classToSkip) {
      if (skip.equals(getStringPref("childclassname"))) {
        return true;
      }
    }
    return false;
  }

  private void showSlider() {
    slider.setVisibility(View.VISIBLE);
    loading_spinner.setVisibility(View.GONE);
  }

  private void showError(String message) {
    // Once slides exist, errors are not shown over them.
    if (slides.isEmpty()) {
      error_msg.setError(message);
      error_msg.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Releases the shared AppUtils player and only pauses the background player, so onStart can
    // resume it.
    AppUtils.releasePlayer();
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
    lastStartTime = Calendar.getInstance().getTimeInMillis();
    // Music resumes only when sound is still enabled in preferences.
    if (mediaPlayer != null && getBooleanPref("VOLUMN_STATUS")) {
      mediaPlayer.start();
    }
  }

  private void showVolumeDialog() {
    VolumeBinding binding =
        DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.dialog_quiz_volume,
            null, false);
    AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    alertDialog.setView(binding.getRoot());
    // The 0.0 to 1.0 level maps to a 0 to 100 bar, e.g. 0.4 becomes 40.
    binding.volumeSeekBar.setProgress((int) (getFloatPref("VOLUMN_LEVEL") * 100f));
    binding.volumeIcon.setImageResource(
        getBooleanPref("VOLUMN_STATUS") ? R.drawable.ic_volume : R.drawable.ic_volume_off);
    binding.volumeSeekBar.setEnabled(getBooleanPref("VOLUMN_STATUS"));
    binding.volumeIcon.setOnClickListener(
        v -> onVolumeStatusToggled(binding, v));

    binding.volumeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
      @Override
      public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Bar progress 40 becomes 0.4. The preference is saved before the player is touched, so
        // the level persists even when no player exists and the call throws.
        float val = (float) ((double) progress * 1 / 100);
        try {
          saveFloatPref("VOLUMN_LEVEL", val);
          mediaPlayer.setVolume(val, val);
        } catch (Exception e) {

        }
      }

      @Override
      public void onStartTrackingTouch(SeekBar seekBar) {

      }

      @Override
      public void onStopTrackingTouch(SeekBar seekBar) {

      }
    });

    binding.done.setOnClickListener(v -> dismissDialog(alertDialog, v));

    alertDialog.show();
  }

  private void onVolumeStatusToggled(
      VolumeBinding binding, View v) {
    // Reads the old status, sets every control to the opposite state, and saves the flipped flag
    // last.
    boolean status = getBooleanPref("VOLUMN_STATUS");
    binding.volumeIcon.setImageResource(
        status ? R.drawable.ic_volume_off : R.drawable.ic_volume);
    imgVolume.setImageResource(
        !status ? R.drawable.ic_volume : R.drawable.ic_volume_off);
    binding.volumeSeekBar.setEnabled(!status);
    if (status) {
      if (mediaPlayer != null) {
        mediaPlayer.pause();
      }
    } else {
      playBgMusic();
      // Moving the bar to 100 fires the change listener when the value differs, which stores and
      // applies full volume 1.0.
      binding.volumeSeekBar.setProgress(100);
    }
    saveBooleanPref("VOLUMN_STATUS", !status);
  }

  private static void dismissDialog(AlertDialog alertDialog, View v) {
    alertDialog.dismiss();
  }


  /**
   * A concrete subclass gives Gson the Question type argument, so the response list deserializes
   * into Question objects.
   */
  public static class QuizResponse extends HelpResponse<Question> {
  }
}
