/*
 * Hosts a chapter screen where a bottom navigation swaps fragments into R.id.frag_container, and
 * each swap is added to the back stack. initialize sets the toolbar and starts with a
 * ChapterFragment. It shows the bottom navigation only in portrait. The options menu's download
 * item is shown or hidden per tab. In portrait, tapping it asks for storage permissions and then
 * opens OfflineDownloadActivity with subject extras copied from the launching intent. In
 * landscape, the same item toggles the bottom navigation. Activity results go to the fragment in
 * the container, and permission results go to the PermissionHelper made by the last portrait
 * download tap.
 */
package com.soldedor.eclasslanding.chaptertab;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.eclasslanding.YouAskWeAnswerFragment;
import com.soldedor.eclasslanding.chaptertab.fragment.examtabs.ExamTabsFragment;
import com.soldedor.eclasslanding.chaptertab.fragment.chapter.ChapterFragment;
import com.soldedor.eclasslanding.chaptertab.fragment.recent.RecentFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.OfflineDownloadActivity;
import com.soldedor.util.NetworkUtils;

public class ChapterTabActivity extends BaseActivity {
    MenuItem downloadMenuItem;
    /**
     * Created anew on each portrait download tap; onRequestPermissionsResult forwards to whichever
     * instance was made last, which is the one that issued the request.
     */
    com.permission.helper.PermissionHelper permissionHelper;
    public me.toptas.fancyshowcase.FancyShowCaseQueue showCaseView;
    @BindView(R.id.bot_nav)
    BottomNavigationView bot_nav;
    /**
     * Read once in initialize and not updated afterwards in this class. It decides whether the
     * bottom navigation starts visible, which icon the download item gets, and whether tapping
     * that item downloads or toggles the navigation.
     */
    int orientation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public void initialize() {
        initToolbar("Select a Chapter", null, true);
        orientation = getResources().getConfiguration().orientation;
        // Relies on the first child of the BottomNavigationView being its menu view; the cast
        // throws otherwise.
        BottomNavigationMenuView menuView = (BottomNavigationMenuView) bot_nav.getChildAt(0);
        for (int i = 0; i < menuView.getChildCount(); i++) {
            // Each item's large label, the one shown for the selected item, loses its padding. The
            // instanceof check also skips a missing view, since instanceof is false for null.
            final View iconView = ((BottomNavigationItemView) menuView.getChildAt(i)).findViewById(R.id.largeLabel);
            if (iconView instanceof TextView) {
                iconView.setPadding(0, 0, 0, 0);
            }
        }
        // The boolean from handleNavigation tells the view whether to show the item as selected;
        // unknown ids return false.
        bot_nav.setOnNavigationItemSelectedListener(item -> handleNavigation(item));
        addFragment(new ChapterFragment(), "Chapter");
        // In landscape the navigation starts hidden and can only be shown again through the
        // download menu item.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            bot_nav.setVisibility(View.VISIBLE);
        } else {
            bot_nav.setVisibility(View.GONE);
        }
    }

    /**
     * Every tab builds a fresh fragment and replaces the container, so selecting the same tab
     * twice adds a second back stack entry. Only the courses tab brings the download item back;
     * the other tabs hide it.
     */
    private boolean handleNavigation(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case R.id.courses:
                addFragment(new ChapterFragment(), "Chapter");
                setToolbarTitle("Select a Chapter");
                showDownloadAllItem();
                return true;
            case R.id.recent:
                addFragment(new RecentFragment(), "Recent");
                setToolbarTitle("Recently Learned Chapters");
                hideDownloadAllItem();
                return true;
            case R.id.qa:
                addFragment(new ExamTabsFragment(), "QA");
                setToolbarTitle("Practice Exam QA");
                hideDownloadAllItem();
                return true;
            case R.id.bookmark:
                // This fragment gets only a "subjectid" argument, read from the "Subjectid" extra.
                // It does not get the type, subject and allowmockup bundle that addFragment sets.
                YouAskWeAnswerFragment fragment = new YouAskWeAnswerFragment();
                Bundle bundlesQues = new Bundle();
                bundlesQues.putString("subjectid",getIntent().getStringExtra("Subjectid"));
                fragment.setArguments(bundlesQues);
                replaceFragment(fragment);
                setToolbarTitle(getIntent().getStringExtra("subjectname"));
                // The no-argument Handler posts to the current thread's looper, here the main
                // thread. setBusy(true) runs one second later, and any exception it throws is
                // dropped.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            setBusy(true);
                        } catch (Exception e) {
                        }
                    }
                }, 1000);
                hideDownloadAllItem();
                return true;
            default:
                return false;
        }
    }

    /**
     * The arguments come from the launching intent: the tab type, the "subjectname" extra and the
     * "allowmockup" extra. Because the replace is added to the back stack, Back restores the
     * previous tab's fragment.
     */
    public void addFragment(Fragment fragment, String type) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("subject", getIntent().getStringExtra("subjectname"));
        bundle.putString("allowmockup", getIntent().getStringExtra("allowmockup"));
        fragment.setArguments(bundle);
        fragmentManager.replace(R.id.frag_container, fragment);
        fragmentManager.addToBackStack(null);
        fragmentManager.commit();
    }

    public void showCase(View v) {
    }
    /**
     * Runs the same replace-and-back-stack transaction as addFragment but leaves the fragment's
     * arguments as the caller set them.
     */
    public void replaceFragment(Fragment fragment) {
        FragmentTransaction fragmentManager = getSupportFragmentManager().beginTransaction();
        fragmentManager.replace(R.id.frag_container, fragment);
        fragmentManager.addToBackStack(null);
        fragmentManager.commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment now in the container receives the result; fragments further down the
        // back stack do not.
        Fragment fragmentByTag = getSupportFragmentManager().findFragmentById(R.id.frag_container);
        if (fragmentByTag != null) fragmentByTag.onActivityResult(requestCode, resultCode, data);
    }

    public void dispatchAction(String action, int position, View view, boolean isPrimary) {
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_chapter_tab;
    }

    public void setBusy(boolean isBusy) {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public Activity getActivity() {
        // Returns the activity itself, which serves as the context for network checks, the
        // permission helper, intents and toasts.
        return this;
    }

    /**
     * downloadMenuItem stays null until this runs, which is why showDownloadAllItem and
     * hideDownloadAllItem check for null.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_offline_download, menu);
        // findItem returns null when the inflated menu lacks the settings id, so that item is
        // null-checked before it is hidden.
        MenuItem dailyLearnings = menu.findItem(R.id.settings);
        downloadMenuItem = menu.findItem(R.id.downloadAll);
        AppController appController = AppController.getInstance();
        // The download item is hidden only when AppController is ready and no network is
        // available. Otherwise it is shown with a download icon in portrait, or with an overflow
        // icon in landscape, where tapping it toggles the navigation.
        if (appController.ready && !NetworkUtils.isNetworkAvailable(getActivity())) {
            downloadMenuItem.setVisible(false);
        } else {
            if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                downloadMenuItem.setIcon(R.drawable.ic_file_download_white_24dp);
            } else {
                downloadMenuItem.setIcon(R.drawable.ic_baseline_more_vert_24);
            }
        }
        if (dailyLearnings != null) {
            dailyLearnings.setVisible(false);
        }
        return true;
    }

    /**
     * Makes the download item visible again after another tab hid it, unless the app is ready
     * and offline; does nothing before the menu exists.
     */
    public void showDownloadAllItem() {
        if (downloadMenuItem != null) {
            AppController appController = AppController.getInstance();
            downloadMenuItem.setVisible(!(appController.ready && !NetworkUtils.isNetworkAvailable(getActivity())));
        }
    }

    /**
     * Used by the recent, QA and bookmark tabs; before the menu exists it does nothing.
     */
    public void hideDownloadAllItem() {
        if (downloadMenuItem != null) {
            downloadMenuItem.setVisible(false);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Any other item id, including the toolbar's up button, falls through to onBackPressed,
        // and every path reports the item as handled.
        int id = item.getItemId();
        if (id == R.id.downloadAll) {
            // in landscape this item toggles the bottom navigation instead of downloading
            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                if (bot_nav.getVisibility() == View.VISIBLE) {
                    bot_nav.setVisibility(View.GONE);
                } else {
                    bot_nav.setVisibility(View.VISIBLE);
                }
            } else {
                // Request code 100 asks for write and read external storage together, and the
                // results arrive through onRequestPermissionsResult.
                permissionHelper = new com.permission.helper.PermissionHelper(
                        getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                permissionHelper.request(new com.permission.helper.PermissionHelper.PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                        // Only the courses tab puts a ChapterFragment in the container, so on any
                        // other tab the "videoCheckChapterId" extra is null.
                        String videoCheckChapterId = null;
                        Fragment f = getSupportFragmentManager().findFragmentById(R.id.frag_container);
                        if (f instanceof ChapterFragment) {
                            videoCheckChapterId = ((ChapterFragment) f).getDefaultChapterId();
                        }
                        // The extras are read from the launching intent under its own keys
                        // ("Subjectid", "subjectname", "subjectimage") and written under
                        // differently cased keys for the download screen.
                        startActivity(new Intent(getActivity(), OfflineDownloadActivity.class)
                                .putExtra("subjectId", getIntent().getStringExtra("Subjectid"))
                                .putExtra("chapterId", getIntent().getStringExtra("chapterId"))
                                .putExtra("subjectName", getIntent().getStringExtra("subjectname"))
                                .putExtra("videoCheckChapterId", videoCheckChapterId)
                                .putExtra("subjectImage", getIntent().getStringExtra("subjectimage")));
                    }

                    @Override
                    public void onPermissionDenied() {
                        Toast.makeText(getActivity(), "Permission denied.", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onPermissionDeniedBySystem() {
                        Toast.makeText(getActivity(), "Permission denied by system.", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        } else {
            onBackPressed();
        }
        return true;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Stays null until the first portrait download tap, so earlier permission results reach
        // only the superclass.
        if (permissionHelper != null) {
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
