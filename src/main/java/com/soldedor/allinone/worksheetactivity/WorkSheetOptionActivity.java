package com.soldedor.allinone.worksheetactivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.practiceexam.PracticeExamWebActivity;

/**
 * Options for generating a new worksheet of a chapter (extras title, subject, Chapterid,
 * chaptername, Subjectid, subjectname, classid), opened from the worksheet list. Each option is a
 * number of questions; picking one generates the worksheet of that size.
 */
public class WorkSheetOptionActivity extends AppCompatActivity {

    private static final String[] QUESTION_COUNTS = {"10", "20", "30"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra("chaptername"));
        LinearLayout options = new LinearLayout(this);
        options.setOrientation(LinearLayout.VERTICAL);
        for (String count : QUESTION_COUNTS) {
            Button button = new Button(this);
            button.setText(count + " questions");
            button.setOnClickListener(v -> generate(count));
            options.addView(button);
        }
        setContentView(options);
    }

    // A "noq" extra makes PracticeExamWebActivity generate a worksheet (not a practice exam); no
    // practiceexammasterid means a new set.
    private void generate(String count) {
        Intent intent = new Intent(this, PracticeExamWebActivity.class);
        intent.putExtra("noq", count);
        intent.putExtra("classid", getIntent().getStringExtra("classid"));
        intent.putExtra("Subjectid", getIntent().getStringExtra("Subjectid"));
        intent.putExtra("ids", getIntent().getStringExtra("Chapterid"));
        startActivity(intent);
        finish();
    }
}
