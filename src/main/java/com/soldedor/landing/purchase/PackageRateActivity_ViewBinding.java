package com.soldedor.landing.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.a.a_2;
import butterknife.a.b_2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

/**
 * Binds this screen's views on top of the base bindings and routes btnProceed clicks to onProceed.
 */
public class PackageRateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PackageRateActivity target;
    private View proceedView;

    public PackageRateActivity_ViewBinding(final PackageRateActivity target, View source) {
        // The base class binds its own views before these fields are set.
        super(target, source);
        this.target = target;

        // The same view serves as both the field and the click source, so the id must exist in the
        // layout.
        View view = b_2.a(source, R.id.btnProceed, "field 'btnProceed' and method 'onProceed'");
        target.btnProceed = b_2.b(view, R.id.btnProceed, "field 'btnProceed'", FloatingActionButton.class);

        this.proceedView = view;

        this.proceedView.setOnClickListener(new a_2() {
            @Override
            public void a(View clicked) {
                target.onProceed();
            }
        });

        target.rvPackage = b_2.a(source, R.id.rvPackage, "field 'rvPackage'", RecyclerView.class);

        // The field name differs from the layout id: ntcRatesRecycler is bound to R.id.ntcRates.
        target.ntcRatesRecycler = b_2.a(source, R.id.ntcRates, "field 'ntcRatesRecycler'", RecyclerView.class);

        target.reload = b_2.a(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);

        target.errorView = b_2.a(source, R.id.errorView, "field 'errorView'", ErrorView.class);

        // Bound as a plain View with no type, since the activity only toggles its visibility.
        target.holderNtcRate = b_2.a(source, R.id.holderNtcRate, "field 'holderNtcRate'");
    }
}
