package com.soldedor.offlineeclass.mcq;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.a.b_2;

import com.soldedor.midasecademy.R;

public class OfflineMCQView_ViewBinding implements Unbinder {
    private OfflineMCQView target;

    public OfflineMCQView_ViewBinding(OfflineMCQView target, View source) {
        this.target = target;

        target.number = b_2.a(source, R.id.number, "field 'number'", TextView.class);
        target.tvOption = b_2.a(source, R.id.tvOption, "field 'tvOption'", TextView.class);
        target.imgOption = b_2.a(source, R.id.imgOption, "field 'imgOption'", ImageView.class);
        target.ic_check = b_2.a(source, R.id.ic_check, "field 'ic_check'", ImageView.class);
        target.content = b_2.a(source, R.id.content, "field 'content'");
    }

}
