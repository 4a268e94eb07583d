/*
 * Binds the six ButterKnife fields of NewLandingView from the row's view and clears them again in
 * unbind. Every lookup is required, so a row layout missing one of these ids fails in the
 * constructor with a message naming the field. unbind works only once: it nulls its own target
 * reference, and a second call throws IllegalStateException.
 */
package com.soldedor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class NewLandingView_ViewBinding implements Unbinder {
    private NewLandingView target;

    public NewLandingView_ViewBinding(NewLandingView target, View source) {
        this.target = target;
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.playic = Utils.findRequiredViewAsType(source, R.id.playic, "field 'playic'", ImageView.class);
        target.rcontainer = Utils.findRequiredViewAsType(source, R.id.rcontainer, "field 'rcontainer'", RelativeLayout.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.imgLive = Utils.findRequiredViewAsType(source, R.id.imgLive, "field 'imgLive'", ImageView.class);
    }

    @Override
    public void unbind() {
        NewLandingView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the reference before the fields ensures the null check above catches any
        // repeated call.
        this.target = null;

        // Nulling the view fields drops the holder's references to the row's views while the
        // holder object itself stays alive.
        target.name = null;
        target.img = null;
        target.playic = null;
        target.rcontainer = null;
        target.description = null;
        target.imgLive = null;
    }
}
