/*
 * Binds formula_one of a DumyView to the row's text view and can clear it again.
 */
package com.soldedor.dummy;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class DumyView_ViewBinding implements Unbinder {
    private DumyView target;

    public DumyView_ViewBinding(DumyView target, View source) {
        this.target = target;

        target.formula_one = Utils.findRequiredViewAsType(source, R.id.formula_one, "field 'formula_one'", TextView.class);
    }

    @Override
    public void unbind() {
        DumyView target = this.target;
        // unbind works once: target is dropped before the field is cleared, so a second call finds
        // null and throws rather than touching a cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.formula_one = null;
    }
}
