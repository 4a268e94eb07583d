/*
 * Replays a stored test for review. It loads the result by the "id" extra and records a type tag
 * for each answer of a known quiz type. Each answer is turned into a JSON slide labelled by its
 * position. QuizSlider then receives the slides together with a fragment whose arguments carry the
 * type list and the "review" play type.
 */
package com.soldedor.allinone.testreview;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.soldedor.allinone.testmain.TestAnswer;
import com.soldedor.allinone.testmain.TestResultObject;
import com.soldedor.allinone.testmain.TestResultObjectDao;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.MiscUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.slider.QuizSlider;
import com.soldedor.util.slider.SlideItem;

import java.util.ArrayList;
import java.util.List;

public class TestReviewActivity extends BaseActivity {

    @BindView(R.id.slider)
    QuizSlider slider;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;

    @BindView(R.id.imgBackground)
    ImageView imgBackground;

    TestResultObject testResult;

    ArrayList<String> questionTypes;
    /**
     * Rebuilt on each showAnswers call; null until initialize creates it.
     */
    ArrayList<SlideItem> sliderItems = null;
    List<TestAnswer> answers;

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_review;
    }

    @Override
    public void initialize() {
        initToolbar("Review", null, true);

        sliderItems = new ArrayList<>();
        // Empty rather than null, so a missing result still reaches showAnswers and
        // builds an empty slider.
        answers = new ArrayList<>();
        questionTypes=new ArrayList<>();

        // Overwritten at once by the query, which gives null when no row matches the id.
        testResult = new TestResultObject();

        testResult = AppController.getDao(TestResultObject.class)
                .where(TestResultObjectDao.Properties.Testid.eq(getIntent().getLongExtra("id", 0)))
                .limit(1)
                .build().unique();
        if(testResult!=null){
            answers = testResult.getAnswers();

            // The second call returns the same cached list, since getAnswers keeps the first
            // non-null result.
            answers = testResult.getAnswers();
            // Types are compared lowercased, and an unknown type adds no entry, which leaves
            // questionTypes shorter than answers.
            for (int i=0; i<answers.size(); i++){
                if(answers.get(i).getQuizType().toLowerCase().equals("tf")){
                    questionTypes.add("tf");
                }
                else if(answers.get(i).getQuizType().toLowerCase().equals("mcq")){
                    questionTypes.add("mcq");
                }
                else if(answers.get(i).getQuizType().toLowerCase().equals("fitb")){
                    questionTypes.add("fitb");
                }
            }

        }

        // The slider's timer is hidden on this screen.
        slider.chronometer.setVisibility(View.GONE);
        imgBackground.setImageResource(MiscUtils.randomThemeBackground());

        showAnswers();
    }

    private void showAnswers() {

        // Clearing first keeps a repeated call from duplicating slides.
        sliderItems.clear();

        for (int i = 0; i < answers.size(); i++) {
            // The label is position over total, so the third of ten answers reads "3/10".
            SlideItem slide = new SlideItem(AppController.fromActivity(getActivity()).getGson().toJson(answers.get(i)), (i + 1) + "/" + answers.size());
            sliderItems.add(slide);
        }

        // A plain Fragment used here only to carry the arguments bundle into slider.setup.
        Fragment questionFragment = new Fragment();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("typeList", questionTypes);
        bundle.putString("playType", "review");
        questionFragment.setArguments(bundle);
        slider.setup(TestReviewActivity.this, getActivity(), sliderItems, questionFragment);
        slider.moveToFirst();
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
