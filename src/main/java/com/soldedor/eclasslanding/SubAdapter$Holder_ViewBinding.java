/*
 * Connects a SubAdapter.Holder to its row views: the constructor looks up the name text and both
 * images by id, failing if any is missing, and unbind() clears those fields and the stored target,
 * throwing if called a second time.
 */
package com.soldedor.eclasslanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class SubAdapter$Holder_ViewBinding implements Unbinder {

    private SubAdapter.Holder target;

    public SubAdapter$Holder_ViewBinding(SubAdapter.Holder target, View source) {

        this.target = target;

        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.img = Utils.findRequiredViewAsType(source, R.id.img, "field 'img'", ImageView.class);
        target.imgLive = Utils.findRequiredViewAsType(source, R.id.imgLive, "field 'imgLive'", ImageView.class);
    }

    @Override
    public void unbind() {
        SubAdapter.Holder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.name = null;
        target.img = null;
        target.imgLive = null;
    }
}
