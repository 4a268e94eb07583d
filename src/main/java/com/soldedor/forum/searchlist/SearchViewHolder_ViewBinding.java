/*
 * Fills SearchViewHolder's term, container and date fields from the row view, and nulls them on
 * unbind.
 */
package com.soldedor.forum.searchlist;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class SearchViewHolder_ViewBinding implements Unbinder {


    private SearchViewHolder target;

    public SearchViewHolder_ViewBinding(SearchViewHolder target, View source) {
        this.target = target;
        // Each lookup is required and cast to the field's type; the quoted text names the field in
        // the failure message.
        target.search_string = Utils.findRequiredViewAsType(source, R.id.search_string, "field 'search_string'", TextView.class);
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
        target.post_date = Utils.findRequiredViewAsType(source, R.id.post_date, "field 'post_date'", TextView.class);

    }

    @Override
    public void unbind() {
        SearchViewHolder target = this.target;
        // The target is cleared after the first unbind, so a second call throws instead of nulling
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.search_string = null;
        target.container = null;
        target.post_date = null;
    }
}
