/*
 * Holds the four views of a progress item layout: a performance image and text, a progress bar and
 * the root container. The constructor only stores what a subclass finds in the inflated tree;
 * there are no bound variables.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imgPerformance;
    @NonNull
    public final ProgressBar progress;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final TextView tvPerformance;

    /**
     * This order differs from the slot order the subclass reads, so arguments must follow this
     * signature.
     */
    protected ProgressItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView imgPerformance, ProgressBar progress, RelativeLayout rootLayout,
            TextView tvPerformance) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgPerformance = imgPerformance;
        this.progress = progress;
        this.rootLayout = rootLayout;
        this.tvPerformance = tvPerformance;
    }
}
