/*
 * Shows a paged feed of creation posts that can be filtered by audience and category, with a
 * cached copy used when offline and a live "update" banner. initialize wires the list, adapter,
 * pull-to-refresh and bottom-of-list scrolling, then posts the first fetch. fetchFeed asks
 * getposts for a page chosen by postedCursor and lastPostedDate; renderFeed parses the reply and
 * appends visible posts. The flags loading, hasMore and refreshing, together with the sentinel
 * items "load" (a trailing spinner) and "new" (a leading placeholder), keep refreshes and page
 * loads from overlapping or duplicating rows. A Pusher subscription reveals the update banner,
 * which starts a fresh load when tapped.
 */
package com.soldedor.eclasslanding.landingfragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.creation.CreationActivity;
import com.soldedor.creation.CreationAdapter;
import com.soldedor.creation.CreationResponse;
import com.soldedor.creation.FeedPage;
import com.soldedor.creation.StudentRatingProfile;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.sugarrecord.FeedObject;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.FileUtils;
import com.soldedor.util.HideOnScrollListener;
import com.soldedor.util.LandingCategoryHash;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayout;
import com.orangegangsters.github.swipyrefreshlayout.library.SwipyRefreshLayoutDirection;

import java.util.ArrayList;

public class CreationFragment extends BaseFragment {

  /**
   * Cursor pair sent with every request: refreshFeed sets " " and "" to ask for the newest page,
   * and loadNextPage sets lastPostedDate to the oldest shown post's date.
   */
  private String postedCursor = " ";
  private String lastPostedDate = "";
  public Boolean asParent;

  @BindView(R.id.reload)
  SwipyRefreshLayout reload;

  @BindView(R.id.update)
  TextView update;

  @BindView(R.id.mlistView)
  RecyclerView mlistView;

  /**
   * Last FeedPage returned by a successful render; openProfile sends it to the profile screen.
   */
  private FeedPage feedPage;

  /**
   * List shared with the adapter; a fetch or render must be followed by the matching notify call
   * on the adapter.
   */
  private ArrayList<FeedObject> items = null;

  @BindView(R.id.iv_heart)
  ImageView iv_heart;

  @BindView(R.id.linear_layout_bottom_sheet)
  RelativeLayout linear_layout_bottom_sheet;

  @BindView(R.id.all_btn)
  RadioButton all_btn;

  @BindView(R.id.all_class)
  RadioButton all_class;

  @BindView(R.id.all_school)
  RadioButton all_school;

  @BindView(R.id.me_btn)
  RadioButton me_btn;

  @BindView(R.id.error_msg)
  ErrorView error_msg;

  @BindView(R.id.app_bar)
  LinearLayout app_bar;

  @BindView(R.id.backdrop)
  View backdrop;

  @BindView(R.id.group)
  RadioGroup group;

  /**
   * loading is true while a request is in flight, hasMore turns false once a page comes back
   * empty, and refreshing makes the next render replace the list instead of appending to it.
   */
  private Boolean loading = false;
  private Boolean hasMore = true;
  private Boolean refreshing = false;
  private String filter = "ALL";
  private String category = "ALL";

  private LinearLayoutManager layoutManager;
  private RetrofitRequestHandler apiRequest;
  private com.pusher.client.Pusher pusherChannel;
  private BottomSheetBehavior bottomSheet;
  private CreationAdapter adapter;

  @Override
  public int getLayoutId() {
    return R.layout.activity_creation;
  }

  @Override
  public Activity getHostActivity() {
    return getActivity();
  }

  @Override
  public void initialize() {

    app_bar.setVisibility(View.GONE);
    try {
      // Falls back to false when the host activity is unavailable and the lookup throws.
      asParent = getHostActivity().getIntent().getBooleanExtra("asParent", false);
    } catch (NullPointerException e) {
      asParent = false;
    }

    bottomSheet = BottomSheetBehavior.from(linear_layout_bottom_sheet);

    items = new ArrayList<>();
    layoutManager = new LinearLayoutManager(getHostActivity());
    mlistView.setLayoutManager(layoutManager);

    adapter = new CreationAdapter(getHostActivity(), items);

    adapter.setOnItemClickListener(new RecyclerItemClickListener() {
      @Override
      public void onRecyclerViewItemClick(int position, View v, Object data) {

        expandBottomSheet();
      }
    });

    adapter.setOnLikeListener(new CreationAdapter.OnLikeListener() {
      @Override
      public void onLike() {
        animateLike();
      }
    });
    mlistView.setAdapter(adapter);

    reload.setOnRefreshListener(new SwipyRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh(SwipyRefreshLayoutDirection direction) {
        if (!NetworkUtils.isNetworkAvailable(getHostActivity())) {
          reload.setRefreshing(false);
          Toast.makeText(getHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
        } else {
          if (!loading && direction == SwipyRefreshLayoutDirection.TOP) {
            if (!items.isEmpty()) {
              if (items.size() > 1) {
                postedCursor = items.get(0).getDataposteddatetime();
                lastPostedDate = " ";
              }
            }
            refreshFeed();
          } else {
            reload.setRefreshing(false);
          }
        }
      }
    });

    // The scroll listener triggers paging once the list can no longer scroll down.
    mlistView.addOnScrollListener(new HideOnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!recyclerView.canScrollVertically(1)) {

          try {

            // Skips paging while a spinner or placeholder is last. On an empty list, get(-1)
            // throws and is silently ignored, so nothing loads.
            if (!lastPostedDate.equals(" ") && !items.get(items.size() - 1).getUid().equals("load") && !items.get(items.size() - 1).getUid().equals("new")){
              if (NetworkUtils.isNetworkAvailable(getHostActivity()))
                loadNextPage();
            }
          } catch (Exception ignored) {
          }
        }
      }

