/*
 * Lets the user choose how many questions a test will have and then opens TestActivity with that
 * count. The chapter, subject and class extras from this screen's own launching intent are passed
 * along. initialize hides the choices that need more questions than are available, and the begin
 * button calls startTest, which closes this screen after launching the test.
 */
package com.soldedor.allinone.teststart;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.soldedor.allinone.testmain.TestActivity;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class TestStartActivity extends BaseActivity {
    TextView btnBegin;
    private RadioButton radioTwenty, radioThirty;

    @Override
    public void initialize() {
        btnBegin = findViewById(R.id.btn_begin);
        radioTwenty = findViewById(R.id.rdoQuestion20);
        radioThirty = findViewById(R.id.rdoQuestion30);
        // A missing "noOfQuestion" extra reads as 0, which hides both options. With 25 questions,
        // only the 30 option is hidden.
        int totalNoOfQuestion = getIntent().getIntExtra("noOfQuestion", 0);
        if (totalNoOfQuestion < 20) {
            radioTwenty.setVisibility(View.GONE);
            radioThirty.setVisibility(View.GONE);
        } else if (totalNoOfQuestion < 30) {
            radioThirty.setVisibility(View.GONE);
        }
        btnBegin.setOnClickListener(v -> startTest(v));
    }

    private void startTest(View v) {
        int questionCount;
        if (radioTwenty.isChecked()) {
            questionCount = 20;
        } else if (radioThirty.isChecked()) {
            questionCount = 30;
        } else {
            // If neither option is checked, which is always the case when both are hidden, the
            // test gets 10 questions.
            questionCount = 10;
        }
        Intent intent = new Intent(getActivity(), TestActivity.class);
        intent.putExtra("Chapterid", getIntent().getStringExtra("Chapterid"));
        intent.putExtra("chaptername", getActivity().getIntent().getStringExtra("chaptername"));
        intent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        intent.putExtra("classid", getIntent().getStringExtra("classid"));
        intent.putExtra("totalQuestion", questionCount);
        startActivity(intent);
        // finish removes this screen, so pressing Back in the test does not return here.
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_test_start;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
