/*
 * Holds three nested ItemCoinBinding objects as final fields and registers each one as contained
 * by this binding.
 */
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
  public final ItemCoinBinding optionOne;

  @NonNull
  public final ItemCoinBinding optionTwo;

  @NonNull
  public final ItemCoinBinding optionThree;

  protected TripleOptionBinding(Object bindingComponent, View root, int localFieldCount,
      ItemCoinBinding optionOne, ItemCoinBinding optionTwo, ItemCoinBinding optionThree) {
    super(bindingComponent, root, localFieldCount);
    this.optionOne = optionOne;
    // setContainedBinding makes each option route its rebind requests through this binding, so the
    // three are refreshed as part of the parent rather than on their own.
    setContainedBinding(optionOne);
    this.optionTwo = optionTwo;
    setContainedBinding(optionTwo);
    this.optionThree = optionThree;
    setContainedBinding(optionThree);
  }

}