      @Override
      public void onHide() {

      }

      @Override
      public void onShow() {

      }
    });

    // Posted so that the refresh spinner is shown after the layout is attached; offline, the
    // cached feed is shown instead.
    reload.post(new Runnable() {
      @Override
      public void run() {
        if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
          reload.setRefreshing(true);
          fetchFeed();
        } else {
          loadCachedFeed();
          Toast.makeText(getHostActivity(), getString(R.string.no_connection),
              Toast.LENGTH_SHORT).show();
        }
      }
    });

    //Pusher listener
    com.pusher.client.PusherOptions options = new com.pusher.client.PusherOptions();
    options.setCluster("ap2");
    pusherChannel = new com.pusher.client.Pusher(getString(R.string.pusheridcreation), options);
    // Pusher delivers events off the main thread, so the banner is shown via runOnUiThread. The
    // null check skips events that arrive after the fragment detached.
    pusherChannel.subscribe("creation")
        .bind("data_update", new com.pusher.client.channel.SubscriptionEventListener() {
          @Override
          public void onEvent(String s, String s1, String s2) {

            if (getHostActivity() != null) {
              getHostActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  update.setVisibility(View.VISIBLE);
                }
              });
            }
          }
        });

    pusherChannel.connect();
  }

  @Override public void onResume() {
    super.onResume();

    // Restores the radio matching the current filter, with unknown values treated as ALL. check()
    // does not fire the @OnClick handlers, so this causes no reload.
    group.clearCheck();

    DownloadLogger.log("creation filter ::  ", filter);

    switch (filter) {
      case "ONLYME":
        group.check(me_btn.getId());
        break;
      case "MYCLASS":
        group.check(all_class.getId());
        break;

      case "ALL":
      default:
        group.check(all_btn.getId());
        break;

      case "MYSCHOOL":
        group.check(all_school.getId());
        break;

    }
  }

  /**
   * Clears the list, then renders the last successful response saved by fetchFeed; a missing or
   * empty cache file shows the offline error instead.
   */
  private void loadCachedFeed() {
    items.clear();
    if (FileUtils.cacheFileExists(getHostActivity(), "fileCacheCreation")) {
      String json = FileUtils.readCacheFile(getHostActivity(), "fileCacheCreation");
      if (TextUtils.isEmpty(json)) {
        showError("No internet connected. Please reload with internet access");
      } else {
        renderFeed(json);
      }
    } else {
      showError("No internet connected. Please reload with internet access");
    }
  }

  public void removeLoadingItem() {
    if (items.size() > 0 && items.get(items.size() - 1).getUid().equals("load")) {
      items.remove(items.size() - 1);
      // After removal, size equals the old index. For example, with 5 items the spinner was at 4,
      // so position 4 is reported as removed.
      adapter.notifyItemRemoved(items.size());
    }
  }

  /**
   * Appends a spinner only when the tail is not already one, so at most one trailing spinner
   * exists.
   */
  public void addLoadingItem() {
    if (items.size() > 0 && !items.get(items.size() - 1).getUid().equals("load")) {
      items.add(new FeedObject("load"));
      adapter.notifyItemInserted(items.size() - 1);
    } else if (items.size() == 0) {
      items.add(new FeedObject("load"));
      adapter.notifyItemInserted(items.size() - 1);
    }
  }

  private void refreshFeed() {
    refreshing = true;
    hasMore = true;
    postedCursor = " ";
    lastPostedDate = "";
    // Cancels a request still in flight so that its late reply cannot append to the restarted
    // feed.
    if (loading && apiRequest != null) {
      apiRequest.cancel();
    }
    reload.setRefreshing(true);
    fetchFeed();
  }

  public void loadNextPage() {
    // Stops while a request runs or after an empty page, and clears any spinner left by the pull
    // gesture.
    if (loading || !hasMore) {
      reload.setRefreshing(false);
      return;
    }
    refreshing = false;
    if (!items.isEmpty()) {
      postedCursor = " ";
      lastPostedDate = items.get(items.size() - 1).getDataposteddatetime();
    }
    addLoadingItem();
    fetchFeed();
  }

  public void resetFeed() {
    items.clear();
    adapter.notifyDataSetChanged();
    // Inserts the "new" placeholder as the first row unless the stored creationpermission is "6",
    // the user views as a parent, or a tutorial category is active.
    if (!getStringPreference("creationpermission").trim().equals("6")) {
      if (!asParent && !LandingCategoryHash.isTutorialCategory()) {
        FeedObject newObject = new FeedObject("new", "new");
        items.add(newObject);
      }
    }
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    // Teachers (app type "T") get the teacher menu; other users get the filter menu or, as a
    // parent, the parent menu.
    if (AppTypeHelper.getDefaultAppType().equals("T")) {
      menuInflater.inflate(R.menu.creationteacher, menu);
    } else {
      if (!asParent)
        menuInflater.inflate(R.menu.creationfilter, menu);
      else
        menuInflater.inflate(R.menu.creationasparent, menu);
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.action_filter:
        expandBottomSheet();
        break;

      case R.id.action_cat:
        showCategoryDialog();
        break;

      case R.id.action_profile:
        openProfile();
        break;
    }

    // Reports every item as handled, including ids not listed above.
    return true;
  }

  private void openProfile() {
    Intent i = new Intent(getHostActivity(), StudentRatingProfile.class);
    // Gson writes a null feedPage as the text "null", which is what gets sent if no page has
    // loaded yet.
    i.putExtra("object",AppController.fromActivity(getHostActivity()).getGson().toJson(feedPage));
    Logger.log("TAGviewProfile: "+AppController.fromActivity(getHostActivity()).getGson().toJson(feedPage));
    startActivity(i);
  }

  public void showCategoryDialog() {

    new com.cocosw.bottomsheet.BottomSheet.Builder(getHostActivity(), R.style.BottomSheet_StyleDialog).title("Show me")
        .sheet(R.menu.creationcat)
        .listener(new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int index) {
            // Maps each sheet entry to the category string sent to getposts; unknown ids leave the
            // category unchanged.
            switch (index) {
              case R.id.mreview:
                setCategory("MOVIE");
                break;
              case R.id.breview:
                setCategory("BOOK");
                break;
              case R.id.preview:
                setCategory("PLACE");
                break;
              case R.id.drawing:
                setCategory("DRAWING");
                break;

              case R.id.story:
                setCategory("STORY");
                break;
              case R.id.essays:
                setCategory("ESSAY");
                break;

              case R.id.poem:
                setCategory("POEM");
                break;

              case R.id.all:
                setCategory("ALL");
                break;
            }
          }
        }).show();
  }

  private void setCategory(String category) {

    this.category = category;
    // Before the first fetch apiRequest is null; the resulting exception is swallowed.
    try {
      apiRequest.cancel();
    } catch (Exception ignored) {
    }
    resetFeed();
    refreshFeed();
  }

  private void setFilter(String filter) {
    this.filter = filter;
    try {
      apiRequest.cancel();
    } catch (Exception ignored) {
    }
    resetFeed();
    // 4 is BottomSheetBehavior.STATE_COLLAPSED, so choosing a filter closes the sheet before
    // reloading.
    bottomSheet.setState(4);
    refreshFeed();
  }

  private void expandBottomSheet() {
    // 3 is BottomSheetBehavior.STATE_EXPANDED.
    bottomSheet.setState(3);
  }

  @OnClick(R.id.all_btn)
  public void all_btn() {
    setFilter("ALL");
  }

  @OnClick(R.id.all_school)
  public void all_school() {
    setFilter("MYSCHOOL");
  }


  @OnClick(R.id.backdrop)
  public void backdrop() {
    bottomSheet.setState(4);
  }

  @OnClick(R.id.all_class)
  public void all_class() {
    setFilter("MYCLASS");
    filter = "MYCLASS";
  }

  @OnClick(R.id.me_btn)
  public void me_btn() {
    setFilter("ONLYME");
  }

  private void fetchFeed() {
    hideError();
    loading = true;
    // Sends the current cursor pair, filter and category. Both callbacks do nothing once the
    // fragment has lost its activity.
    apiRequest = new RetrofitRequestHandler()
        .attachActivity(getHostActivity())
        .setJsonCall(
            AppController.getPrimaryApiFrom(getHostActivity()).getposts(asParent, postedCursor, lastPostedDate, filter, category, null))
        .enqueueJsonWithProgress(new ApiCallback3() {
          @Override
          public void onSuccess(com.google.gson.JsonObject json) {
            if (getHostActivity() != null) {
              removeLoadingItem();
              // Only successful replies overwrite the cache that loadCachedFeed reads.
              FileUtils.writeCacheFile(getHostActivity(), "fileCacheCreation", json.toString());
              renderFeed(json.toString());

              loading = false;
            }
          }

          @Override
          public void onError(String err_msg, String code, int errno) {
            if (getHostActivity() != null) {
              removeLoadingItem();
              reload.setRefreshing(false);
              loading = false;
              // The error code sets the error view's type before the message is shown.
              error_msg.setType(code);
              showError(err_msg);
            }
          }
        });
  }

  private void renderFeed(String json) {
    try {
      CreationActivity.CreationResult result = AppController.fromActivity(getHostActivity()).getGson().fromJson(json, CreationActivity.CreationResult.class);
      reload.setRefreshing(false);
      // Status is compared case-insensitively. A missing status or malformed JSON throws and falls
      // into the generic offline message below.
      if (result.getStatus().toLowerCase().equals("success")) {
        error_msg.setVisibility(View.GONE);
        feedPage = result.getData().getFeedPage();
        // An empty page ends paging; hasMore stays false until refreshFeed resets it.
        if (((CreationResponse) result.getData()).getFeeds().isEmpty()) {
          hasMore = false;
        }
        // A refresh, or a first page into an empty list, rebuilds the list with its placeholder
        // first, so the new page replaces the old rows.
        if (refreshing || items.size() == 0) {
          resetFeed();
          refreshing = false;
        }
        for (FeedObject i : ((CreationResponse) result.getData()).getFeeds()) {
          // Only posts with status "y" (any case) are shown. For example, statuses y, n, Y add two
          // rows.
          if (i.getStatus().toLowerCase().equals("y")) {
            items.add(i);
          }
        }
        adapter.notifyDataSetChanged();

      } else {
        // A failure reply resets the list only when lastPostedDate is " ".
        if (lastPostedDate.equals(" ")) {
          resetFeed();
        }
        adapter.notifyDataSetChanged();
        error_msg.setType("S");
        showError(result.getMessage());
      }
    } catch (Exception ignored) {
      showError("No internet connected. Please reload with internet access");
    }
  }

  private void showError(String message) {
    // Errors show only when there is no real content, so a failed next page leaves the loaded
    // posts visible.
    if (items.isEmpty() || isShowingOnlyNewPlaceholder()) {
      error_msg.setError(message);
      error_msg.setVisibility(View.VISIBLE);
      reload.setRefreshing(false);
    }
  }

  private boolean isShowingOnlyNewPlaceholder() {
    return items.size() == 1 && items.get(0).getUid().equals("new");
  }

  @butterknife.OnClick(R.id.update)
  void notifychange() {

    // Hides the banner, jumps to the top and reloads from the newest post.
    update.setVisibility(View.GONE);
    layoutManager.scrollToPosition(0);
    refreshFeed();
  }

  private void hideError() {
    error_msg.setVisibility(View.GONE);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (resultCode == Activity.RESULT_OK) {
      switch (requestCode) {

        //update
        case 2:
          // Position 0 is also the default when the extra is absent, so it is never replaced.
          // Otherwise, the row is swapped for the stored FeedObject whose mycreationsid matches
          // updateid.
          if (data.getIntExtra("position", 0) != 0) {
            items.set(data.getIntExtra("position", 0),
                FeedObject.find(FeedObject.class, "mycreationsid = ?",
                    data.getStringExtra("updateid")).get(0));

            adapter.notifyDataSetChanged();
          }
          break;

        //refresh
        case 987:
          refreshFeed();
          break;

      }
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Closes the Pusher connection opened in initialize.
    if (pusherChannel != null) {
      pusherChannel.disconnect();
    }
  }

  private void animateLike() {
    iv_heart.setVisibility(View.VISIBLE);
    Animation zoom = AnimationUtils.loadAnimation(getHostActivity(), R.anim.like_zoom_in);
    Animation fade = AnimationUtils.loadAnimation(getHostActivity(), R.anim.like_fade_out);
    AnimationSet s = new AnimationSet(false);//false means dont share interpolator
    s.addAnimation(zoom);
    s.addAnimation(fade);
    // Keeps the faded end state after the zoom and fade finish together.
    s.setFillAfter(true);
    iv_heart.startAnimation(s);
  }

  /**
   * Collapses the sheet only if it is expanded, and returns whether it did.
   */
  public boolean collapseBottomSheet() {
    if (bottomSheet.getState() == 3) {
      bottomSheet.setState(4);
      return true;
    }
    return false;
  }
}
