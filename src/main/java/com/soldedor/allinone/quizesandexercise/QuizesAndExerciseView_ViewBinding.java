/*
 * Binds the thirteen annotated fields of a quiz summary row holder to views found by id in the
 * row's layout. Every lookup is required and typed, so a missing id or a view of another class
 * fails when the holder is built rather than on first use. No click handlers are attached, so
 * unbinding only has to clear fields. unbind can run once: it nulls every bound field on the
 * holder and forgets the holder, and a second call throws IllegalStateException.
 */
package com.soldedor.allinone.quizesandexercise;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.CustomChartLabels;
import com.txusballesteros.widgets.FitChart;

public class QuizesAndExerciseView_ViewBinding implements Unbinder {
  private QuizesAndExerciseView target;

  public QuizesAndExerciseView_ViewBinding(QuizesAndExerciseView target, View source) {
    this.target = target;

    target.ccl1 = Utils.findRequiredViewAsType(source, R.id.ccl1, "field 'ccl1'", CustomChartLabels.class);
    target.ccl2 = Utils.findRequiredViewAsType(source, R.id.ccl2, "field 'ccl2'", CustomChartLabels.class);
    target.ccl3 = Utils.findRequiredViewAsType(source, R.id.ccl3, "field 'ccl3'", CustomChartLabels.class);
    target.ccl4 = Utils.findRequiredViewAsType(source, R.id.ccl4, "field 'ccl4'", CustomChartLabels.class);
    target.scores = Utils.findRequiredViewAsType(source, R.id.scores, "field 'scores'", TextView.class);
    target.chapter = Utils.findRequiredViewAsType(source, R.id.chapter, "field 'chapter'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.fitChart = Utils.findRequiredViewAsType(source, R.id.fitChart, "field 'fitChart'", FitChart.class);
    target.progress_text = Utils.findRequiredViewAsType(source, R.id.progress_text, "field 'progress_text'", TextView.class);
    target.mimg = Utils.findRequiredViewAsType(source, R.id.mimg, "field 'mimg'", ImageView.class);
    target.isdone = Utils.findRequiredViewAsType(source, R.id.isdone, "field 'isdone'", ImageView.class);
    target.progress_content = Utils.findRequiredViewAsType(source, R.id.progress_content, "field 'progress_content'", RelativeLayout.class);
    target.imgDownload = Utils.findRequiredViewAsType(source, R.id.imgDownload, "field 'imgDownload'", ImageView.class);
  }

  @Override
  public void unbind() {
    QuizesAndExerciseView target = this.target;
    // target is nulled on the first call, so this check makes a second unbind fail loudly instead
    // of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ccl1 = null;
    target.ccl2 = null;
    target.ccl3 = null;
    target.ccl4 = null;
    target.scores = null;
    target.chapter = null;
    target.container = null;
    target.fitChart = null;
    target.progress_text = null;
    target.mimg = null;
    target.isdone = null;
    target.progress_content = null;
    target.imgDownload = null;
  }
}
