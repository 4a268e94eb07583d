/*
 * Binds DummyMathList's views: the base class constructor binds the inherited fields first, then
 * mainlist is found in source by id and cast to RecyclerView, failing when the view is missing or
 * of another type.
 */
package com.soldedor.dummy;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class DummyMathList_ViewBinding extends BaseActivity_ViewBinding {
    private DummyMathList target;

    public DummyMathList_ViewBinding(DummyMathList target, View source) {
        super(target, source);

        this.target = target;

        target.mainlist = Utils.findRequiredViewAsType(source, R.id.mainlist, "field 'mainlist'", RecyclerView.class);
    }
}
