package com.soldedor.teacherlanding.homeworklanding;

import android.os.Bundle;

import com.soldedor.teacherapp.homework.edithwfragment.EditHwFragment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Homework tab of the teacher landing: today's homework of the teacher's class and subject, to
 * write or edit.
 */
public class HomeworkLandingFragment extends EditHwFragment {
    public HomeworkLandingFragment() {
        Bundle arguments = new Bundle();
        arguments.putString("datead", new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(new Date()));
        setArguments(arguments);
    }
}
