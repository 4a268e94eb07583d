/*
 * Maps a volume layout's icon, seek bar and done button into VolumeBinding and keeps the rebind
 * state. mapBindings fills four slots from the view ids listed below, and the private constructor
 * casts them and keeps slot 0 as the root LinearLayout. invalidateAll, hasPendingBindings and
 * executeBindings coordinate through dirtyFlags under the object's lock. Since nothing is bound by
 * expression, a rebind only clears the flag.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.soldedor.midasecademy.R;

public class VolumeBindingImpl extends VolumeBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.imgVolume, 1);
    sViewsWithIds.put(R.id.seekBar, 2);
    sViewsWithIds.put(R.id.btnDone, 3);
  }
  @NonNull
  private final LinearLayout rootLayout;
  private long dirtyFlags = -1L;

  public VolumeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private VolumeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (Button) bindings[3]
        , (ImageView) bindings[1]
        , (AppCompatSeekBar) bindings[2]
        );
    this.rootLayout = (LinearLayout) bindings[0];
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
    // Reads the flag under the same lock that invalidateAll and executeBindings use, so a
    // concurrent set or reset of the long value is never seen half written.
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
