/*
 * Hosts the quiz-and-exercise fragment for one chapter and logs access to it on entry and when
 * leaving by back. initialize copies the chapter id, subject id, chapter name and session object
 * from the intent into the fragment's arguments. It then places the fragment in the container and
 * logs with code "I"; onBackPressed logs with code "U" before the default back handling.
 */
package com.soldedor.myclass;

import android.app.Activity;
import android.os.Bundle;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class MyClassQnEProgressActivity extends BaseActivity {


    @Override
    public void initialize() {
        initToolbar("QnE",null,true);
        MyClassQzAndExFrag myClassQzAndExFrag = new MyClassQzAndExFrag();
        Bundle args = new Bundle();
        args.putString("chapterId",getIntent().getStringExtra("chapterId"));
        args.putString("subjectId",getIntent().getStringExtra("subjectId"));
        args.putString("chapterName",getIntent().getStringExtra("chapterName"));
        args.putParcelable("sessionObj",getIntent().getParcelableExtra("sessionObj"));
        myClassQzAndExFrag.setArguments(args);
        // replace removes whatever fragment is already in the container, so fragments do not
        // stack.
        getSupportFragmentManager().beginTransaction().replace(R.id.container,myClassQzAndExFrag).commit();
        // The last argument is "HH" when the isHomework extra is true, and "MC" otherwise,
        // including when the extra is absent.
        DiscussionAnswerActivity.logDiscussionAccess(this,getStringPref("childclassid"),
                getIntent().getStringExtra("subjectId"),
                getIntent().getStringExtra("chapterId"),
                getIntent().getStringExtra("questionId"),"I",getIntent().getStringExtra("topicId"),
                MyClassDiscussionFrag.getSelectedDay(),
                getIntent().getBooleanExtra("isHomework",false) ? "HH" : "MC");
    }

    @Override
    public void onBackPressed() {
        // Logged before calling super, which performs the default back handling; topic, day and
        // type are sent as null here.
        DiscussionAnswerActivity.logDiscussionAccess(this,getStringPref("childclassid"),
                getIntent().getStringExtra("subjectId"),
                getIntent().getStringExtra("chapterId"),
                getIntent().getStringExtra("questionId"),"U",null,null,null);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_class_qne_progress;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
