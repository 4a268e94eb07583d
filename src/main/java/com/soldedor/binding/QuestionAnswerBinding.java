/*
 * Holds the views of a numbered question card with an answer area, a web view and an image holder,
 * plus a nullable Integer status. QuestionAnswerBindingImpl implements setStatus to store the
 * value and schedule a rebind that restyles tvNumber and tvTitle. getStatus only returns the value
 * that was last set.
 */
package com.soldedor.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * This defines an abstract base binding class for QuestionAnswerBinding.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class QuestionAnswerBinding extends ViewDataBinding {

  @NonNull
  public final TextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final RelativeLayout answerHolder;

  @NonNull
  public final TextView questionText;

  @NonNull
  public final ConstraintLayout answerLayout;

  @NonNull
  public final CardView questionCard;

  @NonNull
  public final RelativeLayout questionImageHolder;

  @NonNull
  public final WebView webView;

  /**
   * Last value given to setStatus, and null until one is set; the rebind reads it and treats null
   * as 0.
   */
  protected Integer mStatus;

  protected QuestionAnswerBinding(Object bindingComponent, View root, int localFieldCount, TextView tvNumber,
      TextView tvTitle, ImageView questionImage, RelativeLayout answerHolder, TextView questionText,
      ConstraintLayout answerLayout, CardView questionCard, RelativeLayout questionImageHolder,
      WebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
    this.questionImage = questionImage;
    this.answerHolder = answerHolder;
    this.questionText = questionText;
    this.answerLayout = answerLayout;
    this.questionCard = questionCard;
    this.questionImageHolder = questionImageHolder;
    this.webView = webView;
  }

  /**
   * Implementations store the status and mark it dirty; the visual change happens on the next
   * rebind, not during this call.
   */
  public abstract void setStatus(@Nullable Integer status);

  @Nullable
  public Integer getStatus() {
    return mStatus;
  }

}
