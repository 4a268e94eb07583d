/*
 * Runs a timed quiz round. Creation shows a loading fragment, fetches the questions, and starts a
 * countdown and a wall clock on one shared handler. When the fetch succeeds, the first question is
 * shown in a fragment chosen by its type. Submit and skip record the question on screen and then
 * show the next one, and selection events from the question fragments re-enable submit after each
 * answer. Once the index passes the last question, the finish screen opens and this one closes.
 */
package com.soldedor.olympaid.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.binding.ExamQuestionBaseBinding;
import com.soldedor.challenge.models.NotifyEvent;
import com.soldedor.challenge.models.quiz.ChallengeAnswerModel;
import com.soldedor.challenge.models.quiz.ChallengeQuestionModel;
import com.soldedor.challenge.models.quiz.ChallengeQuestionResponseModel;
import com.soldedor.challenge.quiz.ChallengeLoadingFragment;
import com.soldedor.challenge.quiz.ChallengeMcqFragment;
import com.soldedor.challenge.quiz.ChallengeTrueFalseFragment;
import com.soldedor.eclass.question.Question;
import com.soldedor.midasecademy.R;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankFragment;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.retrofitv1.ApiCallback2;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OlympiadStartActivity extends AppCompatActivity {
    private ExamQuestionBaseBinding binding;
    /**
     * Null until the question request succeeds.
     */
    private List<ChallengeQuestionModel> questions;
    /**
     * Receives the quiz id of each question that is submitted or skipped, in the order answered.
     */
    private List<String> answers;
    private List<String> userAnswers;
    private List<String> textAnswers;

    /**
     * Index of the next question to show, which is one past the question on screen. Example: after
     * showQuestion(0) it is 1, the screen shows question number 1, and submit reads
     * questions.get(0).
     */
    private int questionIndex = 0;
    private Runnable countdownRunnable;
    private String countdownTarget = "2020-03-29 12:00:00";
    private String dateFormatPattern = "yyyy-MM-dd HH:mm:ss";
    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and both ticking runnables may update views directly.
     */
    private Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_olympiad_start);

        // The loading fragment fills the container until the request callback shows the first
        // question.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, new ChallengeLoadingFragment()).commit();

        answers = new ArrayList<String>();
        userAnswers = new ArrayList<String>();
        textAnswers = new ArrayList<String>();
        loadQuestions();

        binding.btnSubmit.setOnClickListener(this::onSubmitClick);
        binding.tvSkip.setOnClickListener(this::onSkipClick);

        binding.rootLayout.setBackgroundResource(MiscUtils.randomThemeBackground());

        startCountdown();
        startClock();
    }

    private void onSubmitClick(View view) {
        submitAnswer();
    }

    private void onSkipClick(View view) {
        skipQuestion();
    }

    private void startClock() {
        // The clock ticks on the field handler too. onStop removes only the countdown tick, so the
        // clock keeps running until onDestroy removes every callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Date d = new Date();
                SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
                binding.clock.setText(df.format(d));
                // Each tick formats the current time in 24-hour form and reposts itself one second
                // later.
                handler.postDelayed(this, 1000);
            }
        });
    }

    private void startCountdown() {
        countdownRunnable = new Runnable() {
            @Override
            public void run() {
                try {
                    // The next tick is posted before the check so that removeCallbacks below can
                    // cancel it. Posting it after the check would re-arm the countdown even once
                    // the target has passed.
                    handler.postDelayed(this, 1000);
                    SimpleDateFormat format = new SimpleDateFormat(dateFormatPattern);
                    // The target is parsed on every tick. A parse failure lands in the catch,
                    // which only prints the trace, while the next tick is already queued.
                    Date dateTarget = format.parse(countdownTarget);
                    Date currentDate = new Date();

                    // Reaching or passing the target stops the ticks and leaves the last shown
                    // value on screen.
                    if (!currentDate.before(dateTarget)) {
                        handler.removeCallbacks(countdownRunnable);
                    } else {
                        long diff = currentDate.getTime() - dateTarget.getTime();

                        // Java division and remainder keep the sign of a negative diff, hence
                        // Math.abs below; the minute field wraps at 60. Example: 125 seconds
                        // before the target, diff is -125000, minute is -125000 / 60000 % 60 = -2
                        // and second is -125 % 60 = -5, shown as 02 : 05.
                        long minute = diff / (60 * 1000) % 60;
                        long second = diff / 1000 % 60;

                        binding.tvRemainingTime.setText(String.format("%02d : %02d", Math.abs(minute), Math.abs(second)));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };

        // The first tick runs as soon as the main thread is free.
        handler.postDelayed(countdownRunnable, 0);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStop removes the countdown tick, so returning to the screen posts it again.
        handler.postDelayed(countdownRunnable, 0);
    }

    private void skipQuestion() {
        try {
            // Skipping records the quiz id of the question on screen with null answer entries and
            // moves on. Before any question has loaded, the lookup throws and the skip is silently
            // ignored.
            int pos = questionIndex - 1;
            answers.add(questions.get(pos).getQuizId());
            userAnswers.add(null);
            textAnswers.add(null);
            showQuestion(questionIndex);
        } catch (Exception e) {

        }
    }

    @Override
    public void onBackPressed() {
        // Back does not leave at once. A confirmation dialog, which cannot be dismissed by tapping
        // outside it, asks first, and only its OK button runs the default back handling.
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_confirm, null, false);
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.setView(view);
        dialog.setCanceledOnTouchOutside(false);

        TextView message = view.findViewById(butterknife.R.id.text);
        message.setText("Are you sure, you want to quit this challenge?");
        Button buttonOk = view.findViewById(R.id.dialogButtonOK);
        Button buttonCancel = view.findViewById(R.id.dialogButtonCancle);

        buttonOk.setOnClickListener(v -> onQuitConfirmed(dialog, v));
        buttonCancel.setOnClickListener(v -> dismissDialog(dialog, v));

        dialog.show();
    }

    private void onQuitConfirmed(AlertDialog dialog, View v) {
        dialog.dismiss();
        // Calls the superclass back handling directly, because calling this class's onBackPressed
        // would just open the dialog again.
        super.onBackPressed();
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Records the answer for the question on screen. How the answer is read depends on which
     * fragment type currently fills the container, not on the question's type string. It then
     * shows the next question.
     */
    private void submitAnswer() {

        int pos = questionIndex - 1;

        answers.add(questions.get(pos).getQuizId());

        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);


        if (fragment instanceof ChallengeTrueFalseFragment) {
            String useranswer = ((ChallengeTrueFalseFragment) fragment).getAnswer();
            String systemAnswer = questions.get(pos).getCorrectAnswer();
            if (systemAnswer.equals(useranswer)) {

            } else {

            }
            userAnswers.add(null);
            textAnswers.add(null);
        } else if (fragment instanceof ChallengeMcqFragment) {
            String useranswer = ((ChallengeMcqFragment) fragment).getSelectedAnswer();//JIKA Qtype MCQ(A,B,C,D)

            for (ChallengeAnswerModel answer : questions.get(pos).getAnswers()) {
                if (answer.getAnswerId().equals(useranswer)) {
                    if (answer.getIsCorrect().toLowerCase().equals("y")) {


                    } else {

                    }
                } else {

                }
                userAnswers.add(useranswer);
                textAnswers.add(null);
            }
        } else if (fragment instanceof OfflineFillBlankFragment) {
            String useranswer = ((OfflineFillBlankFragment) fragment).getAnswer().toLowerCase();
            // Fill-in-the-blank questions carry their single expected answer at index 0, matching
            // the one option that showQuestion builds. The typed text is lowercased before it is
            // stored.
            String systemAnswer = questions.get(pos).getAnswers().get(0).getAnswer().toLowerCase();
            if (useranswer.toLowerCase().equals(systemAnswer)) {

            } else {

            }
            userAnswers.add(questions.get(pos).getAnswers().get(0).getAnswerId());
            textAnswers.add(useranswer);
        }


        // The next question is shown before submit is disabled, so the new fragment must send a
        // selection event before submit works again.
        showQuestion(questionIndex);

        binding.btnSubmit.setEnabled(false);
        binding.btnSubmit.setBackgroundResource(R.drawable.drawable_round_button_disable);
    }

    private void loadQuestions() {
        // Fetches the question set with fixed request arguments and parses the reply with the
        // app's Gson into QuestionListType. Only then is the first question shown. On error, a
        // toast shows the server message and the loading fragment stays.
        RetrofitRequestHandler requestHandler = new RetrofitRequestHandler();
        requestHandler.attachActivity(this)
                .setJsonCall(AppController.getPrimaryApiFrom(this).getChallengeQuestion("3", "49", "11000611704"))
                .enqueueJsonWithBody(new ApiCallback2() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        QuestionListType questionListType = AppController.fromActivity(OlympiadStartActivity.this).getGson().fromJson(response, QuestionListType.class);
                        questions = questionListType.getResponse().getQuestions();
                        showQuestion(questionIndex);
                    }

                    @Override
                    public void onError(String message, String code, int statusCode, JsonObject response) {
                        Toast.makeText(OlympiadStartActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void showQuestion(int pos) {
        if (isQuizOver(pos)) {
            return;
        }

        ChallengeQuestionModel question = questions.get(pos);

        Bundle bundle = new Bundle();
        // Every question type gets its text and audio under these keys; each case below adds its
        // type-specific arguments.
        bundle.putString("question", question.getQuestion());
        bundle.putString("questionaudio", question.getQuestionAudio());

        // Type codes are matched in lower case. Any other type places no fragment but still
        // advances the index, so the previous fragment stays on screen.
        switch (question.getType().toLowerCase()) {
            case "tf":
                ChallengeTrueFalseFragment fr = new ChallengeTrueFalseFragment();
                bundle.putString("iscorrect", question.getCorrectAnswer());
                fr.setArguments(bundle);
                replaceFragment(fr);
                break;

            case "mcq":
                ChallengeMcqFragment fragment = new ChallengeMcqFragment();
                bundle.putSerializable("answer", (Serializable) question.getAnswers());
                fragment.setArguments(bundle);
                replaceFragment(fragment);
                break;
            case "fitb":
                // The fill-in-the-blank fragment expects a Question with options, so the first
                // answer is repackaged as its single option. A question with no answers throws
                // here.
                Question.Option option = new Question.Option();
                option.setHint(question.getAnswers().get(0).getHint());
                option.setOption(question.getAnswers().get(0).getAnswer());
                option.setOptionId(question.getAnswers().get(0).getAnswerId());
                option.setOptionAudio(question.getAnswers().get(0).getAnswerAudio());

                Question question_item = new Question();
                question_item.setQuestion(question.getQuestion());
                question_item.setQuestionAudio(question.getQuestionAudio());
                question_item.setImage(question.getImage());

                List<Question.Option> options = new ArrayList<>();
                options.add(option);
                question_item.setOptions(options);

                OfflineFillBlankFragment frg = new OfflineFillBlankFragment();
                bundle.putString("playType", "challenge");
                bundle.putSerializable("fitbobject", question_item);
                frg.setArguments(bundle);
                replaceFragment(frg);
                break;
        }

        questionIndex++;

        // The displayed number is one-based: index 0 displays as 1.
        binding.tvQuestionNo.setText(String.valueOf(questionIndex));
        binding.tvTotalQuestion.setText("" + questions.size());
    }

    /**
     * Returns false while pos is inside the list; at the end it opens the finish screen and closes
     * this one. If questions is still null, size() throws and the catch reports the quiz as over
     * without opening anything, so showQuestion does nothing.
     */
    private boolean isQuizOver(int pos) {
        try {
            if (pos < questions.size()) {
                return false;
            } else {
                startActivity(new Intent(this, OlympiadFinishActivity.class));
                finish();
            }
            return true;
        } catch (Exception e) {
            return true;
        }
    }

    private void replaceFragment(Fragment fragment) {
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            // The last two animations apply only if the transaction is popped; these replacements
            // are not added to the back stack.
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
            transaction.replace(R.id.container, fragment);
            // commit throws IllegalStateException once the activity state has been saved; the
            // catch drops the change and the previous fragment stays.
            transaction.commit();
        } catch (Exception e) {

        }
    }

    @Override
    public void onStop() {
        // Registration is bounded by onStart and onStop, so selection events posted while the
        // screen is stopped are not delivered here.
        EventBus.getDefault().unregister(this);
        super.onStop();
        handler.removeCallbacks(countdownRunnable);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending runnable, including the clock, so no tick touches
        // views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @Subscribe
    public void notifySelection(NotifyEvent event) {
        if (event.getMessage().equals("SELECTION")) {
            binding.btnSubmit.setEnabled(true);
            binding.btnSubmit.setBackgroundResource(R.drawable.rounded_button);
        }
    }

    /**
     * A concrete subclass pins the generic type argument, so Gson can read
     * ChallengeQuestionResponseModel from a plain class token, which type erasure would otherwise
     * lose.
     */
    private static class QuestionListType extends LoginResponse<ChallengeQuestionResponseModel> {

    }
}
