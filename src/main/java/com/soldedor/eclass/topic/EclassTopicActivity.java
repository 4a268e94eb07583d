package com.soldedor.eclass.topic;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.soldedor.allinone.forumfragment.QATopicFragment;

/**
 * Topic picker of a chapter: hosts QATopicFragment, which reads the caller's extras as its
 * arguments.
 */
public class EclassTopicActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            QATopicFragment fragment = new QATopicFragment();
            fragment.setArguments(getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle());
            getSupportFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
        }
    }
}
