package com.soldedor.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * This defines an abstract base binding class for YoutubeLinkBinding.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class YoutubeLinkBinding extends ViewDataBinding {

  @NonNull
  public final EditText title;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView youtubeLink;

  /**
   * Keeps direct references to the layout's views. localFieldCount is the number of observable
   * fields the subclass tracks, passed unchanged to ViewDataBinding.
   */
  protected YoutubeLinkBinding(Object bindingComponent, View root, int localFieldCount, EditText title,
      TextView done, TextView youtubeLink) {
    super(bindingComponent, root, localFieldCount);
    this.title = title;
    this.done = done;
    this.youtubeLink = youtubeLink;
  }

}
