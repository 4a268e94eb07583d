package com.soldedor.allinone.worksheetactivity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.soldedor.binding.QuestionBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.practiceexam.PracticeExamWebActivity;

/**
 * Options for generating a new worksheet of a chapter (extras title, subject, Chapterid,
 * chaptername, Subjectid, subjectname, classid), opened from the worksheet list. Each option is a
 * number of questions; Next generates the worksheet of the picked size.
 */
public class WorkSheetOptionActivity extends AppCompatActivity {

    private static final String[] QUESTION_COUNTS = {"10", "20", "30"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        QuestionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_work_sheet_option);
        binding.toolbar.tvTitle.setText(getIntent().getStringExtra("title"));
        binding.toolbar.backButton.setOnClickListener(v -> onBackPressed());
        binding.tvSubjectName.setText(getIntent().getStringExtra("subjectname"));
        binding.tvChapterName.setText(getIntent().getStringExtra("chaptername"));
        RadioButton[] options = {binding.opta, binding.optb, binding.optc};
        for (int i = 0; i < options.length; i++) {
            options[i].setText(QUESTION_COUNTS[i] + " questions");
        }
        binding.btnNext.setOnClickListener(v -> {
            for (int i = 0; i < options.length; i++) {
                if (options[i].isChecked()) {
                    generate(QUESTION_COUNTS[i]);
                }
            }
        });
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
