/*
 * Connects the fragment's annotated fields and click handlers to views found under a layout root,
 * and undoes that wiring in unbind(). The constructor looks up each view by id through Utils,
 * which fails with a message naming the field if the view is absent or of the wrong type.
 * Debouncing listeners forward taps on error_msg, speak and aspeak to loadData(),
 * questionSpeaker() and answerSpeaker(). Those three views are also kept in their own fields, so
 * unbind() can detach their listeners after the target's fields are nulled.
 */
package com.soldedor.offlineeclass.questionanswer;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;

public class OfflineQuestionAnswerFragment_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value is how a second unbind() is detected.
   */
  private OfflineQuestionAnswerFragment target;

  private View errorMsgView;

  private View speakView;

  private View aspeakView;

  public OfflineQuestionAnswerFragment_ViewBinding(final OfflineQuestionAnswerFragment target,
      View source) {
    this.target = target;

    View view;
    target.answer_content = Utils.findRequiredView(source, R.id.answer_content, "field 'answer_content'");
    view = Utils.findRequiredView(source, R.id.error_msg, "field 'error_msg' and method 'loadData'");
    target.error_msg = Utils.castView(view, R.id.error_msg, "field 'error_msg'", TextView.class);
    errorMsgView = view;
    // The listener captures the final target, so each tap calls into the fragment bound here; the
    // debouncing base class filters rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loadData();
      }
    });
    // findRequiredViewAsType both finds the view and checks its class in one step, for fields that
    // have no click handler.
    target.loading_spinner = Utils.findRequiredViewAsType(source, R.id.loading_spinner, "field 'loading_spinner'", ProgressBar.class);
    target.questioncontent = Utils.findRequiredViewAsType(source, R.id.questioncontent, "field 'questioncontent'", ScrollView.class);
    target.questio_text = Utils.findRequiredViewAsType(source, R.id.questio_text, "field 'questio_text'", WebView.class);
    target.answer_text = Utils.findRequiredViewAsType(source, R.id.answer_text, "field 'answer_text'", WebView.class);
    view = Utils.findRequiredView(source, R.id.speak, "field 'speak' and method 'questionSpeaker'");
    target.speak = Utils.castView(view, R.id.speak, "field 'speak'", ImageView.class);
    speakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.questionSpeaker();
      }
    });
    view = Utils.findRequiredView(source, R.id.aspeak, "field 'aspeak' and method 'answerSpeaker'");
    target.aspeak = Utils.castView(view, R.id.aspeak, "field 'aspeak'", ImageView.class);
    aspeakView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.answerSpeaker();
      }
    });
  }

  @Override
  public void unbind() {
    OfflineQuestionAnswerFragment target = this.target;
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

    errorMsgView.setOnClickListener(null);
    errorMsgView = null;
    speakView.setOnClickListener(null);
    speakView = null;
    aspeakView.setOnClickListener(null);
    aspeakView = null;
  }
}
