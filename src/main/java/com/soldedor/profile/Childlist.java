/*
 * Shows children in a two-column grid, loaded from the API when a network is available and from
 * UserProfileStore otherwise. A floating button opens a menu with add and delete actions. Add
 * starts AddChildActivity and puts the returned child at the top of the list. Delete switches the
 * list into delete mode through the static deleteMode flag, which cancel or view destruction
 * resets. After a successful load or an addition, the "multichild" preference is set to a singular
 * or plural label, and every change to the shared children list is followed by an adapter notify
 * call.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.profile.addchild.AddChildActivity;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.GridSpacingItemDecoration;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

public class Childlist extends BaseFragment {

  @BindView(R.id.mlistView) RecyclerView mlistView;
  @BindView(R.id.add_new_child) FloatingActionButton add_new_child;
  @BindView(R.id.delete_child) FloatingActionButton delete_child;
  @BindView(R.id.more_fab) FloatingActionButton more_fab;
  @BindView(R.id.reload) SwipeRefreshLayout reload;
  @BindView(R.id.error_msg) ErrorView error_msg;
  @BindView(R.id.cancel_btn) ImageView cancel_btn;
  @BindView(R.id.bg_overlay) View bg_overlay;
  @BindView(R.id.add_msg) TextView add_msg;
  @BindView(R.id.delete_msg) TextView delete_msg;
  @BindView(R.id.more_section) RelativeLayout more_section;
  /**
   * This is the same list instance the adapter holds. It is cleared and refilled in place, never
   * replaced, so the adapter always sees current data.
   */
  private ArrayList<ChildInfo> children = null;
  private ManageChildAdapter adapter;
  /**
   * Static, so it is shared by every instance of this fragment. delete_child sets it, and
   * setCancel_btn and onDestroyView clear it.
   */
  public static boolean deleteMode;
  private Animation rotateAnim, rotateBackAnim;
  /**
   * Records which rotation the more button plays next.
   */
  private boolean menuOpen = false;

  @Override public Activity getHostActivity() {
    return getActivity();
  }

  @Override
  public void initialize() {
    children = new ArrayList<>();
    mlistView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
    // Two columns with a spacing of 32, edges included.
    mlistView.addItemDecoration(new GridSpacingItemDecoration(2, 32, true));
    adapter = new ManageChildAdapter(children, getActivity());
    mlistView.setAdapter(adapter);
    rotateAnim = AnimationUtils.loadAnimation(getHostActivity(), R.anim.fab_rotate);
    rotateBackAnim= AnimationUtils.loadAnimation(getHostActivity(), R.anim.fab_rerotate);

    add_new_child.hide();
    delete_child.hide();
    reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        loadChildren();
      }
    });
    // The first load is posted so it runs after the layout pass, once the refresh indicator can be
    // shown.
    reload.post(new Runnable() {
      @Override
      public void run() {
        loadChildren();
      }
    });

    // For app type "SA", compared case-insensitively, the menu button is hidden, so neither add
    // nor delete can be reached.
    if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
      more_fab.hide();
    }
  }

  private void loadChildren() {
    if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
      reload.setRefreshing(true);
      new RetrofitRequestHandler().attachActivity(getHostActivity()).setJsonCall(
          AppController.getPrimaryApiFrom(getHostActivity()).getchild()
      ).enqueueJsonWithProgress(new ApiCallback3() {
        @Override
        public void onSuccess(JsonObject response) {
          if (getHostActivity() == null) {
            return;
          }
          handleResponse(response.toString());
        }

        @Override
        public void onError(String s, String s1, int i) {
          if (getHostActivity() == null) {
            return;
          }
          // On failure the list keeps its old items. showError only displays the message when the
          // list is empty, so existing data stays on screen instead of an error.
          reload.setRefreshing(false);
          error_msg.setType(s1);
          showError(s);
        }
      });
    } else {
      // Offline: show the children stored on the device
      children.clear();
      // The offline path replaces the list with the locally stored users.
      children.addAll(UserProfileStore.getAllUsers(getHostActivity().getApplication()));
      adapter.notifyDataSetChanged();
      reload.setRefreshing(false);
    }
  }

  private void handleResponse(String jsonResponse) {
    try {
      // Any exception here, such as a parse failure or a null status, falls through to the catch
      // block, which shows a fixed message.
      ChildlistResponse response = AppController.fromActivity(getHostActivity()).getGson().fromJson(jsonResponse, ChildlistResponse.class);
      reload.setRefreshing(false);
      // The status is compared case-insensitively, so "Success" and "SUCCESS" also count as
      // success.
      if (response.getStatus().toLowerCase().equals("success")) {
        error_msg.setVisibility(View.GONE);
        children.clear();
        children.addAll(response.getData());
        adapter.notifyDataSetChanged();
        updateTitle();
      } else {
        // The list is cleared before showError is called, so the error view is sure to appear
        // because showError only acts on an empty list.
        children.clear();
        adapter.notifyDataSetChanged();
        error_msg.setType("S");
        showError(response.getMessage());
      }
    } catch (Exception e) {
      reload.setRefreshing(false);
      error_msg.setType("S");
      showError("Unable to load children");
    }
  }

  private void showError(String errorText) {
    // When the list already has items, the error text is not shown and the items stay visible.
    if (children.isEmpty()) {
      error_msg.setError(errorText);
      error_msg.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Request code 1 is the code add_new_child uses. The new child arrives as a JSON string under
    // the "child" extra and is parsed with the app's Gson.
    if (resultCode == Activity.RESULT_OK && requestCode == 1) {
      String child_data = data.getStringExtra("child");
      ChildInfo info = AppController.fromActivity(getHostActivity()).getGson().fromJson(child_data, ChildInfo.class);
      // The child is inserted at the top and announced with notifyItemInserted(0), so only that
      // row is added rather than the whole list being rebound.
      children.add(0, info);
      adapter.notifyItemInserted(0);
      updateTitle();
    }
  }

  private void updateTitle() {
    // For example, 2 children give "My Children", while 1 or 0 give "My Child".
    if (children.size() > 1) {
      setStringPreference("multichild", "My Children");
    } else {
      setStringPreference("multichild", "My Child");
    }
  }

  public static class ChildlistResponse extends HelpResponse<ChildInfo> {
  }

  @OnClick(R.id.more_fab) void AddChild() {
    // Flips menuOpen and picks the matching rotation before the menu itself is toggled.
    if (menuOpen) {
      more_fab.setAnimation(rotateBackAnim);
      menuOpen = false;
    } else {
      more_fab.setAnimation(rotateAnim);
      menuOpen = true;
    }
    toggleMenu();
}

  @OnClick(R.id.delete_child) void delete_child() {
    // The adapter is refreshed after the flag is set, so every row rebinds in delete mode.
    deleteMode = true;
    adapter.notifyDataSetChanged();
    more_fab.setAnimation(rotateBackAnim);
    more_fab.hide();
    bg_overlay.setVisibility(View.GONE);
    // INVISIBLE matches neither branch of toggleMenu, so the menu stays as it is until
    // setCancel_btn sets it back to GONE.
    more_section.setVisibility(View.INVISIBLE);
    cancel_btn.setVisibility(View.VISIBLE);
    
  }

  @OnClick(R.id.add_new_child) void add_new_child() {
    bg_overlay.setVisibility(View.GONE);
    more_section.setVisibility(View.GONE);
    more_fab.setAnimation(rotateBackAnim);
    Intent i = new Intent(getActivity(), AddChildActivity.class);
    // Started from the host activity with request code 1, the same code that onActivityResult
    // checks.
    getHostActivity().startActivityForResult(i, 1);
  }

  private void toggleMenu() {
    // Only VISIBLE and GONE are handled; any other visibility leaves the menu unchanged.
    if (more_section.getVisibility() == View.VISIBLE) {
      more_section.setVisibility(View.GONE);
      bg_overlay.setVisibility(View.GONE);
      add_new_child.hide();
      delete_child.hide();
    } else if (more_section.getVisibility() == View.GONE) {
      more_section.setVisibility(View.VISIBLE);
      bg_overlay.setVisibility(View.VISIBLE);
      add_new_child.show();
      delete_child.show();
    }
  }

  @OnClick(R.id.cancel_btn) void setCancel_btn() {
    // Leaves delete mode and restores the normal list and the more button.
    deleteMode = false;
    cancel_btn.setVisibility(View.GONE);
    adapter.notifyDataSetChanged();
    bg_overlay.setVisibility(View.GONE);
    more_fab.setAnimation(rotateBackAnim);
    more_fab.show();
    more_section.setVisibility(View.GONE);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Reset here because the static flag would otherwise carry delete mode into the next view of
    // this fragment.
    deleteMode = false;
  }

  @Override public int getLayoutId() {
    return R.layout.fragment_childlist;
  }
}
