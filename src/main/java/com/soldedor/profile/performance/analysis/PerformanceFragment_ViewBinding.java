package com.soldedor.profile.performance.analysis;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.soldedor.midasecademy.R;
import com.soldedor.util.OzChart;

/**
 * Binds each field by layout id. Renaming an id means changing it here too.
 */
public class PerformanceFragment_ViewBinding implements Unbinder {
    private PerformanceFragment target;

    public PerformanceFragment_ViewBinding(PerformanceFragment target, View source) {
        this.target = target;

        target.ozchart = b_2.a(source, R.id.ozchart, "field 'ozchart'", OzChart.class);
        target.progress_text = b_2.a(source, R.id.progress_text, "field 'progress_text'", TextView.class);
        target.otp = b_2.a(source, R.id.otp, "field 'otp'", TextView.class);
        // The field krs is bound to the id kr, not krs.
        target.krs = b_2.a(source, R.id.kr, "field 'krs'", TextView.class);
        target.vp = b_2.a(source, R.id.vp, "field 'vp'", TextView.class);
        target.qp = b_2.a(source, R.id.qp, "field 'qp'", TextView.class);
        target.mlistView = b_2.a(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    }
}
