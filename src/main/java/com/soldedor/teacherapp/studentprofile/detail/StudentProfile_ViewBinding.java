/*
 * Assigns the fragment's six field rows, photo, photo edit control, Edit button, name line,
 * profile container, error text and spinner from the source layout, and unbind releases them.
 * setupViews and the state methods use these fields without null checks, so they depend on this
 * binding having run.
 */
package com.soldedor.teacherapp.studentprofile.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.IconView;

public class StudentProfile_ViewBinding implements Unbinder {
    private StudentProfile target;

    /**
     * findRequiredViewAsType throws when an id is absent from the layout or its view is not of the
     * given class, and the message names the field.
     */
    public StudentProfile_ViewBinding(StudentProfile target, View source) {
        this.target = target;

        target.studentname = Utils.findRequiredViewAsType(source, R.id.studentname, "field 'studentname'", IconView.class);
        target.roll = Utils.findRequiredViewAsType(source, R.id.roll, "field 'roll'", IconView.class);
        target.gender = Utils.findRequiredViewAsType(source, R.id.gender, "field 'gender'", IconView.class);
        target.dob = Utils.findRequiredViewAsType(source, R.id.dob, "field 'dob'", IconView.class);
        target.guardianname = Utils.findRequiredViewAsType(source, R.id.guardianname, "field 'guardianname'", IconView.class);
        target.guardianmobile = Utils.findRequiredViewAsType(source, R.id.guardianmobile, "field 'guardianmobile'", IconView.class);
        target.user_image = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'user_image'", ImageView.class);
        target.edit_image = Utils.findRequiredViewAsType(source, R.id.edit_image, "field 'edit_image'", ImageView.class);
        // The edit field is bound to the edit_all id, so the field name and the view id differ.
        target.edit = Utils.findRequiredViewAsType(source, R.id.edit_all, "field 'edit'", Button.class);
        target.student_name_txt = Utils.findRequiredViewAsType(source, R.id.student_name_txt, "field 'student_name_txt'", TextView.class);
        target.profile_container = Utils.findRequiredViewAsType(source, R.id.profile_container, "field 'profile_container'", LinearLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        StudentProfile target = this.target;
        // Throws on a second call, so each binding can be released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // All thirteen view fields are cleared, so the fragment no longer holds references to the
        // old layout's views.
        target.studentname = null;
        target.roll = null;
        target.gender = null;
        target.dob = null;
        target.guardianname = null;
        target.guardianmobile = null;
        target.user_image = null;
        target.edit_image = null;
        target.edit = null;
        target.student_name_txt = null;
        target.profile_container = null;
        target.error_msg = null;
        target.loading_spinner = null;
    }
}
