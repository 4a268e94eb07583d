/*
 * Reached by ButterKnife.bind in MessengerViewHolder's constructor. It finds the row's four views
 * by id and assigns them to the holder's fields, throwing if a view is missing or of another type.
 * unbind nulls those fields and may be called only once.
 */
package com.soldedor.myclass.messenger;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class MessengerViewHolder_ViewBinding implements Unbinder {
    private MessengerViewHolder target;

    public MessengerViewHolder_ViewBinding(MessengerViewHolder target, View source) {
        this.target = target;

        target.user_detail = Utils.findRequiredViewAsType(source, R.id.user_detail, "field 'user_detail'", TextView.class);
        target.msg = Utils.findRequiredViewAsType(source, R.id.msg, "field 'msg'", TextView.class);
        target.date_time = Utils.findRequiredViewAsType(source, R.id.date_time, "field 'date_time'", TextView.class);
        target.userimg = Utils.findRequiredViewAsType(source, R.id.userimg, "field 'userimg'", ImageView.class);
    }


    @Override
    public void unbind() {
        MessengerViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // With target cleared, a second unbind throws at the check above.
        this.target = null;

        target.user_detail = null;
        target.msg = null;
        target.date_time = null;
        target.userimg = null;
    }
}
