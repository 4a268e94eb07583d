/*
 * Copies four required views from the inflated layout into MyClassActivity's bound fields, after
 * the base binding has bound the base activity's views. Each lookup fails with an error naming the
 * field if the view is missing or of another type, so the layout must contain all four ids.
 */
package com.soldedor.myclass;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class MyClassActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MyClassActivity target;

    public MyClassActivity_ViewBinding(MyClassActivity target, View source) {
        super(target, source);

        this.target = target;

        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvSubjectChapter = Utils.findRequiredViewAsType(source, R.id.tvSubjectChapter, "field 'tvSubjectChapter'", TextView.class);
    }
}
