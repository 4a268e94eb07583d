/*
 * Maps an inflated search-list layout's views into the ListSearchBinding fields and tracks pending
 * rebinds with a single dirty flag. The root RelativeLayout from slot 0 goes to the base class as
 * its public rootLayout field rather than into a private field. executeBindings has no expressions
 * to apply, so it only clears the flag that invalidateAll sets.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.ErrorView;

public class ListSearchBindingImpl extends ListSearchBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps each view id to its bindings-array slot; slots 1 to 5 come from here and slot 0 is the
   * root.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tvSearch, 1);
    sViewsWithIds.put(R.id.btnSearch, 2);
    sViewsWithIds.put(R.id.reload, 3);
    sViewsWithIds.put(R.id.recyclerView, 4);
    sViewsWithIds.put(R.id.error_msg, 5);
  }
  private long dirtyFlags = -1L;

  public ListSearchBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
  private ListSearchBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[2]
        , (ErrorView) bindings[5]
        , (RelativeLayout) bindings[0]
        , (RecyclerView) bindings[4]
        , (SwipeRefreshLayout) bindings[3]
        , (EditText) bindings[1]
        );
    // Clears the root's tag after mapBindings has used it; setRootTag then stores this binding on
    // root so the binding can be found from the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      this.dirtyFlags = 0;
    }
  }
}
