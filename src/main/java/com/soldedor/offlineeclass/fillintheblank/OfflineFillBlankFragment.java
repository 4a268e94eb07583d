/*
 * Shows one fill-in-the-blank question and lets the learner build each blank's answer by tapping
 * tiles into slots. The question text is split on ::BLANK:: markers into word views and tappable
 * blank views. Each blank's state is stored in its Question option as comma-joined strings: the
 * tiles in hint and the slots in text. That state is loaded into optionChoices and answerChoices
 * when the blank is selected, and saveChoices writes it back after every change. The playType
 * argument picks the mode: practice checks and logs answers, test reports to TestActivity, review
 * refills a stored answer and ignores taps, and challenge reads a serialized question.
 */
package com.soldedor.offlineeclass.fillintheblank;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.JsonObject;
import com.soldedor.allinone.testmain.TestActivity;
import com.soldedor.allinone.testmain.TestAnswer;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.challenge.models.NotifyEvent;
import com.soldedor.eclass.question.BlankAdapter;
import com.soldedor.eclass.question.FillOptionAdapter;
import com.soldedor.eclass.question.Question;
import com.soldedor.eclass.quizes.QuizFlags;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.ApiUrls;
import com.soldedor.util.StaticGridView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

import org.apmem.tools.layouts.FlowLayout;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;

/**
 * Implements View.OnClickListener so the blank TextViews built in buildBlanks route their taps to
 * onClick, which recovers the blank index from the view id.
 */
public class OfflineFillBlankFragment extends BaseFragment implements View.OnClickListener {


    @BindView(R.id.qno)
    TextView qno;
    @BindView(R.id.status)
    TextView status;
    @BindView(R.id.question_coll)
    FlowLayout question_coll;
    @BindView(R.id.error_msg)
    TextView error_msg;
    @BindView(R.id.answerlist)
    StaticGridView answerlist;
    @BindView(R.id.optionslist)
    StaticGridView optionslist;
    @BindView(R.id.question_img)
    ImageView question_img;
    @BindView(R.id.loading_spinner)
    ProgressBar loading_spinner;
    @BindView(R.id.fitb_content)
    RelativeLayout fitb_content;
    @BindView(R.id.hint_content)
    LinearLayout hint_content;
    @BindView(R.id.hint_text)
    WebView hint_text;
    /**
     * Its options list holds one entry per blank, and each entry's hint and text strings double as
     * the saved tile and slot state for that blank.
     */
    private Question fitbData;
    /**
     * Tiles for the selected blank, split from its option hint; matchLength also searches this
     * list for pieces of the correct answer.
     */
    private ArrayList<String> optionChoices;
    /**
     * Slots of the selected blank; a slot holding a single space is empty, and the concatenation
     * of all slots is the blank's displayed answer.
     */
    private ArrayList<String> answerChoices;
    private BlankAdapter answerAdapter;
    private FillOptionAdapter optionsAdapter;
    /**
     * Number of ::BLANK:: markers found by buildBlanks, one less than blankViews.length.
     */
    private int blankCount;
    /**
     * Indexed by blank position and sized to the number of split pieces, so the final element is
     * never assigned and stays null.
     */
    private TextView[] blankViews;
    /**
     * Per-blank flag set once the blank's last slot is filled; entries start as null, so reading
     * an unset one unboxes null and throws NullPointerException.
     */
    private Boolean[] blankCorrect;
    /**
     * Index of the blank whose state is loaded into the two lists; it also equals that blank
     * view's id.
     */
    private int selectedBlank = 0;
    private Animation enterAnimation, exitAnimation, shakeAnimation;
    /**
     * answeredFlag suppresses the noattempt record in onStop, hasHint is set by loadQuestion, and
     * practiceCorrect mutes repeated correct sounds until a slot is cleared.
     */
    private Boolean answeredFlag = false, hasHint = false, practiceCorrect = false;

    private Bundle args;

    public OfflineFillBlankFragment() {
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        // A missing playType argument makes equals throw here, so every caller must supply it;
        // both layouts must provide every view bound above.
        String type = getArguments().getString("playType");
        if (type.equals("challenge"))
            return R.layout.fragment_challenge_fitb;
        else
            return R.layout.fragment_fillblank;
    }

