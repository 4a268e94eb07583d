/*
 * Shows the result screen after a practice quiz, reading chapter, subject, practice type, question
 * list, totals and points from the launching Intent. It shows correct and incorrect counts and a
 * points message. When the Intent carries no positive points, it awards them itself through
 * awardPracticePoints; when it does carry them, the two retry buttons are hidden. The retry
 * buttons relaunch the quiz activity that matches the practice type, and a RESULT_OK from that
 * quiz, like the OK button, finishes this screen with RESULT_OK.
 */
package com.soldedor.offlineeclass;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.base.AppController;
import com.soldedor.binding.AnswerResultBaseBinding;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlineeclass.fillintheblank.OfflineFillBlankActivity;
import com.soldedor.offlineeclass.mcq.OfflineMCQActivityNew;
import com.soldedor.offlineeclass.questionanswer.OfflineQuestionAnswerActivity;
import com.soldedor.offlineeclass.truefalse.OfflineTrueFalseActivityNew;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.TrackingHelper;

public class PracticeFinishedActivity extends AppCompatActivity {

    /**
     * The launching Intent must supply "type", because practiceType is dereferenced in onCreate
     * and in both retry switches; only "mcq", "fitb", "tf" and "qa" map to a quiz activity.
     */
    private String chapterId, subjectId, practiceType;
    private String qaList; // in case of question answer object

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnswerResultBaseBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_practice_finished);
        this.practiceType = getIntent().getStringExtra("type");
        this.chapterId = getIntent().getStringExtra("chapterid");
        this.subjectId = getIntent().getStringExtra("subjectid");
        this.qaList = getIntent().getStringExtra("QAlist");

        binding.toolbar.tvTitle.setText("Practice Completed");
        binding.toolbar.backButton.setOnClickListener(this::onBackPressedClicked);
        binding.btnOK.setOnClickListener(this::onCloseClicked);
        binding.btnNext.setOnClickListener(this::onRetryWithQAClicked);
        binding.btnReplay.setOnClickListener(this::onRetryClicked);

        // If loading the random theme background runs out of memory, a fixed drawable is used
        // instead so the screen still opens.
        try {
            binding.imgBackground
                    .setImageResource(MiscUtils.randomThemeBackground());
        } catch (OutOfMemoryError e) {
            binding.imgBackground
                    .setImageResource(R.drawable.drawable_aquarium);
        }

        // Both counts default to 0, and incorrect is total minus correct: for example, 10
        // questions with 7 correct shows "7 Correct" and "3 Incorrect".
        int totalQuestion = getIntent().getIntExtra("totalQuestion", 0);
        int totalCorrectAnswer = getIntent().getIntExtra("totalCorrectAnswer", 0);
        binding.tvCorrect.setText(totalCorrectAnswer + " Correct");
        binding.tvIncorrect.setText(totalQuestion - totalCorrectAnswer + " Incorrect");

        // A positive "pointGained" extra means the points were already awarded before this screen
        // opened, so they are shown as given and replay and next are hidden. A zero, negative or
        // missing value makes this screen award points from the correct count, and for "qa" it
        // also hides the correct and incorrect row.
        double pointGained = getIntent().getDoubleExtra("pointGained", 0);
        if (getIntent().getDoubleExtra("pointGained", 0) <= 0) {
            if (practiceType.equalsIgnoreCase("qa"))
                binding.holderCorrectIncorrect.setVisibility(View.GONE);
            pointGained = awardPracticePoints(this, totalCorrectAnswer, practiceType, subjectId, chapterId);
        } else {
            binding.btnReplay.setVisibility(View.GONE);
            binding.btnNext.setVisibility(View.GONE);
        }

        // -2: daily practice limit reached, -1: no subscription
        if (pointGained == -2) {
            binding.tvMessage.setText("You have collected maximum points from practice today.");
        } else if (pointGained == -1) {
            binding.tvMessage.setText("To collect Points, please Subscribe LearnHub Premium.");
            binding.tvMessage.setTextColor(getResources().getColor(R.color.blue));
            binding.tvMessage.setTypeface(binding.tvMessage.getTypeface(), Typeface.BOLD);
            binding.tvMessage.setPaintFlags(binding.tvMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            binding.tvMessage.setOnClickListener(this::openPackageRate);
        } else if (pointGained > 0) {
            // The cast drops any fraction, so 12.5 points shows as "You have collected 12 Points."
            binding.tvMessage.setText("You have collected " + (long) pointGained + " Points.");
        }

        // When the app-wide ready flag is set, ll1 gets side padding from _20sdp and top and
        // bottom padding from _14sdp, each passed through AppUtils.dimenToPx.
        if (AppController.getInstance().ready) {
            binding.ll1.setPadding(
                    AppUtils.dimenToPx(getApplicationContext(), getResources().getDimension(R.dimen._20sdp)),
                    AppUtils.dimenToPx(getApplicationContext(), getResources().getDimension(R.dimen._14sdp)),
                    AppUtils.dimenToPx(getApplicationContext(), getResources().getDimension(R.dimen._20sdp)),
                    AppUtils.dimenToPx(getApplicationContext(), getResources().getDimension(R.dimen._14sdp))
            );
        }
    }

    /**
     * No result is set here, so the caller gets the default RESULT_CANCELED rather than RESULT_OK.
     */
    private void onBackPressedClicked(View view) {
        super.onBackPressed();
    }

    /**
     * Finishes with RESULT_OK, the same result this screen passes on when a relaunched quiz
     * returns RESULT_OK.
     */
    private void onCloseClicked(View view) {
        setResult(RESULT_OK);
        finish();
    }

    private void onRetryWithQAClicked(View view) {
        startRetryQuizWithQA();
    }

    private void onRetryClicked(View view) {
        startRetryQuiz();
    }

    /**
     * This listener is attached only in the -1 case, where the message is styled as an underlined
     * blue link.
     */
    private void openPackageRate(View view) {
        startActivity(new Intent(getApplicationContext(), PackageRateActivity.class).putExtra("selectedchild", "N"));
    }

    /**
     * Static so it can run without an instance. It records "practicequiz" points for the correct
     * count through PointsManager, logs the count, and sends a tracking event labelled with the
     * practice type and the points earned. It returns PointsManager's value unchanged, which
     * onCreate reads either as points or as the -1 and -2 codes.
     */
    public static double awardPracticePoints(Activity currentActivity, int totalCorrect, String practiceType, String subjectId,
                                             String chapterId) {
        double pointGained = PointsManager.recordActivityPoints(currentActivity, "practicequiz", totalCorrect);
        DownloadLogger.log("POINT TRACKER :: practice", "TOTAL CORRECT :: " + totalCorrect);
        TrackingHelper.trackEvent(currentActivity, "practiceEnd - " + practiceType, "practice", "Point Earned:" + pointGained, subjectId, chapterId, null);
        return pointGained;
    }

    /**
     * Wired to btnReplay. Unlike startRetryQuizWithQA it passes no "QAlist" extra, and only the
     * four switch cases set a target class.
     */
    private void startRetryQuiz() {
        Intent i = new Intent();
        i.putExtra("chapterid", chapterId);
        i.putExtra("subjectid", subjectId);
        i.putExtra("title", getIntent().getStringExtra("title"));
        switch (practiceType) {
            case "mcq":
                i.setClass(this, OfflineMCQActivityNew.class);
                break;
            case "fitb":
                i.setClass(this, OfflineFillBlankActivity.class);
                break;
            case "tf":
                i.setClass(this, OfflineTrueFalseActivityNew.class);
                break;
            case "qa":
                i.setClass(this, OfflineQuestionAnswerActivity.class);
                break;
        }
        // onActivityResult does not check this request code; it looks only at resultCode.
        startActivityForResult(i, 32);
    }
    /**
     * Wired to btnNext; it differs from startRetryQuiz only by passing the stored "QAlist" string
     * through unchanged.
     */
    private void startRetryQuizWithQA() {
        Intent i = new Intent();
        i.putExtra("chapterid", chapterId);
        i.putExtra("subjectid", subjectId);
        i.putExtra("QAlist", qaList);
        i.putExtra("title", getIntent().getStringExtra("title"));
        switch (practiceType) {
            case "mcq":
                i.setClass(this, OfflineMCQActivityNew.class);
                break;
            case "fitb":
                i.setClass(this, OfflineFillBlankActivity.class);
                break;
            case "tf":
                i.setClass(this, OfflineTrueFalseActivityNew.class);
                break;
            case "qa":
                i.setClass(this, OfflineQuestionAnswerActivity.class);
                break;
        }
        startActivityForResult(i, 32);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A retried quiz that ends with RESULT_OK closes this screen with RESULT_OK too; any other
        // result keeps this screen open.
        if (resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }
}
