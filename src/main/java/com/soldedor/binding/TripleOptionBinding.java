package com.soldedor.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * This defines an abstract base binding class for TripleOptionBinding.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class TripleOptionBinding extends ViewDataBinding {

  @NonNull
  public final OptionItemBinding optionOne;

  @NonNull
  public final OptionItemBinding optionTwo;

  @NonNull
  public final OptionItemBinding optionThree;

  /**
   * The three options are nested bindings. Each one is registered as a contained binding so it
   * rebinds along with this one.
   */
  protected TripleOptionBinding(Object bindingComponent, View root, int localFieldCount,
      OptionItemBinding optionOne, OptionItemBinding optionTwo, OptionItemBinding optionThree) {
    super(bindingComponent, root, localFieldCount);
    this.optionOne = optionOne;
    setContainedBinding(optionOne);
    this.optionTwo = optionTwo;
    setContainedBinding(optionTwo);
    this.optionThree = optionThree;
    setContainedBinding(optionThree);
  }

}
