/*
 * Binds ImageListActivity's three @BindView fields once the base binding has run. Each call to
 * findRequiredViewAsType throws if the id is missing from the layout or the view has another type,
 * and the quoted field description appears in the error.
 */
package com.soldedor.myclass;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ImageListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * The activity whose fields this binding filled.
     */
    private ImageListActivity target;

    public ImageListActivity_ViewBinding(ImageListActivity target, View source) {
        super(target, source);
        this.target = target;
        target.mListView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mListView'", RecyclerView.class);
        target.errorView = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'errorView'", ErrorView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    }
}
