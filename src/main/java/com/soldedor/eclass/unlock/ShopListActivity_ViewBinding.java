/*
 * Connects ShopListActivity's layout views to its fields and click methods, on top of the base
 * activity binding. The constructor looks up each view by id, and findRequiredView throws if a
 * view is missing or has the wrong type. It attaches debouncing click listeners to the location
 * card, the list toggle and the my-location button. unbind reverses this: it nulls the fields,
 * detaches the listeners and then runs the base unbind.
 */
package com.soldedor.eclass.unlock;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ShopListActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Set to null by unbind, so a second unbind finds null and throws.
     */
    private ShopListActivity target;

    /**
     * Kept only so unbind can remove this click listener.
     */
    private View cardViewView;

    private View ftoggleView;

    private View myLocationView;

    public ShopListActivity_ViewBinding(final ShopListActivity target, View source) {
        super(target, source);

        this.target = target;

        View view;
        target.mlistView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.mlistView, "field 'mlistView'", RecyclerView.class);
        target.current_location = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.current_location, "field 'current_location'", TextView.class);
        target.footer = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.footer, "field 'footer'", TextView.class);
        // card_view is both a field and a click target, so the view is fetched once, cast into the
        // field, stored for unbind and given a listener.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.card_view, "field 'card_view' and method 'searchView'");
        target.card_view = butterknife.internal.Utils.castView(view, R.id.card_view, "field 'card_view'", CardView.class);
        cardViewView = view;
        // The debouncing listener ignores a click that comes while an earlier bound click is still
        // pending, so a double tap does not open the district search twice.
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.searchView();
            }
        });
        target.err_msg = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.err_msg, "field 'err_msg'", ErrorView.class);
        view = butterknife.internal.Utils.findRequiredView(source, R.id.ftoggle, "field 'ftoggle' and method 'toggle'");
        target.ftoggle = butterknife.internal.Utils.castView(view, R.id.ftoggle, "field 'ftoggle'", ImageView.class);
        ftoggleView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.toggle();
            }
        });
        target.bottomlist = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.bottomlist, "field 'bottomlist'", RelativeLayout.class);
        // my_location has a click method but no field, so this view is kept only in
        // myLocationView.
        view = butterknife.internal.Utils.findRequiredView(source, R.id.my_location, "method 'my_location'");
        myLocationView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.my_location();
            }
        });

    }

    @Override
    public void unbind() {
        ShopListActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeated unbind stops at the check above before
        // touching any view.
        this.target = null;

        target.mlistView = null;
        target.current_location = null;
        target.footer = null;
        target.card_view = null;
        target.err_msg = null;
        target.ftoggle = null;
        target.bottomlist = null;

        cardViewView.setOnClickListener(null);
        cardViewView = null;
        ftoggleView.setOnClickListener(null);
        ftoggleView = null;
        myLocationView.setOnClickListener(null);
        myLocationView = null;

        // The base bindings are cleared last, after this class's own fields and listeners.
        super.unbind();
    }
}
