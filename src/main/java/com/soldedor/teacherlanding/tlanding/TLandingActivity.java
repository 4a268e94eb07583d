/*
 * Runs the teacher home screen. It has a tab strip whose tabs each swap a fragment into
 * fragment_box, and a side drawer whose items open other screens, outside pages or a logout
 * dialog. The management flag preference decides whether the Revenue tab appears and which drawer
 * menu is inflated. initialize builds the tabs, then the drawer, then calls checkForUpdates, whose
 * reply may save billing settings to preferences or clear them and send the user to login. The
 * school name and address labels are reloaded from preferences on each resume.
 */
package com.soldedor.teacherlanding.tlanding;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.HelpActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.sugarrecord.MessagesObject;
import com.soldedor.sugarrecord.TeacherMessagesObject;
import com.soldedor.teacherapp.eclassUsage.EclassUsageActivity;
import com.soldedor.teacherapp.messenger.MessagnerActivity;
import com.soldedor.teacherlanding.SchoolBusActivity;
import com.soldedor.teacherlanding.model.TabItem;
import com.soldedor.teacherlanding.homeworklanding.HomeworkLandingFragment;
import com.soldedor.teacherlanding.landingfragments.AttendanceTlandingFragment;
import com.soldedor.teacherlanding.landingfragments.EventsFragment;
import com.soldedor.teacherlanding.marksheetlanding.MarksheetsFragment;
import com.soldedor.teacherlanding.staffatt.StaffAttendance;
import com.soldedor.teacherlanding.teacherbilling.TBillingFragment;
import com.soldedor.teacherlanding.tlanding.classnotes.Classnotes;
import com.soldedor.teacherlanding.troutine.RoutineTFragment;
import com.soldedor.teacherlanding.userstat.UserStatActivity;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.FontHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own listener for drawer item taps and tab selection. It registers itself in
 * setupDrawer and initialize.
 */
public class TLandingActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, TabLayout.OnTabSelectedListener {

