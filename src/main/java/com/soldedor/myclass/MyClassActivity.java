/*
 * Hosts a four-tab class screen (discussion, question session, homework and chat fragments) for
 * one subject and chapter taken from the launching intent, and tracks whether that chapter has a
 * live session. initialize builds the header, the fragments, the toolbar menu and the pager, then
 * sends an attendance request; a posted runnable either marks the live menu item active at once or
 * asks the server. While the screen is resumed, a handler repeats the server check, which sets
 * isLiveNow and the icon tint and opens the live dialog unless it has already been shown. The
 * dialog posts form-encoded user data to a page in a WebView and hands non-web or meeting links to
 * external apps.
 */
package com.soldedor.myclass;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.myclass.messenger.MessengerFragment;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ChapterEntity;
import com.soldedor.util.AppUtils;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.permission.helper.PermissionHelper;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONObject;

public class MyClassActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSubjectChapter)
    TextView tvSubjectChapter;

    /**
     * Filled once in initialize in tab order; the pager adapter serves these same instances, so
     * index i here must match tabTitles[i].
     */
    ArrayList<Fragment> fragments = new ArrayList<>();
    String[] tabTitles;
    MenuItem liveVideoItem;
    PermissionHelper permissionHelper;
    /**
     * Set from the "isTasS" preference; teachers skip the first server check, keep the live item
     * active, and send teacher parameters from the live dialog.
     */
    boolean isTeacher;
    private String subjectId;
    private AlertDialog liveDialog;
    /**
     * Decides what the live menu item does: true opens the dialog, false shows a toast. Only
     * markLiveActive and markLiveInactive change it.
     */
    private boolean isLiveNow = false;

    /**
     * Replaced in initialize by the intent extra, which may be null; a null id makes
     * showLiveDialog skip the page post and makes the session match in checkLiveClass fail.
     */
    private String chapterId = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_my_class_activity;
    }

    /**
     * Becomes true once showLiveDialog has run, whether from the menu or from the poll, so later
     * successful checks only retint the icon and do not reopen the dialog.
     */
    private boolean liveDialogShown = false;

    @Override
    public void initialize() {

        initToolbar("My Class", null, true);
        chapterId = getIntent().getStringExtra("chapterId");
        subjectId = getIntent().getStringExtra("subjectId");
        isTeacher = getStringPref("isTasS").equalsIgnoreCase("Y");
        permissionHelper = new PermissionHelper(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);

        String chapterName = getIntent().getStringExtra("chapterName");
        String subName = "";
        // Subject lookup failures, such as an unknown id or a database error, are swallowed,
        // leaving the subject part of the header empty.
        try {
            if (subjectId != null)
                subName = new DbSyncHelper().getSubject(subjectId).getSubjectName();
        } catch (Exception ex) {
        }
        // When the intent carries no chapter name, the name is read from the local chapter table;
        // a stored literal "null" counts as missing.
        if (TextUtils.isEmpty(chapterName)) {
            String aChapterId = getIntent().getStringExtra("chapterId");
            if (aChapterId != null) {
                ChapterEntity chapter = new DbSyncHelper().getChapter(aChapterId);
                if (chapter != null && !TextUtils.isEmpty(chapter.getChapterName()) && !chapter.getChapterName().equalsIgnoreCase("null")) {
                    chapterName = chapter.getChapterName();
                }
            }
        }

        // Header example: subject "Physics" and chapter "Optics" give "Physics >> Optics"; with no
        // chapter name only "Physics" is shown.
        String s = subName;

        if (!TextUtils.isEmpty(chapterName))
            s += " >> " + chapterName;
        tvSubjectChapter.setText(s);

        // Four titles for four fragments; the adapter indexes both arrays by the same position.
        tabTitles = new String[]{"Discussion", "Q & E", "Homework", "Chat"};

        // Tabs 0 and 2 use the same fragment class and differ only in the isHomework argument.
        Fragment fm1 = new MyClassDiscussionFrag();
        Bundle bundle1 = new Bundle();
        bundle1.putBoolean("isHomework", false);
        fm1.setArguments(bundle1);
        fragments.add(fm1);

        Fragment fm2 = new MyClassQeSessionFrag();
        Bundle bundle2 = new Bundle();
        bundle2.putString("chapterId", chapterId);
        bundle2.putString("subjectId", subjectId);
        bundle2.putString("chapterName", chapterName);
        fm2.setArguments(bundle2);
        fragments.add(fm2);

        Fragment fm3 = new MyClassDiscussionFrag();
        Bundle bundle3 = new Bundle();
        bundle3.putBoolean("isHomework", true);
        fm3.setArguments(bundle3);
        fragments.add(fm3);

        Fragment fm4 = new MessengerFragment();
        Bundle bundle4 = new Bundle();
        bundle4.putString("chapterId", chapterId);
        fm4.setArguments(bundle4);
        fragments.add(fm4);

        toolbar.setNavigationOnClickListener(this::onNavigationClick);
        toolbar.inflateMenu(R.menu.menu_my_class);
        // Posted so it runs after the menu inflated above is in place; liveVideoItem stays null
        // until then, and markLiveActive and markLiveInactive dereference it.
        toolbar.post(new Runnable() {
            @Override
            public void run() {

                liveVideoItem = toolbar.getMenu().findItem(R.id.menuLiveVideo);

                // Live video class status check
                String liveClassChapterIdFromIntent = getIntent().getStringExtra("ongoingLiveChapterId");
                // A student with no ongoing-session chapter in the intent asks the server; a
                // teacher, or an intent that already names a live chapter, marks the item active
                // without a request.
                if (TextUtils.isEmpty(liveClassChapterIdFromIntent) && !isTeacher) {
                    checkLiveClass();
                } else {
                    markLiveActive();
                }
            }
        });

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                if (item.getItemId() == R.id.menuLiveVideo) {
                    if (isLiveNow) {
                        showLiveDialog();
                    } else {
                        Toast.makeText(getApplicationContext(), "There is no LIVE Video Class now. \nPlease check routine for LIVE Video Class now.", Toast.LENGTH_LONG).show();
                    }
                }
                // Returning false reports the click as not consumed to the toolbar.
                return false;
            }
        });

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        // Added after setupWithViewPager, so the initial selection of tab 0 reaches no listener
        // here; the delayed call below styles that tab once the tab views exist.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab.getPosition(), false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        tabLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                styleTab(0, true);
            }
        }, 100);

        // Sent once per initialize; both callbacks are empty, so success and failure leave the
        // screen unchanged.
        sendAttendance();
    }

    private void onNavigationClick(View view) {
        onBackPressed();
    }

    /**
     * Builds a new dialog on each call and stores it in liveDialog, which openExternalLink
     * dismisses after handing a link to another app.
     */
    private void showLiveDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        @SuppressLint("InflateParams") View dialogView = inflater.inflate(R.layout.alert_my_class, null, false);
        builder.setView(dialogView);

        liveDialog = builder.create();

        dialogView.findViewById(R.id.btnClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                liveDialog.dismiss();
            }
        });

        WebView webView = dialogView.findViewById(R.id.webView);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DownloadLogger.log("onPageStarted", url);
            }

            @Override
            public void onPageFinished(WebView view, final String url) {
                super.onPageFinished(view, url);
                DownloadLogger.log("onPageFinished", url);
            }

            // Both overloads (the String one for older platforms and the request one from API 24)
            // route every navigation through openExternalLink and return true, so the WebView
            // never follows a link by itself; a returned web link is reloaded with loadUrl as a
            // GET, while "" means another app took it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String resultLink = openExternalLink(url);
                if (!resultLink.isEmpty())
                    view.loadUrl(resultLink);
                return true;
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String resultLink = openExternalLink(request.getUrl().toString());
                if (!resultLink.isEmpty())
                    view.loadUrl(resultLink);
                return true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                // Details are logged only on API 24 and up, the level
                // WebResourceRequest.isRedirect needs; below that the error goes only to the
                // superclass.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        DownloadLogger.log("onReceivedError", "URL : " + request.getUrl().toString() + "\nREQ METHOD :: " +
                                request.getMethod() + "\nREQ HEADERS :: " + request.getRequestHeaders() + "\nREQ isRedirect :: " +
                                request.isRedirect() + "\nERROR :: " + error.toString() + "\nERROR CODE :: " + error.getErrorCode() +
                                "\nDESC :: " + error.getDescription());
                    }
                }

            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

                super.onReceivedHttpError(view, request, errorResponse);
                // Same level rule as onReceivedError: HTTP error details are logged only from API
                // 24 on.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        DownloadLogger.log("onReceivedHttpError", "URL : " + request.getUrl().toString() + "\nREQ METHOD :: " +
                                request.getMethod() + "\nREQ HEADERS :: " + request.getRequestHeaders() + "\nREQ isRedirect :: " +
                                request.isRedirect() + "\nERROR :: " + errorResponse.toString() + "\nERROR CODE :: "
                                + errorResponse.getStatusCode() + "\nERROR RESPONSE HEADER :: " + errorResponse.getResponseHeaders() +
                                "\nERROR REASON :: " + errorResponse.getReasonPhrase());
                    }
                }

            }
        });


        // Without a chapter id no page is requested and the dialog opens with an empty WebView.
        if (chapterId != null) {
            // Each value is read from preferences with "" as default and then form-encoded, giving
            // a body such as orgid=5&classid=7&...&userid=9.
            String params = "orgid=" + formEncode(PrefsHelper.getString(this, "orgId", ""
            )) + "&classid=" + formEncode(PrefsHelper.getString(this, "childclassid", ""
            )) + "&subjectid=" + formEncode(subjectId) + "&chapterid=" + formEncode(chapterId) + "&username=" +
                    formEncode(PrefsHelper.getString(this, "parentMobile", "")) + "&name=" +
                    formEncode(PrefsHelper.getString(this, "childname", ""
                    )) + "&sectionid=" + formEncode(PrefsHelper.getString(this, "temsectionid", ""
                    )) + "&userid=" + formEncode(PrefsHelper.getString(this, "tempchildid", ""));

            // The role decides the closing pair: a teacher id with teacher=1, or a student id with
            // teacher=0.
            if (isTeacher)
                params = params + "&teacherid=" + formEncode(PrefsHelper.getString(this, "teacherAsStuId", ""
                )) + "&teacher=1";
            else
                params = params + "&studentid=" + formEncode(PrefsHelper.getString(this, "tempuserid", ""
                )) + "&teacher=0";

            DownloadLogger.log("LIVE CLASS", "URL = https://www.learnhub.example/teacherend/vidyoview\nPOST PARAMS : " + params);
            // postUrl sends the body as form data; getBytes uses the default charset, which does
            // not alter the body because formEncode leaves only ASCII characters.
            webView.postUrl("https://www.learnhub.example/teacherend/vidyoview", params.getBytes());

        }


        // The transparent window background is applied after show, and liveDialogShown is raised
        // so the poll in checkLiveClass does not reopen the dialog.
        liveDialog.show();
        liveDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        liveDialogShown = true;
    }

    /**
     * A null value becomes the text "null" before encoding; for example "a b&c" encodes to
     * "a+b%26c". UTF-8 is a charset every Java platform supports, so the catch branch only returns
     * the raw text.
     */
    private static String formEncode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }

    /**
     * Returns url unchanged when it is an http or https link not starting with the meeting-join
     * prefix checked below. Any other link, for example "tel:123" or a meeting link, is offered to
     * the meeting app's package, then to any app, then answered with a toast, and "" is returned
     * so the caller loads nothing.
     */
    public String openExternalLink(String url) {

        if (!url.startsWith("https://us02web.zoom.us/j")) {
            if (URLUtil.isNetworkUrl(url))
                return url;
        }

        try {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setPackage("us.zoom.videomeetings");
            startActivity(i);
            // After a successful hand-off the live dialog is closed.
            if (liveDialog != null)
                liveDialog.dismiss();
        } catch (Exception ex) {
            try {
                Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(i);
                if (liveDialog != null)
                    liveDialog.dismiss();
            } catch (Exception ex2) {
                Toast.makeText(getApplicationContext(), "Please install a browser or zoom app", Toast.LENGTH_SHORT).show();
            }
        }

        return "";
    }

    @Override
    public Activity getActivity() {
        return MyClassActivity.this;
    }

    private void sendAttendance() {

        // Attendance is sent with "L" and "Chapter" plus the user and class ids from preferences
        // and the subject id from the intent.
        new RetrofitRequestHandler().attachActivity(getActivity())
                .setJsonCall(AppController.fromActivity(getActivity()).getPrimaryApiService1().myClassAttendance("L",
                        getStringPref("tempuserid"), "Chapter", getStringPref("childclassid"), subjectId))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {

                    }

                    @Override
                    public void onError(String status, String msg, int code) {

                    }
                });
    }

    /**
     * Serves the prebuilt fragment list instead of creating a fragment per position.
     */
    private class TabPagerAdapter extends FragmentStatePagerAdapter {
        TabPagerAdapter(FragmentManager fm) {
            // Flag 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
            // the visible tab's fragment is moved to the resumed state.
            super(fm, 1);
        }


        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public int getCount() {
            // The page count comes from fragments, so tabTitles needs at least as many entries for
            // getPageTitle.
            return fragments.size();
        }
    }

    /**
     * Needs liveVideoItem, set in the toolbar runnable; the icon is wrapped so DrawableCompat can
     * tint it red on every API level.
     */
    private void markLiveActive() {
        liveVideoItem.setEnabled(true);
        isLiveNow = true;
        Drawable drawable = DrawableCompat.wrap(liveVideoItem.getIcon());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.red));
        liveVideoItem.setIcon(drawable);
        liveVideoItem.setVisible(true);

    }

    /**
     * Teachers return early, so once marked active their item never turns gray. For students the
     * item stays enabled and visible; only the gray tint and isLiveNow=false change, so a tap
     * shows the toast.
     */
    private void markLiveInactive() {
        if (isTeacher)  // teacher always enable live video option
            return;
        liveVideoItem.setEnabled(true);
        isLiveNow = false;
        Drawable drawable = DrawableCompat.wrap(liveVideoItem.getIcon());
        DrawableCompat.setTint(drawable, ContextCompat.getColor(this, R.color.gray));
        liveVideoItem.setIcon(drawable);
        liveVideoItem.setVisible(true);

    }

    /**
     * Created with the activity on the UI thread, so the posted checks and menu updates run there.
     */
    private Handler handler = new Handler();
    /**
     * Reposts itself 10 seconds after each check; scheduleLiveCheck starts it, and onPause and
     * onStop remove it, so the chain runs only while the screen is in front.
     */
    private Runnable liveCheckTask = new Runnable() {
        @Override
        public void run() {
            checkLiveClass();
            handler.postDelayed(liveCheckTask, 10000);
        }
    };

    /**
     * Skipped silently while offline; the next poll tries again.
     */
    private void checkLiveClass() {

        if (!NetworkUtils.isNetworkAvailable(getActivity()))
            return;

        new RetrofitRequestHandler()
                .attachActivity(getActivity())
                .setJsonCall(AppController.fromActivity(getActivity()).getPrimaryApiService1().checkLiveClass(getStringPref("childclassid")))
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {
                        try {
                            JSONObject mainObj = new JSONObject(response.toString());
                            // Expected body: response.subject_sessions maps keyLive and keyOnline
                            // to chapter ids. Example: subjectId "12" and chapterId "45" with
                            // {"12_O":"45"} mark a session ongoing; {"12_L":"46"} does not.
                            JSONObject availableSessions = mainObj.getJSONObject("response").getJSONObject("subject_sessions");
                            ClassInfo classInfo = new ClassInfo();
                            String keyLive = subjectId + "_" + "L";
                            String keyOnline = subjectId + "_" + "O";
                            boolean isOngoingClass = false;
                            if (availableSessions.has(keyLive) && availableSessions.getString(keyLive).equalsIgnoreCase(chapterId))
                                isOngoingClass = true;
                            if (availableSessions.has(keyOnline) && availableSessions.getString(keyOnline).equalsIgnoreCase(chapterId))
                                isOngoingClass = true;

                            if (isOngoingClass) {
                                markLiveActive();

                                if (liveDialogShown == false)
                                    showLiveDialog();
                            } else {
                                markLiveInactive();
                            }
                        } catch (Exception ex) {
                            DownloadLogger.log("liveClassTask res ex", ex.getMessage());
                            markLiveInactive();
                        }
                    }

                    // Network or server errors change nothing, so the last known state stays until
                    // the next poll.
                    @Override
                    public void onError(String status, String msg, int code) {

                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        scheduleLiveCheck();
    }

    /**
     * Removing first keeps a single chain when onResume runs again; the first check comes 3
     * seconds after resume, then every 10 seconds.
     */
    private void scheduleLiveCheck() {
        handler.removeCallbacks(liveCheckTask);
        int DELAY = 3000;
        handler.postDelayed(liveCheckTask, DELAY);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops polling while the screen is not in front; onStop repeats this.
        handler.removeCallbacks(liveCheckTask);
    }

    @Override
    protected void onStop() {
        super.onStop();
        handler.removeCallbacks(liveCheckTask);
    }

    /**
     * Reaches into TabLayout's view tree: child 0 is the tab strip, its child pos is the tab view,
     * and that view's child 1 is the title TextView. Any other layout causes a cast or null
     * failure that is swallowed, leaving the tab unstyled.
     */
    private void styleTab(int pos, boolean isSelected) {
        try {
            LinearLayout tabLayout = (LinearLayout) this.tabLayout.getChildAt(0);
            LinearLayout tabLayoutLayout = (LinearLayout) tabLayout.getChildAt(pos);
            TextView tvTab = (TextView) tabLayoutLayout.getChildAt(1);
            tvTab.setPadding(AppUtils.dpToPx(getActivity(), 12), AppUtils.dpToPx(getActivity(), 4), AppUtils.dpToPx(getActivity(), 12), AppUtils.dpToPx(getActivity(), 4));
            if (isSelected) {
                tvTab.setBackgroundResource(R.drawable.bg_tab_my_class);
                tvTab.setTextColor(getResources().getColor(R.color.white));
            } else {
                tvTab.setBackgroundResource(android.R.color.transparent);
                tvTab.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            }
        } catch (Exception ex) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Passes results on so the helper, created with request code 100 for the storage write
        // permission, can react.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (permissionHelper != null)
            permissionHelper.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Runs after super has handled back. A running, collapsed LiveClassService receives
        // exitFullScreen=true through startService; otherwise the service is stopped and polling
        // is cancelled.
        if (LiveClassService.isRunning && LiveClassService.isCollapsed)
            startService(new Intent(getActivity(),
                    LiveClassService.class).putExtra("exitFullScreen", true));
        else {
            stopService(new Intent(getActivity(), LiveClassService.class));
            handler.removeCallbacks(liveCheckTask);
        }
    }
}
