package com.soldedor.teacheronline.askteacher;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.soldedor.allinone.quizesandexercise.QuizesAndExerciseFragment;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

/**
 * The ask-a-teacher screen, opened with the chapter "title": the typed question goes to saveQuery
 * (saveQuestion) with the current class and the chapter hub's subject and chapter, and the
 * server's message is shown.
 */
public class AskTeacherActivity extends BaseActivity {

    private EditText query;
    private TextView message;

    @Override
    public int getLayoutId() {
        return R.layout.activity_ask_teacher;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);
        query = findViewById(R.id.et_query);
        message = findViewById(R.id.tv_message);
        findViewById(R.id.btn_send).setOnClickListener(v -> send());
    }

    private void send() {
        String text = getInputText(query);
        if (TextUtils.isEmpty(text)) {
            query.setError(getString(R.string.enter_question));
            return;
        }
        // "usertype" is named nowhere else: a parent's or a student's account, as the session
        // says. The question goes without a file.
        String userType = PrefsHelper.getBoolean(this, "isparent", false) ? "parent" : "student";
        new RetrofitRequestHandler().attachActivity(this).showProgress(false)
                .setJsonCall(AppController.getPrimaryApiFrom(this).saveQuestion(userType, text,
                        PrefsHelper.getString(this, "childtempclassid", ""),
                        QuizesAndExerciseFragment.subjectId, QuizesAndExerciseFragment.chapterId, null))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {
                        query.setText("");
                        message.setText(result.has("message") ? result.get("message").getAsString() : "");
                    }

                    @Override
                    public void onError(String error, String type, int code) {
                        message.setText(error);
                    }
                });
    }
}
