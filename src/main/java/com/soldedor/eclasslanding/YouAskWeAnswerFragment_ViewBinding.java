package com.soldedor.eclasslanding;

import android.view.View;
import android.widget.SearchView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.CustomQA;

/**
 * Holds the view lookups and click wiring for YouAskWeAnswerFragment and undoes both in unbind();
 * it can be used only once, since a second unbind throws.
 */
public class YouAskWeAnswerFragment_ViewBinding implements Unbinder {
  private YouAskWeAnswerFragment target;

  private View searchBtnView;

  private View tvSearchOnMidasView;

  private View myquestionView;

  private View mostviewedView;

  private View mostrecentView;

  private View chaptertopicView;

  private View helpView;

  private View askQuestionView;

  /**
   * Each findRequiredView throws if the layout lacks that id, so removing a view from the layout
   * breaks the fragment at bind time, not at first use.
   */
  public YouAskWeAnswerFragment_ViewBinding(final YouAskWeAnswerFragment target, View source) {
    this.target = target;

    View view;
    target.search = Utils.findRequiredViewAsType(source, R.id.search, "field 'search'", SearchView.class);
    target.appBar = Utils.findRequiredView(source, R.id.app_bar, "field 'appBar'");
    target.search_title = Utils.findRequiredViewAsType(source, R.id.search_title, "field 'search_title'", TextView.class);
    target.img_upload = Utils.findRequiredViewAsType(source, R.id.img_upload, "field 'img_upload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'SearchQuestion'");
    target.search_btn = Utils.castView(view, R.id.search_btn, "field 'search_btn'", TextView.class);
    // Clickable views are kept in fields only so unbind() can detach their listeners; the
    // anonymous listeners capture target and would otherwise keep it reachable.
    searchBtnView = view;
    // A debouncing listener drops repeat taps that arrive in quick succession, so a double tap
    // runs SearchQuestion once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.SearchQuestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSearchOnMidas, "field 'tvSearchOnMidas' and method 'onSearch'");
    target.tvSearchOnMidas = Utils.castView(view, R.id.tvSearchOnMidas, "field 'tvSearchOnMidas'", TextView.class);
    tvSearchOnMidasView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearch();
      }
    });
    target.ll = Utils.findRequiredView(source, R.id.ll, "field 'll'");
    target.rl = Utils.findRequiredView(source, R.id.rl, "field 'rl'");
    view = Utils.findRequiredView(source, R.id.myquestion, "field 'myquestion' and method 'myquestion'");
    target.myquestion = Utils.castView(view, R.id.myquestion, "field 'myquestion'", CustomQA.class);
    myquestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.myquestion();
      }
    });
    view = Utils.findRequiredView(source, R.id.mostviewed, "field 'mostviewed' and method 'onQuestionFilter'");
    target.mostviewed = Utils.castView(view, R.id.mostviewed, "field 'mostviewed'", CustomQA.class);
    mostviewedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Most viewed and most recent share this handler, so onQuestionFilter must tell them apart
        // by v's id.
        target.onQuestionFilter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mostrecent, "field 'mostrecent' and method 'onQuestionFilter'");
    target.mostrecent = Utils.castView(view, R.id.mostrecent, "field 'mostrecent'", CustomQA.class);
    mostrecentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onQuestionFilter(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.chaptertopic, "field 'chaptertopic' and method 'chaptertopic'");
    target.chaptertopic = Utils.castView(view, R.id.chaptertopic, "field 'chaptertopic'", CustomQA.class);
    chaptertopicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.chaptertopic();
      }
    });
    // Help and ask-question have no target field; only their listeners are bound and cleared.
    view = Utils.findRequiredView(source, R.id.help, "method 'viewHelp'");
    helpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.viewHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.rlAskQuestion, "method 'onAskQuestion'");
    askQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAskQuestion();
      }
    });
  }

  @Override
  public void unbind() {
    YouAskWeAnswerFragment target = this.target;
    // Clearing target first makes any later call fail here instead of touching a released
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.appBar = null;
    target.search_title = null;
    target.img_upload = null;
    target.search_btn = null;
    target.tvSearchOnMidas = null;
    target.ll = null;
    target.rl = null;
    target.myquestion = null;
    target.mostviewed = null;
    target.mostrecent = null;
    target.chaptertopic = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    tvSearchOnMidasView.setOnClickListener(null);
    tvSearchOnMidasView = null;
    myquestionView.setOnClickListener(null);
    myquestionView = null;
    mostviewedView.setOnClickListener(null);
    mostviewedView = null;
    mostrecentView.setOnClickListener(null);
    mostrecentView = null;
    chaptertopicView.setOnClickListener(null);
    chaptertopicView = null;
    helpView.setOnClickListener(null);
    helpView = null;
    askQuestionView.setOnClickListener(null);
    askQuestionView = null;
  }
}
