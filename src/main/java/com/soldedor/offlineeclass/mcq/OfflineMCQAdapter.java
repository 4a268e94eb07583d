/*
 * Renders the answer options of one multiple-choice question in a RecyclerView and handles taps on
 * them in two modes chosen by quizType. In "practice" mode a tap reveals right or wrong, reports Y
 * or N to the owning OfflineMCQFragment, plays a sound, and on the last pager page asks the host
 * OfflineMCQActivity to finish after a delay. In "test" mode a tap makes that option the only
 * checked one and passes its position to an OnFragDataSavedListener. After setAttempt, every
 * rebind marks the correct option and, if the stored choice was wrong, marks that choice with a
 * cross.
 */
package com.soldedor.offlineeclass.mcq;

import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.allinone.testmain.TestAnswer;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.Retrofit.ApiUrls;

import java.util.List;

public class OfflineMCQAdapter extends BaseRecyclerAdapter<Question.Option> {
    /**
     * The only view type; getItemViewType always returns it, so onCreateViewHolder always takes
     * its inflating branch.
     */
    private final int viewMode = 0;
    private OnFragDataSavedListener listener;
    /**
     * Stays "noattempt" until setAttempt is called; after that it is parsed as the chosen option's
     * index, so it must hold a number.
     */
    private String attemptStatus = "noattempt";
    private TestAnswer testAttempt;
    private OfflineMCQFragment fragment;
    private String quizType;


    OfflineMCQAdapter(List<Question.Option> items, OfflineMCQFragment fragment, String quizType) {
        this.fragment = fragment;
        this.items = items;
        this.quizType = quizType;
    }

