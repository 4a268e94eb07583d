package com.soldedor.eclass.activation;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

/**
 * Binds CostView's month and price text views, mmonth and mrs, and clears them again in unbind.
 */
public class CostView_ViewBinding implements Unbinder {
    private CostView target;

    public CostView_ViewBinding(CostView target, View source) {
        this.target = target;

        target.mmonth = Utils.findRequiredViewAsType(source, R.id.mmonth, "field 'mmonth'", TextView.class);
        target.mrs = Utils.findRequiredViewAsType(source, R.id.mrs, "field 'mrs'", TextView.class);
    }

    @Override
    public void unbind() {
        CostView target = this.target;
        // A second unbind throws, because target is set to null before the fields are cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mmonth = null;
        target.mrs = null;
    }
}
