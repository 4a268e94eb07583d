/*
 * Fragment for the teacher's own resources: a list, a swipe-refresh container, an error view, a
 * bottom filter sheet and an add button. Once the views are bound, it sets up the list and the
 * sheet. Tapping the backdrop collapses the sheet, and the add button opens AddResourcesActivity.
 */
package com.soldedor.teacherapp.resources;

import android.app.Activity;
import android.content.Intent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soldedor.allinone.teacherresources.ResourceListAdapter;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.teacherapp.resources.addresources.AddResourcesActivity;
import com.soldedor.util.FontHelper;
import com.soldedor.util.customView.ErrorView;

public class MyResourcesFragment extends BaseFragment {
    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.bottom_filter)
    RelativeLayout bottom_filter;
    @BindView(R.id.add_new_resources)
    TextView add_new_resources;

    ResourceListAdapter adapter;
    BottomSheetBehavior bottomSheetBehavior;

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_teacher_resources;
    }

    /**
     * Uses the bound view fields directly, so view binding must happen first. It also creates
     * bottomSheetBehavior, which backdrop needs before any tap.
     */
    @Override
    public void initialize() {
        mlistView.setLayoutManager(new LinearLayoutManager(getHostActivity()));
        add_new_resources.setTypeface(FontHelper.getRegularFont(getHostActivity()));
        mlistView.setAdapter(adapter);
        // BottomSheetBehavior.from throws IllegalArgumentException unless bottom_filter is a
        // direct child of a CoordinatorLayout and carries a BottomSheetBehavior.
        bottomSheetBehavior = BottomSheetBehavior.from(bottom_filter);
    }

    /**
     * Collapses the filter sheet to its peek height.
     */
    @OnClick(R.id.backdrops)
    public void backdrop() {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.add_new_resources)
    public void add_new_resources() {
        Intent addresource = new Intent(getHostActivity(), AddResourcesActivity.class);
        startActivity(addresource);
    }
}
