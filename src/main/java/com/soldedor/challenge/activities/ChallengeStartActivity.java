/*
 * Runs a timed head-to-head quiz against the opponent passed in the intent. It fetches the
 * question set from the primary API and shows each question in the container through a fragment
 * chosen by its type. Each submission is scored, and the run ends by handing the collected results
 * to a loading fragment. Once a question is shown, questionIndex points one past it, so
 * checkAnswer and skipQuestion read index minus one. Submitting shows a correctness notice for one
 * second before the next question, while skipping moves on at once. Quiz ids, chosen answer ids
 * and typed blank answers fill three lists that are sent as JSON when the index passes the end.
 */
package com.soldedor.challenge.activities;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.binding.QuizLayoutBinding;
import com.soldedor.challenge.quiz.ChallengeLoadingFragment;
import com.soldedor.challenge.quiz.ChallengeMcqFragment;
import com.soldedor.challenge.quiz.ChallengeNoticeFragment;
import com.soldedor.challenge.quiz.ChallengeTrueFalseFragment;
import com.soldedor.challenge.models.NotifyEvent;
import com.soldedor.challenge.models.OpponentModel;
import com.soldedor.challenge.models.quiz.ChallengeAnswerModel;
import com.soldedor.challenge.models.quiz.ChallengeQuestionModel;
import com.soldedor.challenge.models.quiz.ChallengeQuestionResponseModel;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.eclass.question.Question;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.bgmusic.BgMusicTrack;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankFragment;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChallengeStartActivity extends AppCompatActivity {
    private QuizLayoutBinding binding;
    private List<ChallengeQuestionModel> questions;
    /**
     * Index of the next question to show; showQuestion increments it after displaying, so once
     * question 0 appears it is 1 and the counter reads 1/total.
     */
    private int questionIndex = 0;
    /**
     * Number of submissions judged correct; sent as correctans when the finish screen is built.
     */
    private int correctCount = 0;
    /**
     * True while the one-second answer notice is on screen; skips are ignored until
     * showNextQuestion clears it.
     */
    private boolean noticePending = false;
    private MediaPlayer mediaPlayer;
    /**
     * Set from the question response, and used as the challenge id at the finish only when the
     * intent type is CHALLENGE_START.
     */
    private String challengeMasterId;
    /**
     * Quiz id of each question submitted or skipped, in order; its positions line up with the
     * entries in the two answer lists below.
     */
    private List<String> quizIds;
    /**
     * Per-question chosen answer id and typed blank text; null where a question was skipped or
     * where the field does not apply to its type.
     */
    private List<String> submittedAnswers, fitbAnswers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_challenge_start);
        binding.backButton.setOnClickListener(this::onBackButtonClick);
        // The loading fragment fills the container until the question request returns and
        // showQuestion replaces it.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ChallengeLoadingFragment()).commit();
        quizIds = new ArrayList<>();
        submittedAnswers = new ArrayList<>();
        fitbAnswers = new ArrayList<>();
        // Starts the asynchronous question fetch; the elapsed-time chronometer only starts once it
        // succeeds.
        loadQuestions();
        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.skipText.setOnClickListener(this::onSkipClick);
        // Ensures mediaPlayer is non-null before the first onStart; loadBackgroundMusic swaps in a
        // new player only when a track file is found.
        mediaPlayer = new MediaPlayer();
        loadBackgroundMusic();

        // The opponent arrives as a Serializable extra under model and fills the opponent side,
        // while the player's own name and image come from saved preferences.
        OpponentModel model = (OpponentModel) getIntent().getSerializableExtra("model");
        binding.studentName.setText(PrefsHelper.getString(this, "childname", ""));
        binding.studentImage.setImageURI(PrefsHelper.getString(this, "childimage", ""));
        binding.opponentName.setText(model.getStudentName());
        binding.opponentImage.setImageURI(model.getImage());
    }

    private void onBackButtonClick(View v) {
        onBackPressed();
    }

    private void onSubmitClick(View v) {
        checkAnswer();
    }

    private void onSkipClick(View v) {
        skipQuestion();
    }

    /**
     * Records the current question as skipped, with null in both answer lists, and shows the next
     * one without a notice. Before questions load, the lookup throws and the swallowed exception
     * makes the tap do nothing; at index 0, get(-1) throws the same way.
     */
    private void skipQuestion() {
        if (noticePending) return;
        try {
            quizIds.add(questions.get(questionIndex - 1).getQuizId());
            submittedAnswers.add(null);
            fitbAnswers.add(null);
            showQuestion(questionIndex);
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back only asks for confirmation, and tapping outside cannot dismiss the dialog. The
        // activity closes only when the OK button calls exitChallenge.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(dialogView);
        dialog.setCanceledOnTouchOutside(false);
        ((TextView) dialogView.findViewById(R.id.text)).setText("Are you sure, you want to cancel this challenge?");

        Button btnConfirm = dialogView.findViewById(R.id.dialogButtonOK);
        Button btnCancel = dialogView.findViewById(R.id.dialogButtonCancle);

        btnConfirm.setOnClickListener(v -> exitChallenge(dialog, v));
        btnCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
    }

    private void exitChallenge(AlertDialog dialog, View v) {
        dialog.dismiss();
        // Calls the superclass directly, since this class's onBackPressed would just open the
        // dialog again.
        super.onBackPressed();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Reads the background-music records for the child's stored class id and uses only the first
     * record. It keeps that record's non-empty track paths, up to four, and passes them on to be
     * played; with no record, no music plays.
     */
    public void loadBackgroundMusic() {

        DbSyncHelper myTransition = new DbSyncHelper();

        List<BgMusicTrack> myTransitionBo = myTransition.getBgMusic((PrefsHelper.getString(ChallengeStartActivity.this, "childtempclassid", "")));

        if (myTransitionBo.size() == 0) {
            return;
        }

        List<String> musicList = new ArrayList<>();

        if (!TextUtils.isEmpty(myTransitionBo.get(0).getMusic1())) {
            musicList.add(myTransitionBo.get(0).getMusic1());
        }

        if (!TextUtils.isEmpty(myTransitionBo.get(0).getMusic2())) {
            musicList.add(myTransitionBo.get(0).getMusic2());
        }

        if (!TextUtils.isEmpty(myTransitionBo.get(0).getMusic3())) {
            musicList.add(myTransitionBo.get(0).getMusic3());
        }

        if (!TextUtils.isEmpty(myTransitionBo.get(0).getMusic4())) {
            musicList.add(myTransitionBo.get(0).getMusic4());
        }

        playFirstAvailableTrack(musicList);
    }

    /**
     * Picks a random track by shuffling the list, then looks up the file name after the last slash
     * in local storage. If that file exists, it plays looping on a fresh player. A missing file is
     * dropped and the method recurses on the rest, so three paths mean at most three lookups
     * before an empty list ends it. A failure while preparing releases the player and leaves the
     * field null.
     */
    private void playFirstAvailableTrack(List<String> albumIds) {

        if (albumIds.isEmpty()) {
            return;
        }

        Collections.shuffle(albumIds);

        String fileName = albumIds.get(0);

        // Only the name after the last slash is kept, so a path like music/a/track1.mp3 becomes
        // track1.mp3.
        fileName = fileName.substring(fileName.lastIndexOf("/") + 1);

        String track;

        track = StorageUtils.findExistingMaOffFile(getApplicationContext(), fileName);

        File audioFile = new File(track);
        if (audioFile.exists()) {

            try {
                releasePlayer();
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(this, Uri.fromFile(audioFile));
                mediaPlayer.setLooping(true);
                mediaPlayer.prepare();
                mediaPlayer.start();
            } catch (Exception e) {
                e.printStackTrace();
                if (mediaPlayer != null) {
                    mediaPlayer.release();
                    mediaPlayer = null;
                }
            }
        } else {
            albumIds.remove(0);
            playFirstAvailableTrack(albumIds);
        }
    }

    /**
     * Stops and releases the current player and nulls the field; any exception, including one from
     * a null field, is swallowed.
     */
    private void releasePlayer() {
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
        } catch (Exception ignored) {
        }
    }

    /**
     * Scores the question in the container by asking its fragment for the answer and appends to
     * the result lists. It then shows the correctness notice and disables Submit until a SELECTION
     * event re-enables it.
     */
    private void checkAnswer() {
        boolean iscorrect = false;
        // questionIndex was already advanced when the question was shown, so the question being
        // answered is one behind it.
        int index = questionIndex - 1;
        quizIds.add(questions.get(index).getQuizId());
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
        // True/false is correct when the model's correct answer string equals the fragment's
        // answer exactly.
        if (fragment instanceof ChallengeTrueFalseFragment) {
            String answer = ((ChallengeTrueFalseFragment) fragment).getAnswer();
            iscorrect = questions.get(index).getCorrectAnswer().equals(answer);
            submittedAnswers.add(null);
            fitbAnswers.add(null);
        } else if (fragment instanceof ChallengeMcqFragment) {
            String selectedAnswer = ((ChallengeMcqFragment) fragment).getSelectedAnswer();
            // Correct only when the selected answer id matches an answer flagged y in any case; if
            // no id matches, the answer stays wrong.
            for (ChallengeAnswerModel answerModel : questions.get(index).getAnswers()) {
                if (answerModel.getAnswerId().equals(selectedAnswer)) {
                    iscorrect = answerModel.getIsCorrect().toLowerCase().equals("y");
                }
            }
            submittedAnswers.add(selectedAnswer);
            fitbAnswers.add(null);
        } else if (fragment instanceof OfflineFillBlankFragment) {

            // Typed text and the first answer's text are both lowercased before comparing, so
            // Paris matches paris.
            String getAnswer = ((OfflineFillBlankFragment) fragment).getAnswer().toLowerCase();

            String fitbanswers = questions.get(index).getAnswers().get(0).getAnswer().toLowerCase();

            if (getAnswer.toLowerCase().equals(fitbanswers)) {
                iscorrect = getAnswer.toLowerCase().equals(fitbanswers);
            }

            // The first answer's id is recorded as the submitted id whether or not the typed text
            // matched; the lowercased typed text goes to fitbAnswers.
            submittedAnswers.add(questions.get(index).getAnswers().get(0).getAnswerId());
            fitbAnswers.add(getAnswer);

        }

        if (iscorrect) {
            correctCount++;
        }

        // The notice fragment reads iscorrect, and replaceFragmentDelayed then schedules the next
        // question one second later.
        Bundle bundle = new Bundle();
        bundle.putBoolean("iscorrect", iscorrect);
        ChallengeNoticeFragment noticeFragment = new ChallengeNoticeFragment();
        noticeFragment.setArguments(bundle);
        replaceFragmentDelayed(noticeFragment);
        binding.btnSubmit.setEnabled(false);
        binding.btnSubmit.setBackgroundColor(getResources().getColor(R.color.colorDisable));
    }

    /**
     * The intent type picks the request: CHALLENGE_START asks for a new question set for the
     * stored class and the intent's subject and opponent. Any other type replays the challenge
     * named by the challengemasterid extra. Errors are only toasted, leaving the loading fragment
     * on screen.
     */
    private void loadQuestions() {
        RetrofitRequestHandler handler;

        if (getIntent().getStringExtra("type").equals("CHALLENGE_START")) {
            String classId = PrefsHelper.getString(this, "childtempclassid", "");
            String courseId = getIntent().getStringExtra("subjectid");
            String opponentId = getIntent().getStringExtra("opponentid");
            handler = new RetrofitRequestHandler()
                    .attachActivity(this)
                    .setJsonCall(AppController.getPrimaryApiFrom(this).getChallengeQuestion(classId, courseId, opponentId));
        } else {
            String challMaster_Id = getIntent().getStringExtra("challengemasterid");
            handler = new RetrofitRequestHandler()
                    .attachActivity(this)
                    .setJsonCall(AppController.getPrimaryApiFrom(this).playChallenge(challMaster_Id));
        }


        handler.enqueueJsonWithBody(new ApiCallback2() {
            @Override
            public void onSuccess(JsonObject response) {
                // The master id is read from the raw JSON element before the typed parse, and it
                // is only used later when the finish screen is built.
                challengeMasterId = response.getAsJsonObject("response").get("challengemasterid").toString();
                // Parsed through a concrete subclass so Gson sees the generic response type.
                ChallengeQuestionResponseType responseType = AppController.fromActivity(ChallengeStartActivity.this).getGson().fromJson(response, ChallengeQuestionResponseType.class);
                questions = responseType.getResponse().getQuestions();
                // Shows question 0 and advances questionIndex to 1, then sets the counter to
                // 1/total and starts the chronometer from now.
                showQuestion(questionIndex);
                binding.questionNumber.setText("1/" + questions.size());
                binding.timer.setBase(SystemClock.elapsedRealtime());
                binding.timer.start();
            }

            @Override
            public void onError(String msg, String errCode, int reKey, JsonObject response) {
                Toast.makeText(ChallengeStartActivity.this, msg, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shows the question at position, or the finish screen when position is past the end. The type
     * is matched lowercased: tf, mcq and fitb each get their own fragment, with the question text
     * and audio in the arguments.
     */
    private void showQuestion(int position) {
        if (showFinishScreen(position)) return;
        ChallengeQuestionModel model = questions.get(position);
        Bundle bundle = new Bundle();
        bundle.putString("question", model.getQuestion());
        bundle.putString("questionaudio", model.getQuestionAudio());

        switch (model.getType().toLowerCase()) {
            case "tf":
                ChallengeTrueFalseFragment tfFragment = new ChallengeTrueFalseFragment();
                // The true/false fragment receives the correct answer under the key iscorrect.
                bundle.putString("iscorrect", model.getCorrectAnswer());
                tfFragment.setArguments(bundle);
                replaceFragment(tfFragment);
                break;
            case "mcq":
                ChallengeMcqFragment mcqFragment = new ChallengeMcqFragment();
                bundle.putSerializable("answer", (Serializable) model.getAnswers());
                mcqFragment.setArguments(bundle);
                replaceFragment(mcqFragment);
                break;
            case "fitb":
                // Fill-in-the-blank reuses the offline fragment, so the first answer is converted
                // into a Question with a single Option. This happens only when the question has at
                // least one answer, and the playType extra marks it as challenge play.
                Question.Option option = new Question.Option();
                if (model.getAnswers().size() != 0) {
                    option.setHint(model.getAnswers().get(0).getHint());
                    option.setOption(model.getAnswers().get(0).getAnswer());
                    option.setOptionId(model.getAnswers().get(0).getAnswerId());
                    option.setOptionAudio(model.getAnswers().get(0).getAnswerAudio());

                    Question question = new Question();

                    question.setQuestion(model.getQuestion());
                    question.setQuestionAudio(model.getQuestionAudio());
                    question.setImage(model.getImage());

                    List<Question.Option> options = new ArrayList<>();

                    options.add(option);

                    question.setOptions(options);

                    OfflineFillBlankFragment fillBlankFragment = new OfflineFillBlankFragment();

                    bundle.putString("playType", "challenge");

                    bundle.putSerializable("fitbobject", question);

                    fillBlankFragment.setArguments(bundle);
                    replaceFragment(fillBlankFragment);
                }
                break;
        }
        // Advanced after the fragment is replaced; with 5 questions, showing position 2 makes the
        // counter read 3/5.
        questionIndex++;
        binding.questionNumber.setText(questionIndex + "/" + questions.size());
    }

    /**
     * Returns false while position is inside the list. Otherwise it hides skip and submit, stops
     * the timer and puts in a loading fragment flagged finished, carrying the score, the m:s time,
     * the master id and the three result lists as JSON. Any exception, such as questions still
     * being null, is swallowed, and the method still returns true so showQuestion stops.
     */
    private boolean showFinishScreen(int position) {
        try {
            if (position < questions.size()) return false;
            binding.skipText.setVisibility(View.GONE);
            binding.timer.stop();
            binding.btnSubmit.setVisibility(View.GONE);
            ChallengeLoadingFragment loadingFragment = new ChallengeLoadingFragment();
            Bundle bundle = new Bundle();
            bundle.putBoolean("finished", true);

            // A new challenge uses the id from the question response; a replayed one uses the id
            // it was opened with.
            if (getIntent().getStringExtra("type").equals("CHALLENGE_START")) {
                bundle.putString("challengemasterid", challengeMasterId);
            } else {
                bundle.putString("challengemasterid", getIntent().getStringExtra("challengemasterid"));
            }
            bundle.putString("correctans", String.valueOf(correctCount));
            bundle.putString("gamefinishtime", formatGameTime());
            bundle.putString("quizid", new Gson().toJson(quizIds));
            bundle.putString("challengesubmitanswerid", new Gson().toJson(submittedAnswers));

            bundle.putString("challengefitbanswer", new Gson().toJson(fitbAnswers));

            bundle.putString("type", getIntent().getStringExtra("type"));

            loadingFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().replace(R.id.container, loadingFragment).commit();
        } catch (Exception ignored) {

        }
        return true;
    }

    /**
     * Gives minutes and leftover seconds since the chronometer base, unpadded: 125000 ms gives 2
     * minutes and 125 - 120 = 5 seconds, so 2:5.
     */
    private String formatGameTime() {
        long elapsed = SystemClock.elapsedRealtime() - binding.timer.getBase();
        String hms = String.format(Locale.getDefault(), "%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(elapsed),
                TimeUnit.MILLISECONDS.toSeconds(elapsed) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(elapsed)));
        return hms;
    }

    /**
     * Slide-in replace for a question; an exception from the transaction is swallowed and the
     * current fragment stays.
     */
    private void replaceFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        } catch (Exception ignored) {

        }
    }

    /**
     * Shows the notice with the same animation and marks it pending. It then posts
     * showNextQuestion one second later on this thread's looper.
     */
    private void replaceFragmentDelayed(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        transaction.replace(R.id.container, fragment);
        transaction.commit();
        noticePending = true;
        new Handler().postDelayed(this::showNextQuestion, 1000L);
    }

    /**
     * Clears the notice flag before showing, so skip works again on the new question.
     */
    private void showNextQuestion() {
        noticePending = false;
        showQuestion(questionIndex);
    }


    @Override
    public void onStop() {
        // EventBus registration spans onStart to onStop, so SELECTION events only reach this
        // activity while it is started; music is paused here and resumed in onStart.
        EventBus.getDefault().unregister(this);
        super.onStop();
        if (mediaPlayer != null) {
            try {
                mediaPlayer.pause();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
        if (mediaPlayer != null) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the player on destroy; exceptions inside releasePlayer are ignored.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * A NotifyEvent whose message is SELECTION re-enables Submit and restores the button
     * background that checkAnswer greyed out.
     */
    @Subscribe
    public void notifySelection(NotifyEvent event) {
        if (event.getMessage().equals("SELECTION")) {
            binding.btnSubmit.setEnabled(true);
            binding.btnSubmit.setBackgroundResource(R.drawable.block_button);

        }
    }

    /**
     * Concrete subclass that gives Gson a resolvable generic type for the response wrapper.
     */
    private static class ChallengeQuestionResponseType extends LoginResponse<ChallengeQuestionResponseModel> {

    }

}
