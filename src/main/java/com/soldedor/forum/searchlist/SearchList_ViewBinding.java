/*
 * Runs the base binding, then attaches SearchList's pager and tab layout by id, each lookup
 * required and cast to its field's type.
 */
package com.soldedor.forum.searchlist;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class SearchList_ViewBinding extends BaseActivity_ViewBinding {

    private SearchList target;

    public SearchList_ViewBinding(SearchList target, View source) {
        super(target, source);

        this.target = target;

        target.profile_page = Utils.findRequiredViewAsType(source, R.id.profile_viewpager, "field 'profile_page'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.profile_tab, "field 'tabLayout'", TabLayout.class);

    }

}
