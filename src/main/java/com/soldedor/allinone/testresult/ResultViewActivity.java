/*
 * Shows the summary of a finished test. It loads the stored result whose id came in the "id"
 * intent extra and scores each answer by its quiz type. It then fills three chart labels and the
 * subject and chapter texts. The correct count goes to PointsManager, whose return value picks the
 * message shown, and a tracking event is logged. Buttons either open TestReviewActivity for the
 * same id or close the screen.
 */
package com.soldedor.allinone.testresult;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.allinone.testmain.TestAnswer;
import com.soldedor.allinone.testmain.TestResultObject;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.allinone.testreview.TestReviewActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.util.Logger;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.CustomChartLabels;
import com.soldedor.util.customView.ErrorView;

import java.util.ArrayList;
import java.util.List;

public class ResultViewActivity extends BaseActivity {

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.ccl1)
    CustomChartLabels ccl1;

    @BindView(R.id.ccl2)
    CustomChartLabels ccl2;

    @BindView(R.id.ccl3)
    CustomChartLabels ccl3;

    @BindView(R.id.tv_subject)
    TextView tv_subject;
    @BindView(R.id.tv_chapter)
    TextView tv_chapter;

    @BindView(R.id.tvMessage)
    TextView tvMessage;

    TestResultObject testResult;

    List<TestAnswer> answers;
    /**
     * Counters start at zero and are only raised by countAnswers, which initialize calls at most
     * once per instance.
     */
    int correctCount = 0, wrongCount = 0, totalQuestion;

    @Override
    public int getLayoutId() {
        return R.layout.activity_result_view;
    }

    @Override
    public void initialize() {
        initToolbar("Test Result", null, true);

        // The attempted figure comes from this extra, defaulting to 0, not from the number of
        // stored answers.
        totalQuestion = getIntent().getIntExtra("totalQuestion", 0);

        // Both placeholders are replaced: testResult by the query below (possibly null) and
        // answers inside countAnswers.
        testResult = new TestResultObject();
        answers = new ArrayList<>();

        // unique() returns null when no row has this id; a missing "id" extra queries for 0.
        testResult = AppController.getDao(TestResultObject.class)
                .where(TestResultObjectDao.Properties.Testid.eq(getIntent().getLongExtra("id", 0)))
                .limit(1)
                .build().unique();

        Logger.log("sss:::" + AppController.fromActivity(getActivity()).getGson().toJson(testResult));

        ccl1.hideIndicator();
        ccl2.hideIndicator();
        ccl3.hideIndicator();

        // With no stored result, the labels keep only their hidden indicators and no points are
        // recorded.
        if(testResult!=null){
            // Must run first, because the labels and the points call read correctCount and
            // wrongCount.
            countAnswers();

            ccl1.setTexts("Question attempted.", totalQuestion+"");
            ccl2.setTexts("Correct answer.", correctCount+"");
            ccl3.setTexts("Wrong answer.", wrongCount+"");

            tv_subject.setText(testResult.getSubjectName());
            tv_chapter.setText(testResult.getChapterName());

            //--------point--------------
            double points=PointsManager.recordActivityPoints(getActivity(),"test",correctCount);
            DownloadLogger.log("POINT TRACKER ::test","TOTAL CORRECT :: "+correctCount);
            // Negative returns act as status codes: -2 shows the daily-limit text, and -1 shows a
            // clickable subscribe link. A positive value is shown cast to long, so 7.5 appears as
            // "7". Zero or any other negative value leaves tvMessage as it was.
            if(points==-2){
                tvMessage.setText("You have collected maximum points from test today.");
            }
            else if(points==-1){
                tvMessage.setText("To collect Points, please Subscribe MiDas eCLASS.");
                tvMessage.setTextColor(getResources().getColor(R.color.blue));
                tvMessage.setTypeface(tvMessage.getTypeface(), Typeface.BOLD);
                // OR-ing keeps the view's existing paint flags and adds only the underline.
                tvMessage.setPaintFlags(tvMessage.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
                tvMessage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the purchase screen with the "selectedchild" extra set to "N".
                        startActivity(new Intent(getActivity(), PackageRateActivity.class).putExtra("selectedchild","N"));
                    }
                });
            }
            else if(points>0)
                tvMessage.setText("You have collected "+(long)points+" Points.");
            //------------------point---
            TrackingHelper.trackEvent(this,"testEnd","test",
                    "Point Earned:"+ points,
                    getIntent().getStringExtra("Subjectid"),
                    getIntent().getStringExtra("Chapterid"), null);
        }

    }

    // counts correct and wrong answers of the stored test result
    private void countAnswers() {

      // Reads the lazily loaded list from the entity; each entry's question field holds JSON
      // parsed below.
      answers = testResult.getAnswers();

        for (int i = 0; i < answers.size(); i++) {

            // Matching is exact and case-sensitive, so an answer with any other type string counts
            // as neither correct nor wrong.
            switch (answers.get(i).getQuizType()) {
                case "tf":
                    // True/false questions parse as QuestionItem; a stored "True" matches an
                    // expected "true" because the comparison ignores case.
                    QuestionItem question = AppController.fromActivity(getActivity()).getGson().fromJson(answers.get(i).getQuestion(), QuestionItem.class);

                    if (answers.get(i).getAnswer().equalsIgnoreCase(question.getAnswer()))
                        correctCount++;
                    else
                        wrongCount++;

                    break;

                case "mcq":
                    Question item = AppController.fromActivity(getActivity()).getGson().fromJson(answers.get(i).getQuestion(), Question.class);

                    String correctAnswer="";

                    // The correct answer is the index, as text, of the first option whose
                    // isCorrect is "y" in any case. With the third of four options flagged,
                    // correctAnswer is "2", and the stored answer must equal "2" exactly.
                    for(int x=0; x<item.getOptions().size(); x++){
                        if(item.getOptions().get(x).getIsCorrect().toLowerCase().equals("y")){
                            correctAnswer=""+x;
                            break;
                        }
                    }


                    if (answers.get(i).getAnswer().equals(correctAnswer))
                        correctCount++;
                    else
                        wrongCount++;

                    break;

                case "fitb":

                    Question questionItem = AppController.fromActivity(getActivity()).getGson().fromJson(answers.get(i).getQuestion(), Question.class);

                    boolean matched = false;
                    // Any option that equals the answer after trimming and ignoring case counts as
                    // correct, so " Paris " matches "paris"; the loop keeps scanning after a match
                    // without changing the result.
                    for(int j=0; j<questionItem.getOptions().size(); j++){
                        if (answers.get(i).getAnswer().trim().equalsIgnoreCase(questionItem.getOptions().get(j).getOption().trim()))
                            matched = true;
                    }
                    if (matched)
                        correctCount++;
                    else
                        wrongCount++;

                    break;
            }
        }

    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @OnClick(R.id.btn_view)
    public void onView() {
        // Passes on the same "id" extra, defaulting to 0, so the review screen loads the same
        // stored result.
        Intent intent = new Intent(getActivity(), TestReviewActivity.class);
        intent.putExtra("id", getIntent().getLongExtra("id", 0));
        startActivity(intent);
    }

    @OnClick(R.id.btn_done)
    public void onDone() {
        // Closes the summary, returning to whatever activity is below it on the back stack.
        finish();
    }

    /**
     * Does the same as onView, but takes a View argument.
     */
    public void review(View view){
        Intent intent = new Intent(getActivity(), TestReviewActivity.class);
        intent.putExtra("id", getIntent().getLongExtra("id", 0));
        startActivity(intent);
    }
}
