/*
 * Links OfflineMCQView's ButterKnife fields to the row's child views by id and clears them again
 * on unbind.
 */
package com.soldedor.offlineeclass.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class OfflineMCQView_ViewBinding implements Unbinder {
    private OfflineMCQView target;

    /**
     * Each lookup needs its id in the row layout; ButterKnife throws if a required view is missing
     * or has the wrong type.
     */
    public OfflineMCQView_ViewBinding(OfflineMCQView target, View source) {
        this.target = target;

        target.number = Utils.findRequiredViewAsType(source, R.id.number, "field 'number'", TextView.class);
        target.tvOption = Utils.findRequiredViewAsType(source, R.id.tvOption, "field 'tvOption'", TextView.class);
        target.imgOption = Utils.findRequiredViewAsType(source, R.id.imgOption, "field 'imgOption'", ImageView.class);
        target.ic_check = Utils.findRequiredViewAsType(source, R.id.ic_check, "field 'ic_check'", ImageView.class);
        target.content = Utils.findRequiredView(source, R.id.content, "field 'content'");
    }

    @Override
    public void unbind() {
        OfflineMCQView target = this.target;
        // A second unbind throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.number = null;
        target.tvOption = null;
        target.imgOption = null;
        target.ic_check = null;
        target.content = null;
    }
}
