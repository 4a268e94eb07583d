/*
 * Binds CostListActivity's list, error text, refresh layout and two buttons from source after the
 * base class binds its own fields. Each lookup fails when the id is missing or the view has the
 * wrong type.
 */
package com.soldedor.eclass.activation;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class CostListActivity_ViewBinding extends BaseActivity_ViewBinding {
    private CostListActivity target;

    private View nextButtonView;

    public CostListActivity_ViewBinding(CostListActivity target, View source) {
        super(target, source);

        this.target = target;

        target.mlistView = Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.error_msg = Utils.findRequiredViewAsType(source, R.id.error_msg, "field 'error_msg'", TextView.class);
        target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
        View view;
        // next_btn is looked up once; the same view fills the field and carries the click
        // listener, and nextButtonView keeps a reference to it.
        view = Utils.findRequiredView(source, R.id.next_btn, "field 'next_btn' and method 'next_btn'");
        target.next_btn = Utils.castView(view, R.id.next_btn, "field 'next_btn'", Button.class);
        nextButtonView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after one is handled, so a
        // quick double tap starts EnterCodeActivity once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.next_btn();
            }
        });
        // all_chapter is bound as a field only, with no click listener.
        target.all_chapter = Utils.findRequiredViewAsType(source, R.id.all_chapter, "field 'all_chapter'", Button.class);
    }
}
