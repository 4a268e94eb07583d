/*
 * Stores final references to a dropdown screen's two frame holders, back image, root layout and
 * title. A subclass passes each view already cast, and the binding component, root and field count
 * go straight to the data binding base.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DropdownLayoutBinding extends ViewDataBinding {
  public final FrameLayout frameHolderOptions;
  public final FrameLayout frameHolderQuestion;
  public final ImageView imgBack;
  public final RelativeLayout rootLayout;
  public final TextView tvTitle;

  /**
   * Both frame holders share one type, so a swap of the first two arguments still compiles and
   * puts each view in the wrong field.
   */
  protected DropdownLayoutBinding(Object bindingComponent, View root, int localFieldCount,
      FrameLayout frameHolderOptions, FrameLayout frameHolderQuestion, ImageView imgBack,
      RelativeLayout rootLayout, TextView tvTitle) {
    super(bindingComponent, root, localFieldCount);
    this.frameHolderOptions = frameHolderOptions;
    this.frameHolderQuestion = frameHolderQuestion;
    this.imgBack = imgBack;
    this.rootLayout = rootLayout;
    this.tvTitle = tvTitle;
  }
}
