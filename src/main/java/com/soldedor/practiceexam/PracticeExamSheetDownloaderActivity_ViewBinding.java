/*
 * Connects the downloader activity to its layout. It looks up the save button and the web view in
 * the given root view, stores them in the activity's fields, and sends clicks on the button to
 * savePic. The base binding is set up first through super.
 */
package com.soldedor.practiceexam;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class PracticeExamSheetDownloaderActivity_ViewBinding extends BaseActivity_ViewBinding {
  private PracticeExamSheetDownloaderActivity target;

  private View btnSaveView;

  public PracticeExamSheetDownloaderActivity_ViewBinding(final PracticeExamSheetDownloaderActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with the given description when the id is absent from the layout, so
    // both views are required.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'savePic'");
    target.btn_save = Utils.castView(view, R.id.btn_save, "field 'btn_save'", Button.class);
    btnSaveView = view;
    // The debouncing listener ignores rapid repeat clicks, so a double tap calls savePic once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.savePic();
      }
    });
    target.summery_txt = Utils.findRequiredViewAsType(source, R.id.summery_txt, "field 'summery_txt'", WebView.class);
  }
}
