package com.soldedor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * This defines an abstract base binding class for VideoPathBinding.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class VideoPathBinding extends ViewDataBinding {

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView videoPath;

  /**
   * Keeps direct references to the layout's views. localFieldCount is the number of observable
   * fields the subclass tracks, and it is passed unchanged to ViewDataBinding.
   */
  protected VideoPathBinding(Object bindingComponent, View root, int localFieldCount, EditText title,
      TextView done, TextView videoPath) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.done = done;
    this.videoPath = videoPath;
  }
}
