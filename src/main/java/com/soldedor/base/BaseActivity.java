/*
 * Provides the shared toolbar, analytics, landing-message dialog and server update check that
 * screens built on CommonBaseActivity inherit. onCreate sets the subclass layout, starts the
 * Facebook SDK and only then calls initialize(), so a subclass can call initToolbar from there and
 * have views to bind. onResume and checkForUpdates share state through preferences and the static
 * AppController.networkReady and AppController.initialized flags. The update response stores the
 * landing message and its interval, and a later onResume shows the dialog once the stored deadline
 * has passed. Preference reads and writes go through the CommonBaseActivity wrappers.
 */
package com.soldedor.base;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentCallbacks2;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.facebook.FacebookSdk;
import com.facebook.LoggingBehavior;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.InstanceIdResult;
import com.soldedor.auth.UserDetails;
import com.soldedor.eclasslanding.LandingTabActivity;
import com.soldedor.landing.purchase.PackageRateActivity;
import com.soldedor.landing.purchase.RedeemFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineLoadHelper;
import com.soldedor.offlinedownload.UserProfileStore;
import com.soldedor.util.TaskRunnerHelper;
import com.soldedor.util.PositionHolder;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.FontHelper;
import com.soldedor.util.UserSessionHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.customView.PaymentConfirmDialog;

import retrofit2.Call;

/**
 * Subclasses supply the layout id, the activity used for binding, dialogs and logging, and the
 * initialize hook run at the end of onCreate.
 */
public abstract class BaseActivity extends CommonBaseActivity implements ComponentCallbacks2 {

    /**
     * These bound fields are null until initToolbar calls ButterKnife.bind, so every toolbar
     * helper below must run after initToolbar.
     */
    @BindView(R.id.app_bar_title)
    TextView mTitle;
    @BindView(R.id.shadow_toolbar)
    View shadow_toolbar;
    @BindView(R.id.app_bar_menu)
    TextView app_bar_menu;
    @BindView(R.id.app_tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.downfill)
    ImageView downfill;


    /**
     * Kept in a field so the dismiss listener and package list can be attached after show(); it is
     * replaced each time onResume opens a new dialog.
     */
    PaymentConfirmDialog messageDialog;

    /**
     * showPurchaseDialog gates onResume's landing dialog for this instance and is cleared by
     * showPurchaseDialog(). isPurchaseDialogShowing stops a second dialog from opening while one
     * is on screen, and the dismiss listener resets it.
     */
    Boolean showPurchaseDialog = true, isPurchaseDialogShowing = false;

    public abstract int getLayoutId();

    public abstract Activity getActivity();

    public abstract void initialize();

    public String getInputText(EditText editText) {
        return editText.getText().toString();
    }

