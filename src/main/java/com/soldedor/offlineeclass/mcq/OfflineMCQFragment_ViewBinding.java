/*
 * Binds OfflineMCQFragment's four view fields to its layout and clears them on unbind. Each lookup
 * is required, so a layout without one of these ids fails when the binding is made. unbind nulls
 * its target before clearing, so a second call throws instead of running twice, and the fragment
 * must not use these views afterwards.
 */
package com.soldedor.offlineeclass.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class OfflineMCQFragment_ViewBinding implements Unbinder {
    private OfflineMCQFragment target;

    public OfflineMCQFragment_ViewBinding(OfflineMCQFragment target, View source) {
        this.target = target;
        // Kept as a plain View because only its visibility is changed.
        target.viewQuestionImage = Utils.findRequiredView(source, R.id.viewQuestionImage, "field 'viewQuestionImage'");
        target.imgQuestion = Utils.findRequiredViewAsType(source, R.id.imgQuestion, "field 'imgQuestion'", ImageView.class);
        target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        OfflineMCQFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.viewQuestionImage = null;
        target.imgQuestion = null;
        target.tvQuestion = null;
        target.mlistView = null;
    }
}