    @Override
    public int getItemViewType(int position) {
        return viewMode;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == this.viewMode) {
            View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_mcq, parent, false);
            return new OfflineMCQView(row);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OfflineMCQView) {
            OfflineMCQView view = (OfflineMCQView) holder;

            // The row label comes from one of two ApiUrls arrays, indexed by the row position, so
            // each array needs at least as many entries as there are options.
            if (QuizFlags.enabled) {
                view.setNumberText(ApiUrls.devanagariConsonants[position]);
            } else {
                view.setNumberText(ApiUrls.latinLetters[position]);
            }
            view.bindOption(fragment, items.get(position).getOption(), Boolean.valueOf(position == items.size() - 1));
            // showResult first hides the tick icon, so for ordinary option text this clears any
            // result a recycled row was still showing.
            view.showResult(items.get(position).getText());
            // Review of a stored attempt: the correct option gets a tick, and the stored choice
            // gets a cross when isSelectedCorrect reports it wrong.
            if (!attemptStatus.equals("noattempt")) {
                if (!view.getCheckVisibility().trim().equals("0") && items.get(position).getIsCorrect().toLowerCase().equals(
                        "y")) {
                    view.showResult("y");
                }
                if (!isSelectedCorrect(attemptStatus, testAttempt, fragment) && Integer.parseInt(attemptStatus) == position) {
                    view.showResult("n");
                }

            }

            // Test mode shows the chosen option with colorPrimary and a rounded background; every
            // other row is reset to colorPrimaryDark with no background.
            if (quizType.equals("test")) {
                if (items.get(position).isChecked()) {
                    view.number.setBackgroundColor(view.rootView.getResources().getColor(R.color.colorPrimary));
                    view.content.setBackgroundResource(R.drawable.button_rounded_corners_rectangle_primary);
                } else {
                    view.number.setBackgroundColor(view.rootView.getResources().getColor(R.color.colorPrimaryDark));
                    view.content.setBackgroundResource(0);
                }
            }

            view.rootView.setOnClickListener(v -> {
                if (quizType.equals("practice")) {
                    // Visibility "0" is View.VISIBLE, meaning a result is already on screen, so
                    // each option can be answered only once.
                    if (!view.getCheckVisibility().trim().equals("0")) {

                        view.showResult(items.get(position).getIsCorrect());

                        if (items.get(position).getIsCorrect().toLowerCase().equals("y")) {
                            fragment.recordAnswer("Y");
                            playFeedback(position, view, true);
                        } else {
                            Animation shake = AnimationUtils.loadAnimation(view.rootView.getContext(),
                                    R.anim.shake);
                            view.rootView.startAnimation(shake);
                            playFeedback(position, view, false);
                            fragment.recordAnswer("N");
                        }
                    }
                    // Runs on every practice tap, answered or not, so tapping on the last page
                    // always schedules the finish.
                    checkLastQuestion();
                } else if (quizType.equals("test")) {
                    // Unchecking every option before checking the tapped one keeps at most one
                    // choice; notifyDataSetChanged redraws all rows with the new colours.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setChecked(false);
                    }
                    items.get(position).setChecked(true);
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.saveFragData(position);
                    }
                }
            });
        }
    }

    /**
     * When the option has its own audio, that clip plays for both right and wrong answers; the
     * updateScore flag only picks between the generic correct and wrong sounds.
     */
    private void playFeedback(int position, OfflineMCQView view, boolean updateScore) {
        if (items.get(position).getOptionAudio() == null) {
            if (updateScore) {
                AppUtils.playCorrectSound(view.rootView.getContext());
            } else {
                AppUtils.playWrongSound(view.rootView.getContext());
            }
        } else {

            AppUtils.playOfflineSound(view.rootView.getContext(),
                    AppUtils.replaceMediaUrls(fragment.getHostActivity(), items.get(position).getOptionAudio()));
        }
    }

    /**
     * Compares the question count with the pager's 1-based page, so with 10 questions the finish
     * is scheduled on page index 9.
     */
    private void checkLastQuestion() {
        if (fragment.getHostActivity() == null)
            return;
        int totalSize = ((OfflineMCQActivity) fragment.getHostActivity()).questions.size();
        int currentItem = ((OfflineMCQActivity) fragment.getHostActivity()).slider.viewPager.getCurrentItem() + 1;
        Logger.log(totalSize + "::::" + currentItem);
        // On the last question, finish the practice after a short delay
        if (totalSize == currentItem) {
            if (fragment == null) return;
            try {
                // The 3000 ms delay leaves time for the feedback sound and tick to show; any
                // exception while scheduling is ignored.
                new Handler().postDelayed(() ->
                        finishPractice(), 3000);
            } catch (Exception e) {
            }
        }
    }

    private void finishPractice() {
        try {
            ((OfflineMCQActivity) fragment.getHostActivity()).finishPractice();
        } catch (Exception e) {
        }

    }

    void setListener(OnFragDataSavedListener listener) {
        this.listener = listener;
    }

    /**
     * Saves the stored attempt and the chosen index, then rebinds every row so the review marks in
     * onBindViewHolder appear.
     */
    void setAttempt(String attemptQuestion, TestAnswer testAttempt) {
        this.testAttempt = testAttempt;
        attemptStatus = attemptQuestion;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the Question from the attempt's JSON and turns the index of the first option
     * flagged "y" into a string, so a correct option at index 2 gives "2", which is then compared
     * with the stored answer.
     */
    private Boolean isSelectedCorrect(String attemptQuestion, TestAnswer testAttempt, OfflineMCQFragment fragment) {
        Question questions = AppController.fromActivity(fragment.getHostActivity()).getGson().fromJson(testAttempt.getQuestion(), Question.class);
        String correctOpt = "";
        for (int j = 0; j < questions.getOptions().size(); j++) {
            if (questions.getOptions().get(j).getIsCorrect().toLowerCase().equals("y")) {
                correctOpt = correctOpt + j;
                break;
            }
        }

        if (testAttempt.getAnswer().equals(correctOpt)) {
            return true;
        } else {
            return false;
        }
    }

    public interface OnFragDataSavedListener {
        void saveFragData(int position);
    }
}
