/*
 * Wires the views of a CoursesFragment layout into the fragment's fields and attaches click
 * listeners that forward to the fragment's handler methods. The constructor looks up each id under
 * the given root view, casts it where a specific type is needed, stores it on the target and, for
 * clickable views, also keeps a private reference. unbind undoes this once: it clears the target's
 * view fields, detaches every listener and drops the private references. The constructor must run
 * before unbind, and a second unbind throws.
 */
package com.soldedor.eclasslanding.landingfragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.soldedor.midasecademy.R;
import com.qintong.library.InsLoadingView;

public class CoursesFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled; set to null by unbind, which also marks the bindings as
   * cleared.
   */
  private CoursesFragment target;

  /**
   * Each clickable view is also held here so unbind can detach its listener, including the two
   * views that have no field on the target.
   */
  private View mainImageView;

  private View shopView;

  private View holderCoinsView;

  private View searchBtnView;

  private View progressIconView;

  private View holderChallengeView;

  private View holderBelowView;

  private View holderTvMyClassView;

  private View liveIndicatorView;

  private View holderLiveProgressView;

  private View notificationContainerView;

  /**
   * A missing id makes Utils.findRequiredView throw, and the quoted description names the field or
   * method in that error. Because of this, the layout must contain every id used below.
   */
  public CoursesFragment_ViewBinding(final CoursesFragment target, View source) {
    this.target = target;

    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    // Scratch reference reused for each view that needs both a field and a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.main_img, "field 'main_img' and method 'onImgClick'");
    // castView checks the found view against the expected class before it is assigned, so a layout
    // that uses another widget type for this id fails here rather than later.
    target.main_img = Utils.castView(view, R.id.main_img, "field 'main_img'", ImageView.class);
    mainImageView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs on the main thread, so
    // a quick double tap calls onImgClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImgClick();
      }
    });
    target.user_select = Utils.findRequiredViewAsType(source, R.id.user_select, "field 'user_select'", RelativeLayout.class);
    target.dfill = Utils.findRequiredViewAsType(source, R.id.dfill, "field 'dfill'", ImageView.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.rv_new_listings, "field 'mlistView'", RecyclerView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reload, "field 'reload'", SwipeRefreshLayout.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.imgLevel, "field 'imgLevel'", ImageView.class);
    target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tvLevelName, "field 'tvLevelName'", TextView.class);
    target.tvPoints = Utils.findRequiredViewAsType(source, R.id.tvPoints, "field 'tvPoints'", TextView.class);
    target.tvGoldCoin = Utils.findRequiredViewAsType(source, R.id.tvGoldCoin, "field 'tvGoldCoin'", TextView.class);
    target.tvBronzeCoin = Utils.findRequiredViewAsType(source, R.id.tvBronzeCoin, "field 'tvBronzeCoin'", TextView.class);
    target.tvSilverCoin = Utils.findRequiredViewAsType(source, R.id.tvSilverCoin, "field 'tvSilverCoin'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgShop, "field 'imgShop' and method 'shopClick'");
    target.imgShop = Utils.castView(view, R.id.imgShop, "field 'imgShop'", ImageView.class);
    shopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shopClick();
      }
    });
    target.tvNotiCount = Utils.findRequiredViewAsType(source, R.id.tvNotiCount, "field 'tvNotiCount'", TextView.class);
    // holderLevel and the other plain findRequiredView results are stored as untyped Views with no
    // listener.
    target.holderLevel = Utils.findRequiredView(source, R.id.holderLevel, "field 'holderLevel'");
    view = Utils.findRequiredView(source, R.id.holderCoins, "field 'holderCoins' and method 'onCoin'");
    target.holderCoins = view;
    holderCoinsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoin();
      }
    });
    view = Utils.findRequiredView(source, R.id.search_btn, "field 'search_btn' and method 'onSearch'");
    target.search_btn = view;
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearch();
      }
    });
    // The field and the click handler share the name progress_icon; the handler is the no-argument
    // method.
    view = Utils.findRequiredView(source, R.id.progress_icon, "field 'progress_icon' and method 'progress_icon'");
    target.progress_icon = view;
    progressIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.progress_icon();
      }
    });
    // A tap on holderChallenge calls target.search().
    view = Utils.findRequiredView(source, R.id.holderChallenge, "field 'holderChallenge' and method 'search'");
    target.holderChallenge = view;
    holderChallengeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.search();
      }
    });
    view = Utils.findRequiredView(source, R.id.holderBelow, "field 'holderBelow' and method 'onBelow'");
    target.holderBelow = view;
    holderBelowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBelow();
      }
    });
    target.tvResumeBelow = Utils.findRequiredViewAsType(source, R.id.tvResumeBelow, "field 'tvResumeBelow'", TextView.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.holderResumeLearning = Utils.findRequiredView(source, R.id.holderResumeLearning, "field 'holderResumeLearning'");
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.holderLiveClass = Utils.findRequiredView(source, R.id.holderLiveClass, "field 'holderLiveClass'");
    // holderTvMyClass, liveIndicator and holderLiveProgress all route their clicks to onLiveClass.
    view = Utils.findRequiredView(source, R.id.holderTvMyClass, "field 'holderTvMyClass' and method 'onLiveClass'");
    target.holderTvMyClass = view;
    holderTvMyClassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClass();
      }
    });
    view = Utils.findRequiredView(source, R.id.liveIndicator, "field 'liveIndicator' and method 'onLiveClass'");
    target.liveIndicator = Utils.castView(view, R.id.liveIndicator, "field 'liveIndicator'", InsLoadingView.class);
    liveIndicatorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClass();
      }
    });
    target.searchHolder = Utils.findRequiredView(source, R.id.searchHolder, "field 'searchHolder'");
    // Bound only for its click, so the private field is the only reference to this view.
    view = Utils.findRequiredView(source, R.id.holderLiveProgress, "method 'onLiveClass'");
    holderLiveProgressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLiveClass();
      }
    });
    // Like holderLiveProgress, the notification container has no target field and exists here only
    // to carry its listener.
    view = Utils.findRequiredView(source, R.id.notification_container, "method 'notification_container'");
    notificationContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.notification_container();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursesFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that any later call fails at the check above.
    this.target = null;

    target.tv_name = null;
    target.main_img = null;
    target.user_select = null;
    target.dfill = null;
    target.mlistView = null;
    target.reload = null;
    target.imgLevel = null;
    target.tvLevelName = null;
    target.tvPoints = null;
    target.tvGoldCoin = null;
    target.tvBronzeCoin = null;
    target.tvSilverCoin = null;
    target.imgShop = null;
    target.tvNotiCount = null;
    target.holderLevel = null;
    target.holderCoins = null;
    target.search_btn = null;
    target.progress_icon = null;
    target.holderChallenge = null;
    target.holderBelow = null;
    target.tvResumeBelow = null;
    target.nestedScrollView = null;
    target.holderResumeLearning = null;
    target.appBarLayout = null;
    target.holderLiveClass = null;
    target.holderTvMyClass = null;
    target.liveIndicator = null;
    target.searchHolder = null;

    // Each anonymous listener captures the target, so removing it keeps the still-referenced views
    // from holding the fragment.
    mainImageView.setOnClickListener(null);
    mainImageView = null;
    shopView.setOnClickListener(null);
    shopView = null;
    holderCoinsView.setOnClickListener(null);
    holderCoinsView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    progressIconView.setOnClickListener(null);
    progressIconView = null;
    holderChallengeView.setOnClickListener(null);
    holderChallengeView = null;
    holderBelowView.setOnClickListener(null);
    holderBelowView = null;
    holderTvMyClassView.setOnClickListener(null);
    holderTvMyClassView = null;
    liveIndicatorView.setOnClickListener(null);
    liveIndicatorView = null;
    holderLiveProgressView.setOnClickListener(null);
    holderLiveProgressView = null;
    notificationContainerView.setOnClickListener(null);
    notificationContainerView = null;
  }
}
