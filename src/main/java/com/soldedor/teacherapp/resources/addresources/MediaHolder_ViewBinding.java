/*
 * Fills a MediaHolder's image and cancel fields from its row view, and clears them again on
 * unbind.
 */
package com.soldedor.teacherapp.resources.addresources;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.facebook.drawee.view.SimpleDraweeView;
import com.soldedor.midasecademy.R;

public class MediaHolder_ViewBinding implements Unbinder {
    private MediaHolder target;

    public MediaHolder_ViewBinding(MediaHolder target, View source) {
        this.target = target;

        // A missing id or a different view type throws IllegalStateException when the holder is
        // created.
        target.img_gallery = Utils.findRequiredViewAsType(source, R.id.img_gallery, "field 'img_gallery'", SimpleDraweeView.class);
        target.cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'cancel'", ImageView.class);
    }

    @Override
    public void unbind() {
        MediaHolder target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.img_gallery = null;
        target.cancel = null;
    }
}
