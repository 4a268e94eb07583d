package com.soldedor.eclass.topic;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.allinone.forumfragment.QATopicFragment;
import com.soldedor.util.PrefsHelper;

/**
 * Topic picker of the chapter last opened: hosts QATopicFragment with the caller's extras and
 * the stored chapter and subject as its arguments. The question asked under a topic (request 11)
 * goes back to the caller.
 */
public class EclassTopicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // The chapter is the one the caller stored in "tempChapter" and "tempSubject".
            Bundle args = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
            args.putString("Chapterid", PrefsHelper.getString(this, "tempChapter", ""));
            args.putString("Subjectid", PrefsHelper.getString(this, "tempSubject", ""));
            QATopicFragment fragment = new QATopicFragment();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && requestCode == 11) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
