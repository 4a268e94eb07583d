/*
 * Runs the main landing screen: a four-page ViewPager tied to a bottom navigation bar, a side
 * drawer of menu actions, and a profile panel showing points, level and medal coin counts.
 * onCreate installs a crash logger and stamps the current time. handleSubscription(false), run on
 * exit or logout, rewrites a Base64-encoded JSON file under the user data path, subtracting the
 * elapsed milliseconds from two counters. Most drawer actions first pass the static gates
 * ensureAddressUpdated and ensureSchoolInfo, which open a form and resume through onActivityResult
 * request codes. Shared preferences hold the user, class and school state that nearly every method
 * reads.
 */
package com.soldedor.eclasslanding;

import android.animation.Animator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.util.Base64;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.signature.ObjectKey;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.internal.NavigationMenuView;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonObject;
import com.soldedor.FeedbackActivity;
import com.soldedor.HelpActivity;
import com.soldedor.PurchaseTypeActivity;
import com.soldedor.auth.AddressActivity;
import com.soldedor.auth.UserDetails;
import com.soldedor.auth.classlist.ClassListActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.base.BaseTracker;
import com.soldedor.profileedit.OrgSelector;
import com.soldedor.challenge.activities.ChallengeInfoActivity;
import com.soldedor.challenge.activities.ChallengeListActivity;
import com.soldedor.challenge.activities.RankingActivity;
import com.soldedor.creation.CreationDialog;
import com.soldedor.eclasslanding.chaptertab.fragment.recent.RecentFragment;
import com.soldedor.eclasslanding.landingfragments.CoursesFragment;
import com.soldedor.eclasslanding.landingfragments.CreationFragment;
import com.soldedor.faq.FAQActivity;
import com.soldedor.forum.searchlist.BookmarkedQuestionsFragment;
import com.soldedor.landing.SettingsActivity;
import com.soldedor.landing.purchase.PackageOption;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.landing.purchase.TelecomPackagesResult;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.ClassInfo;
import com.soldedor.myclass.MyClassSubjectFragment;
import com.soldedor.myclass.exam.ExamRoutine;
import com.soldedor.myclass.exam.ExamRoutineActivity;
import com.soldedor.myclass.exam.ExamWebActivity;
import com.soldedor.notification.NotificationActivity;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineDownloadActivity;
import com.soldedor.offlinedownload.OfflineResourceCopyActivity;
import com.soldedor.olympaid.activities.OlympaidListActivity;
import com.soldedor.pointnreward.LevelModel;
import com.soldedor.pointnreward.MedalModel;
import com.soldedor.pointnreward.MyOrderActivity;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.pointnreward.ShopCategoryActivity;
import com.soldedor.profile.ChildInfo;
import com.soldedor.profile.DistrictforProfileActivity;
import com.soldedor.profile.ProfileActivity;
import com.soldedor.profile.SubChildSelectActivity;
import com.soldedor.profile.UserManualActivity;
import com.soldedor.profile.addchild.AddChildActivity;
import com.soldedor.profile.addchild.AddSchoolListActivity;
import com.soldedor.profile.performance.ProgressActivity;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.teacherapp.eclassUsage.EclassUsageActivity;
import com.soldedor.upgradeclass.UpgradeclassActivity;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.CrashLogger;
import com.soldedor.util.FileUtils;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PositionHolder;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TaskRunnerHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.Retrofit.LoginResponse;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.util.retrofitv1.RetrofitResponseTypes;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LandingTabActivity extends BaseTracker implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static, so it is shared by every instance. maybeShowRating shows the rating prompt only when
     * this flag and the enableRating preference are both true.
     */
    public static boolean ratingPending = false;
    /**
     * Looked up with findViewById instead of binding, so it is null on a layout without that id.
     * initialize checks for null before setting its text.
     */
    TextView tvCurrentClass;
    @BindView(R.id.midas_logo)
    ImageView appHeaderLogo;
    @BindView(R.id.midasEclass)
    ImageView midasEclass;
    @BindView(R.id.mainUserImg)
    ImageView mainUserImg;
    @BindView(R.id.mainUserImgBig)
    ImageView mainUserImgBig;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbarMain2)
    View toolbarMain2;
    @BindView(R.id.profileHolder)
    View profileHolder;
    @BindView(R.id.tablayout)
    BottomNavigationView tablayout;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    @BindView(R.id.imgLevel)
    ImageView imgLevel;
    @BindView(R.id.tvUsername)
    TextView tvUsername;
    @BindView(R.id.tvLevelName)
    TextView tvLevelName;
    @BindView(R.id.tvPoints)
    TextView tvPoints;
    @BindView(R.id.tvGoldCoin)
    TextView tvGoldCoin;
    @BindView(R.id.tvSilverCoin)
    TextView tvSilverCoin;
    @BindView(R.id.tvBronzeCoin)
    TextView tvBronzeCoin;
    @BindView(R.id.btnChangeUser)
    Button btnChangeUser;
    @BindView(R.id.btnViewProfile)
    Button btnViewProfile;
    TextView tvNavType;
    @BindView(R.id.nav_icon)
    ImageView nav_icon;
    @BindView(R.id.holderLevel)
    View holderLevel;
    @BindView(R.id.tvNotiCount)
    TextView tvNotiCount;
    @BindView(R.id.relative_toolar)
    View relative_toolar;
    @BindView(R.id.slogan)
    TextView slogan;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    /**
     * Views inside the drawer's first header view, assigned in setupNavigationDrawer and filled by
     * loadUserHeader.
     */
    ImageView navHeaderImg, navHeaderAvatar;
    TextView navHeaderName;
    /**
     * Captured inside a runnable posted from setupNavigationDrawer, so these stay null until that
     * runnable runs. checkOnlineExams and updateMyClassMenu read them afterwards.
     */
    MenuItem myClassMenuItem;
    MenuItem myClassCodeMenuItem, classUpdateMenuItem, onlineExamMenuItem;

    /**
     * Created in setupNavigationDrawer. setDrawerEnabled dereferences it, so it must run only
     * after the drawer setup.
     */
    ActionBarDrawerToggle drawerToggle;
    /**
     * Dismissed in onDestroy when it has been set, so no dialog window outlives the activity.
     */
    PaymentConfirmDialog scheduleDialog;
    boolean isLive;
    /**
     * Set in initialize from the childtempclassName preference through isSeniorLevel. While true,
     * the bottom tabs and several drawer items are hidden.
     */
    public boolean isSeniorClass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The handler is replaced only if it is not already a CrashLogger, so a second onCreate
        // does not wrap or replace an installed logger.
        if (!(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashLogger)) {
            // The storage directory is created before the logger is built, so the logger's target
            // path exists when a crash is written.
            File path = new File(StorageUtils.getRootOrDefault(getActivity()));
            if (!path.exists())
                path.mkdirs();
            Thread.setDefaultUncaughtExceptionHandler(new CrashLogger(path.getPath(), ""));
        }
        // With true, this only records the current time in milliseconds. The matching false call
        // at exit or logout uses that stamp to compute elapsed time.
        handleSubscription(true);

    }

    // Deducts the time elapsed since the stored timestamp from the offline subscription counters
    private void handleSubscription(boolean start) {

        // Both the time stamping and the deduction are skipped while AppController's ready flag is
        // false.
        if (!AppController.getInstance().ready)
            return;

        try {

            if (start) {

                // Stores the stamp in milliseconds from System.currentTimeMillis. The else branch
                // subtracts it from the time at that later moment.
                saveLongPref("current_time_stamp", System.currentTimeMillis());

            } else {
                // The old stamp must still be in preferences here. logout restores it after
                // clearing preferences and only then calls this method.
                long old = getLongPref("current_time_stamp");
                String fp = AppController.getInstance().getUserDataPath();

                // The file holds Base64 text of a JSON document. It is decoded with NO_WRAP and
                // re-encoded the same way below, so the stored format does not change.
                String data = FileUtils.readFromPath(fp + "/madata/system_log.stacktrace");
                String dec = new String(Base64.decode(data, Base64.NO_WRAP));

                try {

                    // Expects root.response.children as an array and updates only its first
                    // element. Any other children are written back unchanged.
                    JSONObject root = new JSONObject(dec);
                    JSONObject ob = root.getJSONObject("response");
                    JSONArray arr = ob.getJSONArray("children");
                    ob = arr.getJSONObject(0);

                    // Both fields are parsed as long from their string form and written back as
                    // numbers. Example: stamp 1,000,000 and now 1,060,000 subtract 60,000 from
                    // each. A non-numeric value throws NumberFormatException, which is not a
                    // JSONException, so the outer catch handles it and the file is not rewritten.
                    ob.put("daysremaining", Long.parseLong(ob.getString("daysremaining")) - (System.currentTimeMillis() - old));
                    ob.put("subhourremaining", Long.parseLong(ob.getString("subhourremaining")) - (System.currentTimeMillis() - old));

                    // Only reached when parsing succeeded. On a JSONException, dec still holds the
                    // decoded original text, so the write below stores the unchanged content
                    // again.
                    dec = root.toString();
                } catch (JSONException e) {
                    DownloadLogger.log("TV handleSubscription ex", e.getMessage());
                }

                // The write happens after the inner try whether the JSON update succeeded or not.
                // Failures in reading, decoding or writing fall to the outer catch.
                FileUtils.writeToPath(fp + "/madata/system_log.stacktrace", new String(Base64.encode(dec.getBytes(), Base64.NO_WRAP)));
            }
        } catch (Exception x2) {
            DownloadLogger.log("TV handleSubscription ex 333", x2.getMessage());
        }
    }

    @Override
    public void initialize() {

        // Called through the base class override. Everything below uses the views bound from
        // getLayoutId.
        initToolbar("", null, false);

        // For app type "SA" the second toolbar is shown and the user image opens the profile
        // panel. Every other type shows the first toolbar and leaves the image without this
        // listener.
        if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {

            relative_toolar.setVisibility(View.GONE);
            toolbarMain2.setVisibility(View.VISIBLE);
            mainUserImg.setOnClickListener(this::onUserImageClicked);

        } else {

            relative_toolar.setVisibility(View.VISIBLE);
            toolbarMain2.setVisibility(View.GONE);

        }
        // Returns at once when AppController is ready, so the profile panel's name, points, coins
        // and listeners stay unset in that mode.
        populateUserInfo();
        isLive = false;
        PointsManager.syncPointSetup(this);
        maybeShowRating();
        setSloganByType();
        saveStringPref("n", "n");
        // Must run before setDrawerEnabled near the end of this method, because it creates
        // drawerToggle.
        setupNavigationDrawer();


        // Four pages, matching the four bottom-bar items. LandingPagerAdapter.getItem maps
        // positions 0 to 3 to the courses, bookmark, recent and creation fragments.
        LandingPagerAdapter adapter = new LandingPagerAdapter(this, 4);

        // ViewPager does not accept a limit below one and falls back to its default of one, so the
        // neighbouring pages are still created and kept.
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(adapter);
        // Each bottom item jumps to its page. Returning false stops the bar from marking the item
        // itself. pageChangeListener marks it once the page changes, so swipes and taps update the
        // checked item the same way.
        tablayout.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.courses:
                        viewPager.setCurrentItem(0);
                        break;
                    case R.id.bookmark:
                        viewPager.setCurrentItem(1);
                        break;
                    case R.id.recent:
                        viewPager.setCurrentItem(2);
                        break;
                    case R.id.creation:
                        viewPager.setCurrentItem(3);
                        break;
                }
                return false;
            }
        });
        // Registered after the adapter so that swipes move the bottom bar's checked item to match
        // the page.
        viewPager.addOnPageChangeListener(pageChangeListener);


        // In live mode the first tab is renamed, the slogan is hidden, and the extra icon reopens
        // this screen with an extra that onBackPressed checks to finish without the exit dialog.
        if (isLive) {
            tablayout.getMenu().findItem(R.id.courses).setTitle("My Class");
            slogan.setVisibility(View.GONE);
            appHeaderLogo.setImageResource(R.drawable.ic_live);
            midasEclass.setVisibility(View.VISIBLE);
            midasEclass.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // putExtra changes and returns this activity's own intent, so the current
                    // intent also carries the extra from then on.
                    startActivity(getIntent().putExtra("midaseclassfrommidaslive", true));
                }
            });

        } else if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
            appHeaderLogo.setImageResource(R.drawable.app_logo_big);
        }

        // Assigns and tests in one step. For eleven, twelve or bachelor classes the bottom bar is
        // hidden and nine drawer items are hidden in a posted runnable, which runs after the
        // drawer menu has been set up.
        if (isSeniorClass = isSeniorLevel(getStringPref("childtempclassName"))) {
            tablayout.setVisibility(View.GONE);

            navigationView.post(new Runnable() {
                @Override
                public void run() {
                    Menu menu = navigationView.getMenu();
                    menu.findItem(R.id.nav_my_schoool).setVisible(false);
                    menu.findItem(R.id.nav_my_class).setVisible(false);
                    menu.findItem(R.id.nav_offline_sync).setVisible(false);
                    menu.findItem(R.id.copy_offline_content).setVisible(false);
                    menu.findItem(R.id.navChallengeFriends).setVisible(false);
                    menu.findItem(R.id.navPointsCoinsLevels).setVisible(false);
                    menu.findItem(R.id.navRanks).setVisible(false);
                    menu.findItem(R.id.navShop).setVisible(false);
                    menu.findItem(R.id.navMyOrders).setVisible(false);
                }
            });
        }
        // The label shows the raw class name here. onActivityResult case 22 later sets it with the
        // name in bold.
        tvCurrentClass = (TextView) findViewById(R.id.tvCurrentClass);
        if (tvCurrentClass != null)
            tvCurrentClass.setText("Class: " + getStringPref("childtempclassName"));
        // Starts a network request. The result may show a dialog and reveal the online exam drawer
        // item.
        checkOnlineExams();
        // When ready and offline, the menu action icon is hidden if the layout has one.
        if (AppController.getInstance().ready && !NetworkUtils.isNetworkAvailable(getActivity())) {
            View v = findViewById(R.id.imgMenuAction);
            if (v != null) v.setVisibility(View.GONE);
        }

        // In ready mode the drawer is locked closed and its icon is hidden, so the drawer cannot
        // be opened.
        if (AppController.getInstance().ready) {
            setDrawerEnabled(false);
            nav_icon.setVisibility(View.GONE);
        }

    }

    /**
     * The circular reveal needs API 21 or later. Older devices just show the panel with no
     * animation.
     */
    private void onUserImageClicked(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
            showProfileHolder();
        else
            profileHolder.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the bottom bar's checked item in step with the current page. Positions 0 to 3 match
     * the tab ids used in initialize. Other positions change nothing.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    tablayout.getMenu().findItem(R.id.courses).setChecked(true);
                    //courses
                    break;
                case 1:
                    tablayout.getMenu().findItem(R.id.bookmark).setChecked(true);
                    //bookmark
                    break;
                case 2:
                    tablayout.getMenu().findItem(R.id.recent).setChecked(true);
                    //recent
                    break;
                case 3:
                    tablayout.getMenu().findItem(R.id.creation).setChecked(true);
                    //creation
                    break;
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    /**
     * Fills the profile panel. Levels use the total points, while coins use total points minus
     * spent points, broken down greedily into gold, silver and bronze.
     */
    private void populateUserInfo() {
        if (AppController.getInstance().ready)
            return;
        tvUsername.setText(getStringPref("childname"));
        double points = PointsManager.getTotalPoints(getActivity());
        // A null level leaves the level icon unchanged and only logs the point total.
        LevelModel levelModel = PointsManager.getLevelForPoints(points);
        if (levelModel != null)
            Glide.with(getActivity().getApplicationContext()).load(levelModel.getLevelIcon()).into(new DrawableImageViewTarget(imgLevel));
        else
            DownloadLogger.log("LEVEL point :: ", "LEVEL IS NULL FOR POINT ::  " + points);
        // The points label shows the whole total, cut to a long, before spent points are
        // subtracted below.
        tvPoints.setText("Points: " + (long) points);

        // A missing or non-numeric points_spent value throws and is ignored, so coins are then
        // computed from the full total.
        try {
            double tp = points - Double.parseDouble(getStringPref("points_spent"));
            points = tp;
        } catch (Exception y) {

        }

        MedalModel gold = null, silver = null, bronze = null;
        // Medal id "1" is gold, "2" is silver and any other id is bronze. A later model with the
        // same role overwrites an earlier one.
        for (MedalModel m : new DbSyncHelper().getRewardModels()) {
            if (m.getMedalId().equalsIgnoreCase("1"))
                gold = m;
            else if (m.getMedalId().equalsIgnoreCase("2"))
                silver = m;
            else
                bronze = m;
        }

        // Greedy split from the largest medal down. Example: gold 100, silver 10, bronze 1 and 257
        // points give g=2 with 57 left, s=5 with 7 left, then b=7. A missing medal model throws
        // before any setText, so all three labels keep their old text.
        try {
            int g = 0, s = 0, b = 0;
            if (points >= Double.parseDouble(gold.getPoints())) {
                g = (int) (points / Double.parseDouble(gold.getPoints()));
                points = points % Double.parseDouble(gold.getPoints());
            }

            if (points >= Double.parseDouble(silver.getPoints())) {
                s = (int) (points / Double.parseDouble(silver.getPoints()));
                points = points % Double.parseDouble(silver.getPoints());
            }
            if (points >= Double.parseDouble(bronze.getPoints())) {
                b = (int) (points / Double.parseDouble(bronze.getPoints()));
                points = points % Double.parseDouble(bronze.getPoints());
            }


            tvGoldCoin.setText(String.valueOf(g));
            tvBronzeCoin.setText(String.valueOf(b));
            tvSilverCoin.setText(String.valueOf(s));


        } catch (Exception x) {
            DownloadLogger.log("calculate coin ex", x.getMessage());
        }


        // The next screen opens only in onAnimationEnd, after the panel has closed. "My Children"
        // accounts open CreationDialog for request 23, which onActivityResult passes on to the
        // current page's fragment.
        btnChangeUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideProfileHolder(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {
                        if (getStringPref("multichild").equalsIgnoreCase("My Children")) {
                            startActivityForResult(new Intent(getActivity(), CreationDialog.class), 23);
                        } else
                            startActivity(new Intent(getActivity(), ProfileActivity.class));
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        });
        // Same pattern as the change-user button: close the panel first, then open the profile
        // screen.
        btnViewProfile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideProfileHolder(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animator) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animator) {

                        startActivity(new Intent(getActivity(), ProfileActivity.class));
                    }

                    @Override
                    public void onAnimationCancel(Animator animator) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animator) {

                    }
                });
            }
        });
        // The badge is shown only for a positive count. A missing or non-numeric preference hides
        // it the same way as zero.
        try {
            int noti = Integer.parseInt(getStringPref("notificationCount"));
            if (noti > 0) {
                tvNotiCount.setText(String.valueOf(noti));
                tvNotiCount.setVisibility(View.VISIBLE);
            } else tvNotiCount.setVisibility(View.GONE);

        } catch (Exception x) {
            tvNotiCount.setVisibility(View.GONE);
        }

        // The level row opens the ranking screen through openRanking, which applies the
        // school-info gate.
        holderLevel.setOnClickListener(v -> openRanking(v));
    }

    /**
     * Closes the panel first and, when the animation ends, opens RankingActivity only if
     * ensureSchoolInfo passes. If the gate fails, the gate starts the district picker instead.
     */
    private void openRanking(View v) {

        hideProfileHolder(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (getActivity() instanceof LandingTabActivity) {
                    if (ensureSchoolInfo((LandingTabActivity) getActivity()))
                        startActivity(new Intent(getActivity(), RankingActivity.class));
                }
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

    }

    /**
     * ensureAddressUpdated returns true once it has started the address form, so the notification
     * screen opens only after a district id is stored.
     */
    @OnClick(R.id.holderNoti)
    void notification_container() {

        if (ensureAddressUpdated(getActivity())) {
            return;
        }

        startActivity(new Intent(getActivity(), NotificationActivity.class));

    }

    /**
     * Same address gate as the notification holder, in front of the progress screen.
     */
    @OnClick(R.id.progress_icon)
    void progress_icon() {

        if (ensureAddressUpdated(getActivity())) {
            return;
        }

        startActivity(new Intent(getActivity(), ProgressActivity.class));

    }

    /**
     * Reveals the panel from the centre of the user image. The radius uses only vertical distance:
     * with cy 40 and a panel height of 600 it is max(40, 560) = 560. The panel is made visible
     * before start so the reveal can be seen.
     */
    public void showProfileHolder() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int cx = (mainUserImg.getLeft() + mainUserImg.getRight()) / 2;
            int cy = (mainUserImg.getTop() + mainUserImg.getBottom()) / 2;
            int finalRadius = Math.max(cy, profileHolder.getHeight() - cy);
            Animator anim = ViewAnimationUtils.createCircularReveal(profileHolder, cx, cy, 0, finalRadius);
            anim.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {

                }

                @Override
                public void onAnimationCancel(Animator animator) {

                }

                @Override
                public void onAnimationRepeat(Animator animator) {

                }
            });

            anim.setDuration(200);
            profileHolder.setVisibility(View.VISIBLE);
            anim.start();
        } else
            profileHolder.setVisibility(View.VISIBLE);
        // Set on every show. A tap anywhere on the open panel closes it.
        profileHolder.setOnClickListener(v -> onProfileHolderClicked(v));
    }

    private void onProfileHolderClicked(View view) {
        hideProfileHolder(null);
    }

    /**
     * Runs the reveal backwards from the full radius to zero over 200 ms. The caller's listener is
     * attached to that animation, so its onAnimationEnd runs once the panel has visibly closed.
     */
    public void hideProfileHolder(Animator.AnimatorListener l) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int cx = (mainUserImg.getLeft() + mainUserImg.getRight()) / 2;
            int cy = (mainUserImg.getTop() + mainUserImg.getBottom()) / 2;
            int finalRadius = Math.max(cy, profileHolder.getHeight() - cy);
            Animator anim = ViewAnimationUtils.createCircularReveal(profileHolder, cx, cy, finalRadius, 0);
            if (l != null)
                anim.addListener(l);
            anim.setDuration(200);
            anim.start();
            // A reverse reveal does not change visibility by itself. After 200 ms, matching the
            // duration, the panel is set INVISIBLE so it stops taking touches.
            new Handler().postDelayed(() -> hideProfileHolderNow(), 200);
        } else
            profileHolder.setVisibility(View.INVISIBLE);

    }

    private void hideProfileHolderNow() {
        profileHolder.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears all preferences but restores the three values that must survive logout.
     * current_time_stamp is restored before handleSubscription(false), which reads it to compute
     * the elapsed time. The activity finishes in onComplete.
     */
    public void logout(View view) {
        TaskRunnerHelper.run(new TaskRunnerHelper.TaskCallback() {
            @Override
            public void onStart() {
                String st = PrefsHelper.getString(getActivity(), "keystoretv", "");
                String st2 = PrefsHelper.getString(getActivity(), "date_install", "");
                long time_stamp = getLongPref("current_time_stamp");
                PrefsHelper.clearAll(getActivity());
                PrefsHelper.putString(getActivity(), "keystoretv", st);
                PrefsHelper.putString(getActivity(), "date_install", st2);
                PrefsHelper.putLong(getActivity(), "current_time_stamp", time_stamp);
                handleSubscription(false);
            }

            @Override
            public void onComplete() {
                finish();
            }
        });
    }

    /**
     * Locks or unlocks the drawer and shows or hides the toggle's indicator. The values 2 and 0
     * passed to onDrawerStateChanged are DrawerLayout's settling and idle states. syncState
     * redraws the indicator after each change.
     */
    public void setDrawerEnabled(boolean enable) {
        if (enable) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
            drawerToggle.onDrawerStateChanged(2);
            drawerToggle.setDrawerIndicatorEnabled(true);
            drawerToggle.syncState();
        } else {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
            drawerToggle.onDrawerStateChanged(0);
            drawerToggle.setDrawerIndicatorEnabled(false);
            drawerToggle.syncState();
        }
    }

    /**
     * Fetches the exam schedule for the stored user, class and section. The last element of the
     * response array holds the server's current_timestamp, and every earlier element is one exam,
     * so exams are compared with server time and not with the device clock.
     */
    private void checkOnlineExams() {
        String ts = getStringPref("tempuserid");
        String cid = getStringPref("childclassid");
        String sid = getStringPref("temsectionid");

        RetrofitRequestHandler handler = new RetrofitRequestHandler();
        handler.attachActivity(getActivity())
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getMyClassExamSchedule(ts, cid, sid))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {

                        if (getActivity() == null) return;
                        try {
                            JSONObject st = new JSONObject(jsonObject.toString());
                            JSONArray arr = st.getJSONArray("response");
                            // Length above one means at least one exam besides the trailing
                            // timestamp entry. Only then is the online exam drawer item shown, if
                            // it has been captured.
                            if (arr.length() > 1) {
                                if (onlineExamMenuItem != null)
                                    onlineExamMenuItem.setVisible(true);
                                //check for not started

                                boolean hasExam = false;
                                SimpleDateFormat sv, s;
                                sv = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                s = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // Both formats parse in the device's default time zone, so the
                                // differences computed below stay consistent.
                                long cur = sv.parse(arr.getJSONObject(arr.length() - 1).getString("current_timestamp")).getTime();

                                DownloadLogger.log("server Time stamp ", cur + " <<");
                                for (int i = 0; i < arr.length() - 1; i++) {
                                    JSONObject o = arr.getJSONObject(i);
                                    ExamRoutine routine = new ExamRoutine();
                                    routine.setSubjectName(o.getString("subjectname"));
                                    routine.setTerminalName(o.getString("examtype"));
                                    routine.setExamId(o.getString("exam_id"));
                                    try {
                                        JSONArray ar = new JSONArray(o.getString("scheduleinfo"));
                                        JSONObject st2 = ar.getJSONObject(0);
                                        // The T separator is replaced with a space so the value
                                        // fits the yyyy-MM-dd HH:mm:ss pattern.
                                        routine.setStartDate(st2.getString("start_datetime").replace("T", " "));
                                        routine.setEndDate(st2.getString("end_datetime").replace("T", " "));

                                        long start = s.parse(routine.getStartDate()).getTime();
                                        long end = s.parse(routine.getEndDate()).getTime();

                                        DownloadLogger.log("start / end Time stamp ", start + " << " + end);
                                        // x is milliseconds until the exam starts: positive in the
                                        // future, zero or negative once it has begun.
                                        long x = (start - cur);
                                        DownloadLogger.log("start - current Time stamp ", String.valueOf(x));
                                        // Past end is finished. Strictly between start and end is
                                        // ongoing and triggers the dialog. Starting within the
                                        // next 86,400,000 ms (one day) is available with a
                                        // countdown and no dialog, so a start three hours ahead (x
                                        // = 10,800,000) gives no dialog. Every other case, such as
                                        // more than a day ahead, or cur exactly equal to start or
                                        // end, is available and does trigger it.
                                        if (cur > end)
                                            routine.setStatus(ExamRoutine.statusFinished);
                                        else if (cur > start && cur < end) {
                                            routine.setStatus(ExamRoutine.statusOngoing);
                                            hasExam = true;
                                        } else if (x > 0 && (x < (1000 * 60 * 60 * 24))) {
                                            routine.setStatus(ExamRoutine.statusAvailable);
                                            routine.setTimestamp(x);
                                        } else {
                                            routine.setStatus(ExamRoutine.statusAvailable);
                                            routine.setTimestamp(x);
                                            hasExam = true;
                                        }
                                    } catch (JSONException x4) {
                                        DownloadLogger.log("schedule info  ex2222", x4.getMessage());
                                    }
                                }

                                // At most one dialog is shown, however many exams qualify. Its
                                // action opens the routine screen or the exam site, depending on
                                // ExamRoutineActivity.reloadOnResume, the same choice as the
                                // drawer item.
                                if (hasExam) {
                                    new PaymentConfirmDialog(getActivity(), "There is Online Exam for you.", new ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            if (ExamRoutineActivity.reloadOnResume)
                                                startActivity(new Intent(getActivity(), ExamRoutineActivity.class));
                                            else ExamWebActivity.openSite(getActivity());
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).setOkText("View").hideCancelButton().show();
                                }
                            }
                        } catch (Exception x2) {
                            DownloadLogger.log("check online class ex", x2.getMessage());
                        }
                    }

                    // Request failures produce no message or retry. The exam drawer item keeps its
                    // current visibility.
                    @Override
                    public void onError(String message, String code, int status) {

                        if (getActivity() == null)
                            return;
                    }
                });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_landing_tab;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
        }
    }

    /**
     * Returns this activity itself. The anonymous callbacks and the static gates receive the same
     * reference through this method.
     */
    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Case-insensitive match on four class names. A null argument throws NullPointerException.
     */
    public static boolean isSeniorLevel(String eclassname) {

        if (eclassname.equalsIgnoreCase("eleven") || eclassname.equalsIgnoreCase("twelve") || eclassname.equalsIgnoreCase("bachelors") || eclassname.equalsIgnoreCase("bachelor"))
            return true;

        return false;
    }

    /**
     * Returns true when it has opened the address form, and callers then stop their own action. A
     * blank or whitespace-only district id, or the literal text "null", counts as missing. Request
     * 489 falls to the default branch of onActivityResult here.
     */
    public static boolean ensureAddressUpdated(Activity activity) {
        try {
            String districtId = ((BaseActivity) activity).getStringPref("districtId");
            DownloadLogger.log("WTF :: DISTRICT ID::::", districtId + " <<<<<<<<<<<<<<<<<<");
            if (TextUtils.isEmpty(districtId.trim()) || districtId.equalsIgnoreCase("null")) {
                activity.startActivityForResult(new Intent(activity, AddressActivity.class).putExtra("isFromSignUp", true), 489);
                Toast.makeText(activity.getApplicationContext(), "Please update address to proceed.", Toast.LENGTH_LONG).show();
                return true;
            }
            return false;
        } catch (Exception x) {
            activity.startActivity(new Intent(activity, AddressActivity.class));
            Toast.makeText(activity.getApplicationContext(), "Please update address to proceed.", Toast.LENGTH_LONG).show();
            return true;
        }


    }

    /**
     * Sets the slogan per app type. Unknown types keep the layout's text. A null app type would
     * throw in the string switch.
     */
    private void setSloganByType() {
        String appType = AppTypeHelper.getDefaultAppType();
        switch (appType) {
            case "P":
            case "S":
                slogan.setText(getString(R.string.slogan));
                break;
            case "T":
                slogan.setText("Making Life Easier");
                break;
            case "C":
            case "K":
                slogan.setText("Learn whenever wherever");
                break;
            case "SS":
                slogan.setText("Making Life Easier");
                break;
            default:
                break;
        }
    }

    private void maybeShowRating() {
        // RateThisApp's onCreate records this launch before showRateDialogIfNeeded checks it. The
        // Config passed to init is installed only after this launch's check has run.
        if (getBooleanPref("enableRating") && ratingPending) {
            com.kobakei.ratethisapp.RateThisApp.onCreate(this);
            com.kobakei.ratethisapp.RateThisApp.showRateDialogIfNeeded(this);
            com.kobakei.ratethisapp.RateThisApp.init(new com.kobakei.ratethisapp.RateThisApp.Config(6, 3));
        }

    }

    /**
     * The toggle is built without a toolbar, so the drawer opens through the nav icons and
     * onNavIconClicked. setItemIconTintList(null) keeps the menu icons' own colours instead of a
     * uniform tint.
     */
    private void setupNavigationDrawer() {

        drawerToggle = new ActionBarDrawerToggle(
                this, drawer, null, R.string.navigation_drawer_open, R.string.navigation_drawer_close);

        drawer.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);

        navigationView.setItemIconTintList(null);
        navigationView.getHeaderView(R.id.main_content);

        // Assumes the NavigationView's first child is its NavigationMenuView, which hides the
        // menu's vertical scrollbar.
        NavigationMenuView navigationMenuView = ((NavigationMenuView) navigationView.getChildAt(0));
        navigationMenuView.setVerticalScrollBarEnabled(false);

        // Menu items are captured and shown or hidden after the menu view has been laid out. "SA"
        // hides thirteen items. Other types make four items visible.
        navigationMenuView.post(new Runnable() {
            @Override
            public void run() {
                Menu menu = navigationView.getMenu();

                myClassMenuItem = menu.findItem(R.id.nav_my_class);
                myClassCodeMenuItem = menu.findItem(R.id.nav_my_class_code);
                classUpdateMenuItem = menu.findItem(R.id.nav_classupdate);
                onlineExamMenuItem = menu.findItem(R.id.nav_online_exam);

                if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
                    menu.findItem(R.id.nav_my_class_code).setVisible(false);
                    menu.findItem(R.id.nav_classupdate).setVisible(false);
                    menu.findItem(R.id.nav_my_class).setVisible(false);
                    menu.findItem(R.id.nav_add_user).setVisible(false);
                    menu.findItem(R.id.navMyOrders).setVisible(false);
                    menu.findItem(R.id.navShop).setVisible(false);
                    menu.findItem(R.id.nav_my_schoool).setVisible(false);
                    menu.findItem(R.id.navRedeem).setVisible(false);
                    menu.findItem(R.id.nav_paypat).setVisible(false);
                    menu.findItem(R.id.nav_ntc_data).setVisible(false);
                    menu.findItem(R.id.navUserManual).setVisible(false);
                    menu.findItem(R.id.nav_faq).setVisible(false);
                    menu.findItem(R.id.nav_help).setVisible(false);
                } else {
                    menu.findItem(R.id.nav_my_class).setVisible(true);
                    menu.findItem(R.id.nav_add_user).setVisible(true);
                    menu.findItem(R.id.navMyOrders).setVisible(true);
                    menu.findItem(R.id.navShop).setVisible(true);
                }
            }
        });
        // All header views come from header index 0, so the drawer layout must provide at least
        // one header with these ids.
        navHeaderImg = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.main_img);
        navHeaderImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), ProfileActivity.class));
            }
        });
        navHeaderAvatar = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.imgg);
        navHeaderName = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_name);

        tvNavType = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tv_type);

        navHeaderName.setTypeface(FontHelper.getRegularFont(getApplicationContext()));
        tvNavType.setTypeface(FontHelper.getLightFont(getApplicationContext()));

        // Needs the header views assigned just above, plus mainUserImg and mainUserImgBig from
        // binding.
        loadUserHeader();
    }

    /**
     * Both nav icons open the drawer from the start edge, which setDrawerEnabled(false) prevents
     * by locking it closed.
     */
    @OnClick({R.id.nav_icon, R.id.nav_icon2})
    public void onNavIconClicked() {
        drawer.openDrawer(Gravity.START);
    }


    /**
     * One image URL is loaded into four views. image_time serves as Glide's cache signature, so
     * changing that preference forces a fresh download instead of a cached copy.
     */
    private void loadUserHeader() {
        navHeaderName.setText(getStringPref("childname"));
        tvNavType.setText(getUserRole());


        String img = getStringPref("childimage");
        String imgUpdateTime = getStringPref("image_time");
        // A value shorter than five characters, including an empty one, is replaced with the
        // current milliseconds and saved, so later loads reuse the same signature until it is
        // updated.
        if (imgUpdateTime.length() < 5) {
            saveStringPref("image_time", System.currentTimeMillis() + "");
            imgUpdateTime = System.currentTimeMillis() + "";
        }
        Logger.log("pic:::" + img);

        Glide.with(getApplicationContext())
                .load(img)
                .apply(RequestOptions.signatureOf(new ObjectKey(imgUpdateTime)).circleCrop().placeholder(R.drawable.default_user))
                .into(navHeaderImg);

        // The large avatar alone is not circle-cropped and uses the primary colour as its
        // placeholder.
        Glide.with(getApplicationContext())
                .load(img)
                .apply(RequestOptions.signatureOf(new ObjectKey(imgUpdateTime)).placeholder(R.color.colorPrimary))
                .into(navHeaderAvatar);

        Glide.with(getApplicationContext())
                .load(img)
                .apply(RequestOptions.signatureOf(new ObjectKey(imgUpdateTime)).circleCrop().placeholder(R.drawable.default_user))
                .into(mainUserImg);

        Glide.with(getApplicationContext())
                .load(img)
                .apply(RequestOptions.signatureOf(new ObjectKey(imgUpdateTime)).circleCrop().placeholder(R.drawable.default_user))
                .into(mainUserImgBig);

    }

    /**
     * For app type "T" the label depends on AppTypeHelper.isNotSupported. Otherwise the isparent
     * flag gives "Parent", and any other user sees the className preference.
     */
    private String getUserRole() {
        if (AppTypeHelper.getDefaultAppType().equals("T")) {
            if (AppTypeHelper.isNotSupported())
                return "Acme Certified Teacher";
            return "Teacher";
        } else if (getBooleanPref("isparent")) {
            return "Parent";
        } else return getStringPref("className");
    }

    /**
     * Closes the drawer, then runs the action 200 ms later so the close animation is under way
     * before a new screen opens. Logout skips the address gate. Every other item returns early
     * once the address form has been started. Returning true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        if (drawer.isDrawerOpen(Gravity.START)) {
            drawer.closeDrawers();
        }
        if (item.getItemId() == R.id.nav_logout) {

        } else if (ensureAddressUpdated(getActivity()))
            return true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                switch (item.getItemId()) {
                    case R.id.nav_add_user:
                        startActivity(new Intent(getActivity(), AddChildActivity.class));
                        break;
                    case R.id.nav_profile:
                        startActivity(new Intent(getActivity(), ProfileActivity.class));
                        break;
                    case R.id.nav_eclass_usage:
                        startActivity(new Intent(getActivity(), EclassUsageActivity.class));
                        break;
                    case R.id.nav_my_class_code:
                        // Passes no callback, so a successful code update shows only the server
                        // message toast.
                        showClassCodeDialog(LandingTabActivity.this, null);
                        break;
                    case R.id.nav_my_schoool:
                        startActivity(new Intent(getActivity(), MySchoolWebActivity.class));
                        break;
                    case R.id.nav_classupdate:
                        // Request 10 makes onActivityResult refresh the CoursesFragment if it is
                        // the current page.
                        startActivityForResult(new Intent(getActivity(), UpgradeclassActivity.class), 10);
                        break;
                    case R.id.navShop:
                        startActivity(new Intent(getActivity(), ShopCategoryActivity.class));
                        break;
                    case R.id.navMyOrders:
                        startActivity(new Intent(getActivity(), MyOrderActivity.class));
                        break;
                    case R.id.navLiveChat:
                        // Fills the chat page with the parent's mobile and the child's name and
                        // email from preferences.
                        startActivity(new Intent(getActivity(), LiveChatWebActivity.class)
                                .putExtra("mobile", getStringPref("parentMobile"))
                                .putExtra("name", getStringPref("childname"))
                                .putExtra("email", getStringPref("childemail")));
                        break;
                    case R.id.nav_voucher:
                        // Parents first pick a child. Otherwise the child's own class id and name
                        // are copied into the coursetemp preferences, which the purchase flow
                        // reads.
                        if (getBooleanPref("isparent")) {
                            startActivity(new Intent(getActivity(), SubChildSelectActivity.class).putExtra("paypat", "voucher"));
                        } else {
                            TrackingHelper.trackScreen(getActivity(), "unlockeclass", "voucher");
                            saveStringPref("coursetempclassid", getStringPref("childclassid"));
                            saveStringPref("coursetempclassName", getStringPref("childtempclassName"));
                            startActivity(new Intent(getActivity(), PurchaseTypeActivity.class));
                        }
                        break;
                    case R.id.nav_storage:
                        startActivity(new Intent(getActivity(), SettingsActivity.class));
                        break;
                    case R.id.nav_logout:

                        // Shows a confirmation dialog instead of calling logout(View) directly.
                        AppUtils.showLogoutDialog(getActivity());

                        break;

                    case R.id.nav_feedback:
                        startActivity(new Intent(getActivity(), FeedbackActivity.class));
                        break;
                    case R.id.nav_help:
                        startActivity(new Intent(getActivity(), HelpActivity.class));
                        break;
                    case R.id.nav_faq:
                        startActivity(new Intent(getActivity(), FAQActivity.class));
                        break;
                    case R.id.navPointsCoinsLevels:
                        if (ensureSchoolInfo(LandingTabActivity.this))
                            startActivity(new Intent(getActivity(), ChallengeInfoActivity.class));
                        break;
                    case R.id.navChallengeFriends:
                        Intent i = new Intent(getActivity(), ChallengeListActivity.class);
                        startActivity(i);
                        break;
                    // Tries the store app's scheme first, then the store's web page. A toast
                    // appears only if neither can be started.
                    case R.id.nav_ratethis:
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        final String appPackageName = getActivity().getPackageName();
                        intent.setData(Uri.parse("market://details?id=" + appPackageName));
                        if (!tryStartActivity(intent)) {
                            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)); //catch Google Play Store missing/not working and redirect
                            if (!tryStartActivity(intent))
                                Toast.makeText(getActivity(), "Could not open Android market, please install the market app.", Toast.LENGTH_SHORT).show();

                        }
                        break;
                    case R.id.navUserManual:
                        startActivity(new Intent(getActivity(), UserManualActivity.class));
                        break;
                    case R.id.copy_offline_content:
                        startActivity(new Intent(getActivity(), OfflineResourceCopyActivity.class));
                        break;
                    case R.id.nav_offline_sync:
                        startActivity(new Intent(getActivity(), OfflineDownloadActivity.class));
                        break;
                    case R.id.nav_olympaid:
                        startActivity(new Intent(getActivity(), OlympaidListActivity.class));
                        break;
                    case R.id.navRanks:
                        if (ensureSchoolInfo(LandingTabActivity.this))
                            startActivity(new Intent(getActivity(), RankingActivity.class));
                        break;
                    case R.id.nav_online_exam:
                        // Same choice as the exam dialog in checkOnlineExams: the routine screen
                        // or the exam web site.
                        if (ExamRoutineActivity.reloadOnResume)
                            startActivity(new Intent(getActivity(), ExamRoutineActivity.class));
                        else ExamWebActivity.openSite(getActivity());
                        break;
                    case R.id.nav_paypat:
                        // The return here leaves only the delayed runnable.
                        // onNavigationItemSelected has already returned true.
                        if (!ensureSchoolInfo(LandingTabActivity.this))
                            return;
                        // Records the purchase-flow event, then copies the class into the
                        // coursetemp preferences before opening the package rates with
                        // selectedchild set to "N".
                        TrackingHelper.trackEventWithExtra(getActivity(), "menusubscription", "purchaseFlow", null, "1");
                        saveStringPref("coursetempclassid", getStringPref("childclassid"));
                        saveStringPref("coursetempclassName", getStringPref("childtempclassName"));
                        startActivity(new Intent(getActivity(), PackageRateActivity.class).putExtra("selectedchild", "N"));
                        break;
                    case R.id.nav_ntc_data:
                        if (!ensureSchoolInfo(LandingTabActivity.this))
                            return;
                        else openTelecomPurchase();
                        break;
                    case R.id.navRedeem:
                        // Opens the redeem fragment. Like the other items, it runs only after the
                        // address gate and the 200 ms delay.
                        showRedeemFragment();
                        break;

                }
            }
        }, 200);

        return true;
    }

    /**
     * Requests the telecom packages for the child's class and subscribes to the first entry of
     * getNtcPackages(). An empty list throws from get(0) inside the success callback. The dialog
     * is dismissed on both success and error.
     */
    private void openTelecomPurchase() {

        ProgressDialog progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading...");

        RetrofitRequestHandler handler = new RetrofitRequestHandler();
        handler.attachActivity(getActivity()).showProgress(false)
                .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).getTelecomPackages(getStringPref("childclassid"), "telecom"))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject jsonObject) {
                        progressDialog.dismiss();

                        // The body is mapped to RetrofitResponseTypes.PurchaseCallback with the
                        // app's Gson, and getResponse() gives the packages result.
                        TelecomPackagesResult packagesResult = AppController.fromActivity(getActivity()).getGson()
                                .fromJson(jsonObject.toString(), RetrofitResponseTypes.PurchaseCallback.class).getResponse();

                        PackageOption option = packagesResult.getNtcPackages().get(0);

                        SubscriptionHelper.subscribeNtcDataPack(getActivity(), option.getPackageId(), option.getNoOfDays(), option.getPrate(), option.getPackageName());
                    }

                    @Override
                    public void onError(String message, String code, int status) {
                        progressDialog.dismiss();
                    }
                });
    }


    /**
     * Does nothing for app type "SA". My Class is shown only when the class has subjects, and
     * class code and class update are shown only when it has none. Picking My Class opens the
     * subject picker with request 437, which onActivityResult passes to the current page's
     * fragment.
     */
    public void updateMyClassMenu(ClassInfo classInfo) {

        if (AppTypeHelper.getDefaultAppType().equalsIgnoreCase("SA")) {
            return;
        }


        if (myClassMenuItem != null) {
            myClassMenuItem.setVisible(classInfo.getSubjects().size() > 0);
            myClassMenuItem.setOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    startActivityForResult(new Intent(getActivity(), SelectSubActivity.class)
                            .putExtra("isChapterPick", true)
                            .putExtra("fromMyClass", true)
                            .putExtra("liveObj", classInfo)
                            .putExtra("subList", classInfo.getSubjects()), 437);
                    // Returning false lets the menu go on with its normal handling after the
                    // subject picker has been started.
                    return false;
                }
            });

        }
        if (classInfo.getSubjects().size() > 0) {
            myClassCodeMenuItem.setVisible(false);
            classUpdateMenuItem.setVisible(false);
        } else {
            myClassCodeMenuItem.setVisible(true);
            classUpdateMenuItem.setVisible(true);
        }
    }


    /**
     * Reports true after a matching child profile has been saved, and false when the request
     * fails.
     */
    public interface UpdateCallback {
        void onResult(boolean b);
    }

    /**
     * The class ids are compared as exact strings, so "02" would not match "2". For a listed
     * class, a school name shorter than two characters or an orgId equal to the listed value opens
     * the district picker for request 252 and returns false. onActivityResult then goes from 252
     * to the school list (500) and finally updates the organization.
     */
    public static boolean ensureSchoolInfo(BaseActivity activity) {

        ArrayList<String> classIds = new ArrayList<>();
        classIds.add("2");
        classIds.add("3");
        classIds.add("4");
        classIds.add("5");
        classIds.add("6");
        classIds.add("7");
        classIds.add("8");
        classIds.add("9");
        classIds.add("10");
        classIds.add("11");
        classIds.add("40");
        classIds.add("41");
        classIds.add("42");
        DownloadLogger.log(" d1111 log ", "CLASS ID ::" + activity.getStringPref("childclassid") + " CHILD ORG ::" + activity.getStringPref("childorg") + " ORG ID::" + activity.getStringPref("orgId"));
        if (classIds.contains(activity.getStringPref("childclassid")) && (activity.getStringPref("childorg").length() < 2 || activity.getStringPref("orgId").equals("10000002"))) {
            activity.startActivityForResult(new Intent(activity, DistrictforProfileActivity.class), 252);
            Toast.makeText(activity.getApplicationContext(), "Please update your school information first", Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }


    /**
     * The transparent window background lets the layout draw its own shape. The search button
     * starts the district picker for request 252 on the given activity. The chain that follows
     * from that result runs in this class's onActivityResult.
     */
    public static void showClassCodeDialog(Activity activity, UpdateCallback callback) {

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        final View view = activity.getLayoutInflater().inflate(R.layout.alert_class_code, null, false);
        builder.setView(view);

        final Dialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        final EditText classCodeInput = (EditText) view.findViewById(R.id.etClassCode);

        Button updateSchoolBtn = (Button) view.findViewById(R.id.btnUpdate);

        updateSchoolBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A blank or whitespace-only code keeps the dialog open with a toast. A valid code
                // starts the request and closes the dialog at once, without waiting for the
                // response.
                if (TextUtils.isEmpty(classCodeInput.getText().toString().trim())) {
                    Toast.makeText(activity, "Please enter class code.", Toast.LENGTH_SHORT).show();
                } else {
                    updateSchoolWithCode(activity, classCodeInput.getText().toString().trim(), callback);
                    dialog.dismiss();
                }
            }
        });

        ((Button) view.findViewById(R.id.btnSearch)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.startActivityForResult(new Intent(activity, DistrictforProfileActivity.class), 252);
            }
        });

        view.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

        /**
         * Sends the class code. On success it toasts the server message and saves the first child
         * whose getClassCode equals the tempchildid preference, ignoring case. If no child
         * matches, the callback is never called.
         */
        private static void updateSchoolWithCode(Activity activity, String classCode, UpdateCallback callback) {
            RetrofitRequestHandler handler = new RetrofitRequestHandler();

            handler.attachActivity(activity)
                    .showProgressWithMessage("Updating school...", false)
                    .setJsonCall(AppController.getPrimaryApiFrom(activity).updateSchoolWithClassCode(classCode))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(final JsonObject jsonObject) {

                            if (activity == null)
                                return;

                            String data = jsonObject.toString();

                            AuthResponse loginResponse = AppController.fromActivity(activity).getGson().fromJson(data, AuthResponse.class);
                            String msg = loginResponse.getMessage();
                            Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                            final String tempId = PrefsHelper.getString(activity, "tempchildid", "");
                            for (int j = 0; j < loginResponse.getResponse().getChildren().size(); j++) {
                                final ChildInfo child = loginResponse.getResponse().getChildren().get(j);
                                if (tempId.equalsIgnoreCase(child.getClassCode())) {
                                    DownloadLogger.log("USER vs UPDATE :: ", tempId + " -- VS-- " + child.getClassCode());
                                    // The profile is saved in onStart and the callback runs in
                                    // onComplete, so the caller sees true only after the save has
                                    // finished.
                                    TaskRunnerHelper.run(new TaskRunnerHelper.TaskCallback() {
                                        @Override
                                        public void onStart() {
                                            UserSessionHelper.saveProfile(activity, child);
                                        }

                                        @Override
                                        public void onComplete() {

                                            DownloadLogger.log("save user data", "COMPLETE ******");
                                            DownloadLogger.log("School Name :: ", PrefsHelper.getString(activity, "childorg", ""));
                                            DownloadLogger.log("School Name :: ", PrefsHelper.getString(activity, "childOrgAddress", ""));
                                            DownloadLogger.log("School Name :: ", PrefsHelper.getString(activity, "childOrgDistrictName", ""));


                                            if (callback != null)
                                                callback.onResult(true);
                                        }
                                    });
                                    break;
                                }
                            }


                        }

                        @Override
                        public void onError(String message, String code, int status) {

                            // The callback is told false before the error message is shown.
                            if (callback != null) {
                                callback.onResult(false);
                            }

                            if (activity != null) {
                                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }

        /**
         * Toggles the bottom bar between visible and gone, whatever its current state.
         */
        public void landMenu(View view) {
            if (tablayout.getVisibility() == View.VISIBLE)
                tablayout.setVisibility(View.GONE);
            else tablayout.setVisibility(View.VISIBLE);
        }

        /**
         * Request 22 returns the chosen class as the eclassid and classname extras, which
         * onActivityResult stores.
         */
        public void changeClass(View view) {
            startActivityForResult(new Intent(this, ClassListActivity.class).putExtra("childid", getStringPref("tempchildid")).putExtra("highlightClass", getStringPref("teacherclassname")), 22);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            // Only RESULT_OK is handled. Cancelled results, even for the codes forwarded in the
            // default branch, never reach the page fragments.
            if (resultCode == RESULT_OK) {
                switch (requestCode) {

                    case 1:
                        // Updates the organization with only the district id, passing null for the
                        // id, name and address.
                        new OrgSelector().withActivity(getActivity()).updateOrganization(null, null, null, data.getStringExtra("childOrgDistrictId"));
                        break;
                    case 2: {

                    }
                    break;
                    case 10:
                        PagerAdapter pa = viewPager.getAdapter();
                        // For a FragmentPagerAdapter, instantiateItem returns the fragment already
                        // attached for that position, so this finds the live page without creating
                        // a new one.
                        Fragment f = (Fragment) pa.instantiateItem(viewPager, viewPager.getCurrentItem());
                        if (f instanceof CoursesFragment)
                            ((CoursesFragment)f).refreshChild();

                        break;


                    // Last step of the school chain: the picked school's id, name and address are
                    // saved with the district id.
                    case 500:
                        new OrgSelector()
                                .withActivity(getActivity())
                                .updateOrganization(data.getStringExtra("orgid"),
                                        data.getStringExtra("orgname"),
                                        data.getStringExtra("orgaddress"),
                                        data.getStringExtra("childOrgDistrictId"));
                        break;

                    // Step one of the school chain: the picked district is saved, then the school
                    // list opens for request 500 with the district from preferences.
                    case 252:
                        String orgDistrictName = data.getStringExtra("districtname");
                        saveStringPref("childOrgDistrictId", data.getStringExtra("childOrgDistrictId"));
                        saveStringPref("childOrgDistrictName", orgDistrictName);
                        Intent aIntent = new Intent(getActivity(), AddSchoolListActivity.class);
                        aIntent.putExtra("callFrom", "changeprofile");
                        aIntent.putExtra("childOrgDistrictId", getStringPref("childOrgDistrictId"));
                        aIntent.putExtra("districtname", getStringPref("childOrgDistrictName"));
                        startActivityForResult(aIntent, 500);

                        break;
                    case 22: {
                        saveStringPref("childtempclassid", data.getStringExtra("eclassid"));
                        saveStringPref("childtempclassName", data.getStringExtra("classname"));
                        // Html.fromHtml puts the class name in bold in the label.
                        tvCurrentClass.setText(Html.fromHtml("Class: <b>" + data.getStringExtra("classname") + "</b>"));
                        // Looks in frag_container instead of the pager, so the reload happens only
                        // when a CoursesFragment is in that container.
                        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.frag_container);
                        if (fragment instanceof CoursesFragment) {
                            CoursesFragment coursesFragment = (CoursesFragment) fragment;
                            coursesFragment.reloadChild();
                        }

                    }
                    break;
                    case 435:
                        // Confirms the purchase with the transaction value returned in the tnx
                        // extra.
                        SubscriptionHelper.confirmPurchase2(getActivity(), data.getStringExtra("tnx"));
                        break;
                    default:
                        // Any other code, such as 23, 437 or 489, goes to whichever page fragment
                        // is current, so the fragment that started the request must still be the
                        // current page.
                        PagerAdapter adapter = viewPager.getAdapter();
                        Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                        fragment.onActivityResult(requestCode, resultCode, data);
                        break;
                }
            }

        }

        /**
         * Returns false instead of throwing when no app can handle the intent, which lets the rate
         * action try its second address.
         */
        private boolean tryStartActivity(Intent aIntent) {

            try {
                startActivity(aIntent);
                return true;
            } catch (ActivityNotFoundException e) {
                return false; // could not start Activity
            }
        }

        /**
         * Confirms exit. On OK, handleSubscription(false) deducts the elapsed time and the
         * activity finishes only after that work completes.
         */
        public void showExitDialog() {

            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_confirm);


            TextView text = dialog.findViewById(butterknife.R.id.text);
            text.setText("Do you want to exit from " + getString(R.string.app_name) + "? ");


            Button dialogButton = (Button) dialog.findViewById(R.id.dialogButtonOK);
            // if button is clicked, close the custom dialog

            dialogButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    TaskRunnerHelper.run(new TaskRunnerHelper.TaskCallback() {
                        @Override
                        public void onStart() {
                            handleSubscription(false);
                        }

                        @Override
                        public void onComplete() {
                            finish();
                        }
                    });
                }
            });
            ((Button) dialog.findViewById(R.id.dialogButtonCancle)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });

            dialog.show();
        }

        /**
         * Fixes LoginResponse's type to UserDetails so Gson can build response.children in
         * updateSchoolWithCode. It is a static nested class, so Gson can create it without an
         * outer instance.
         */
        public static class AuthResponse extends LoginResponse<UserDetails> {

        }

        @Override
        protected void onResume() {
            super.onResume();

            // Update checks are skipped for app type "T". When the callback runs, the header image
            // is reloaded circle-cropped without the image_time signature.
            if (!AppTypeHelper.getDefaultAppType().equals("T"))
                checkForUpdates(false, new BaseActivity.UpdateCallback() {
                    @Override
                    public void onUpdate(boolean updated) {
                        ImageView navHeaderImg = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.main_img);
                        Glide.with(getActivity().getApplicationContext())
                                .load(getStringPref("childimage"))
                                .apply(RequestOptions.circleCropTransform()).into(navHeaderImg);
                    }
                });
            PositionHolder.setPosition(ContextCompat.getColor(this, R.color.colorPrimary));
            // Re-reads the name, role and image preferences, so changes made on other screens
            // appear when returning here.
            loadUserHeader();
        }

        /**
         * Back closes an open drawer first. On any page but the first it returns to page 0, unless
         * the creation page collapses its bottom sheet. On the first page it finishes at once for
         * a launch carrying the live extra, and otherwise asks through the exit dialog.
         */
        @Override
        public void onBackPressed() {
            if (drawer.isDrawerOpen(Gravity.START)) {
                drawer.closeDrawers();
            } else {
                if (viewPager.getCurrentItem() != 0) {
                    if (viewPager.getCurrentItem() == 3) {
                        PagerAdapter adapter = viewPager.getAdapter();
                        Fragment fragment = (Fragment) adapter.instantiateItem(viewPager, viewPager.getCurrentItem());
                        if (fragment instanceof CreationFragment) {
                            boolean collapsed = ((CreationFragment) fragment).collapseBottomSheet();
                            if (collapsed)
                                return;
                        }
                    }
                    viewPager.setCurrentItem(0, true);
                } else {
                    if (getIntent().getBooleanExtra("midaseclassfrommidaslive", false)) {
                        finish();
                        return;
                    }
                    showExitDialog();
                }
            }
        }

        @Override
        protected void onDestroy() {

            // Dismissed before super.onDestroy so the dialog's window does not outlive the
            // activity.
            if (scheduleDialog != null)
                scheduleDialog.dismiss();

            super.onDestroy();

            // Resets the first-time internet message flag to false whenever this activity is
            // destroyed.
            storeBooleanPref(TeacherPrefKeys.firstTimeInternetMsgShownKey, false);

        }

        /**
         * Inner, not static, so getItem can read the activity's isLive field. FragmentPagerAdapter
         * keeps created fragments in the fragment manager and calls getItem only when no fragment
         * exists yet for a position.
         */
        public class LandingPagerAdapter extends FragmentPagerAdapter {
            private final int pageCount;

            LandingPagerAdapter(AppCompatActivity activity, int pageCount) {
                super(activity.getSupportFragmentManager());
                this.pageCount = pageCount;
            }

            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        if (isLive)
                            return new MyClassSubjectFragment();
                        return new CoursesFragment();
                    case 1:
                        return new BookmarkedQuestionsFragment();
                    case 2:
                        return new RecentFragment();
                    case 3:
                        return new CreationFragment();
                }
                // Any position outside 0 to 3 gets the same fragment as the first page.
                if (isLive)
                    return new MyClassSubjectFragment();
                return new CoursesFragment();

            }

            @Override
            public int getCount() {
                return pageCount;
            }
        }
    }
