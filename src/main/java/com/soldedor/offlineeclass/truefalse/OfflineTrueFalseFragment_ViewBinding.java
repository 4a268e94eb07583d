/*
 * Connects the fields of OfflineTrueFalseFragment to views in the inflated layout and routes
 * clicks on the two answer buttons to selectTrue and selectFalse. The constructor does all lookups
 * and unbind clears them, so the fields hold views only between the two calls.
 */
package com.soldedor.offlineeclass.truefalse;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class OfflineTrueFalseFragment_ViewBinding implements Unbinder {
  private OfflineTrueFalseFragment target;

  private View trueButtonView;

  private View falseButtonView;

  public OfflineTrueFalseFragment_ViewBinding(final OfflineTrueFalseFragment target, View source) {
    this.target = target;

    View view;
    // Uses plain findViewById, unlike the other lookups, so a layout without this view leaves the
    // field null instead of failing here.
    target.viewQuestionImage = source.findViewById(R.id.viewQuestionImage);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    target.imgQuestion = Utils.findRequiredViewAsType(source, R.id.imgQuestion, "field 'imgQuestion'", ImageView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.true_img = Utils.findRequiredViewAsType(source, R.id.true_img, "field 'true_img'", ImageView.class);
    target.false_img = Utils.findRequiredViewAsType(source, R.id.false_img, "field 'false_img'", ImageView.class);
    // The view is kept so that unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.true_btn, "field 'true_btn' and method 'selectTrue'");
    target.true_btn = Utils.castView(view, R.id.true_btn, "field 'true_btn'", TextView.class);
    trueButtonView = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a quick double tap is handled once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectTrue();
      }
    });
    view = Utils.findRequiredView(source, R.id.false_btn, "field 'false_btn' and method 'selectFalse'");
    target.false_btn = Utils.castView(view, R.id.false_btn, "field 'false_btn'", TextView.class);
    falseButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectFalse();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineTrueFalseFragment target = this.target;
    // A second unbind throws, because the first one nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewQuestionImage = null;
    target.webView = null;
    target.imgQuestion = null;
    target.tvQuestion = null;
    target.true_img = null;
    target.false_img = null;
    target.true_btn = null;
    target.false_btn = null;

    // Removing the listeners drops their references to the fragment.
    trueButtonView.setOnClickListener(null);
    trueButtonView = null;
    falseButtonView.setOnClickListener(null);
    falseButtonView = null;
  }
}
