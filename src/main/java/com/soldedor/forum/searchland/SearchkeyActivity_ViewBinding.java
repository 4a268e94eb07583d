/*
 * Wires SearchkeyActivity's clicker, search field and search button after the base binding runs,
 * and routes button taps to search(). Each lookup is required and cast to the field's type, and
 * the quoted text names the field in the failure message.
 */
package com.soldedor.forum.searchland;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class SearchkeyActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchkeyActivity target;

    private View searchButtonView;

    public SearchkeyActivity_ViewBinding(SearchkeyActivity target, View source) {
        super(target, source);

        this.target = target;

        target.clicker = Utils.findRequiredView(source, R.id.clicker, "field 'clicker'");
        target.search_txt = Utils.findRequiredViewAsType(source, R.id.search_txt, "field 'search_txt'", AutoCompleteTextView.class);
        View view = Utils.findRequiredView(source, R.id.searchbtn, "field 'searchbtn' and method 'search'");
        target.searchbtn = Utils.castView(view, R.id.searchbtn, "field 'searchbtn'", Button.class);
        searchButtonView = view;
        // ButterKnife's debouncing listener ignores taps that come in quick succession after one
        // it has accepted, so a fast double tap runs search() once.
        searchButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.search();
            }
        });
    }
}
