/*
 * Gives typed access to a progress indicator, two text views and two cards, so calling code can
 * update the status without looking views up; ProgressCardBindingImpl supplies the views.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * This defines an abstract base binding class for ProgressCardBinding.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class ProgressCardBinding extends ViewDataBinding {

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CardView completeCard;

  @NonNull
  public final CardView doneCard;

  /**
   * The two TextView parameters and the two CardView parameters share types, so their order alone
   * decides which view lands in which field; ProgressCardBindingImpl passes message before status
   * and complete before done.
   */
  protected ProgressCardBinding(Object bindingComponent, View root, int localFieldCount, ProgressBar progressBar,
      TextView messageText, TextView statusText, CardView completeCard, CardView doneCard) {
    super(bindingComponent, root, localFieldCount);
    this.progressBar = progressBar;
    this.messageText = messageText;
    this.statusText = statusText;
    this.completeCard = completeCard;
    this.doneCard = doneCard;
  }

}
