/*
 * Runs the parent/student landing screen. A row of icon tabs swaps feature fragments into one
 * container, a header card shows the chosen child and opens a child picker, and a side drawer
 * offers profile, help, feedback, rating and logout. initialize builds the toolbar, tabs and
 * drawer. setupNavigationDrawer must run before onResume, because it assigns the two header image
 * fields that onResume loads into. Each onResume re-reads child and user details from string
 * preferences and asks the server for a session check. The reply can clear all preferences and
 * send the user to login, save a refreshed session, or raise an update dialog.
 */
package com.soldedor.schoolapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.cardview.widget.CardView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.HelpActivity;
import com.soldedor.attendance.AttendanceFragment;
import com.soldedor.auth.UserDetails;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.billing.BillingLandingFragment;
import com.soldedor.childlist.ChildList;
import com.soldedor.event.CalanderFragment;
import com.soldedor.exam.SingleRoutineFragment;
import com.soldedor.homework.SingleHomeworkFragment;
import com.soldedor.marks.SingleMarksFargment;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.MessengerActivity;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.teacherlanding.model.TabItem;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.FontHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

public class SchoolLandingActivity extends BaseActivity  implements NavigationView.OnNavigationItemSelectedListener, TabLayout.OnTabSelectedListener  {

    @BindView(R.id.teacher_tabs)
    TabLayout tabs;

    @BindView(R.id.img_chat)
    ImageView img_chat;

    @BindView(R.id.childimg)
    ImageView childimg;

    @BindView(R.id.select_child)
    TextView select_child;

    @BindView(R.id.child_class)
    TextView child_class;

    @BindView(R.id.main_img)
    ImageView main_img;

    @BindView(R.id.nav_icon)
    ImageView nav_icon;

    @BindView(R.id.studentdetail)
    CardView studentdetail;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;

    @BindView(R.id.nav_view)
    NavigationView navigationView;


    /**
     * Header images of the navigation drawer. They are not bound by ButterKnife but looked up in
     * setupNavigationDrawer, so they stay null until that method has run.
     */
    ImageView navHeaderImage;

    ImageView navHeaderMainImage;

    /**
     * Gson target for the checkUpdates reply. LoginResponse supplies the message code, the
     * walkthrough list and a UserDetails response that is saved as the session.
     */
    public class CheckUpdatesResponse extends LoginResponse<UserDetails> {

    }

    /**
     * Tab definitions in display order. An item's index here equals its TabLayout position, and
     * its id picks the fragment in showTabFragment.
     */
    List<TabItem > tabItems = new ArrayList<>();

    String authToken = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_slanding;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The server check runs on every resume, not only at start, so a reply of "2" logs the
        // user out whenever the screen comes back.
        checkForUpdates();
        // The child header is refreshed from the childname, childclassname and childimage
        // preferences on each resume.
        select_child.setText(getStringPref("childname"));
        child_class.setText("Class : "+getStringPref("childclassname"));
        Glide.with(getActivity())
                .load(getStringPref("childimage"))
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(childimg);

        String userImage = getStringPref("userImage");
        String timestamp = getStringPref("image_time");
        // A stored stamp shorter than five characters, such as the unset value on a first run
        // (length 0), is replaced with the current time in milliseconds and saved. Later resumes
        // then reuse that same stamp.
        if(timestamp.length() < 5){
            saveStringPref("image_time",""+System.currentTimeMillis());
            timestamp = ""+System.currentTimeMillis();
        }
        RequestOptions.signatureOf(new ObjectKey(timestamp));
        Glide
                .with(getApplicationContext())
                .load(userImage)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .into(navHeaderMainImage);


        // The signature built from the stamp is part of Glide's cache key for the header
        // background. The cached picture for the same URL is reused until image_time changes.
        Glide
                .with(getApplicationContext())
                .load(userImage)
                .apply(RequestOptions.signatureOf(new ObjectKey(timestamp)).placeholder(R.color.colorPrimary)).into(navHeaderImage);