    /**
     * Hook for clicks on the app bar menu text and its arrow icon. It does nothing unless a
     * subclass overrides it.
     */
    public void onAppBarMenuClick() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout is set before initialize(), so view lookups and initToolbar's binding made
        // from there find their views.
        setContentView(getLayoutId());
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(getApplication());
        initialize();
    }


    /**
     * Binds the toolbar views and installs the toolbar as the action bar, using its own title view
     * instead of the built-in title. It logs the title as a screen event and shows or hides the
     * menu text. showHome switches the up button on or off, and onOptionsItemSelected routes that
     * button to closeScreen.
     */
    public void initToolbar(String title, String menu, Boolean showHome) {

        ButterKnife.bind(getActivity());

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(showHome);
        getSupportActionBar().setDisplayShowHomeEnabled(showHome);
        getSupportActionBar().setHomeButtonEnabled(showHome);

        // setBackgroundColor takes a colour value, so whatever PositionHolder.getPosition()
        // returns is used directly as the colour, not as a resource id.
        toolbar.setBackgroundColor(PositionHolder.getPosition());
        // The title doubles as the analytics event name; logScreenEvent replaces its spaces.
        logScreenEvent(title);
        mTitle.setText(title);
        mTitle.setTypeface(FontHelper.getRegularFont(getActivity()));

        if(isTvMode()){
            // getDimension already returns pixels, so the size is set with COMPLEX_UNIT_PX to
            // avoid scaling it a second time.
            mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.TitleTextSize));
        }

        if (menu == null) {
            downfill.setVisibility(View.GONE);
            app_bar_menu.setVisibility(View.GONE);
        } else {
            // This is the only path in initToolbar that also gives the arrow icon its click
            // listener.
            setAppBarMenu(menu);

            downfill.setVisibility(View.VISIBLE);
            app_bar_menu.setVisibility(View.VISIBLE);
            app_bar_menu.setText(menu);
        }

        app_bar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAppBarMenuClick();
            }
        });
    }

    public void setToolbarTitle(String title) {
        mTitle.setText(title);
    }

    /**
     * Shows nothing itself. It clears the showPurchaseDialog flag, which stops onResume from
     * opening the landing dialog for this activity instance.
     */
    public void showPurchaseDialog(){
        Logger.log("showpurchaseDialog"+showPurchaseDialog+" "+getActivity().getClass().getName());
        showPurchaseDialog = false;
    }

    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
    }

    /**
     * Can be called after initToolbar to change or remove the menu text. Both the text and the
     * arrow icon forward clicks to onAppBarMenuClick, so either one acts as the same button.
     */
    public void setAppBarMenu(String menu) {
        Logger.log("menu--->" + menu);
        if (menu == null) {
            app_bar_menu.setVisibility(View.GONE);
            downfill.setVisibility(View.GONE);
        } else {
            app_bar_menu.setVisibility(View.VISIBLE);
            downfill.setVisibility(View.VISIBLE);
            app_bar_menu.setText(menu);
        }

        app_bar_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAppBarMenuClick();
            }
        });
        downfill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAppBarMenuClick();
            }
        });
    }

    public void hideShadowToolbar() {
        shadow_toolbar.setVisibility(View.GONE);
    }

    public void hideToolbar() {
        toolbar.setVisibility(View.GONE);
        shadow_toolbar.setVisibility(View.GONE);
    }

    /**
     * Only the toolbar takes the given visibility. The shadow is hidden for every value, including
     * View.VISIBLE.
     */
    public void setToolbarVisibility(int visibility) {
        toolbar.setVisibility(visibility);
        shadow_toolbar.setVisibility(View.GONE);
    }

    public void setToolbarTransparent(){
        toolbar.setBackgroundColor(ContextCompat.getColor(getActivity(),android.R.color.transparent));
        shadow_toolbar.setVisibility(View.GONE);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow closes the screen the same way as the back button, and the item is still
        // passed to super, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            closeScreen();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Sends the same event to Firebase Analytics and to the Facebook app events logger. Spaces
     * become underscores, so "My Courses" is logged as My_Courses, and a null name is passed on
     * unchanged. The uid and cid preferences go both into the event bundle and onto the Firebase
     * user properties.
     */
    public void logScreenEvent(String eventName) {
        if (eventName != null)
            eventName = eventName.replace(" ", "_");
        Bundle b = new Bundle();
        b.putString("uid", getStringPref("userAnalyticsCode"));
        b.putString("cid", getStringPref("childAnalyticsCode"));
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.logEvent(eventName, b);
        firebaseAnalytics.setUserProperty("uid", getStringPref("userAnalyticsCode"));
        firebaseAnalytics.setUserProperty("cid", getStringPref("childAnalyticsCode"));

        AppEventsLogger logger = AppEventsLogger.newLogger(getActivity());
        logger.logEvent(eventName, b);
        // These two Facebook SDK settings are reapplied on every call, after the event has already
        // been logged.
        FacebookSdk.setIsDebugEnabled(false);
        FacebookSdk.addLoggingBehavior(LoggingBehavior.APP_EVENTS);

    }

    /**
     * Decides whether to show the landing-message dialog. It needs a network, the
     * showPurchaseDialog flag still set, and a dialoginterval preference other than "0". The
     * interval is added to System.currentTimeMillis, so it is treated as milliseconds.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Any exception, including a preference that does not parse as a long, is caught and
        // silently ends this check.
        try {

            Logger.log("1dialog dialogshown: "+getActivity().getClass().getName()+"   "+AppController.initialized);
            Logger.log("1dialog showpurchaseDialog: "+getActivity().getClass().getName()+"   "+showPurchaseDialog);
            Logger.log("1dialog isPurchaseDialogShowing "+getActivity().getClass().getName()+"   "+isPurchaseDialogShowing);
            Logger.log("1dialog totaldialoginterval "+getActivity().getClass().getName()+"   "+getStringPref("totaldialoginterval"));
            Logger.log("1dialog isSownIntervalDialog "+getActivity().getClass().getName()+"   "+AppController.networkReady);
            Logger.log("1dialog currentTimeMillis(): "+getActivity().getClass().getName()+"   "+System.currentTimeMillis());
            Logger.log("1dialog dialoginterval: "+getActivity().getClass().getName()+"   "+getStringPref("dialoginterval"));


            if(NetworkUtils.isNetworkAvailable(getActivity()) && showPurchaseDialog && !getStringPref("dialoginterval").equals("0")){


                // When the static networkReady flag is up, it is lowered and a deadline of now
                // plus the interval is stored. For example, interval "60000" at time 1000 stores
                // "61000". Intervals of one or two characters, such as "50", never arm a deadline
                // or show the dialog.
                if(AppController.networkReady && getStringPref("dialoginterval").length()>2){
                    AppController.networkReady = false;
                    saveStringPref("totaldialoginterval",""+(System.currentTimeMillis()+Long.parseLong(getStringPref("dialoginterval"))));
                }

                // The dialog opens only once the stored deadline is in the past and no dialog from
                // this instance is open.
                if(Long.parseLong(getStringPref("totaldialoginterval"))<System.currentTimeMillis() &&  getStringPref("dialoginterval").length()>2 && !isPurchaseDialogShowing){

                        // Title, payment type and whether a cancel button appears all come from
                        // preferences written by checkForUpdates.
                        messageDialog = new PaymentConfirmDialog(getActivity(), getStringPref("Landingmessagetitle"), null).setOkText("    OK    ").selectPaymentMethod(getStringPref("Landingmessagetype")).setCancelableWithCancelButton(getBooleanPref("Landingmessagecancel")).show();
                        // Setting initialized stops checkForUpdates from later opening the redeem
                        // or purchase screen. Raising networkReady makes the next onResume push
                        // the deadline a full interval ahead before comparing.
                        AppController.initialized = true;
                        AppController.networkReady = true;


                        isPurchaseDialogShowing = true;
                        messageDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialogInterface) {
                                // Cleared on any dismissal, so a later onResume may show the
                                // dialog again once the deadline allows.
                                isPurchaseDialogShowing = false;
                                Logger.log("2dialogshownres: "+getActivity().getClass().getName()+"   "+AppController.initialized);
                                Logger.log("2showpurchaseDialog: "+getActivity().getClass().getName()+"   "+showPurchaseDialog);
                                Logger.log("2isPurchaseDialogShowing: "+getActivity().getClass().getName()+"   "+isPurchaseDialogShowing);
                                Logger.log("2dialoginterval: "+getActivity().getClass().getName()+"   "+getStringPref("totaldialoginterval"));
                                Logger.log("2isShownIntervalDialog: "+getActivity().getClass().getName()+"   "+AppController.networkReady);
                                Logger.log("2System.currentTimeMillis(): "+getActivity().getClass().getName()+"   "+System.currentTimeMillis());
                            }
                        });

                        // The package list is filled after show() from the stored type and the
                        // showpackagerates preference.
                        messageDialog.setupPackageList(getActivity(), getStringPref("Landingmessagetype"), getStringPref("showpackagerates"));

                        Logger.log("1dialog isDialogshown:  :: YES");


                }
            }
        }catch (Exception ex){

        }



    }

    /**
     * Asks the server for account and update state and applies it. The callback's onUpdate runs
     * only when a logged-in user gets a status other than "1" or "2" and the stored data saves
     * without an exception. It is not called on error, on status "1" or "2", or when the request
     * is skipped.
     */
    public void checkForUpdates( Boolean showLoader,  UpdateCallback callback) {

        // The first two arguments send the lengths of the stored strings, not their values: a
        // loginvouchercount of "abc" sends "3".
        Call jsonCall = AppController.getPrimaryApiFrom(getActivity()).checkUpdates("" + getStringPref("loginvouchercount").length(), "" + getStringPref("walkthorughcount").length(), getStringPref("parentMobile"), getStringPref("studentCode"), null);

        // Skips the request when OfflineLoadHelper says this URL should load offline, unless
        // should_chk_updated is set. A completed background save clears that flag again.
        if (OfflineLoadHelper.shouldLoadOffline(getActivity(), jsonCall.request().url().toString())&& getBooleanPref("should_chk_updated")==false)
            return;


        com.soldedor.util.retrofitv1.RetrofitRequestHandler retrofitRequestHandler = new com.soldedor.util.retrofitv1.RetrofitRequestHandler()
                .attachActivity(BaseActivity.this);


        // The progress indicator is shown only on request; the call itself is enqueued either way.
        if (showLoader) {
            retrofitRequestHandler.showProgress(false);
        }

        com.soldedor.util.retrofitv1.ApiCallback3 apiCallback3 = new com.soldedor.util.retrofitv1.ApiCallback3() {

            @Override
            public void onSuccess(com.google.gson.JsonObject mresponse) {


                // Only a logged-in session acts on the response. For other sessions nothing is
                // stored, but the URL is still marked as loaded below.
                if(UserSessionHelper.isLoggedIn(getActivity())){

                    try {
                        // Any parse failure or null value inside this block is swallowed by the
                        // outer catch.
                        LandingTabActivity.AuthResponse authResponse = AppController.fromActivity(getActivity()).getGson().fromJson(mresponse.toString(), LandingTabActivity.AuthResponse.class);

                        // Status "2" ends the session. All preferences are cleared, and a fresh
                        // Firebase instance id token is saved once it arrives, so the token is
                        // kept after the clear. The login screen then opens as a new task that
                        // replaces the back stack.
                        if (authResponse.getStatus().equals("2")) {
                            PrefsHelper.clearAll(getActivity());
                            FirebaseInstanceId.getInstance().getInstanceId().addOnSuccessListener(new com.google.android.gms.tasks.OnSuccessListener<InstanceIdResult>() {
                                @Override
                                public void onSuccess(InstanceIdResult instanceIdResult) {
                                    saveGcmToken(instanceIdResult);
                                }
                            });


                            Intent intent = new Intent(getActivity(), LaunchRouter.getLoginActivity(getActivity()));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(intent);


                        } else if (!authResponse.getStatus().equals("1")) {

                            // Status "1" does nothing. Any other status saves the returned data
                            // through TaskRunnerHelper in onStart and then acts on it in
                            // onComplete.
                            DownloadLogger.log("TaskRunner", "run task");
                            TaskRunnerHelper.run(new TaskRunnerHelper.TaskCallback() {
                                @Override
                                public void onStart() {

                                    DownloadLogger.log("TaskRunner onBackGround", "task doing in background");
                                    // Stores the session and the children's profiles, then the
                                    // dialog interval that onResume reads.
                                    UserSessionHelper.saveUserSession(getActivity(), (UserDetails) authResponse.getData());
                                    UserProfileStore.saveProfilesAsync(getActivity(), ((UserDetails) authResponse.getData()).getChildren());


                                    saveStringPref("dialoginterval", ((UserDetails) authResponse.getData()).getDialogInterval());


                                    // While networkReady is up the deadline is reset to now;
                                    // onResume re-arms it from the interval before comparing.
                                    if(AppController.networkReady) {
                                        saveStringPref("totaldialoginterval", "" + System.currentTimeMillis());
                                    }
                                    // The landing title, type and cancel flag are stored only when
                                    // the interval is not "0", the same value that turns the
                                    // dialog off in onResume.
                                    if (!((UserDetails) authResponse.getData()).getDialogInterval().trim().equals("0")){

                                        saveStringPref("Landingmessagetitle", ((UserDetails) authResponse.getData()).getLandingMessage().getTitle());
                                        saveStringPref("Landingmessagetype", ((UserDetails) authResponse.getData()).getLandingMessage().getType());
                                        storeBooleanPref("Landingmessagecancel", ((UserDetails) authResponse.getData()).getShowCancel());

                                    }


                                    // An app user not yet handled in this process raises
                                    // networkReady and stores the landing fields plus
                                    // showpackagerates. Otherwise, a user sent to purchase has the
                                    // current class id and name copied into the coursetemp keys.
                                    if (((UserDetails) authResponse.getData()).getIsAppUser() && !AppController.initialized){
                                        AppController.networkReady = true;
                                        saveStringPref("Landingmessagetitle", ((UserDetails) authResponse.getData()).getLandingMessage().getTitle());
                                        saveStringPref("Landingmessagetype", ((UserDetails) authResponse.getData()).getLandingMessage().getType());
                                        storeBooleanPref("Landingmessagecancel", ((UserDetails) authResponse.getData()).getShowCancel());
                                        saveStringPref("showpackagerates", ((UserDetails) authResponse.getData()).getShowPackageRates());
                                    }else if (((UserDetails) authResponse.getData()).getGoToPurchase() && !AppController.initialized){
                                        saveStringPref("coursetempclassid",getStringPref("childclassid"));
                                        saveStringPref("coursetempclassName",getStringPref("childtempclassName"));
                                    }



                                    // Cleared so that later calls can again be skipped by the
                                    // offline check.
                                    storeBooleanPref("should_chk_updated", false);
                                }

                                @Override
                                public void onComplete() {
                                    // Returns early if the activity is already gone.
                                    if (getActivity() == null) return;
                                    try {
                                        DownloadLogger.log("TaskRunner onComplete", "task complete");

                                        // Completion is reported before any redirect starts.
                                        callback.onUpdate(true);


                                        DownloadLogger.log("mresponse :: " + ((UserDetails) authResponse.getData()).getIsAppUser(), " SHOWN :: " + AppController.initialized);

                                        // Repeats the choice made in onStart. Because initialized
                                        // is static and onResume also sets it when the landing
                                        // dialog shows, at most one of these redirects happens
                                        // while it stays true.
                                        if (((UserDetails) authResponse.getData()).getIsAppUser() && !AppController.initialized) {
                                            showRedeemFragment();
                                            AppController.initialized = true;
                                        }else if (((UserDetails) authResponse.getData()).getGoToPurchase() && !AppController.initialized) {
                                            TrackingHelper.trackScreen(getActivity(), "landingsubscription", "purchasenow");
                                            AppController.initialized = true;
                                            startActivity(new Intent(getActivity(), PackageRateActivity.class).putExtra("selectedchild", "N"));
                                        }


                                        // Runs for every completed task, whichever redirect was
                                        // taken.
                                        handleUpdatePriority();




                                    } catch (Exception ex) {

                                    }
                                }
                            });
                        }

                    } catch (Exception ex) {


                    }
                }


                // Records this URL for OfflineLoadHelper after every successful response, logged
                // in or not.
                OfflineLoadHelper.markUrlLoaded(getActivity(), jsonCall.request().url().toString());
            }

            // Errors are ignored, so neither the callback nor markUrlLoaded runs.
            @Override
            public void onError(String error, String errorCode, int statusCode) {
            }

            private void saveGcmToken(InstanceIdResult instanceIdResult) {
                PrefsHelper.putString(getActivity(), "gcm_id", instanceIdResult.getToken());
            }
        };


        retrofitRequestHandler.attachActivity(BaseActivity.this).setJsonCall(jsonCall).enqueueJsonWithProgress(apiCallback3);

    }

    /**
     * Any exception while showing the redeem dialog fragment is swallowed, so the prompt is simply
     * skipped.
     */
    protected void showRedeemFragment() {

       try {

            RedeemFragment.newInstance().show(getSupportFragmentManager(), "redeemfragment");

       } catch (Exception ex) {

       }
    }


    /**
     * The stored priority picks the dialog: "1" gives a cancelable one, "2" a forced one, and any
     * other value shows none.
     */
    private void handleUpdatePriority() {

        if (getStringPref("priority").equals("1")) {
            showUpdateDialog(true);


        } else if (getStringPref("priority").equals("2")) {
            showUpdateDialog(false);
        }
    }

    /**
     * Does nothing when the stored appversion, trimmed, equals the fixed version string in the
     * check.
     */
    public void showUpdateDialog(Boolean isCancelable) {



        if(!getStringPref("appversion").trim().equals("0.0.14")){
            // The cancelable form has Update Now and Update Later buttons. The other form has only
            // Update Now and is built with setCancelable(false).
            if (isCancelable) {

                new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(this)
                        .setTitle("Update " + getString(R.string.app_name))
                        .setIcon(Integer.valueOf(R.mipmap.ic_midas))
                        .setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .setDescription("New version of " + getString(R.string.app_name) + " is available in Playstore.")
                        .setCancelable(isCancelable)
                        .setPositiveText("Update Now").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                String appPackageName = getPackageName();
                                try {
                                    // Opens the app's store listing through the market scheme. If
                                    // no activity handles that, the same listing opens as a web
                                    // page instead.
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                                dialog.dismiss();
                            }
                        }).setNegativeText("Update Later").onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                    }
                }).build().show();


            } else {

                new com.github.javiersantos.materialstyleddialogs.MaterialStyledDialog.Builder(this).
                        setTitle("Update " + getString(R.string.app_name))
                        .setIcon(Integer.valueOf(R.mipmap.ic_midas))
                        .setScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        .setDescription("New version of " + getString(R.string.app_name) + " is available in Playstore.")
                        .setCancelable(isCancelable)
                        .setPositiveText("Update Now").onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                String appPackageName = getPackageName();
                                try {

                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
                                } catch (ActivityNotFoundException anfe) {
                                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
                                }
                            }
                        }).build().show();



            }
        }
    }


    /**
     * Implemented by callers of checkForUpdates; the code shown here only ever passes true.
     */
    public interface UpdateCallback {

        void onUpdate(boolean finished);
    }
}
