/*
 * Connects ActiveSubjectView's two view fields to the row layout. The constructor looks up
 * tv_course and img_course in the source view and fails if either id is absent or the view has
 * another type. unbind clears both fields, and it works only once.
 */
package com.soldedor.profile.performance.analysis;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class ActiveSubjectView_ViewBinding implements Unbinder {
    private ActiveSubjectView target;

    public ActiveSubjectView_ViewBinding(ActiveSubjectView target, View source) {
        this.target = target;

        target.tv_course = Utils.findRequiredViewAsType(source, R.id.tv_course, "field 'tv_course'", TextView.class);
        target.img_course = Utils.findRequiredViewAsType(source, R.id.img_course, "field 'img_course'", ImageView.class);
    }

    @Override
    public void unbind() {
        ActiveSubjectView target = this.target;
        // target was set to null by the first unbind, so a second call throws here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_course = null;
        target.img_course = null;
    }
}