        // The main avatar is loaded only when a user image URL is stored. Otherwise main_img keeps
        // whatever it already shows.
        if(!getStringPref("userImage").isEmpty() && !userImage.equals("")) {
            RequestOptions.signatureOf(new ObjectKey(timestamp));
            Glide.with(getApplicationContext())
                    .load(userImage).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                    .into(main_img);
        }


    }

    @Override
    public void initialize() {
        initToolbar("", null, false);

        startChatAnimation();

        // The listener is attached before setupTabs adds the tabs, so selection events raised
        // while the tabs are still being built already reach onTabSelected.
        tabs.setOnTabSelectedListener(this);

        setupTabs();

        setupNavigationDrawer();

        // Same child header fill as onResume, so the card is populated during setup as well.
        select_child.setText(getStringPref("childname"));
        child_class.setText("Class : "+getStringPref("childclassname"));
        Glide.with(getActivity())
                .load(getStringPref("childimage"))
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(childimg);

        setupPlaceholder();
    }

    /**
     * Plays the expand_in animation on the chat button 500 ms after setup. It is posted through a
     * Handler on the calling thread's looper.
     */
    private void startChatAnimation() {
        new Handler().postDelayed(new Runnable() {
            public void run() {

                Animation slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_in);

                img_chat.startAnimation(slideUpAnimation);
            }
        }, 500);
    }


    @OnClick(R.id.img_chat)
    public void openMessenger(){
        startActivity(new Intent(getActivity(), MessengerActivity.class));
    }


    private void setupPlaceholder() {


    }

    /**
     * Builds seven tabs in two passes. The first pass adds plain text tabs. The second inflates
     * custom_tab for each and sets its icon and title as the tab's custom view. The first tab is
     * then styled and its fragment shown by hand, because the custom views only exist after all
     * tabs were added.
     */
    private void setupTabs() {



        tabItems.add(new TabItem("Attendance", R.drawable.ic_attendance_teacher, 0));
        tabItems.add(new TabItem("Homework", R.drawable.ic_homework_monitor, 1));
        tabItems.add(new TabItem("School Bus", R.drawable.schoolbus, 2));
        tabItems.add(new TabItem("Marks", R.drawable.ic_marksheet, 3));
        tabItems.add(new TabItem("School Calendar", R.drawable.ic_events, 4));
        tabItems.add(new TabItem("Exam Routine", R.drawable.ic_routine, 5));
        tabItems.add(new TabItem("Billing", R.drawable.ic_billing, 6));


        for(int i=0; i < tabItems.size(); i++){
            tabs.addTab(tabs.newTab().setText(tabItems.get(i).getTitle()));
        }

        for(int i=0; i < tabItems.size(); i++){
            View view = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, this.tabs, false);
            ImageView icon = view.findViewById(R.id.tab);
            TextView name = view.findViewById(R.id.title);



            icon.setImageResource(tabItems.get(i).getIconRes());
            name.setText(tabItems.get(i).getTitle());

            // getTabAt(i) matches tabItems.get(i) because the tabs were added in list order by the
            // first loop.
            tabs.getTabAt(i).setCustomView(view);
        }
        TextView name = tabs.getTabAt(0).getCustomView().findViewById(R.id.title);
        // Tab 0 starts out selected, so its title is whitened here to match the look onTabSelected
        // gives a chosen tab.
        name.setTextColor(getResources().getColor(R.color.white));


        showTabFragment(0);
    }

    /**
     * Restyles every tab to the unselected look (white_circle background, black title), then
     * animates the chosen tab's icon and whitens its title. The fragment is picked from the
     * TabItem at the tab's position. For example, tapping position 3 gives tabId 3, which shows
     * SingleMarksFargment. The fragment switch sits outside the try, so it happens even if
     * restyling throws.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try{


            for(int i=0; i < tabItems.size(); i++){
                tabs.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
                TextView name =  tabs.getTabAt(i).getCustomView().findViewById(R.id.title);
                name.setTextColor(getResources().getColor(android.R.color.black));
            }
            TextView name = tab.getCustomView().findViewById(R.id.title);
            ImageView icon = tab.getCustomView().findViewById(R.id.tab);
            Animation slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_in);
            icon.startAnimation(slideUpAnimation);
            name.setTextColor(getResources().getColor(R.color.white));
        }catch (Exception exception){

        }
        showTabFragment(tabItems.get(tab.getPosition()).getTabId());
    }

    /**
     * Maps a tab id to a fresh fragment instance and swaps it in. An id without a fragment case
     * leaves the current fragment in place.
     */
    public void showTabFragment(int id){
        switch (id){
            case 0:
                AttendanceFragment attendanceFragment = new AttendanceFragment();
                replaceFragment(attendanceFragment);
                break;
            case 1:
                SingleHomeworkFragment singleHomeworkFragment = new SingleHomeworkFragment();
                replaceFragment(singleHomeworkFragment);
                break;
            case 2:
                break;

            case 3:
                SingleMarksFargment singleMarksFargment = new SingleMarksFargment();
                replaceFragment(singleMarksFargment);
                break;

            case 4:
                CalanderFragment calanderFragment = new CalanderFragment();
                replaceFragment(calanderFragment);
                break;

            case 5:
                SingleRoutineFragment singleRoutineFragment = new SingleRoutineFragment();
                replaceFragment(singleRoutineFragment);
                break;

            case 6:
                BillingLandingFragment billingFragment = new BillingLandingFragment();
                replaceFragment(billingFragment);
                break;

        }
    }


    /**
     * Resets the tab being left to the unselected look. onTabSelected also resets all tabs, so
     * either order of the two callbacks ends with only the new tab highlighted.
     */
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
        TextView name =  tab.getCustomView().findViewById(R.id.title);
        name.setTextColor(getResources().getColor(R.color.black));
    }

    /**
     * Tapping the already selected tab restyles all tabs to unselected and then whitens this tab's
     * title again. No fragment is recreated.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        for(int i=0; i < tabItems.size(); i++){
            tabs.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
            TextView name =  tabs.getTabAt(i).getCustomView().findViewById(R.id.title);
            name.setTextColor(getResources().getColor(android.R.color.black));
        }
        ImageView icon = tab.getCustomView().findViewById(R.id.tab);
        Animation slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.expand_in);
        TextView name =  tab.getCustomView().findViewById(R.id.title);
        name.setTextColor(getResources().getColor(R.color.white));

    }

    //Fragments Handling
    public void replaceFragment(Fragment fragment){
        // Replaces whatever is in fragment_box and records the step on the back stack.
        // onBackPressed here shows the exit dialog without calling super, so the back key does not
        // pop these entries.
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_box, fragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    @OnClick(R.id.studentdetail)
    public void studentdetail(){
        // Opens the child picker with OPT=back. Request code 5 is the value onActivityResult
        // checks to read the chosen child back.
        Intent selected_product_id = new Intent(SchoolLandingActivity.this, ChildList.class).putExtra("OPT", "back");
        startActivityForResult(selected_product_id, 5);
    }

    @OnClick(R.id.notification)
    public void notification(){
        startActivity(new Intent(this, NotificationActivity.class));
    }


    /**
     * Enqueues the session check with a progress indicator. The first two arguments are the
     * lengths of the loginvouchercount and walkthorughcount preferences, as text. For example, an
     * unset walkthorughcount is sent as "0".
     */
    private void checkForUpdates() {
        RetrofitRequestHandler retrofitRequestHandler = new RetrofitRequestHandler()
                .attachActivity(this);

        retrofitRequestHandler.setJsonCall(AppController
                        .getPrimaryApiFrom(getActivity())
                        .checkUpdates("" + getStringPref("loginvouchercount").length(), "" + getStringPref("walkthorughcount").length(), getStringPref("username"), getStringPref("studentCode"), authToken))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        if(getActivity() != null){

                            CheckUpdatesResponse checkUpdatesResponse = null;

                            try {
                                // The reply is turned back into JSON text and parsed into
                                // CheckUpdatesResponse with the app's shared Gson instance.
                                checkUpdatesResponse = AppController.fromActivity(SchoolLandingActivity.this).getGson().fromJson(jsonObject.toString(), CheckUpdatesResponse.class);


                                // A message of "1" changes nothing here. "2" wipes all preferences
                                // and restarts at the login screen. Any other value saves the
                                // returned user details and may raise an update dialog.
                                if (!checkUpdatesResponse.getMessage().equals("1")){
                                    FirebaseInstanceId.getInstance().getToken();

                                    if(checkUpdatesResponse.getMessage().equals("2")){
                                        // All preferences are cleared first, then the Firebase
                                        // token is written back under gcm_id. The login activity
                                        // starts in a new task with the old task cleared, so back
                                        // cannot return to this screen.
                                        PrefsHelper.clearAll(SchoolLandingActivity.this);
                                        String gcmId = FirebaseInstanceId.getInstance().getToken();
                                        PrefsHelper.putString(SchoolLandingActivity.this, "gcm_id", gcmId+"");
                                        Intent intent = new Intent(SchoolLandingActivity.this, LaunchRouter.getLoginActivity(getActivity()));
                                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                        startActivity(intent);
                                    }else{
                                        UserSessionHelper.saveUserSession(SchoolLandingActivity.this, checkUpdatesResponse.getResponse());

                                        // A non-empty walkthrough list blanks walkthorughcount,
                                        // whose length is what the next checkUpdates call sends.
                                        if(!checkUpdatesResponse.getWalkthrough().isEmpty()){
                                            saveStringPref("walkthorughcount", "");
                                        }

                                        saveStringPref(" ", AppController.fromActivity(SchoolLandingActivity.this).getGson().toJson(checkUpdatesResponse.getWalkthrough()));

                                        Logger.log("landingonResponse: "+AppController.fromActivity(SchoolLandingActivity.this).getGson().toJson(checkUpdatesResponse.getWalkthrough()));


                                        // The update prompt is decided from the priority
                                        // preference only after the returned session has been
                                        // saved.
                                        showUpdateIfNeeded();
                                    }
                                }

                            } catch (Exception e) {

                            }

                        }
                    }
                    @Override
                    public void onError(String s, String s1, int i) {
                    }
                });


    }

    /**
     * Shows the store update dialog unless the appversion preference, trimmed, equals the version
     * literal compared below. The forced variant has Update Now and Update Later buttons. The
     * other variant has only Update Now, which opens the store without dismissing. Both try the
     * market: scheme first and fall back to the web store page when no app handles it.
     */
    @Override
    public void showUpdateDialog(Boolean isForceUpdate) {
        if (!getStringPref("appversion").trim().equals("0.0.14")) {
            if (isForceUpdate) {
                new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(this)
                        .setTitle("Update "+ getString(R.string.app_name))
                        .setIcon(R.mipmap.ic_midas)
                        .setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .setDescription("New version of " + getString(R.string.app_name) + " is available in Playstore.")
                        .setCancelable(isForceUpdate)
                        .setPositiveText("Update Now")
                        .onPositive(new  MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull  MaterialDialog dialog, @NonNull DialogAction which) {
                                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }

                                dialog.dismiss();
                            }
                        })
                        .setNegativeText("Update Later")
                        .onNegative(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull  MaterialDialog dialog, @NonNull DialogAction which) {
                                dialog.dismiss();
                            }
                        })
                        .build()
                        .show();
            } else {
                new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(this)
                        .setTitle("Update "+ getString(R.string.app_name))
                        .setIcon(R.mipmap.ic_midas)
                        .setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .setDescription("New version of " + getString(R.string.app_name) + " is available in Playstore.")
                        .setCancelable(isForceUpdate)
                        .setPositiveText("Update Now")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull  MaterialDialog dialog, @NonNull DialogAction which) {
                                String appPackageName = getPackageName(); // getPackageName() from Context or Activity object

                                try {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (android.content.ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        })
                        .build()
                        .show();
            }
        }
    }

    /**
     * Priority "1" asks for a forced update and "2" for an optional one. Any other value, an unset
     * one included, shows nothing.
     */
    private void showUpdateIfNeeded() {
        if (getStringPref("priority").equals("1")) {
            showUpdateDialog(true);
        } else if (getStringPref("priority").equals("2")) {
            showUpdateDialog(false);
        }
    }

    /**
     * Logs an analytics event named after the given class name. It carries the login name, mobile
     * number, id and push token read through the teacher preference keys, each one empty when
     * unset.
     */
    @Override
    public void logScreenEvent(String className) {
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString("UserName", PrefsHelper.getString(this, TeacherPrefKeys.loginUserKey, ""));
        bundle.putString("Mobile_number", PrefsHelper.getString(this, TeacherPrefKeys.mobileNumberKey, ""));
        bundle.putString("Midasid", PrefsHelper.getString(this, TeacherPrefKeys.midasIdKey, ""));
        bundle.putString("gcm_id", PrefsHelper.getString(this, TeacherPrefKeys.gcmIdKey, ""));

        mFirebaseAnalytics.logEvent(className, bundle);
    }


    /**
     * Wires the drawer. The toggle is built without a toolbar, and nav_icon opens the drawer from
     * the left edge instead. Menu clicks go to onNavigationItemSelected. The inflated menu is
     * cleared and replaced with school_parent_menu. Header view 0 supplies the name, the role
     * label and both profile images, which are loaded the same way as in onResume.
     */
    private void setupNavigationDrawer() {
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        nav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colors.
        navigationView.setItemIconTintList(null);
        navigationView.setCheckedItem(R.id.main_content);

        // Child 0 of the NavigationView is its menu list. The cast depends on that layout so the
        // scrollbar can be hidden.
        NavigationMenuView navigationMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        navigationMenuView.setVerticalScrollBarEnabled(false);

        navigationView.getMenu();

        navigationView.getMenu().clear(); //clear old inflated items.
        navigationView.inflateMenu(R.menu.school_parent_menu);

        navHeaderMainImage = navigationView.getHeaderView(0).findViewById(R.id.main_img);
        navHeaderImage = navigationView.getHeaderView(0).findViewById(R.id.imgg);

        TextView tv_name = navigationView.getHeaderView(0).findViewById(R.id.tv_name);
        TextView tv_type = navigationView.getHeaderView(0).findViewById(R.id.tv_type);
        tv_name.setTypeface(FontHelper.getRegularFont(getApplicationContext()));
        tv_type.setTypeface(FontHelper.getLightFont(getApplicationContext()));

        tv_name.setText(getStringPref("fullName"));
        tv_type.setText(getUserRole());

        String userImage = getStringPref("userImage");
        String timestamp = getStringPref("image_time");
        if(timestamp.length() < 5){
            saveStringPref("image_time",""+System.currentTimeMillis());
            timestamp = ""+System.currentTimeMillis();
        }
        RequestOptions.signatureOf(new ObjectKey(timestamp));
        Glide
                .with(getApplicationContext())
                .load(userImage)
                .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user))
                .into(navHeaderMainImage);


        Glide
                .with(getApplicationContext())
                .load(userImage)
                .apply(RequestOptions.signatureOf(new ObjectKey(timestamp)).placeholder(R.color.colorPrimary)).into(navHeaderImage);


        if(!getStringPref("userImage").isEmpty() && !userImage.equals("")) {
            RequestOptions.signatureOf(new ObjectKey(timestamp));
            Glide.with(getApplicationContext())
                    .load(userImage).apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(main_img);
        }
    }

    /**
     * Role label for the drawer header. App type "T" gives Teacher; otherwise the isparent flag
     * picks Parent or Student.
     */
    private String getUserRole() {

        if (AppTypeHelper.getDefaultAppType().equals("T")) {
            return "Teacher";
        } else {
            if (getBooleanPref("isparent")) {
                return "Parent";
            } else {
                return "Student";
            }
        }
    }

    @OnClick(R.id.main_img)
    public void profileOpen(){
        startActivity(new Intent(this, ProfileActivity.class));
    }

    /**
     * Handles drawer item clicks, then closes the drawer for every item, logout included.
     * Returning true marks the clicked item as selected.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        switch (id) {
            case R.id.nav_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;

            case R.id.nav_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;

            case R.id.nav_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;

            case R.id.nav_ratethis:

                // Rating tries the market: URI first, then the web page. A toast appears only when
                // neither has a handler.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                final String appPackageName = getActivity().getPackageName();
                intent.setData(Uri.parse("market://details?id=" + appPackageName));
                if (!tryStartActivity(intent)) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName));
                    if (!tryStartActivity(intent)) {
                        Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.nav_logout:
                showLogoutDialog();

                break;

            default:
                break;
        }

        drawer.closeDrawers();
        return true;
    }

    /**
     * Returns false instead of throwing when no installed app can handle the intent, which lets
     * callers chain fallbacks.
     */
    private boolean tryStartActivity(Intent intent) {
        try {
            startActivity(intent);
            return true;
        } catch (ActivityNotFoundException anfe) {
            return false;
        }
    }

    /**
     * Confirmation dialog built from dialog_confirm. OK dismisses it and finishes this activity;
     * Cancel only dismisses.
     */
    public void showExitDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView message = (TextView) dialog.findViewById(R.id.text);
        message.setText("Do you want to exit from "+getString(R.string.app_name)+"? ");

        Button btnOk = (Button) dialog.findViewById(R.id.dialogButtonOK);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                finish();
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Back always asks for exit confirmation and never calls super. So back neither pops fragment
     * transactions nor closes the screen directly.
     */
    @Override
    public void onBackPressed() {

       showExitDialog();

    }

    /**
     * Passes an empty default, so a missing key reads as an empty string and callers can call
     * length() or equals() on the result.
     */
    @Override
    public String getStringPref(String key) {
        return PrefsHelper.getString(this, key, "");
    }

    @Override
    public void saveStringPref(String key, String value) {
        PrefsHelper.putString(this, key, value);
    }

    /**
     * Logout confirmation. OK deletes the locally stored messages of the current app type, clears
     * all preferences except gcmId, and opens the login activity in a fresh task with the old one
     * cleared.
     */
    public void showLogoutDialog() {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_confirm);

        TextView message = (TextView) dialog.findViewById(R.id.text);
        message.setText("Are you sure you want to logout from " + getString(R.string.app_name) + "? ");

        Button btnOk = (Button) dialog.findViewById(R.id.dialogButtonOK);
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                synchronized (this) {

                    boolean isTeacher = AppTypeHelper.getDefaultAppType().equals("T");

                    try{
                        if (isTeacher) {
                            TeacherMessagesObject.deleteAll(TeacherMessagesObject.class);
                        } else {
                            MessagesObject.deleteAll(MessagesObject.class);
                        }
                    }catch (Exception e){

                    }

                    // Read before clearAll, which would otherwise erase it, and written back right
                    // after the clear.
                    String gcmId = getStringPref("gcmId");

                    PrefsHelper.clearAll(getActivity());

                    PrefsHelper.putString(getActivity(), "gcmId", gcmId);


                    Intent intent = new Intent(getActivity(), LaunchRouter.getLoginActivity(getActivity()));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });

        Button btnCancel = (Button) dialog.findViewById(R.id.dialogButtonCancle);
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Handles only a successful child picker result (request 5). It shows the returned child,
     * class and image extras in the header card; a cancelled pick leaves the card unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(resultCode == RESULT_OK) {
            if(requestCode==5){

                select_child.setText(data.getStringExtra("child"));
                child_class.setText("Class : "+data.getStringExtra("class"));
                Glide.with(getActivity())
                        .load(data.getStringExtra("image"))
                        .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user)).into(childimg);

            }
        }
    }
}
