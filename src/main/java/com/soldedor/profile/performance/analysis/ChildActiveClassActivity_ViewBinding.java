/*
 * Connects ChildActiveClassActivity's refresh layout, error view and list to its layout. Each
 * lookup fails if its id is missing or the view has another type.
 */
package com.soldedor.profile.performance.analysis;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;

public class ChildActiveClassActivity_ViewBinding extends BaseActivity_ViewBinding {
    private ChildActiveClassActivity target;

    public ChildActiveClassActivity_ViewBinding(ChildActiveClassActivity target, View source) {
        // The base binding runs first, so the activity's inherited fields are set before these
        // three.
        super(target, source);

        this.target = target;

        target.reload = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'reload'", SwipyRefreshLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }
}
