/*
 * Connects ExamHallActivity to its layout. It looks up every required view in the source view,
 * stores each one in the matching activity field, and wires the back image and the Next button to
 * onBack and onNext. The click targets are also kept in this object's own fields.
 */
package com.soldedor.myclass.exam;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

import org.apmem.tools.layouts.FlowLayout;

/**
 * The superclass constructor runs first, so the base activity's bindings are done before these.
 */
public class ExamHallActivity_ViewBinding extends BaseActivity_ViewBinding {
  private ExamHallActivity target;

  /**
   * The back image and the Next button are kept here, in addition to the activity fields, because
   * listeners were attached to them.
   */
  private View imgBackView;

  private View btnNextView;

  /**
   * If any id is missing from the layout, the Utils lookups throw an exception naming the field,
   * so the activity never runs with a null view.
   */
  public ExamHallActivity_ViewBinding(final ExamHallActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // One lookup serves two purposes: the imgBack field and the onBack click. The error text names
    // both.
    view = Utils.findRequiredView(source, R.id.imgBack, "field 'imgBack' and method 'onBack'");
    target.imgBack = Utils.castView(view, R.id.imgBack, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // The debouncing listener ignores clicks that come in quick succession, so one fast double tap
    // calls onBack only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
    // findRequiredViewAsType does the lookup and the typed cast in one step. A view of the wrong
    // class fails here, at bind time.
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tvTimer, "field 'tvTimer'", TextView.class);
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'tvQuestion'", TextView.class);
    target.imgQuestion = Utils.findRequiredViewAsType(source, R.id.imgQuestion, "field 'imgQuestion'", ImageView.class);
    target.rgTf = Utils.findRequiredViewAsType(source, R.id.rgTf, "field 'rgTf'", RadioGroup.class);
    target.holderMcq = Utils.findRequiredView(source, R.id.holderMcq, "field 'holderMcq'");
    target.viewOptionOne = Utils.findRequiredView(source, R.id.viewOptionOne, "field 'viewOptionOne'");
    target.viewOptionTwo = Utils.findRequiredView(source, R.id.viewOptionTwo, "field 'viewOptionTwo'");
    target.viewOptionThree = Utils.findRequiredView(source, R.id.viewOptionThree, "field 'viewOptionThree'");
    target.viewOptionFour = Utils.findRequiredView(source, R.id.viewOptionFour, "field 'viewOptionFour'");
    target.viewOptionFive = Utils.findRequiredView(source, R.id.viewOptionFive, "field 'viewOptionFive'");
    target.holderAnswer = Utils.findRequiredView(source, R.id.holderAnswer, "field 'holderAnswer'");
    target.etAnswer = Utils.findRequiredViewAsType(source, R.id.etAnswer, "field 'etAnswer'", EditText.class);
    target.holderFitb = Utils.findRequiredViewAsType(source, R.id.holderFitb, "field 'holderFitb'", FlowLayout.class);
    target.cbConfirm = Utils.findRequiredViewAsType(source, R.id.cbConfirm, "field 'cbConfirm'", CheckBox.class);
    target.cbSkip = Utils.findRequiredViewAsType(source, R.id.cbSkip, "field 'cbSkip'", CheckBox.class);
    // Bound like imgBack. The Next button drives onNext, which then checks the confirm box and the
    // answered flag.
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onNext'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    btnNextView = view;
    // Debounced like the back image, so a double tap cannot send two submitAnswer requests at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNext();
      }
    });
  }
}
