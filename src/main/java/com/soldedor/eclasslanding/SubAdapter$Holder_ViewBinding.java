package com.soldedor.eclasslanding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

/**
 * Binds the row's name, image and live badge views by their ids onto the holder fields.
 */
public class SubAdapter$Holder_ViewBinding implements Unbinder {

    private SubAdapter.Holder target;

    public SubAdapter$Holder_ViewBinding(SubAdapter.Holder target, View source) {

        this.target = target;

        target.name = Utils.a(source, R.id.name, "field 'name'", TextView.class);
        target.img = Utils.a(source, R.id.img, "field 'img'", ImageView.class);
        target.imgLive = Utils.a(source, R.id.imgLive, "field 'imgLive'", ImageView.class);
    }

}
