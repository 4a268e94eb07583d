/*
 * Sets the toolbar title to the stored exam name and puts ExamListingFragment into the container,
 * passing it the stored class and section ids as arguments.
 */
package com.soldedor.teacherapp.examRoutine;

import android.app.Activity;
import android.os.Bundle;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.examRoutine.examlisting.ExamListingFragment;
import com.soldedor.util.TeacherPrefKeys;

/**
 * The routine of the exam chosen in SearchTerminalActivity (stored under examNameKey/examIdKey)
 * for the teacher's current class and section.
 */
public class ExamRoutineActivity extends BaseActivity {

    @Override
    public void initialize() {
        // The title comes from the exam name saved when the exam was chosen.
        initToolbar(getStringPref(TeacherPrefKeys.examNameKey), null, true);
        Bundle bundle = new Bundle();
        // The keys "class_id" and "section_id" are the argument names the fragment has to read
        // back.
        bundle.putString("class_id", getStringPref(TeacherPrefKeys.classIdKey));
        bundle.putString("section_id", getStringPref(TeacherPrefKeys.sectionIdKey));
        ExamListingFragment fragment = new ExamListingFragment();
        fragment.setArguments(bundle);
        // Replace, not add, so the container never holds more than one listing fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, fragment).commit();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teacher_exam_routine;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
