/*
 * Binds the fragment's card, error text, spinner, scroll view, two WebViews and two speaker icons
 * by id. Taps on the error text call loadData, taps on speak call questionSpeaker, and taps on
 * aspeak call answerSpeaker. unbind nulls every field and detaches the three listeners, and it may
 * run only once.
 */
package com.soldedor.eclass.questionandanswer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class QuestionAnswerFragment_ViewBinding implements Unbinder {
  private QuestionAnswerFragment target;

  private View errorMsgView;

  private View speakView;

  private View aspeakView;

  public QuestionAnswerFragment_ViewBinding(final QuestionAnswerFragment target, View source) {
    this.target = target;

    target.answer_content = Utils.findRequiredViewAsType(source, R.id.answer_content, "field 'answer_content'", CardView.class);
    View view;
    // Each clickable view is looked up once and then cast, so the same view serves as both field
    // and click target; a wrong type fails with a message naming the field and method.
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    errorMsgView = view;
    // The debouncing listener ignores a rapid second click, so a double tap on the error text does
    // not start two question requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loadData();
      }
    });
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.questioncontent = Utils.findRequiredViewAsType(source, R.id.questioncontent, "field 'questioncontent'", ScrollView.class);
    target.questio_text = Utils.findRequiredViewAsType(source, R.id.questio_text, "field 'questio_text'", WebView.class);
    target.answer_text = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'answer_text'", WebView.class);
    view = Utils.findRequiredView(source, R.id.speak, "field 'speak' and method 'questionSpeaker'");
    target.speak = Utils.castView(view, R.id.speak, "field 'speak'", ImageView.class);
    speakView = view;
    // Each tap on speak toggles reading of the question through questionSpeaker.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.questionSpeaker();
      }
    });
    view = Utils.findRequiredView(source, R.id.aspeak, "field 'aspeak' and method 'answerSpeaker'");
    target.aspeak = Utils.castView(view, R.id.aspeak, "field 'aspeak'", ImageView.class);
    aspeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.answerSpeaker();
      }
    });
  }

  @Override
  public void unbind() {
    QuestionAnswerFragment target = this.target;
    // A second unbind fails here because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.answer_content = null;
    target.error_msg = null;
    target.loading_spinner = null;
    target.questioncontent = null;
    target.questio_text = null;
    target.answer_text = null;
    target.speak = null;
    target.aspeak = null;

    // Removing the listeners stops the views from holding the anonymous listeners, which capture
    // target.
    errorMsgView.setOnClickListener(null);
    errorMsgView = null;
    speakView.setOnClickListener(null);
    speakView = null;
    aspeakView.setOnClickListener(null);
    aspeakView = null;
  }
}