    @Override
    public void initialize() {
        // Cached so the click handlers can read playType later.
        args = getArguments();
        //hide status for fitb
        status.setVisibility(View.GONE);
        //enter animation load
        enterAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.enter);
        //exit animation load
        exitAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.exit);
        //blink animation
        AlphaAnimation anim = new AlphaAnimation(1.0f, 0.0f);
        anim.setDuration(300); //You can manage the time of the blink with this parameter
        anim.setInterpolator(new LinearInterpolator());
        anim.setRepeatCount(3);
        anim.setRepeatMode(Animation.REVERSE);
        //shake animation load
        shakeAnimation = AnimationUtils.loadAnimation(getHostActivity(), R.anim.shake);
        //binding lists with their adapter
        optionChoices = new ArrayList<>();
        answerChoices = new ArrayList<>();
        // Both adapters wrap the very list objects that loadChoices clears and refills, so the
        // lists are only mutated, never replaced, or the grids would stop showing the current
        // state.
        answerAdapter = new BlankAdapter(getHostActivity(), answerChoices);
        optionsAdapter = new FillOptionAdapter(getHostActivity(), optionChoices);
        answerlist.setAdapter(answerAdapter);
        optionslist.setAdapter(optionsAdapter);
        // When the controller reports ready, the question number uses the _13ssp dimension in
        // pixels; otherwise the layout's size stays.
        if (AppController.getInstance().ready) {
            int scale = (int) getResources().getDimension(R.dimen._13ssp);
            qno.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale);
        }
        // Loading runs before the item listeners are attached, so the blanks and lists exist
        // before any tap reaches the handlers.
        loadData();
        optionslist.setOnItemClickListener((parent, view, position, id) -> onOptionItemClick(parent, view, position, id));
        answerlist.setOnItemClickListener((parent, view, position, id) -> onAnswerItemClick(parent, view, position, id));
    }

    /**
     * Handles a tap on a tile: the tile's text goes into the first empty slot of the selected
     * blank, and nothing is placed when every slot is already filled.
     */
    private void onOptionItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The SELECTION event is posted in every mode, including review, where the rest of the
        // handler is skipped.
        EventBus.getDefault().post(new NotifyEvent("SELECTION"));
        if (!args.getString("playType").equals("review")) {
            AppUtils.playPopSound(getContext());
            //responding UI for selected blank
            blankViews[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            blankViews[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            // Cleared before refilling so a changed blank is rechecked from scratch.
            blankCorrect[selectedBlank] = false;
            //adding selected option to the first unfilled blank
            for (int i = 0; i < answerChoices.size(); i++) {
                if (answerChoices.get(i).equals(" ")) {
                    answerChoices.set(i, optionChoices.get(position));
                    break;
                }
            }
            //replacing the blank with selected option
            StringBuilder builder = new StringBuilder();
            // The flag is overwritten on each pass, so it ends up true only when the last slot is
            // filled, whatever the earlier slots hold.
            for (int i = 0; i < answerChoices.size(); i++) {
                builder.append(answerChoices.get(i));
                if (answerChoices.get(i).equals(" ")) {
                    blankCorrect[selectedBlank] = false;
                } else {
                    blankCorrect[selectedBlank] = true;
                }

            }
            // The blank text is padded with one space on each side; checkAnswer strips exactly one
            // character from each end before comparing.
            blankViews[selectedBlank].setText(passThrough(" " + builder + " "));
            // Saving writes slots and tiles back into this blank's option, so selecting another
            // blank and returning restores them.
            saveChoices(answerChoices, optionChoices);
            answerAdapter.notifyDataSetChanged();
            optionsAdapter.notifyDataSetChanged();
            // checkAnswer runs with false here, so it may play sounds and record the attempt.
            if (blankCorrect[selectedBlank])
                checkAnswer(false);
        }
    }

    /**
     * Handles a tap on a slot by emptying it; an already empty slot is left alone, with no redraw
     * or save.
     */
    private void onAnswerItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!args.getString("playType").equals("review")) {
            // Clearing a slot re-arms the correct sound and hides any shown hint.
            practiceCorrect = false;
            AppUtils.playPopSound(getContext());
            hideHint();
            blankViews[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            blankViews[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            blankCorrect[selectedBlank] = false;
            if (!answerChoices.get(position).equals(" ")) {
                answerChoices.set(position, " ");
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < answerChoices.size(); i++)
                    builder.append(answerChoices.get(i));
                blankViews[selectedBlank].setText(passThrough(" " + builder + " "));
                saveChoices(answerChoices, optionChoices);
                answerAdapter.notifyDataSetChanged();
                optionsAdapter.notifyDataSetChanged();
            }
        }
    }


    /**
     * Writes both lists into the selected blank's option; joinWithCommas leaves a trailing comma,
     * which String.split drops when loadChoices reads them back.
     */
    private void saveChoices(ArrayList<String> answerList, ArrayList<String> optionList) {
        fitbData.getOptions().get(selectedBlank).setText(joinWithCommas(answerList));
        fitbData.getOptions().get(selectedBlank).setHint(joinWithCommas(optionList));
    }

    /*
    * finish the practice when the current page is the last question
    * */
    private void checkLastQuestion() {
        // After 400 ms, finishes the practice only if the pager's current page is the last
        // question; the cast assumes an OfflineFillBlankActivity host, and any exception, a failed
        // cast included, is swallowed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // The fragment may have been detached during the delay.
                    if (getHostActivity() == null)
                        return;
                    if (((OfflineFillBlankActivity) getHostActivity()).questions.size() == ((OfflineFillBlankActivity) getHostActivity()).slider.viewPager.getCurrentItem() + 1) {
                        ((OfflineFillBlankActivity) getHostActivity()).finishPractice();
                    }
                } catch (Exception e) {
                }
            }
        }, 400);
    }

    /*
     * get answer string
     * */
    public String getAnswer() {
        // Concatenates the slots of the currently selected blank only; empty slots contribute
        // their single space.
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < answerChoices.size(); i++) {
            builder.append(answerChoices.get(i));
        }
        return builder.toString();
    }


    /*
     * map blanks locations from question string
     * */
    private void buildBlanks(String question) {
        // Padding keeps a marker at the very end from being lost to split's removal of trailing
        // empty strings; "Sky is ::BLANK:: today" gives two pieces, so blankCount is 1 and
        // blankViews has two elements.
        String[] virtualBlanks = (" " + question + " ").split("::BLANK::");
        blankCount = virtualBlanks.length - 1;
        int position = 0;
        blankCorrect = new Boolean[blankCount];
        blankViews = new TextView[virtualBlanks.length];
        synchronized (this) {
            for (String virtualBlank : virtualBlanks) {
                // Each word gets its own TextView so the FlowLayout can wrap between words; a
                // leading space yields an empty word that still adds a view holding one space.
                String[] wordsInBlank = virtualBlank.split(" ");
                for (String word : wordsInBlank) {
                    //single TextView item for all words
                    TextView tv = new TextView(getHostActivity());
                    if (AppController.getInstance().ready) {
                        int scale = (int) getResources().getDimension(R.dimen._13ssp);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale);
                    } else {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    tv.setText(word + " ");
                    question_coll.addView(tv);
                }
                // A blank view follows every piece except the last, so the number of blank views
                // equals blankCount.
                if (position < virtualBlanks.length - 1) {
                    //single TextView item for each blank
                    TextView tv = new TextView(getHostActivity());
                    if (AppController.getInstance().ready) {
                        int scale = (int) getResources().getDimension(R.dimen._13ssp);
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, scale);
                    } else {
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                    }
                    tv.setTextColor(Color.BLACK);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                    StringBuilder stringBuilder = new StringBuilder();
                    // The blank is prefilled with one space per slot of the currently loaded
                    // choices, which are blank 0's because loadQuestion calls loadChoices(0)
                    // first.
                    for (int i = 0; i < answerChoices.size(); i++)
                        stringBuilder.append(" ");
                    tv.setText(passThrough(" " + stringBuilder + " "));
                    question_coll.addView(tv);
                    //setting up description of each blank
                    blankViews[position] = tv;
                    // The view id is the blank index, which onClick reads back to select the
                    // blank, so ids must match positions.
                    blankViews[position].setId((position));
                    blankViews[position].setWidth((stringBuilder.length() + 2) * 28);
                    // The second call overrides the computed width, so every blank is 400 pixels
                    // wide.
                    blankViews[position].setWidth(400);
                    blankViews[position].setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
                    blankViews[position].setBackground(getResources().getDrawable(R.drawable.dropdown));
                    // Tints the background of the selected blank, which during this build is blank
                    // 0.
                    blankViews[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
                    blankViews[position].setOnClickListener(OfflineFillBlankFragment.this);
                    position++;
                    //setting the first blank as selected blank
                    if (position - 1 == 0) {
                        blankViews[0].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                    }
                }
            }
        }
    }


    /*
     * check answer of FITB from answer text view
     * */
    private void checkAnswer(Boolean isLastBlank) {
        // In practice mode, colours each flagged blank green or red against its option; then, if
        // the last blank is complete, it logs and moves on in practice, or hands the response to
        // TestActivity in test. showAnswer passes true, which mutes sounds and skips tracking.
        String qid = fitbData.getQuestionId();
        //checking correctness of answer only at practice mode
        //else just populating the answer
        try {
            Boolean answer = true;
            if (args.getString("playType").equals("practice")) {
                // The bound blankViews.length - 1 equals blankCount, so the null final element is
                // skipped.
                for (int k = 0; k < blankViews.length - 1; k++) {
                    Logger.log("checkAnswer: finish " + k);
                    // A blank whose flag was never set holds null; unboxing it throws
                    // NullPointerException, which ends the whole method through the catch below.
                    if (blankCorrect[k]) {
                        String ans = blankViews[k].getText().toString();
                        Logger.log("opt:::" + fitbData.getOptions().get(k).getOption() + "___" + blankViews.length + "___" + ans);
                        // substring(1, length - 1) drops the single padding space at each end
                        // before an exact, case-sensitive comparison.
                        if ((ans.substring(1, ans.length() - 1)).equals(fitbData.getOptions().get(k).getOption())) {
                            // The correct sound plays once per run of correct answers;
                            // practiceCorrect stays true until onAnswerItemClick clears a slot.
                            if (!isLastBlank && !practiceCorrect)
                                AppUtils.playCorrectSound(getContext());
                            blankViews[k].setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                            blankViews[k].getBackground().setColorFilter(getResources().getColor(android.R.color.holo_green_dark), PorterDuff.Mode.SRC_IN);
                            practiceCorrect = true;
                        } else {
                            if (!isLastBlank)
                                AppUtils.playWrongSound(getContext());
                            blankViews[k].setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                            blankViews[k].getBackground().setColorFilter(getResources().getColor(android.R.color.holo_red_dark), PorterDuff.Mode.SRC_IN);
                            blankViews[k].startAnimation(shakeAnimation);
                            answer = false;
                        }
                    }
                }
            }
            String response = "";
            //taking the text of the last blank
            for (int k = 0; k < blankViews.length - 1; k++) {
                response = blankViews[k].getText().toString();
            }
            // Completion is judged by comparing the stripped length of the last blank's text with
            // the answer length of the last blank's option.
            if ((response.substring(1, response.length() - 1)).length() == fitbData.getOptions().get(blankViews.length - 2).getOption().length()) {
                if (args.getString("playType").equals("practice")) {
                    // answer is false only when a checked blank mismatched, and then no hint is
                    // shown.
                    if (answer) {
                        if (!isLastBlank)
                            trackAnswer(qid, "Y");
                        showHint();
                        checkLastQuestion();
                    } else {
                        if (!isLastBlank)
                            trackAnswer(qid, "N");
                        checkLastQuestion();
                    }
                } else if (args.getString("playType").equals("test")) {
                    // Marks the question as answered so that onStop() does not record "noattempt" over
                    // this answer.
                    answeredFlag = true;
                    // The record carries the raw id argument as its question and the padded text
                    // of the last blank as its answer.
                    Bundle b = getArguments();
                    TestAnswer testAnswer = new TestAnswer();
                    testAnswer.setQuestionId(qid);
                    testAnswer.setQuizType("fitb");
                    testAnswer.setQuestion(b.getString("id"));
                    testAnswer.setTimeTakenPerQuestion("0");
                    testAnswer.setTestId(b.getLong("testId"));
                    testAnswer.setAnswer(response);
                    ((TestActivity) getHostActivity()).setAnswerRecord(testAnswer);
                }
            }
        } catch (NullPointerException ignored) {
        }
    }


    /*
     * show answer in the selected blank
     * */
    public void showAnswer() {
        try {
            // Fills the selected blank with the correct answer assembled from the available tiles,
            // then runs checkAnswer quietly; any exception abandons the fill.
            blankCorrect[selectedBlank] = true;
            blankViews[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            // The answer is broken into single characters: "cat" becomes the list [c, a, t]
            // through joinChars and split.
            char[] correctAns = fitbData.getOptions().get(selectedBlank).getOption().trim().toCharArray();
            Logger.log(joinChars(correctAns));
            ArrayList<String> disposables = toList(joinChars(correctAns).split(","));
            int iterator = 0;
            for (int i = 0; i < answerChoices.size(); i++) {
                // Each slot takes the shortest run of characters from iterator that equals a tile:
                // with tiles [c, at] and two slots, slot 0 gets "c", slot 1 gets "at", and
                // iterator ends at 3.
                int matchedSize = matchLength(disposables, iterator, 1);
                StringBuilder matchedOption = new StringBuilder();
                for (int j = iterator; j < iterator + matchedSize; j++) {
                    matchedOption.append(disposables.get(j));
                }
                // A zero-length match leaves the slot empty and iterator unchanged, so the next
                // slot retries from the same character.
                answerChoices.set(i, matchedOption.length() < 1 ? " " : matchedOption.toString());
                iterator = iterator + matchedSize;
            }
            //replacing the blank with selected option
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < answerChoices.size(); i++)
                builder.append(answerChoices.get(i));
            blankViews[selectedBlank].setText(passThrough(" " + builder + " "));
            saveChoices(answerChoices, optionChoices);
            answerAdapter.notifyDataSetChanged();
            optionsAdapter.notifyDataSetChanged();
            // Passing true keeps checkAnswer from playing sounds or recording the revealed answer
            // as an attempt.
            checkAnswer(true);
            // In practice the last-question check starts after 2000 ms, and checkLastQuestion
            // waits a further 400 ms.
            if (args.getString("playType").equals("practice"))
                new Handler().postDelayed(() -> checkLastQuestion(), 2000);
        } catch (Exception ignored) {
        }
    }

    /**
     * Returns the length of the shortest run from startPosition whose concatenation is one of the
     * tiles, or 0 once the run reaches the end without a match; startPosition must be below
     * items.size(), since the first get runs before any bound check.
     */
    private int matchLength(ArrayList<String> items, int startPosition, int matchSize) {
        StringBuilder fitbOption = new StringBuilder();
        for (int i = startPosition; i < startPosition + matchSize; i++) {
            fitbOption.append(items.get(i));
        }
        if (optionChoices.contains(fitbOption.toString()))
            return matchSize;
        else if ((startPosition + matchSize) < items.size())
            return matchLength(items, startPosition, matchSize + 1);
        else
            return 0;
    }

    /*
     * show hint for question if available
     * */
    private void showHint() {
        // Shows the hint only when it is hidden and loadQuestion found a reason text.
        if (hint_content.getVisibility() == View.GONE && hasHint) {
            hint_content.startAnimation(enterAnimation);
            hint_content.setVisibility(View.VISIBLE);
        }
    }

    /*
     * hide hint
     * */
    private void hideHint() {
        // Runs the exit animation even when the hint is already hidden.
        hint_content.startAnimation(exitAnimation);
        hint_content.setVisibility(View.GONE);
    }


    /**
     * Appends one attempt record to the fillinblankTrack preference array and to the sync
     * database, then updates the host's set of correctly answered questions; checkAnswer passes
     * "Y" or "N".
     */
    public void trackAnswer(final String qid, final String correct) {

        // An absent preference yields "[]", so the first attempt starts a new array.
        String details = PrefsHelper.getString(getHostActivity(), "fillinblankTrack", "[]");

        JSONArray array;
        try {
            array = new JSONArray(details);
            JsonObject object = new JsonObject();
            final Calendar c = Calendar.getInstance();
            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS");
            String formattedDate = df.format(c.getTime());
            object.addProperty("time", formattedDate);
            // Duration is the milliseconds since OfflineFillBlankActivity.lastStartTime, the start
            // time shared across questions.
            object.addProperty("duration", Calendar.getInstance().getTimeInMillis() - OfflineFillBlankActivity.lastStartTime);
            object.addProperty("questionid", qid);

            object.addProperty("iscorrect", correct);
            array.put(object);

            setStringPreference("fillinblankTrack", array.toString());

            // The isFromMyClass extra on the host intent routes the record to the my-class store;
            // only the other branch resets lastStartTime.
            if (getHostActivity().getIntent().getBooleanExtra("isFromMyClass", false)) {
                new DbSyncHelper().storeMyClassQuizTrack(formattedDate, Calendar.getInstance().getTimeInMillis() - OfflineFillBlankActivity.lastStartTime, qid, correct, false, getArguments().getString("chapterid"), getArguments().getString("subjectid"), "FITB");
            } else {
                new DbSyncHelper().storeOfflineQuizTrack(formattedDate, Calendar.getInstance().getTimeInMillis() - OfflineFillBlankActivity.lastStartTime, qid, correct, false, getArguments().getString("chapterid"), getArguments().getString("subjectid"), "FITB");
                OfflineFillBlankActivity.lastStartTime = Calendar.getInstance().getTimeInMillis();
            }
            // Compared case-insensitively, so "y" and "Y" both add the question; any other value
            // removes it.
            if (correct.equalsIgnoreCase("y"))
                ((OfflineFillBlankActivity) getHostActivity()).addCorrectAnswer(qid);
            else ((OfflineFillBlankActivity) getHostActivity()).removeCorrectAnswer(qid);
        } catch (JSONException e) {
            // A stored value that does not parse as a JSON array lands here, and the attempt is
            // then neither saved, synced nor counted.
            e.printStackTrace();
        }
    }

    /*
     * reset the blank
     * */
    void resetBlanks() {
        // Empties every filled slot of the selected blank and redraws after each cleared slot; any
        // exception, such as arrays not yet built, is swallowed.
        try {
            blankCorrect[selectedBlank] = false;
            hideHint();
            blankViews[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            blankViews[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
            for (int i = 0; i < answerChoices.size(); i++) {
                //clearing each filled position of the blank
                if (!answerChoices.get(i).equals(" ")) {
                    Logger.log("--" + answerChoices.get(i) + "---");
                    answerChoices.set(i, " ");
                    //replacing the blank with updated options
                    StringBuilder builder = new StringBuilder();
                    for (int k = 0; k < answerChoices.size(); k++)
                        builder.append(answerChoices.get(k));
                    blankViews[selectedBlank].setText(passThrough(" " + builder + " "));
                    saveChoices(answerChoices, optionChoices);
                    answerAdapter.notifyDataSetChanged();
                    optionsAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception ignored) {
        }
    }


    /*
     *
     * load question at runtime
     * */
    @OnClick(R.id.error_msg)
    public void loadData() {
        // Also bound to taps on error_msg, so tapping the error text reloads the question from the
        // id argument.
        String question = getArguments().getString("id");
        Logger.log("fibloadData: " + question);
        loadQuestion(question);
    }

    /*
     * load question if not null
     * visibility : loading spinner & content
     * fetch data as model class from String
     * load choices for first blank
     * display or hide : question image
     * display or hide : hints
     * load question into UI components
     * */
    private void loadQuestion(String question) {


        TestAnswer response = null;

        // Without a host nothing loads and fitbData stays null.
        if (getHostActivity() != null) {
            // Outside review this fresh TestAnswer is never filled, so its answer is read only
            // behind the review check below.
            response = new TestAnswer();
            if (args.getString("playType").equals("challenge")) {
                fitbData = (Question) args.getSerializable("fitbobject");
            } else if (args.getString("playType").equals("review")) {
                // In review, id holds a TestAnswer JSON whose questionId field carries the
                // question JSON itself.
                response = AppController.fromActivity(getHostActivity()).getGson().fromJson(args.getString("id"), TestAnswer.class);
                fitbData = AppController.fromActivity(getHostActivity()).getGson().fromJson(response.getQuestionId(), Question.class);
            } else
                fitbData = AppController.fromActivity(getHostActivity()).getGson().fromJson(question, Question.class);
            //showing up contents
            showContent();
            error_msg.setVisibility(View.GONE);
            // prepareOptions resets every blank's slots, so a review answer has to be reapplied
            // afterwards, as done below.
            prepareOptions();
            //load choices for first blank
            loadChoices(0);
            Bundle b = getArguments();
            //load question into UI components
            String number = QuizFlags.enabled ? ApiUrls.devanagariNumerals[b.getInt("postion") + 1] : "" + (b.getInt("postion") + 1);
            qno.setText(number + ". ");
            //creating blanks into UI for each blank in question
            buildBlanks(fitbData.getQuestion());


            String questionAudio = getArguments().getString("questionaudio");
            // Audio plays only when a questionaudio value is supplied.
            if (questionAudio != null) {


                AppUtils.playStreamUrl(getActivity(),questionAudio);
            }

            //display or hide : question image
            try {
                // A NullPointerException during loading hides the image view; other exceptions are
                // not caught here.
                Glide.with(getHostActivity()).load(AppUtils.replaceMediaUrls(getHostActivity(), fitbData.getImage())).apply(RequestOptions.fitCenterTransform()).into(question_img);
            } catch (NullPointerException e) {
                question_img.setVisibility(View.GONE);
            }
            //display or hide : hints
            try {
                // A reason of two characters or fewer after trimming counts as no hint, and a null
                // reason throws and also clears hasHint.
                if (fitbData.getReason().trim().length() > 2) {
                    String hinter = fitbData.getReason().trim();
                    hint_text.getSettings().setJavaScriptEnabled(true);
                    // The asset base URL lets the relative math.css and mathmml.css links resolve
                    // from the app's assets; the img rule keeps images within the view's width.
                    hint_text.loadDataWithBaseURL
                            ("file:///android_asset/",
                                    "<HTML><HEAD><link href=\"math.css\" rel=\"stylesheet\" " +
                                            "type=\"text/css\" />\n<link href=\"mathmml.css\" " +
                                            "rel=\"stylesheet\" type=\"text/css\" /></HEAD><body><style>img{" +
                                            " max-width:100% !important; height:auto !important; }</style>"
                                            + hinter + "</body></HTML>", "text/html", "UTF-8", "");
                    hasHint = true;
                } else
                    hasHint = false;
            } catch (NullPointerException e) {
                hasHint = false;
            }
            StringBuilder answer = new StringBuilder();
            // In review mode the stored response refills the slots one character per slot. Outside
            // review, response is a fresh TestAnswer, and the && stops before getAnswer is read.
            if (b.getString("playType").equals("review") && response.getAnswer().trim().length() > 0) {
                answerChoices.clear();
                // Each character of the trimmed stored answer becomes one slot, so "cat" gives
                // slots [c, a, t].
                for (int i = 0; i < response.getAnswer().trim().length(); i++) {
                    answerChoices.add(String.valueOf(response.getAnswer().trim().charAt(i)));
                    answer.append(response.getAnswer().trim().charAt(i));

                }
                Logger.log("ans:::" + AppController.fromActivity(getHostActivity()).getGson().toJson(answerChoices));
                answerAdapter.notifyDataSetChanged();
            }
            // Sets blank 0's text to the refilled answer with padding; outside review this is two
            // spaces, replacing the per-slot spaces that buildBlanks wrote.
            blankViews[selectedBlank].setText(" " + answer + " ");
        }
    }


    /*
     * loading values based on the options length
     * */
    private void prepareOptions() {

        // Gives each blank its first empty slots as repeated " ,": one per tile when the tiles'
        // letters total the answer's length, a single slot when they exceed it, otherwise one per
        // answer character.
        for (int i = 0; i < fitbData.getOptions().size(); i++) {
            StringBuilder optionBuilder = new StringBuilder();
            Logger.log(fitbData.getOptions().get(i).getHint().replace(",", "").length() + "----" + fitbData.getOptions().get(i).getOption().length());
            // With answer "cat" and hint "c,at", both lengths are 3, so the text becomes " , ,"
            // and later splits into two empty slots.
            if (fitbData.getOptions().get(i).getHint().replace(",", "").length() == fitbData.getOptions().get(i).getOption().length()) {
                for (int j = 0; j < fitbData.getOptions().get(i).getHint().split(",").length; j++) {
                    optionBuilder.append(" ,");
                }
            } else if (fitbData.getOptions().get(i).getHint().replace(",", "").length() > fitbData.getOptions().get(i).getOption().length()) {
                optionBuilder = new StringBuilder(" ");
            } else {
                for (int j = 0; j < fitbData.getOptions().get(i).getOption().length(); j++) {
                    optionBuilder.append(" ,");
                }
            }
            // Overwrites any slot state already stored in the option.
            fitbData.getOptions().get(i).setText(optionBuilder.toString());
        }
    }

    /*
     * loading values into choices for the target blank
     * */
    private void loadChoices(int blankId) {
        // Clears both shared lists in place, then refills them from the blank's stored hint and
        // text; an empty string leaves its list empty.
        optionChoices.clear();
        answerChoices.clear();
        try {
            // Any exception here, such as a blankId beyond the options or a null hint, leaves the
            // list empty.
            if (!fitbData.getOptions().get(blankId).getHint().equals(""))
                optionChoices.addAll(toList(fitbData.getOptions().get(blankId).getHint().split(",")));
        } catch (Exception e) {
        }
        try {
            if (!fitbData.getOptions().get(blankId).getText().equals(""))
                answerChoices.addAll(toList(fitbData.getOptions().get(blankId).getText().split(",")));
        } catch (Exception e) {
        }
        answerAdapter.notifyDataSetChanged();
        optionsAdapter.notifyDataSetChanged();
    }


    /**
     * Appends a comma after every element: [c, at] becomes "c,at," and an empty list becomes an
     * empty string.
     */
    private String joinWithCommas(ArrayList<String> sub) {
        StringBuilder list = new StringBuilder();
        for (int k = 0; k < sub.size(); k++) {
            list.append(sub.get(k));
            list.append(",");
        }
        return list.toString();
    }

    /**
     * [c, a, t] becomes "c,a,t,"; showAnswer splits it back into one string per character.
     */
    private String joinChars(char[] sub) {
        StringBuilder list = new StringBuilder();
        for (char c : sub) {
            list.append(c);
            list.append(",");
        }
        return list.toString();
    }

    private ArrayList<String> toList(String[] sub) {
        ArrayList<String> list = new ArrayList<>();
        Collections.addAll(list, sub);
        return list;
    }

    /*
     * set visibility of question and answer container &
     * loading progress animation for respective data
     * */
    private void showContent() {
        // Hides the spinner and the error text and reveals the question container.
        loading_spinner.setVisibility(View.GONE);
        fitb_content.setVisibility(View.VISIBLE);
        error_msg.setVisibility(View.GONE);
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unless checkAnswer already recorded a test answer, a noattempt record goes to the host
        // when it is a TestActivity; fitbData must already be loaded, or reading its id throws.
        if (!answeredFlag) {
            String qid = fitbData.getQuestionId();
            Bundle b = getArguments();
            TestAnswer testAnswer = new TestAnswer();
            testAnswer.setQuestionId(qid);
            testAnswer.setQuizType("fitb");
            testAnswer.setQuestion(b.getString("id"));
            testAnswer.setTimeTakenPerQuestion("0");
            testAnswer.setTestId(b.getLong("testId"));
            testAnswer.setAnswer("noattempt");
            if (getHostActivity() instanceof TestActivity)
                ((TestActivity) getHostActivity()).setAnswerRecord(testAnswer);
        }
    }

    /*
     * onActivity click on blank
     * */
    @Override
    public void onClick(View view) {
        // Moves the selection to the tapped blank: blanks are reset to black, the tapped one is
        // highlighted, and its stored state is loaded into the lists.
        Boolean reset = true;
        for (int i = 0; i < blankCount; i++) {
            //not reset blank if color changed condition
            if (selectedBlank == i) {
                try {
                    // reset is never set back to true, so once the selected blank is found
                    // flagged, it and every later blank keep their colours; a null flag throws and
                    // leaves reset unchanged.
                    if (blankCorrect[i]) reset = false;
                } catch (NullPointerException ignored) {
                }
            }
            if (reset) {
                blankViews[i].setTextColor(getResources().getColor(android.R.color.black));
                blankViews[i].getBackground().setColorFilter(getResources().getColor(android.R.color.black), PorterDuff.Mode.SRC_IN);
            }
        }
        // The view id is the blank index assigned in buildBlanks.
        selectedBlank = view.getId();
        blankViews[selectedBlank].setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        blankViews[selectedBlank].getBackground().setColorFilter(getResources().getColor(R.color.colorPrimaryDark), PorterDuff.Mode.SRC_IN);
        loadChoices(view.getId());
        // Writes the just-loaded lists straight back, storing them in the trailing-comma form of
        // joinWithCommas.
        saveChoices(answerChoices, optionChoices);
    }

    @Override
    public void onDestroyView() {
        // The WebView is cleared and destroyed along with the view and the field is nulled, so
        // hint_text must not be used after this.
        super.onDestroyView();
        hint_text.clearHistory();
        hint_text.clearCache(true);
        hint_text.clearView();
        hint_text.destroy();
        hint_text = null;
    }

    /**
     * Returns its argument unchanged; every padded blank text is routed through it.
     */
    private String passThrough(String text) {
        return text;
    }

}
