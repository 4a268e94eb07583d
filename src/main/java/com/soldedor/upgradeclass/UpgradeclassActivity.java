/*
 * Lists children in a two-column grid and lets the user move a child to another class.
 * loadChildren fetches the list from the primary API, and handleChildrenResponse refills the
 * children list that the adapter shares. Every change to that list is followed by
 * notifyDataSetChanged. Tapping a child opens a class picker whose result arrives in
 * onActivityResult. That method finds the matching child and calls updateClass, which sends the
 * whole profile with the new class id and reloads the list on success.
 */
package com.soldedor.upgradeclass;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.soldedor.auth.UserDetails;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.childlist.ChildList.ChildListResponse;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.profile.ChildInfo;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.GridSpacingItemDecoration;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;

import retrofit2.Response;

public class UpgradeclassActivity extends BaseActivity {


    @BindView(R.id.mlistView)
    RecyclerView mlistView;
    /**
     * Because the field is static, the last OPT extra read stays readable by other code after this
     * activity is gone.
     */
    public static String selectedOption;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    String classId = "";
    /**
     * This same list instance is given to ChildListAdapter in initialize, so clearing or filling
     * it changes the grid once the adapter is notified.
     */
    ArrayList<ChildInfo> children = null;
    ChildListAdapter adapter;


    @Override
    public void initialize() {
        initToolbar("Users", null, true);
        selectedOption = getIntent().getStringExtra("OPT");
        children = new ArrayList<>();

        mlistView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mlistView.addItemDecoration(new GridSpacingItemDecoration(2, 32, true));
        adapter = new ChildListAdapter(UpgradeclassActivity.this, children);
        mlistView.setAdapter(adapter);

        // Pull-to-refresh and the first load both go through loadChildren. The first call is
        // posted to the refresh view's queue, so it runs after initialize has returned.
        reload.setOnRefreshListener(this::loadChildren);
        reload.post(this::loadChildren);

    }

    private void loadChildren() {
        reload.setRefreshing(true);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getchild())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject data) {
                        if (getActivity() != null) {
                            handleChildrenResponse(data.toString());
                        }
                    }

                    @Override
                    public void onError(String errorMessage, String type, int responseCode) {
                        if (getActivity() != null) {
                            reload.setRefreshing(false);
                            error_msg.setType(type);
                            showError(errorMessage);
                        }
                    }
                });
    }

    private void handleChildrenResponse(String responseString) {
        // The JSON object is turned back into a string and parsed with the app's Gson into
        // ChildListResponse. The status check ignores case, so "Success" also counts.
        ChildListResponse response = AppController.fromActivity(getActivity()).getGson().fromJson(responseString, ChildListResponse.class);
        reload.setRefreshing(false);
        if (response.getStatus().toLowerCase().equals("success")) {
            error_msg.setVisibility(View.GONE);
            // The list is emptied and the adapter notified before the new items are added, so old
            // rows are dropped even when the response holds none.
            children.clear();
            adapter.notifyDataSetChanged();
            children.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            children.clear();
            adapter.notifyDataSetChanged();
            showError(response.getMessage());
        }
    }

    private void showError(String errorMessage) {
        // The error view only appears when no children are listed, so a failed refresh leaves an
        // already filled grid on screen.
        if (children.isEmpty()) {
            error_msg.setError(errorMessage);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for request code 2, the code used by ChildListAdapter.openClassList,
        // is handled. The data is then expected to carry the classid and childid extras.
        if (resultCode != RESULT_OK || requestCode != 2) {
            return;
        }

        // As soon as a class has been picked, OK is reported to whatever started this activity,
        // whether or not the update below succeeds.
        setResult(RESULT_OK);

        classId = data.getStringExtra("classid");
        // Child ids are compared ignoring case and only the first match is updated; if no child
        // matches, nothing is sent.
        for (ChildInfo child : children) {
            if (data.getStringExtra("childid").equalsIgnoreCase(child.getUserId())) {
                updateClass(child);
                break;
            }
        }

    }

    private void updateClass(ChildInfo child) {
        // When the default app type, trimmed, equals "C", the picked class id is dropped and an
        // empty class id is sent instead.
        if (AppTypeHelper.getDefaultAppType().trim().equals("C"))
            classId = "";
        // updateProfile takes the full profile, so every other field is copied from the child or
        // from stored preferences. The parentMobile preference fills two of the arguments.
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .showProgressWithMessage("Updating class...", false)
                .setAuthCall(AppController.getPrimaryApiFrom(getActivity()).updateProfile(
                        child.getUserId(), child.getStudentCode(), child.getStudentFirstName(), child.getStudentLastName(),
                        getStringPref("parentMobile"), child.getOrgName(),
                        child.getDistrictId(), child.getAddress(), classId,
                        getStringPref("tempCountryCode"), getStringPref("parentMobile"),
                        child.getDob(), child.getGender(), child.getEmail(),
                        child.getBlood(), child.getOrgId(), child.getOrgDistrictId(),
                        child.getOrgAddress()))
                .enqueueAuth(new ApiCallback() {
                    @Override
                    public void onSuccess(Response<LoginResponse<UserDetails>> response) {
                        if (getActivity() != null) {
                            // Posting delays the reload until after this callback has saved the
                            // session and started the profile save below.
                            reload.post(this::refreshChildren);
                            UserSessionHelper.saveUserSession(getActivity(), response.body().getResponse());
                            UserProfileStore.saveProfilesAsync(getActivity(), response.body().getResponse().getChildren());
                        }
                    }

                    private void refreshChildren() {
                        // Clearing first empties the grid while the fresh list is fetched.
                        children.clear();
                        adapter.notifyDataSetChanged();
                        loadChildren();
                    }

                    @Override
                    public void onError(String errorMessage, String type, int responseCode, Response<LoginResponse<UserDetails>> errorResponse) {
                        if (getActivity() != null) {
                            Toast.makeText(getActivity(), "Class could not be updated.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_childlist;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
}
