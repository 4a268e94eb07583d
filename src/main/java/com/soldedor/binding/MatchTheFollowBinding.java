/*
 * Holds typed references to the MatchTheFollow layout: two recycler lists for the columns, a line
 * view, a title, a back image and the holders around them. A subclass locates the views and passes
 * them in. The constructor only stores them in final fields, with no bound variables or nested
 * bindings.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.soldedor.eclass.matchthefollow.MatchLineView;

public abstract class MatchTheFollowBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout holderList;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final RecyclerView rvCol1;
    @NonNull
    public final RecyclerView rvCol2;
    @NonNull
    public final TextView tvTitle;
    @NonNull
    public final MatchLineView viewMatch;

    /**
     * rvCol1 and rvCol2 share a type and are told apart only by position, so arguments must follow
     * this order.
     */
    protected MatchTheFollowBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout holderList, ImageView imgBack, RelativeLayout rootLayout,
            RecyclerView rvCol1, RecyclerView rvCol2, TextView tvTitle, MatchLineView viewMatch) {
        super(_bindingComponent, _root, _localFieldCount);
        this.holderList = holderList;
        this.imgBack = imgBack;
        this.rootLayout = rootLayout;
        this.rvCol1 = rvCol1;
        this.rvCol2 = rvCol2;
        this.tvTitle = tvTitle;
        this.viewMatch = viewMatch;
    }
}
