/*
 * Shows a static verification-info screen with a back-enabled toolbar, and closing it finishes the
 * activity; SchoolHomeActivity opens it when no student code is stored.
 */
package com.soldedor.schoolhome;

import android.app.Activity;

import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;

public class NoStudentCodeActivity extends BaseActivity {
    @Override
    public void initialize() {
        initToolbar("Verification Info", null, true);
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_no_student_code;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