    @BindView(R.id.fragment_box)
    RelativeLayout fragment_box;
    @BindView(R.id.teacher_tabs)
    TabLayout tabs;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.img_nav)
    ImageView nav_icon;
    @BindView(R.id.school)
    TextView school;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.img_school_logo)
    ImageView school_logo;

    /**
     * Holds one entry per tab, in tab order: entry i describes tab i. onTabSelected turns a tab
     * position into a fragment through this list.
     */
    List<TabItem> tabItems = new ArrayList<>();
    /**
     * Drawer header images, looked up in setupDrawer. Both are loaded from the userImage URL.
     */
    ImageView headerImage, headerAvatar;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tlanding;
    }

    @Override
    public void initialize() {
        initToolbar("teacher", null, false);

        tabs.addOnTabSelectedListener(this);
        setupTabs();
        setupDrawer();

        // Runs after the tabs and drawer are built. Its reply can clear preferences and replace
        // this screen with login.
        checkForUpdates();
    }

    private void setupTabs() {
        // The third argument is the id that showTabFragment switches on, not the position. For
        // example, Events sits at position 2 with id 5.
        tabItems.add(new TabItem("Attendance", R.drawable.ic_attendance_teacher, 1));
        tabItems.add(new TabItem("Homework", R.drawable.ic_homework_monitor, 2));
        tabItems.add(new TabItem("Events", R.drawable.ic_events, 5));
        tabItems.add(new TabItem("Exam Routine", R.drawable.ic_routine, 6));
        tabItems.add(new TabItem("Marks", R.drawable.ic_marksheet, 4));

        // Matches "y" in any case. Revenue goes in before Class Notes only for management users,
        // so Class Notes is at position 6 for them and at position 5 for everyone else.
        if (getStringPref(TeacherPrefKeys.isManagementKey).toLowerCase().equals("y")) {
            tabItems.add(new TabItem("Revenue", R.drawable.ic_billing, 8));
        }

        tabItems.add(new TabItem("Class Notes", R.drawable.note, 7));

        // Tabs are first added with plain text, then given custom views in a second pass. Both
        // loops walk tabItems, so tab i always matches item i.
        for (int i = 0; i < tabItems.size(); i++) {
            tabs.addTab(tabs.newTab().setText(tabItems.get(i).getTitle()));
        }

        for (int i = 0; i < tabItems.size(); i++) {
            // Uses tabs as the parent only for layout params and does not attach the view.
            // setCustomView below places it in the tab.
            View customTabView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab, tabs, false);

            ImageView tabImage = customTabView.findViewById(R.id.tab);
            TextView tabTitle = customTabView.findViewById(R.id.title);

            tabImage.setImageResource(tabItems.get(i).getIconRes());
            tabTitle.setText(tabItems.get(i).getTitle());

            tabs.getTabAt(i).setCustomView(customTabView);
        }

        // Gives position 0 by hand the same badge style that onTabSelected applies, then shows its
        // fragment, so the screen opens on the first tab.
        tabs.getTabAt(0).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
        ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));

        /**
         * Default Tab Selected
         */
        showTabFragment(tabItems.get(0).getTabId());
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Resets every tab to a white circle with a black title, then marks the chosen tab with
        // the badge and a white title. Any exception while restyling, such as a tab whose custom
        // view is not set yet, is swallowed, so the fragment below is still switched.
        try {
            for (int i = 0; i < tabItems.size(); i++) {
                tabs.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
                ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.black));
            }

            tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
            ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));
        } catch (Exception e) {
        }
        // The tab position indexes tabItems. For example, position 5 gives Revenue (id 8) for
        // management users and Class Notes (id 7) otherwise.
        showTabFragment(tabItems.get(tab.getPosition()).getTabId());
    }

    /**
     * Maps a tab id to a new fragment instance each time. Id 3 and any unknown id fall to default
     * and leave the current fragment as it is.
     */
    public void showTabFragment(int tab) {
        switch (tab) {
            case 1:
                replaceFragment(new AttendanceTlandingFragment());
                break;
            case 2:
                replaceFragment(new HomeworkLandingFragment());
                break;
            case 4:
                replaceFragment(new MarksheetsFragment());
                break;
            case 5:
                replaceFragment(new EventsFragment());
                break;
            case 6:
                replaceFragment(new RoutineTFragment());
                break;
            case 7:
                replaceFragment(new Classnotes());
                break;
            case 8:
                replaceFragment(new TBillingFragment());
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // TabLayout calls this for the old tab just before onTabSelected for the new one, and
        // onTabSelected then restyles every tab.
        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
        ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Applies the same styling as onTabSelected but does not replace the fragment, so tapping the
     * current tab keeps its state.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

        for (int i = 0; i < tabItems.size(); i++) {
            tabs.getTabAt(i).getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.white_circle);
            ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(android.R.color.black));
        }

        tab.getCustomView().findViewById(R.id.tab).setBackgroundResource(R.drawable.badge_circle);
        ((TextView) tab.getCustomView().findViewById(R.id.title)).setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * Each switch is pushed onto the back stack without a name. onBackPressed below never calls
     * super, so Back does not pop these entries.
     */
    public void replaceFragment(Fragment initialFragment) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.replace(R.id.fragment_box, initialFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    private void setupDrawer() {
        /**
         * Drawer Menu
         */
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        nav_icon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                drawer.openDrawer(Gravity.LEFT);
            }
        });

        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list shows the menu icons in their own colours instead of the default tint.
        navigationView.setItemIconTintList(null);
        navigationView.setCheckedItem(R.id.main_content);

        // Takes child 0 of the NavigationView as its menu list. The cast fails if that child is
        // some other view.
        NavigationMenuView navMenuView = (NavigationMenuView) navigationView.getChildAt(0);
        navMenuView.setVerticalScrollBarEnabled(false);
        Menu nav_Menu;

        nav_Menu = navigationView.getMenu();
        // Clears the menu before inflating, so the chosen menu replaces the current items instead
        // of adding to them.
        nav_Menu.clear();

        if (getStringPref(TeacherPrefKeys.isManagementKey).toLowerCase().equals("y")) {
            navigationView.inflateMenu(R.menu.school_management_menu);
        } else {
            navigationView.inflateMenu(R.menu.schoolapp_drawer_menu);
        }

        // Header
        headerImage = navigationView.getHeaderView(0).findViewById(R.id.main_img);
        // The header comes from index 0, so these lookups depend on the first header of nav_view.
        headerAvatar = navigationView.getHeaderView(0).findViewById(R.id.imgg);

        TextView tvName = navigationView.getHeaderView(0).findViewById(R.id.tv_name);
        TextView tvType = navigationView.getHeaderView(0).findViewById(R.id.tv_type);

        tvName.setTypeface(FontHelper.getRegularFont(getApplicationContext()));
        tvType.setTypeface(FontHelper.getLightFont(getApplicationContext()));

        tvName.setText(getStringPref("fullName"));

        if (!getStringPref(TeacherPrefKeys.isManagementKey).toLowerCase().equals("y")) {
            tvType.setText("Teacher");
        } else {
            tvType.setText("Management");
        }

        String image_url = getStringPref("userImage");
        String t = getStringPref("image_time");
        // image_time acts as a cache key for the avatar. A missing or short value (under five
        // characters) is replaced by the current time in milliseconds and saved, so later launches
        // reuse that key until it is changed.
        if (t.length() < 5) {
            saveStringPref("image_time", "" + System.currentTimeMillis());
            t = "" + System.currentTimeMillis();
        }

        RequestOptions.signatureOf(new ObjectKey(t));
        // The background image is circle-cropped with a user placeholder and has no signature, so
        // Glide caches it by URL alone. The avatar below uses t as its signature, so a new t
        // forces a fresh load.
        Glide.with(getApplicationContext()).load(image_url)
                .apply(((RequestOptions) new RequestOptions().circleCrop()).placeholder(R.drawable.default_user)).into(headerImage);

        Glide.with(getApplicationContext())
                .load(image_url)
                .apply(RequestOptions.signatureOf(new ObjectKey(t)).placeholder(R.color.colorPrimary))
                .into(headerAvatar);
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        // Closes the drawer before acting, so it is not left open behind the new screen or dialog.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawers();
        }
        final DrawerLayout fragment_box = findViewById(R.id.drawer_layout);
        switch (item.getItemId()) {
            case R.id.nav_profile:
                startActivity(new Intent(this, ProfileActivity.class));
                break;

            case R.id.nav_attendance:
                startActivity(new Intent(this, StaffAttendance.class));
                break;

            case R.id.nav_school_bus:
                startActivity(new Intent(this, SchoolBusActivity.class));
                break;
            case R.id.nav_eclass_usage:
                startActivity(new Intent(this, EclassUsageActivity.class));
                break;

            case R.id.nav_ratethis:
                Intent i = new Intent(Intent.ACTION_VIEW);
                String pkgName = this.getActivity().getPackageName();
                i.setData(Uri.parse("market://details?id=" + pkgName));
                // Tries the store app's market: link first, then the web store page. launchIntent
                // returns false on ActivityNotFoundException, and the toast appears only if both
                // attempts fail.
                if (!launchIntent(i)) {
                    i.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName));
                    if (!launchIntent(i)) {
                        Toast.makeText(this, "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

            case R.id.nav_fb:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com"));
                startActivity(browserIntent);
                break;

            case R.id.nav_swebsite:
                Intent websiteIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.google.com"));
                startActivity(websiteIntent);
                break;

            case R.id.nav_help:
                startActivity(new Intent(this, HelpActivity.class));
                break;

            case R.id.nav_feedback:
                startActivity(new Intent(this, FeedbackActivity.class));
                break;

            case R.id.nav_stat:
                startActivity(new Intent(this, UserStatActivity.class));
                break;

            case R.id.nav_storage:
                startActivity(new Intent(this, SettingsActivity.class));
                break;

            case R.id.nav_logout:
                // Only shows the confirmation dialog. The cleanup runs when OK is pressed.
                confirmLogout();

                break;
            default:
                break;
        }

        // Returning true shows the tapped item as selected in the drawer.
        return true;
    }

    /**
     * Wraps startActivity so a missing handler gives false instead of an exception. Any other
     * exception still propagates.
     */
    private boolean launchIntent(Intent i) {
        try {
            startActivity(i);
            return true;
        } catch (ActivityNotFoundException anf) {
            return false;
        }
    }

    public void confirmLogout() {
        final Dialog d = new Dialog(getActivity());
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_confirm);

        TextView text = d.findViewById(R.id.text);
        text.setText("Are you sure you want to logout from " + getString(R.string.app_name) + "? ");
        Button dialogButtonOK = d.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

                synchronized (this) {
                    // The cleanup thread and the login launch below are started one after the
                    // other and do not wait for each other.
                    new Thread() {
                        public void run() {
                            String app_type = AppTypeHelper.getDefaultAppType();

                            // App type "T" picks which stored message table is wiped. Errors
                            // during the delete are swallowed, so notifications and preferences
                            // are still cleared.
                            boolean isSchoolApp = app_type.equals("T");

                            try {
                                if (isSchoolApp) {
                                    TeacherMessagesObject.deleteAll(TeacherMessagesObject.class);
                                } else {
                                    MessagesObject.deleteAll(MessagesObject.class);
                                }

                            } catch (Exception e) {
                            }

                            NotificationManager notificationManager = (NotificationManager) getActivity().getSystemService(Context.NOTIFICATION_SERVICE);
                            notificationManager.cancelAll();

                            // gcmId is read before clearAll and written back after it, so it
                            // outlives the wipe.
                            String gcmId = getStringPref("gcmId");

                            PrefsHelper.clearAll(getActivity());


                            PrefsHelper.putString(getActivity(), "gcmId", gcmId);
                        }
                    }.start();
                    Intent intent = new Intent(getActivity(), LaunchRouter.getLoginActivity(getActivity()));
                    // NEW_TASK with CLEAR_TASK removes this activity and the rest of its task, so
                    // Back cannot return to the landing screen.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                }
            }
        });
        Button dialogButtonCancel = d.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.show();

    }

    /**
     * TLandingActivity_ViewBinding calls this through a debouncing click listener, as it does
     * openNotification.
     */
    @OnClick(R.id.messenger)
    public void messenger() {
        startActivity(new Intent(getApplicationContext(), MessagnerActivity.class).putExtra("from", "home"));
    }

    @OnClick(R.id.notification)
    public void openNotification() {
        startActivity(new Intent(getActivity(), NotificationActivity.class));
    }

    @Override
    public Activity getActivity() {
        // Used below wherever the dialogs, the logout thread and the request helper need an
        // Activity or a Context.
        return this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Values are reloaded on each resume. An address saved by saveBillingSettings while this
        // screen is visible appears only at the next resume.
        school.setText(getStringPref(TeacherPrefKeys.orgNameKey));
        address.setText(getStringPref("Schoolcode_orglocation"));
    }

    private void checkForUpdates() {
        // Sends the teacher update check with a progress indicator. onError is empty, so a failed
        // call leaves everything unchanged.
        new RetrofitRequestHandler().attachActivity(getActivity()).setJsonCall(AppController.getPrimaryApiFrom(getActivity()).checkTeacherUpdates())
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject result) {


                        // Parses the reply with the app's Gson into the landing AuthResponse type.
                        // Only its status is read here.
                        LandingTabActivity.AuthResponse response = AppController.fromActivity(TLandingActivity.this).getGson().fromJson(result.toString(), LandingTabActivity.AuthResponse.class);

                        // Status "1" needs no action. Any other status clears preferences and
                        // stores the current token under gcmIdKey. A status longer than five
                        // characters then has billing settings saved from the same reply; a
                        // shorter one, such as "0", clears again and sends the user to login in a
                        // fresh task.
                        if (!response.getStatus().equals("1")) {
                            PrefsHelper.clearAll(TLandingActivity.this);

                            String gcmId = FirebaseInstanceId.getInstance().getToken();
                            // The "" + concatenation stores the text "null" when getToken has no
                            // token yet.
                            PrefsHelper.putString(TLandingActivity.this, TeacherPrefKeys.gcmIdKey, "" + gcmId);

                            if (response.getStatus().length() > 5) {
                                saveBillingSettings(result.toString());
                            } else {
                                PrefsHelper.clearAll(TLandingActivity.this);

                                String gcmIdNew = FirebaseInstanceId.getInstance().getToken();
                                PrefsHelper.putString(TLandingActivity.this, TeacherPrefKeys.gcmIdKey, "" + gcmIdNew);

                                Intent intent = new Intent(TLandingActivity.this, LaunchRouter.getLoginActivity(getActivity()));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                            }

                        }
                    }

                    @Override
                    public void onError(String result, String msg, int statusCode) {

                    }
                });
    }

    /**
     * Expects a "message" key and a "response" object holding examtype, ayear and amonth objects
     * plus an address. A missing key throws JSONException, which is printed and ends the method.
     * Keys already saved stay saved, and no message is shown.
     */
    private void saveBillingSettings(String result) {
        try {
            JSONObject obj = new JSONObject(result);
            String message = obj.getString("message");
            JSONObject responseObj = obj.getJSONObject("response");
            JSONObject examType = responseObj.getJSONObject("examtype");
            JSONObject acayear = responseObj.getJSONObject("ayear");
            JSONObject amonth = responseObj.getJSONObject("amonth");

            saveStringPref("billingacademicyear", acayear.getString("ayear"));
            saveStringPref("billingacademicyearid", acayear.getString("ayearid"));
            saveStringPref("billingmonth", amonth.getString("monthname"));
            saveStringPref("billingmonthid", amonth.getString("monthid"));
            saveStringPref(TeacherPrefKeys.examNameKey, examType.getString("examtype"));
            saveStringPref(TeacherPrefKeys.examIdKey, examType.getString("examtypeid"));

            // This is the same key that onResume reads into the address label.
            saveStringPref("Schoolcode_orglocation", responseObj.getString("address"));

            // The message goes to UserSessionHelper through showToast, not straight to a Toast.
            showToast(message);

        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer. Otherwise it asks before finishing this activity.
        if (drawer.isDrawerOpen(Gravity.LEFT)) {
            drawer.closeDrawers();
        } else {
            showExitDialog();
        }
    }

    public void showExitDialog() {
        final Dialog d = new Dialog(this);
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.setContentView(R.layout.dialog_confirm);
        TextView text = d.findViewById(R.id.text);
        text.setText("Do you want to exit from " + getString(R.string.app_name) + "? ");

        Button dialogButtonOK = d.findViewById(R.id.dialogButtonOK);
        dialogButtonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
                // Finishes only this activity. Cancel just dismisses the dialog.
                finish();
            }
        });
        Button dialogButtonCancel = d.findViewById(R.id.dialogButtonCancle);
        dialogButtonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();

            }
        });
        d.show();
    }

    public void showToast(String message) {
        // Hands the message to UserSessionHelper.parseUserString instead of building a Toast here.
        UserSessionHelper.parseUserString(getActivity(), message);
    }
}
