package com.soldedor.allinone.worksheet;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.a.a_2;
import butterknife.a.b_2;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class WorkSheetListFragment_ViewBinding implements Unbinder {
    private WorkSheetListFragment target;

    private View viewGenerate;

    /**
     * target is final so the click listener below can use it. Clicks on btn_generate call
     * target.onGenerate(), and viewGenerate keeps a reference to that view.
     */
    public WorkSheetListFragment_ViewBinding(final WorkSheetListFragment target, View source) {
        this.target = target;

        View view;
        target.swiper = b_2.a(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
        target.error_view = b_2.a(source, R.id.error_view, "field 'error_view'", ErrorView.class);
        target.recyclerview = b_2.a(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        view = b_2.a(source, R.id.btn_generate, "method 'onGenerate'");
        viewGenerate = view;
        view.setOnClickListener(new a_2() {
            @Override
            public void a(View clickedView) {
                target.onGenerate();
            }
        });
    }
}
