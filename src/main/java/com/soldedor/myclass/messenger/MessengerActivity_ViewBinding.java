/*
 * Assigns fragContainer after the base class binding has run. findRequiredViewAsType throws if the
 * layout has no view with that id, or if the view is not a LinearLayout.
 */
package com.soldedor.myclass.messenger;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class MessengerActivity_ViewBinding extends BaseActivity_ViewBinding {
    private MessengerActivity target;

    public MessengerActivity_ViewBinding(MessengerActivity target, View source) {
        super(target, source);

        this.target = target;

        target.fragContainer = Utils.findRequiredViewAsType(source, R.id.fragContainer, "field 'fragContainer'", LinearLayout.class);
    }
}
