/*
 * Exposes a question card's views as final fields: a holder, an image and its holder, an
 * AdvancedWebView and a RecyclerView. The constructor fills them once, and QuestionBindingImpl
 * calls it with views cast from its mapped array.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import im.delight.android.webview.AdvancedWebView;

/**
 * This defines an abstract base binding class for QuestionBinding2.
 * It extends the ViewDataBinding abstract class.
 */
public abstract class QuestionBinding2 extends ViewDataBinding {

  @NonNull
  public final ImageView questionImage;

  @NonNull
  public final RelativeLayout questionHolder;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final CardView questionCard;

  @NonNull
  public final RelativeLayout questionImageHolder;

  @NonNull
  public final AdvancedWebView webView;

  /**
   * The two RelativeLayout parameters share a type, so their order alone decides which becomes
   * questionHolder and which questionImageHolder; QuestionBindingImpl passes the view mapped from
   * R.id.que first and viewQuestionImage second.
   */
  protected QuestionBinding2(Object bindingComponent, View root, int localFieldCount, ImageView questionImage,
      RelativeLayout questionHolder, RecyclerView recyclerView, CardView questionCard,
      RelativeLayout questionImageHolder, AdvancedWebView webView) {
    super(bindingComponent, root, localFieldCount);
    this.questionImage = questionImage;
    this.questionHolder = questionHolder;
    this.recyclerView = recyclerView;
    this.questionCard = questionCard;
    this.questionImageHolder = questionImageHolder;
    this.webView = webView;
  }

}
