/*
 * Exposes a done button, a volume icon and an AppCompatSeekBar as final fields, so calling code
 * can react to the seek bar without view lookups; VolumeBindingImpl supplies the views.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.databinding.ViewDataBinding;

/**
 * This defines an abstract base binding class for VolumeBinding.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class VolumeBinding extends ViewDataBinding {

  @NonNull
  public final Button done;

  @NonNull
  public final ImageView volumeIcon;

  @NonNull
  public final AppCompatSeekBar volumeSeekBar;

  /**
   * Stores the views after the base constructor has recorded the root; each field is assigned only
   * here.
   */
  protected VolumeBinding(Object bindingComponent, View root, int localFieldCount, Button done,
      ImageView volumeIcon, AppCompatSeekBar volumeSeekBar) {
    super(bindingComponent, root, localFieldCount);
    this.done = done;
    this.volumeIcon = volumeIcon;
    this.volumeSeekBar = volumeSeekBar;
  }

}
