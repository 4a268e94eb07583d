/*
 * Looks up the fragment's swiper, error view and list in the inflated layout and stores them in
 * its fields. It also sends taps on btn_new to onNewTest. unbind clears those fields and the
 * listener, and it may run only once per binding.
 */
package com.soldedor.allinone.testexamfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class TestResultFragment_ViewBinding implements Unbinder {
    private TestResultFragment target;

    /**
     * The button is kept so unbind can detach its listener.
     */
    private View newTestButton;

    public TestResultFragment_ViewBinding(final TestResultFragment target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.swiper = Utils.findRequiredViewAsType(source, R.id.swiper, "field 'swiper'", SwipeRefreshLayout.class);
        target.error_view = Utils.findRequiredViewAsType(source, R.id.error_view, "field 'error_view'", ErrorView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        newTestButton = Utils.findRequiredView(source, R.id.btn_new, "method 'onNewTest'");
        // ButterKnife's debouncing listener ignores a tap that arrives right after another, so a
        // double tap cannot start two tests.
        newTestButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onNewTest();
            }
        });
    }

    @Override
    public void unbind() {
        TestResultFragment target = this.target;
        // A null target marks a binding that is already cleared, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.swiper = null;
        target.error_view = null;
        target.recyclerview = null;

        newTestButton.setOnClickListener(null);
        newTestButton = null;
    }
}
