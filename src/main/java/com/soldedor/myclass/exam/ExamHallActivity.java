/*
 * Shows one online exam question and a countdown for it, and lets the student submit an answer.
 * initialize hooks the true/false group and calls loadExamQuestion, which reads the exam and group
 * ids from the launching intent and the stored user, class and section ids. It fetches the first
 * question into question, and showQuestion reveals the answer area for that question type and
 * restarts the countdown. The Next button submits only when the confirm box is ticked and answered
 * is true. The countdown is cancelled before each new one and in onDestroy, so one timer at most
 * writes to tvTimer.
 */
package com.soldedor.myclass.exam;

import android.app.Activity;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.apmem.tools.layouts.FlowLayout;
import org.json.JSONArray;
import org.json.JSONObject;

public class ExamHallActivity extends BaseActivity {

    @BindView(R.id.holderMcq)
    View holderMcq;
    @BindView(R.id.viewOptionOne)
    View viewOptionOne;
    @BindView(R.id.viewOptionTwo)
    View viewOptionTwo;
    @BindView(R.id.viewOptionThree)
    View viewOptionThree;
    @BindView(R.id.viewOptionFour)
    View viewOptionFour;
    @BindView(R.id.viewOptionFive)
    View viewOptionFive;
    @BindView(R.id.holderAnswer)
    View holderAnswer;
    @BindView(R.id.etAnswer)
    EditText etAnswer;
    @BindView(R.id.holderFitb)
    FlowLayout holderFitb;
    @BindView(R.id.cbConfirm)
    CheckBox cbConfirm;
    @BindView(R.id.cbSkip)
    CheckBox cbSkip;
    @BindView(R.id.btnNext)
    Button btnNext;
    @BindView(R.id.imgBack)
    ImageView imgBack;
    @BindView(R.id.tvTimer)
    TextView tvTimer;
    @BindView(R.id.tvQuestion)
    TextView tvQuestion;
    @BindView(R.id.imgQuestion)
    ImageView imgQuestion;
    @BindView(R.id.rgTf)
    RadioGroup rgTf;
    /**
     * Last question loaded. Its fields are reused: title holds the question type, description the
     * question text, count the allowed minutes, link the correct answer and note the option
     * values.
     */
    ExamInfo question;
    /**
     * Null until the first question is shown. cancelTimer checks for that.
     */
    CountDownTimer countDownTimer;
    /**
     * Becomes true once a true/false option is picked, through the listener set in initialize.
     * onNext refuses to submit while it is false.
     */
    boolean answered = false;


    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_hall;
    }

    @Override
    public void initialize() {
        initToolbar("", null, false);
        // Any change of the checked radio button counts as having answered, including a change to
        // a different option.
        rgTf.setOnCheckedChangeListener((group, checkedId) -> answered = true);
        loadExamQuestion();
    }

    /**
     * Api call for getting the current exam question
     */
    private void loadExamQuestion() {
        // These ids come from stored preferences and are sent with the intent's examId and
        // groupId. The same five values are sent again by submitAnswer.
        String userId = getStringPref("tempuserid");
        String classId = getStringPref("childclassid");
        String sectionId = getStringPref("temsectionid");
        // The progress-showing request runs asynchronously. Only the callback fills question, so
        // question stays null until a successful response arrives.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .getMyClassOnlineExamQuestion(getIntent().getStringExtra("examId"),
                                userId, classId, sectionId, getIntent().getStringExtra("groupId")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(result.toString());
                            JSONArray jsonArray = object.getJSONArray("response");
                            // With an empty response array nothing is shown and no countdown
                            // starts.
                            if (jsonArray.length() < 1) {
                                return;
                            }
                            // Only the first element of the response array is used as the current
                            // question.
                            JSONObject onlineObject = jsonArray.getJSONObject(0);
                            question = new ExamInfo();
                            question.setCode(onlineObject.getString("qid"));
                            question.setTitle(onlineObject.getString("qtype"));
                            question.setDescription(onlineObject.getString("question_text"));
                            question.setLink(onlineObject.getString("correct_answer"));
                            question.setNote(onlineObject.getString("option_value"));
                            // The allowed time arrives as a string. A non-numeric value throws
                            // here and is caught below, so the question is not shown.
                            question.setCount(Integer.parseInt(onlineObject.getString("allowed_time_min")));
                            showQuestion(question);
                        } catch (Exception e) {
                            // Missing keys (JSONException) and bad numbers both end up here and
                            // are only logged, so the screen stays as it was.
                            DownloadLogger.log("check online class ex", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int code) {
                        if (getActivity() == null) {
                            return;
                        }
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the question text, then picks the answer area by type. "MCQ" shows holderMcq, "TF"
     * shows rgTf, "QA" shows holderAnswer and "FITB" shows holderFitb, and the other three are
     * hidden. Any other type leaves the visibilities unchanged.
     */
    private void showQuestion(ExamInfo question) {
        tvQuestion.setText(question.getDescription());
        switch (question.getTitle()) {
            case "MCQ":
                holderFitb.setVisibility(View.GONE);
                holderAnswer.setVisibility(View.GONE);
                rgTf.setVisibility(View.GONE);
                holderMcq.setVisibility(View.VISIBLE);
                break;
            case "TF":
                holderFitb.setVisibility(View.GONE);
                holderAnswer.setVisibility(View.GONE);
                rgTf.setVisibility(View.VISIBLE);
                holderMcq.setVisibility(View.GONE);
                break;
            case "QA":
                holderFitb.setVisibility(View.GONE);
                holderAnswer.setVisibility(View.VISIBLE);
                rgTf.setVisibility(View.GONE);
                holderMcq.setVisibility(View.GONE);
                break;
            case "FITB":
                holderFitb.setVisibility(View.VISIBLE);
                holderAnswer.setVisibility(View.GONE);
                rgTf.setVisibility(View.GONE);
                holderMcq.setVisibility(View.GONE);
                break;
        }
        // The old countdown is cancelled first so that two timers never write to tvTimer at once.
        cancelTimer();
        // The count is in minutes. A count of 2 gives 2 * 60 * 1000 = 120000 ms.
        startTimer(question.getCount() * 60 * 1000);
    }

    /**
     * Runs from the Next button through the click listener set up by the view binding.
     */
    @OnClick
    public void onNext() {
        // Without the confirm tick the click is ignored silently.
        if (!cbConfirm.isChecked()) {
            return;
        }
        if (answered) {
            submitAnswer();
        } else {
            Toast.makeText(getActivity(), "Please answer the question.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the answer with saveAnswerAndNext, using the same exam, user, class, section and group
     * ids as loadExamQuestion. On success the response is only parsed into a JSONObject, and a
     * parse failure is logged.
     */
    private void submitAnswer() {
        String userId = getStringPref("tempuserid");
        String classId = getStringPref("childclassid");
        String sectionId = getStringPref("temsectionid");
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity())
                        .saveAnswerAndNext(getIntent().getStringExtra("examId"),
                                userId, classId, sectionId, getIntent().getStringExtra("groupId"),
                                "TODO", "", "",
                                false, false))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        if (getActivity() == null) {
                            return;
                        }
                        try {
                            JSONObject object = new JSONObject(result.toString());

                        } catch (Exception e) {
                            DownloadLogger.log("check online class ex", e.getMessage());
                        }
                    }

                    @Override
                    public void onError(String message, String errorType, int code) {
                        if (getActivity() == null) {
                            return;
                        }

                    }
                });
    }

    @OnClick
    public void onBack() {
        onBackPressed();
    }

    /**
     * Returns this activity, which is what the request handler, adapters and toasts in this screen
     * receive.
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    /**
     * The time is in milliseconds and the timer ticks once per second, writing minutes and seconds
     * to tvTimer.
     */
    public void startTimer(long time) {
        countDownTimer = new CountDownTimer(time, 1000) {
            public void onTick(long millisUntilFinished) {
                // The seconds are the remainder after whole minutes. For 75000 ms the minutes are
                // 1 and the seconds 75 - 60 = 15, which gives "1:15".
                String hms = String.format(Locale.getDefault(), "%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished),
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)));
                tvTimer.setText(hms);
            }

            public void onFinish() {
                tvTimer.setText("00:00");
            }
        };
        countDownTimer.start();
    }

    /**
     * Stops the current countdown if one exists. It is called before each new countdown and when
     * the activity is destroyed.
     */
    private void cancelTimer() {
        // no timer exists before the first question is shown
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    @Override
    protected void onDestroy() {
        // The timer is cancelled before teardown so that later ticks do not update views of a
        // destroyed activity.
        cancelTimer();
        super.onDestroy();
    }


}
