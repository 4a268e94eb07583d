/*
 * Wires PackageRateActivity's views after the base class binding has run. It finds each required
 * view by id and assigns it to the activity's fields. The proceed button gets a click listener
 * that forwards to onProceed(). Because the constructor assigns these fields, they hold values
 * before the activity uses them.
 */
package com.soldedor.landing.purchase;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class PackageRateActivity_ViewBinding extends BaseActivity_ViewBinding {
    private PackageRateActivity target;
    private View proceedView;

    public PackageRateActivity_ViewBinding(final PackageRateActivity target, View source) {
        super(target, source);
        this.target = target;

        // A single lookup serves both the field and the click handler, so the description names
        // both, and that text is what the error reports if the id is missing.
        View view = Utils.findRequiredView(source, R.id.btnProceed, "field 'btnProceed' and method 'onProceed'");
        target.btnProceed = Utils.castView(view, R.id.btnProceed, "field 'btnProceed'", FloatingActionButton.class);

        this.proceedView = view;

        // DebouncingOnClickListener drops rapid repeat taps, so a double tap does not start
        // PaymentPartnersActivity twice.
        this.proceedView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onProceed();
            }
        });

        target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rvPackage, "field 'rvPackage'", RecyclerView.class);

        target.ntcRatesRecycler = Utils.findRequiredViewAsType(source, R.id.ntcRates, "field 'ntcRatesRecycler'", RecyclerView.class);

        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);

        target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", ErrorView.class);

        // holderNtcRate is a plain View, so no cast is needed, and the activity only toggles its
        // visibility.
        target.holderNtcRate = Utils.findRequiredView(source, R.id.holderNtcRate, "field 'holderNtcRate'");
    }
}
