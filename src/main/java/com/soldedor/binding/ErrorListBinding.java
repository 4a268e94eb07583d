/*
 * Holds typed references to an error view, a list and the pull-to-refresh container around it, so
 * callers reach these views without lookups; ErrorListBindingImpl fills them from the inflated
 * layout.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.util.customView.ErrorView;

/**
 * This defines an abstract base binding class for ErrorListBinding.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class ErrorListBinding extends ViewDataBinding {

  @NonNull
  public final ErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  /**
   * Stores each view as given after the base constructor has recorded the root and local field
   * count; the fields are final, so they are set only here.
   */
  protected ErrorListBinding(Object bindingComponent, View root, int localFieldCount, ErrorView errorView,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
    super(bindingComponent, root, localFieldCount);
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
  }

}
