/*
 * Shows the courses a new user can pick during sign-up, fetched from the class-list API into a
 * two-column grid. The courses list is shared with CourseAdapter, so each response changes it in
 * place and then notifies the adapter. Loading, pull-to-refresh and errors follow one rule: the
 * error view appears only while no courses are held, so a failed refresh keeps the earlier list. A
 * login link restarts the task on the login screen, and applyBranding swaps the logo and texts by
 * app type.
 */
package com.soldedor.selectcourse;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class SelectCourseActivity extends BaseActivity {
    
    @BindView
            (R.id.back_btn)
    ImageView back_btn;
    
    @BindView
            (R.id.rv_course)
    RecyclerView recyclerView;
    
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swiper;
    
    /**
     * Must stay the same list object the adapter holds; it is only cleared and refilled, never
     * reassigned.
     */
    List<CourseItem> courses = new ArrayList<CourseItem>();
    List<CourseItem> allCourses = new ArrayList<>();
    
    CourseAdapter adapter;
    @BindView
            (R.id.progress_bar)
    ProgressBar pd;
    @BindView
            (R.id.error_msg)
    ErrorView error_msg;
    
    @BindView
            (R.id.gotologin)
    Button gotologin;
    
    @BindView(R.id.slogan)
    TextView slogan;
    
    @BindView(R.id.midas_logo)
    ImageView midas_logo;
    
    @Override
    public void initialize() {
        initToolbar("Course Selection", null, false);
        // The adapter must exist before loadCourses runs, because the response handling calls
        // adapter.notifyDataSetChanged.
        setupRecyclerView();
        pd.setVisibility(ProgressBar.VISIBLE);
        loadCourses();
        gotologin.setVisibility(View.VISIBLE);
      applyBranding();
     back_btn.setVisibility(View.GONE);
        swiper.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiper.setRefreshing(true);
                loadCourses();
            }
        });

    }
    
    @OnClick
        (R.id.back_btn)
    public void backBtn() {
        onBackPressed();
    }
    
    @OnClick
        (R.id.gotologin)
    public void gotologin() {
        Intent i = new Intent(getActivity(), LaunchRouter.getLoginActivity(getActivity()));
        // Clearing the task removes this screen and everything beneath it;
        // "login_condition"="hide" is passed on to the login screen.
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        i.putExtra("login_condition", "hide");
        startActivity(i);
        finish();
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void loadCourses() {
        // Both views are hidden while the request runs; the callbacks decide which one becomes
        // visible again.
        error_msg.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController
                        .getPrimaryApiFrom(getActivity())
                        .geteClassList())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if (getActivity() == null) return;

                        Logger.log("Response : " + jsonObject.toString());
                        handleCourseResponse(jsonObject.toString());
                    }

                    @Override
                    public void onError(String output, String message, int type) {
                        if (getActivity() == null) return;

                        Logger.log("response = " + output.toString());
                        swiper.setRefreshing(false);
                        // On failure the grid is shown again only if earlier courses exist, and
                        // showError then does nothing, so a failed refresh leaves the old list on
                        // screen.
                        if (!courses.isEmpty()) recyclerView.setVisibility(View.VISIBLE);
                        showError(output);
                    }
                });
    }

    /**
     * Parses the raw JSON with the app's Gson into CourseListResponse. A type equal to "success"
     * in any case replaces the list with the returned courses; any other type empties the list and
     * shows the server message. For example, "SUCCESS" lowercases to "success" and fills the grid.
     */
    private void handleCourseResponse(String s) {
        CourseListResponse response = AppController
                .fromActivity(getActivity())
                .getGson()
                .fromJson(s, CourseListResponse.class);
        if (response.getType().toLowerCase().equals("success")) {
            swiper.setRefreshing(false);
            pd.setVisibility(ProgressBar.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            error_msg.setVisibility(View.GONE);
            courses.clear();
            courses.addAll(response.getResponse());
            adapter.notifyDataSetChanged();
        } else {
            swiper.setRefreshing(false);
            // Emptying the list first ensures that showError below displays the message and hides
            // the progress bar.
            courses.clear();
            adapter.notifyDataSetChanged();
            showError(response.getMessage());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_course;
    }

    @Override
    public Activity getActivity() {
        return this;
    }
    
    private void setupRecyclerView() {
        // Two columns per row, with each cell a row_course item from CourseAdapter.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new CourseAdapter(courses, getActivity());
        recyclerView.setAdapter(adapter);
    }
    
    /**
     * Acts only while no courses are held, so an error never covers a list that is already shown.
     */
    private void showError(String output) {
        if (courses.isEmpty()) {
            pd.setVisibility(ProgressBar.GONE);
            error_msg.setError(output);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    private void applyBranding()
    {
        // Each branch sets the logo and slogan; only "T" and "SS" also change the login link text.
        // An app type not listed here leaves the layout defaults.
        String branding = AppTypeHelper.getDefaultAppType();
        switch (branding)
        {
            case "T":
                // Below API 22 the drawable comes through Resources.getDrawable, and from 22 on
                // through the Context method.
                if (Build.VERSION.SDK_INT < 22)  midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.teaherlogo));
                else midas_logo.setImageDrawable(getDrawable(R.drawable.teaherlogo));
                gotologin.setText("Already a Brightpath App User? Login");
                slogan.setText("Making Life Easier");
                break;
                
            case "K":
                if (Build.VERSION.SDK_INT < 22)  midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo1));
                else midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo1));
                slogan.setText("Learn whenever wherever");
                break;
                
            case "C":
                if (Build.VERSION.SDK_INT < 22)  midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo1));
                else midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo1));
                slogan.setText("Learn whenever wherever");
                break;
                
            case "P":
                if (Build.VERSION.SDK_INT < 22)  midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo));
                else midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo));
                slogan.setText(getString(R.string.slogan));
                break;
                
            case "SS":
                if (Build.VERSION.SDK_INT < 22)  midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo1));
                else midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo1));
                gotologin.setText("Already a Brightpath App User? Login");
                slogan.setText("Making Life Easier");
                break;
                
            case "S":
                if (Build.VERSION.SDK_INT < 22)  midas_logo.setImageDrawable(getResources().getDrawable(R.drawable.mlogo));
                else midas_logo.setImageDrawable(getDrawable(R.drawable.mlogo));
                slogan.setText(getString(R.string.slogan));
                break;
            
        }
        
    }
    
    /**
     * Typed response wrapper: getType, getMessage and getResponse, used in handleCourseResponse,
     * come from HelpResponse with CourseItem as the element type.
     */
    public class CourseListResponse extends com.soldedor.util.Retrofit.HelpResponse<CourseItem> {
    }
}
