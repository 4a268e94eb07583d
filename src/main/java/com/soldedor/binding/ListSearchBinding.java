/*
 * Exposes the views of a search screen as final typed fields: an input, a search button, a
 * refreshable list, an error view and the root layout. The constructor sets each field once, and
 * ListSearchBindingImpl supplies the views.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.util.customView.ErrorView;

/**
 * This defines an abstract base binding class for ListSearchBinding.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class ListSearchBinding extends ViewDataBinding {

  @NonNull
  public final Button searchButton;

  @NonNull
  public final ErrorView errorMessage;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final EditText searchInput;

  /**
   * Takes views already cast by the subclass and stores them after the base constructor has
   * recorded the root view; localFieldCount is passed through unchanged.
   */
  protected ListSearchBinding(Object bindingComponent, View root, int localFieldCount, Button searchButton,
      ErrorView errorMessage, RelativeLayout rootLayout, RecyclerView recyclerView,
      SwipeRefreshLayout refreshLayout, EditText searchInput) {
    super(bindingComponent, root, localFieldCount);
    this.searchButton = searchButton;
    this.errorMessage = errorMessage;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.searchInput = searchInput;
  }

}
