/*
 * Binds the activity's student name, roll, photo and tab layout fields to views in the source
 * layout after the base binding has set its own fields. findRequiredViewAsType throws when an id
 * is absent or its view is of the wrong type.
 */
package com.soldedor.teacherapp.studentprofile;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class StudentProfileActivity_ViewBinding extends BaseActivity_ViewBinding {
    private StudentProfileActivity target;

    public StudentProfileActivity_ViewBinding(StudentProfileActivity target, View source) {
        super(target, source);

        this.target = target;

        target.sname = Utils.findRequiredViewAsType(source, R.id.sname, "field 'sname'", TextView.class);
        target.sclass = Utils.findRequiredViewAsType(source, R.id.sclass, "field 'sclass'", TextView.class);
        target.simage = Utils.findRequiredViewAsType(source, R.id.simage, "field 'simage'", ImageView.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
    }
}
