/*
 * Lists a chapter's past test results and starts new tests for that chapter. initialize creates
 * the adapter over the shared items list and triggers refreshData once posted, on each swipe, and
 * again in onResume. loadResults reads stored results for the Chapterid and Subjectid arguments,
 * scores each with countCorrectAnswers and refills items in place. onNewTest counts the questions
 * in stored offline quizzes for the same chapter and uses that count to pick the next screen. Both
 * paths read the arguments saved in initialize, so they depend on it having run.
 */
package com.soldedor.allinone.testexamfragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.testmain.TestActivity;
import com.soldedor.allinone.testmain.TestAnswer;
import com.soldedor.allinone.testmain.TestResultObject;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.allinone.teststart.TestStartActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.questionandanswer.QuestionItem;
import com.soldedor.eclass.truefalse.TFObject;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.OfflineItem;
import com.soldedor.offlinedownload.OfflineQuizTableDao;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.PaymentConfirmDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestResultFragment extends BaseFragment {

    @BindView(R.id.swiper)
    SwipeRefreshLayout swiper;
    @BindView(R.id.error_view)
    ErrorView error_view;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private TestResultAdapter adapter;
    /**
     * This is the same list object the adapter holds; it is cleared and refilled but never
     * reassigned, or the adapter would keep showing the old list.
     */
    private List<TestResultItem> items = new ArrayList<>();
    /**
     * Set once in initialize; Chapterid, Subjectid and classid are read from it later.
     */
    private Bundle args;
    /**
     * Rebuilt on each new-test tap; only its size is used afterwards.
     */
    private List<Object> results = new ArrayList<>();

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_test;
    }

    @Override
    public void initialize() {
        args = getArguments();
        initAdapter();

        // Posting defers the first load to the UI queue after initialize returns, when the swiper
        // can show its spinner.
        swiper.post(this::refreshData);
        swiper.setOnRefreshListener(this::refreshData);
    }

    private void initAdapter() {
        adapter = new TestResultAdapter(getHostActivity(), items);
        recyclerview.setAdapter(adapter);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerview.setLayoutManager(layoutManager);
    }

    public void refreshData() {
        // A pull-to-refresh has already turned the spinner on, so only a programmatic refresh
        // turns it on and hides the list.
        if (!swiper.isRefreshing()) {
            swiper.setRefreshing(true);
            recyclerview.setVisibility(View.GONE);
        }
        error_view.setVisibility(View.GONE);
        // loadResults runs synchronously and turns the spinner off at its end.
        loadResults();
    }

    @OnClick(R.id.btn_new)
    void onNewTest() {
        List<OfflineItem> responses = AppController.getDao(OfflineItem.class).where(
                OfflineQuizTableDao.Properties.SubjectId.eq(args.getString("Subjectid")),
                OfflineQuizTableDao.Properties.ChapterId.eq(args.getString("Chapterid"))
        ).build().list();
        results.clear();
        for (int i = 0; i < responses.size(); i++) {
            // The quiz type is compared in lower case. getData holds the
            // JSON body parsed here. Rows of any other type are skipped.
            if (responses.get(i).getQuizType().toLowerCase().equals("tf")) {
                TfResponse tfResponse = AppController.fromActivity(getHostActivity()).getGson().fromJson(responses.get(i).getData(), TfResponse.class);
                results.addAll(tfResponse.getResponse());
            } else if (responses.get(i).getQuizType().toLowerCase().equals("mcq")) {
                McqResponse mcqResponse = AppController.fromActivity(getHostActivity()).getGson().fromJson(responses.get(i).getData(), McqResponse.class);
                results.addAll(mcqResponse.getResponse());
            } else if (responses.get(i).getQuizType().toLowerCase().equals("fitb")) {
                // Fill-in quizzes share the multiple-choice JSON shape, so they parse as
                // McqResponse.
                McqResponse mcqResponse = AppController.fromActivity(getHostActivity()).getGson().fromJson(responses.get(i).getData(), McqResponse.class);
                results.addAll(mcqResponse.getResponse());
            }
        }
        // 7 questions open TestActivity with totalQuestion 7. 25 questions open TestStartActivity
        // with noOfQuestion 25. 0 questions show the practice dialog.
        if (results.size() <= 10 && results.size() > 0) {
            Intent intent = new Intent(getHostActivity(), TestActivity.class);
            intent.putExtra("Chapterid", args.getString("Chapterid"));
            // The chapter name comes from the host activity's intent, not from the fragment
            // arguments.
            intent.putExtra("chaptername", getHostActivity().getIntent().getStringExtra("chaptername"));
            intent.putExtra("Subjectid", args.getString("Subjectid"));
            intent.putExtra("classid", args.getString("classid"));
            intent.putExtra("totalQuestion", results.size());
            startActivity(intent);
        } else if (results.size() > 10) {
            Intent intent = new Intent(getHostActivity(), TestStartActivity.class);
            intent.putExtra("Chapterid", args.getString("Chapterid"));
            intent.putExtra("chaptername", getHostActivity().getIntent().getStringExtra("chaptername"));
            intent.putExtra("Subjectid", args.getString("Subjectid"));
            intent.putExtra("classid", args.getString("classid"));
            intent.putExtra("noOfQuestion", (results.size()));
            startActivity(intent);
        } else {
            // Confirming casts the host to AllinOneActivity, so any other host throws
            // ClassCastException here.
            new PaymentConfirmDialog(getHostActivity(), "Before taking a test, you need to practice first.\nDo you want to practice now?", new ConfirmListener() {
                @Override
                public void onConfirm() {
                    ((AllinOneActivity)getActivity()).openPractice();
                }

                @Override
                public void onCancel() {

                }
            }).show();
        }
    }

    private void loadResults() {
        // Clearing and notifying first keeps the adapter from indexing rows that are about to
        // disappear.
        items.clear();
        adapter.notifyDataSetChanged();

        String chapterId = args.getString("Chapterid");
        String subjectId = args.getString("Subjectid");

        // This local list shadows the results field; the empty check below uses this list.
        List<TestResultObject> results = AppController.getDao(TestResultObject.class).where(
                TestResultObjectDao.Properties.Chapterid.eq(chapterId),
                TestResultObjectDao.Properties.Subjectid.eq(subjectId)
        ).list();

        // Reversal shows the rows in the opposite order to the query's result order.
        Collections.reverse(results);
        for (TestResultObject object : results) {
            String date = object.getDate();
            String time = object.getTime();
            // The total is the number of stored answers, and wrong is simply total minus correct,
            // so a skipped question counts as wrong.
            int total = object.getAnswers().size();
            int correct_answer = countCorrectAnswers(object);
            int wrong_answer = total - correct_answer;
            long id = object.getTestId();
            TestResultItem item = new TestResultItem(date, time, total, correct_answer, wrong_answer, id);
            items.add(item);
        }
        recyclerview.setVisibility(View.VISIBLE);
        error_view.setVisibility(View.GONE);
        // With no stored tests the list stays hidden, and the error view tells the user to start
        // one.
        if (results.size() == 0){
            recyclerview.setVisibility(View.GONE);
            error_view.setVisibility(View.VISIBLE);
            error_view.setError("You haven't taken any test yet.");
            error_view.setInterNeededMsg("Please tap on NEW TEST to start a new test.");

        }
        swiper.setRefreshing(false);
        adapter.notifyDataSetChanged();
    }

    private int countCorrectAnswers(TestResultObject object) {
        // Gson is reached through the host activity, so a detached fragment scores every test as
        // 0.
        if (getHostActivity() == null) return 0;
        int result = 0;
        List<TestAnswer> answers = object.getAnswers();
        for (int index = 0;index<answers.size();index++) {
            int categoryIndex;
            // The quiz type must match exactly in lower case here, unlike onNewTest, which
            // lowercases it first. Any other value maps to -1, and such answers score nothing.
            switch (answers.get(index).getQuizType()) {
                case "tf":
                    categoryIndex = 0;
                    break;
                case "mcq":
                    categoryIndex = 1;
                    break;
                case "fitb":
                    categoryIndex = 2;
                    break;
                default:
                    categoryIndex = -1;
                    break;
            }
            switch (categoryIndex) {
                case 0:
                    QuestionItem tfQuestion = AppController.fromActivity(getHostActivity()).getGson().fromJson(answers.get(index).getQuestion(), QuestionItem.class);
                    // For true/false, the stored answer matches the question's answer ignoring
                    // case.
                    if (answers.get(index).getAnswer().equalsIgnoreCase(tfQuestion.getAnswer())) result++;
                    break;
                case 1:
                    Question mcqQuestion = AppController.fromActivity(getHostActivity()).getGson().fromJson(answers.get(index).getQuestion(), Question.class);
                    // The stored multiple-choice answer is the index of the correct option as
                    // text. For options with flags n, y, n that text is "1". With no option
                    // flagged y it stays empty.
                    String correct_option_mcqQuestion = "";
                    for (int index2 = 0; index2 < mcqQuestion.getOptions().size(); index2++) {
                        if (mcqQuestion.getOptions().get(index2).getIsCorrect().toLowerCase().equals("y")) {
                            correct_option_mcqQuestion = index2 + "";
                            break;
                        }
                    }
                    if (answers.get(index).getAnswer().equals(correct_option_mcqQuestion)) result++;
                    break;
                case 2:
                    Question fitbQuestion = AppController.fromActivity(getHostActivity()).getGson().fromJson(answers.get(index).getQuestion(), Question.class);
                    // Fill-in answers are compared trimmed and ignoring case against every option
                    // text. A match with any option adds one.
                    for (int index2 = 0; index2 < fitbQuestion.getOptions().size(); index2++) {
                        if (answers.get(index).getAnswer().trim().equalsIgnoreCase(fitbQuestion.getOptions().get(index2).getOption().trim())) {
                            result++;
                            break;
                        }
                    }
                    break;
            }
        }
        return result;

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on each resume makes a just-finished test appear when the user returns.
        refreshData();
    }

    /**
     * Gson targets for the offline quiz JSON; getResponse yields the parsed question list.
     */
    private class TfResponse extends HelpResponse<TFObject> {
    }

    private class McqResponse extends HelpResponse<Question> {
    }

}
