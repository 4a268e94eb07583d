/*
 * Attaches the history fragment's list, refresh layout and error view by id, and clears those
 * fields again on unbind.
 */
package com.soldedor.forum.searchlist;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class SearchListFragment_ViewBinding implements Unbinder {

    private SearchListFragment target;

    public SearchListFragment_ViewBinding(SearchListFragment target, View source) {
        this.target = target;

        // Each lookup is required and cast to the field's type; the quoted text names the field in
        // the failure message.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", ErrorView.class);

    }

    @Override
    public void unbind() {
        SearchListFragment target = this.target;
        // The target is cleared after the first unbind, so a second call throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.reload = null;
        target.error_msg = null;
    }
}
