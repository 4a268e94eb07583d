/*
 * Binds a ResourcesActivity's pager and tab strip after the parent binding has handled the base
 * activity's views.
 */
package com.soldedor.teacherapp.resources;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class ResourcesActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ResourcesActivity target;

    public ResourcesActivity_ViewBinding(ResourcesActivity target, View source) {
        super(target, source);

        this.target = target;

        // Both lookups throw IllegalStateException if the id is missing or the view has another
        // type.
        target.profile_page = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'profile_page'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);
    }
}
