/*
 * Shows one status row per offline content type: profile, animated videos, tutorial classes, QA,
 * quizzes and dictionary. From these rows the user starts and cancels downloads, and the screen
 * can also set a download alarm. Each row is a DownloadLayouts holder bound to an included layout.
 * refreshDownloadStatus puts each row into a downloading, completed (full or partial) or
 * not-downloaded state, based on the services' static running flags, the timestamp map from
 * DownloadConfigStore and local database counts. Downloads run as foreground services started with
 * intents carrying eClassId and subjectId. Progress, completion and cancellation arrive as
 * EventBus events while the screen is started. A subjectId extra switches to subject mode, which
 * hides the profile row and disables the child switcher.
 */
package com.soldedor.offlinedownload;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.JsonObject;
import com.permission.helper.PermissionHelper;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.creation.CreationDialog;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.myworkmanager.AlarmReceiver;
import com.soldedor.offlinedownload.myworkmanager.DownloadScheduler;
import com.soldedor.offlinedownload.myworkmanager.ProfileDownloadWorker;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.tables.ClassRecord;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.PrefsHelper;
import com.soldedor.util.TeacherPrefKeys;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.PaymentConfirmDialog;
import com.soldedor.util.customView.SnackbarHelper;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class OfflineDownloadActivity extends BaseActivity {

    @BindView(R.id.main_img)
    ImageView mainImg;
    @BindView(R.id.tv_name)
    TextView tvUser;
    @BindView(R.id.dfill)
    View dfill;
    @BindView(R.id.holderContent)
    View holderContent;


    @BindView(R.id.holderProfile)
    View holderProfile;

    @BindView(R.id.holderAnimatedVideos)
    View holderAnimatedVideo;

    @BindView(R.id.holderTutorialClass)
    View holderTutorialVideo;

    @BindView(R.id.holderQA)
    View holderQA;


    @BindView(R.id.holderQuiz)
    View holderQuiz;


    @BindView(R.id.holderDictionary)
    View holderDictionary;

    @BindView(R.id.progressBar)
    ProgressBar progressBarMain;


    /**
     * One view holder per feature row, created and bound in initialize; every status method writes
     * to these holders, so they must not run before initialize.
     */
    DownloadLayouts profileLayouts;
    DownloadLayouts animatedVideoLayouts;
    DownloadLayouts tutorialLayouts;
    DownloadLayouts qaLayouts;
    DownloadLayouts quizLayouts;
    DownloadLayouts dictionaryLayouts;
    /**
     * Per-feature timestamps and flags, reloaded from DownloadConfigStore on each refresh and by
     * the completion handlers. Plain keys such as animatedVids, tutorial and qa_forum hold a
     * millisecond time shown by showLayoutDate. The d-prefixed keys such as danimatedVids are
     * compared with 1 to choose full over partial completion.
     */
    private HashMap<String, Long> lastDate;

    /**
     * Class id passed to the services, the quiz screen and the quiz counts. It is empty until
     * loadUserInfo reads it from preferences in onResume.
     */
    private String eClassId = "";

    /**
     * Null or empty in class mode. It is still put into every service intent, so services receive
     * it as null in that mode.
     */
    private String subjectId;
    private boolean isSubjectMode;
    /**
     * Kept as a field so onRequestPermissionsResult can forward the system's answer to the helper
     * of the most recent request. Each download action and the Download All menu item replaces it.
     */
    PermissionHelper permissionRequest;

    /**
     * Returns the constant true; nothing in this screen reads it.
     */
    public static boolean skipExistingFiles() {

        return true;
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_offline_download;
    }

    @Override
    public Activity getActivity() {

        return OfflineDownloadActivity.this;
    }

    /**
     * Reads the mode from the intent, binds and labels the six rows, and wires their download and
     * cancel buttons; row states are filled later by onResume.
     */
    @Override
    public void initialize() {

        initToolbar("Download", null, true);

        //subject mode when a subjectId is passed, class mode otherwise
        subjectId = getIntent().getStringExtra("subjectId");
        // TextUtils.isEmpty already treats null as empty, so the mode is on exactly when a
        // non-empty subjectId extra was passed.
        isSubjectMode = subjectId != null && !TextUtils.isEmpty(subjectId);
        String videoCheckChapterId = getIntent().getStringExtra("videoCheckChapterId");
        // When a chapter id is passed, the content area is hidden behind the main spinner until
        // checkContentAndDownload decides whether the animated-video row applies. That check only
        // touches activity-level views, so starting it before the rows are bound is fine.
        if (!TextUtils.isEmpty(videoCheckChapterId)) {
            holderContent.setVisibility(View.GONE);
            progressBarMain.setVisibility(View.VISIBLE);
            checkContentAndDownload(videoCheckChapterId, false);
        }
        profileLayouts = new DownloadLayouts();
        animatedVideoLayouts = new DownloadLayouts();
        tutorialLayouts = new DownloadLayouts();
        qaLayouts = new DownloadLayouts();
        quizLayouts = new DownloadLayouts();
        dictionaryLayouts = new DownloadLayouts();

        // Each holder is bound against its own included row, so the shared ids such as tvFeature
        // and btnCancel resolve to different views per feature.
        ButterKnife.bind(profileLayouts, holderProfile);
        ButterKnife.bind(animatedVideoLayouts, holderAnimatedVideo);
        ButterKnife.bind(tutorialLayouts, holderTutorialVideo);
        ButterKnife.bind(qaLayouts, holderQA);
        ButterKnife.bind(quizLayouts, holderQuiz);
        ButterKnife.bind(dictionaryLayouts, holderDictionary);

        profileLayouts.tvFeature.setText("Profile And Other");
        animatedVideoLayouts.tvFeature.setText("Animated Videos");
        tutorialLayouts.tvFeature.setText("Tutorial Classes");
        qaLayouts.tvFeature.setText("QA");
        quizLayouts.tvFeature.setText("Quizzes");
        // Only the quiz row shows the forward arrow, matching the holder-wide click below that
        // opens another screen instead of downloading.
        quizLayouts.imgForward.setVisibility(android.view.View.VISIBLE);
        dictionaryLayouts.tvFeature.setText("Dictionary");
        holderTutorialVideo.setVisibility(View.GONE);

        // The profile download goes through DownloadScheduler rather than a service intent and
        // asks for no storage permission. Network is checked first, and the row switches to
        // downloading at once; completion returns as a ProfileDownloadResult or
        // DownloadCompleteEvent.
        profileLayouts.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                } else {
                    showLayoutDownloading(profileLayouts);
                    DownloadScheduler.scheduleProfileDownload(getApplicationContext(), "", false);
                }
            }
        });
        animatedVideoLayouts.btnDownload.setOnClickListener(v -> downloadAnimatedVideos(v));
        tutorialLayouts.btnDownload.setOnClickListener(v -> downloadTutorialVideos(v));
        qaLayouts.btnDownload.setOnClickListener(v -> downloadQaForum(v));
        // The listener is on the whole quiz holder, so tapping anywhere on that row opens
        // OfflineQuizTypeActivity with the same class and subject ids the services receive.
        holderQuiz.setOnClickListener(new View.OnClickListener() {
                                          @Override
                                          public void onClick(View v) {

                                              Intent intent = new Intent(getActivity(), OfflineQuizTypeActivity.class);
                                              intent.putExtra("eClassId", eClassId);
                                              intent.putExtra("subjectId", subjectId);
                                              startActivity(intent);
                                          }
                                      }
        );
        dictionaryLayouts.btnDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
                    Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                } else {
                    startDictionaryDownload();
                }

            }
        });
        // Each cancel sends a cancel_download action to the matching service through
        // startForegroundService and leaves the row as it is. The row changes later through
        // refreshDownloadStatus, for example when a CancelEvent arrives.
        profileLayouts.btnCancel.setOnClickListener(v -> cancelHelpVideoDownload(v));
        animatedVideoLayouts.btnCancel.setOnClickListener(v -> cancelVideoDownload(v));
        tutorialLayouts.btnCancel.setOnClickListener(v -> cancelTutorialVideoDownload(v));
        qaLayouts.btnCancel.setOnClickListener(v -> cancelQaDownload(v));
        quizLayouts.btnCancel.setOnClickListener(v -> cancelQuizDownload(v));
        dictionaryLayouts.btnCancel.setOnClickListener(v -> cancelDictionaryDownload(v));
        // In subject mode the profile row is hidden, and updateProfileStatus still fills its
        // invisible views.
        if (isSubjectMode) {
            holderProfile.setVisibility(View.GONE);
        }
    }

    /**
     * After storage permission is granted, the row is set to downloading before any network work.
     * In class mode all chapters are loaded, then topics are synced in both modes. The topic sync
     * is started without waiting for the chapter callback, and VideoDownloadService is launched
     * only from the topic sync's success callback.
     */
    private void downloadAnimatedVideos(final View rootView) {

        permissionRequest = new PermissionHelper(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        permissionRequest.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                showLayoutDownloading(animatedVideoLayouts);
                Toast.makeText(getActivity(), "Download Started...", Toast.LENGTH_SHORT).show();
                // Chapter loading is skipped in subject mode; its result only produces a toast or
                // a snackbar and does not gate the video download.
                if (!isSubjectMode){
                    DbSyncHelper dbSyncHelper = new DbSyncHelper();
                    dbSyncHelper.loadAllChapters(getApplication(), eClassId, new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            Toast.makeText(getActivity(), "Chapters Downloaded", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onError(String msg, String errorTitle, int responseCode) {


                            com.soldedor.util.customView.SnackbarHelper.show(rootView, msg);
                        }
                    });

                }
               // The topic sync receives both ids; in class mode subjectId is null here.
               DbSyncHelper dbSyncHelper = new DbSyncHelper();
                dbSyncHelper.syncAllTopics(getApplication(), eClassId, subjectId, new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject response) {

                        Toast.makeText(getActivity(), "Topics Downloaded", Toast.LENGTH_SHORT).show();
                        // If a video download is already running, only a snackbar is shown and no
                        // second service is started. The row was already set to downloading, which
                        // still matches the running service.
                        if (VideoDownloadService.running) {
                            String msg = "Downloading in progress...\nThe video downloads are large in size so please wait till current download is completed.";
                            com.soldedor.util.customView.SnackbarHelper.show(rootView, msg);
                        } else {
                            // The animatedVids entry is saved before the service starts, so a
                            // later refresh can find a timestamp for this row.
                            DownloadConfigStore.saveLastUpdate(getActivity(), "animatedVids", eClassId, subjectId, false);
                            Intent intent;
                            intent = new Intent(getActivity(), VideoDownloadService.class);
                            intent.putExtra("eClassId", eClassId);
                            intent.putExtra("subjectId", subjectId);
                            ContextCompat.startForegroundService(getActivity(), intent);
                        }
                    }

                    @Override
                    public void onError(String msg, String errorTitle, int responseCode) {

                        Toast.makeText(OfflineDownloadActivity.this, msg, Toast.LENGTH_SHORT).show();
                        // On a topic sync failure the refresh drops the early downloading state
                        // and restores whatever the stored data and running flags say.
                        refreshDownloadStatus();
                    }

                });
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

    /**
     * Unlike the animated-video path, no topic sync comes first, and the row switches to
     * downloading only when a new service is actually started. A running download leaves the row
     * as it is and shows a snackbar.
     */
    private void downloadTutorialVideos(final View rootView) {

        permissionRequest = new PermissionHelper(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        permissionRequest.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                if (TutorialVideoDownloadService.running) {
                    String msg = "Downloading in progress...\nThe video downloads are large in size so please wait till current download is completed.";
                    com.soldedor.util.customView.SnackbarHelper.show(rootView, msg);
                } else {
                    showLayoutDownloading(tutorialLayouts);
                    Intent intent;
                    intent = new Intent(getActivity(), TutorialVideoDownloadService.class);
                    intent.putExtra("eClassId", eClassId);
                    intent.putExtra("subjectId", subjectId);


                    ContextCompat.startForegroundService(getActivity(), intent);
                    Toast.makeText(getActivity(), "Download Started...", Toast.LENGTH_SHORT).show();
                }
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

    /**
     * Same pattern as the tutorial download but keyed on QADownloadService.isRunning, and no start
     * toast is shown.
     */
    private void downloadQaForum(final View rootView) {

        permissionRequest = new PermissionHelper(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
        permissionRequest.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                if (QADownloadService.isRunning) {
                    String msg = "Downloading in progress...";
                    com.soldedor.util.customView.SnackbarHelper.show(rootView, msg);
                } else {
                    showLayoutDownloading(qaLayouts);
                    Intent intent;
                    intent = new Intent(getActivity(), QADownloadService.class);
                    intent.putExtra("eClassId", eClassId);
                    intent.putExtra("subjectId", subjectId);


                    ContextCompat.startForegroundService(getActivity(), intent);
                }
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

    /**
     * The profile row's cancel targets HelpVideoDownloadService, the same service whose isRunning
     * flag drives updateProfileStatus.
     */
    private void cancelHelpVideoDownload(View view) {

        DownloadLogger.log("MyServiceCancelBroadcastReceiver ", "HelpVideoDownloadService cancelled ...");
        Intent intent = new Intent(getActivity(), HelpVideoDownloadService.class);
        intent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivity(), intent);
    }

    private void cancelVideoDownload(View view) {

        DownloadLogger.log("MyServiceCancelBroadcastReceiver ", "videoDownloadService cancelled ...");
        Intent intent = new Intent(getActivity(), VideoDownloadService.class);
        intent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivity(), intent);
    }

    private void cancelTutorialVideoDownload(View view) {

        Intent intent = new Intent(getActivity(), TutorialVideoDownloadService.class);
        intent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivity(), intent);
        DownloadLogger.log("MyServiceCancelBroadcastReceiver ", "TutorialVideoDownloadService started instead of cancelled ...");
    }

    private void cancelQaDownload(View view) {

        Intent intent = new Intent(getActivity(), QADownloadService.class);
        intent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivity(), intent);
        DownloadLogger.log("MyServiceCancelBroadcastReceiver ", "QADownloadService started instead of cancelled ...");
    }

    private void cancelQuizDownload(View view) {

        Intent intent = new Intent(getActivity(), QuizDownloadService.class);
        intent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivity(), intent);
        DownloadLogger.log("MyServiceCancelBroadcastReceiver ", "QuizDownloadService started instead of cancelled ...");
    }

    private void cancelDictionaryDownload(View view) {

        Intent intent = new Intent(getActivity(), DictionaryDownloadService.class);
        intent.setAction("cancel_download");
        ContextCompat.startForegroundService(getActivity(), intent);
        DownloadLogger.log("MyServiceCancelBroadcastReceiver ", "DictionaryDownloadService started instead of cancelled ...");
    }

    /**
     * Re-reads the chosen child and class, then rebuilds every row on each return to the screen.
     * EventBus is registered only between onStart and onStop, so events posted while the screen
     * was stopped are missed, and this refresh catches up. loadUserInfo must run first because the
     * quiz counts use eClassId.
     */
    @Override
    protected void onResume() {

        super.onResume();
        loadUserInfo();
        refreshDownloadStatus();
    }

    /**
     * Refreshes eClassId from preferences on every call, then fills the header. In subject mode
     * the header comes from the intent extras; in class mode it comes from the stored child name,
     * class name and image.
     */
    private void loadUserInfo() {

        eClassId = getStringPref("childtempclassid");
        if (isSubjectMode) {
            tvUser.setText(getIntent().getStringExtra("subjectName"));
            String imgUrl = getIntent().getStringExtra("subjectImage");
            // An empty image extra is replaced by a single space before loading, and the
            // placeholder is attached to every load.
            if (TextUtils.isEmpty(imgUrl)) imgUrl = " ";
            Glide.with(getActivity()).load(imgUrl).apply(com.bumptech.glide.request.RequestOptions.noTransformation().placeholder(R.drawable.subjectimg)).into(mainImg);

            dfill.setVisibility(View.GONE);
        } else {
            String image = getStringPref("childimage");
            String id = getStringPref("image_time");
            // image_time is the Glide cache signature for the avatar. If the stored value is
            // shorter than 5 characters, for example empty on first use, a new millisecond stamp
            // is saved and used. While that preference stays unchanged, the same signature lets
            // Glide reuse its cached avatar across visits.
            if (id.length() < 5) {
                saveStringPref("image_time", "" + System.currentTimeMillis());
                id = "" + System.currentTimeMillis();
            }
            if (!image.isEmpty()) {
                RequestBuilder<Drawable> request = Glide.with(getActivity()).load(image);
                request = request.apply(com.bumptech.glide.request.RequestOptions.signatureOf(new com.bumptech.glide.signature.ObjectKey(id)));
                request.apply(((com.bumptech.glide.request.RequestOptions) com.bumptech.glide.request.RequestOptions.circleCropTransform().dontAnimate()).placeholder(R.drawable.default_user)).into(mainImg);

            }
            // The header reads as the child name followed by the class name in parentheses.
            tvUser.setText(getStringPref("childname") + " (" + getStringPref("childtempclassName") + ")");

        }


    }

    /**
     * The chooser opens only in class mode and only when the multichild preference equals "My
     * Children", ignoring case. Its result comes back under request code 23.
     */
    @OnClick(R.id.user_select)
    public void onUserSelect() {

        if (isSubjectMode)
            return;
        // my children = "My Children"
        if (getStringPref("multichild").equalsIgnoreCase("My Children")) {
            startActivityForResult(new Intent(getActivity(), CreationDialog.class), 23);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the header and rows untouched.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 23:
                // The same order as onResume: the header and eClassId first, then the rows that
                // depend on eClassId.
                loadUserInfo();
                refreshDownloadStatus();
                break;
        }
    }

    /**
     * Each row follows the same precedence: a running service shows downloading, then the stored
     * data decides between completed and not downloaded. The dictionary and profile rows are
     * delegated to helpers that count database rows.
     */
    private void refreshDownloadStatus() {

        lastDate = DownloadConfigStore.getLastUpdated(getActivity(), subjectId);
        DownloadLogger.log("lastDate hashmap", lastDate.toString());

        boolean btnEnable;
        //Animated videos Tab
        if (VideoDownloadService.running) {
            showLayoutDownloading(animatedVideoLayouts);
        } else if (lastDate.get("animatedVids") != null && lastDate.get("animatedVids") > 0) {
            // Example: with animatedVids = 5000 and danimatedVids = 1 the row shows Download
            // Completed with an Update button. If danimatedVids is missing, the row shows
            // Partially Downloaded with a Download button. If animatedVids is missing or 0, the
            // row shows Not Downloaded.
            btnEnable = lastDate.get("danimatedVids") != null && lastDate.get("danimatedVids") == 1;
            showLayoutCompleted(animatedVideoLayouts, btnEnable);
        } else {
            showLayoutNotDownloaded(animatedVideoLayouts);
        }
        if (TutorialVideoDownloadService.running) {
            showLayoutDownloading(tutorialLayouts);
        } else if (lastDate.get("tutorial") != null && lastDate.get("tutorial") > 0) {
            btnEnable = lastDate.get("dtutorial") != null && lastDate.get("dtutorial") == 1;
            showLayoutCompleted(tutorialLayouts, btnEnable);
        } else {
            showLayoutNotDownloaded(tutorialLayouts);
        }
        if (QADownloadService.isRunning) {
            showLayoutDownloading(qaLayouts);
        } else if (lastDate.get("qa_forum") != null && lastDate.get("qa_forum") > 0) {
            btnEnable = lastDate.get("dqa_forum") != null && lastDate.get("dqa_forum") == 1;
            showLayoutCompleted(qaLayouts, btnEnable);
        } else {
            showLayoutNotDownloaded(qaLayouts);
        }
        if (QuizDownloadService.isRunning) {
            showLayoutDownloading(quizLayouts);
        } else {
            // Completion needs all four keys tf, mcq, fitb and qa to be present; their values are
            // not compared. Otherwise, zero offline quizzes for the class means Not Downloaded.
            // With a subject, the subject's own count chooses between partial and Not Downloaded.
            // Without one, any stored quiz counts as partial.
            boolean completed = (lastDate.get("tf") != null && lastDate.get("mcq") !=
                    null && lastDate.get("fitb") != null && lastDate.get("qa") != null);
            DbSyncHelper dbSyncHelper = new DbSyncHelper();
            // The class-wide count is checked before the subject count, so a class with no quizzes
            // shows Not Downloaded even in subject mode.
            boolean noOfQuizzes = dbSyncHelper.countOfflineQuizzesByClass(eClassId) == 0;
            if (completed) {
                showLayoutCompleted(quizLayouts, true);
            } else if (noOfQuizzes) {
                showLayoutNotDownloaded(quizLayouts);
            } else if (!TextUtils.isEmpty(subjectId)) {
                if (dbSyncHelper.countOfflineQuizzesBySubject(eClassId, subjectId) > 0) {
                    showLayoutCompleted(quizLayouts, false);
                } else {
                    showLayoutNotDownloaded(quizLayouts);
                }
            } else {
                showLayoutCompleted(quizLayouts, false);
            }
        }
        // These two rows are judged from database row counts rather than only from lastDate, which
        // they read just for the full-or-partial flag.
        updateDictionaryStatus();
        //Profile Videos Tab
        updateProfileStatus();
    }

    /**
     * Formats a millisecond time in the device's default time zone with the pattern yyyy-MM-dd
     * HH:mm:ss. A missing entry, which arrives here as null from the map, becomes "n/a".
     */
    public static String formatDate(Long datelong) {

        if (datelong == null) {
            return "n/a";
        } else {
            Date date = new Date();
            date.setTime(datelong);
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return dateFormat.format((date));
        }
    }

    /**
     * The profile row counts as completed when at least one help video is stored. dtProfile == 1
     * chooses Update over the partial state, and the shown date comes from the tProfile key in
     * showLayoutDate.
     */
    private void updateProfileStatus() {

        if (HelpVideoDownloadService.isRunning) {//if is running
            showLayoutDownloading(profileLayouts);
        } else {//if not running
            DbSyncHelper dbSyncHelper = new DbSyncHelper();
            if (dbSyncHelper.getHelpVideos().size() > 0) {
                boolean btnVisible =
                        (lastDate.get("dtProfile") != null && lastDate.get("dtProfile") == 1);
                showLayoutCompleted(profileLayouts, btnVisible);
            } else {
                showLayoutNotDownloaded(profileLayouts);
            }
        }
    }

    /**
     * In subject mode any dictionary entry for the subject counts as completed. In class mode the
     * total must exceed 200000, so 150000 stored entries still show Not Downloaded. ddictionary ==
     * 1 then chooses full over partial.
     */
    private void updateDictionaryStatus() {

        if (DictionaryDownloadService.isRunning) {//if service is running
            showLayoutDownloading(dictionaryLayouts);
        } else {//if not running
            DbSyncHelper dbSyncHelper = new DbSyncHelper();
            long dictCount;
            if (isSubjectMode)
                dictCount = dbSyncHelper.getSearchItemCountBySubject(subjectId);
            else dictCount = dbSyncHelper.getSearchItemCount();
            DownloadLogger.log("dictionary count", String.valueOf(dictCount));
            if (isSubjectMode && dictCount > 0) {
                showLayoutCompleted(dictionaryLayouts, true);
            } else if (dictCount > 200000) {
                boolean btnVisible =
                        (lastDate.get("ddictionary") != null && lastDate.get("ddictionary") == 1);
                showLayoutCompleted(dictionaryLayouts, btnVisible);
            } else {
                showLayoutNotDownloaded(dictionaryLayouts);
            }
        }
    }

    /**
     * The running check prevents a second service start. Only subjectId is put into the intent, so
     * the dictionary service gets no class id from here.
     */
    public void startDictionaryDownload() {

        if (DictionaryDownloadService.isRunning) {
            Toast.makeText(getActivity(), "Downloading on progress...", Toast.LENGTH_SHORT).show();
        } else {

            Intent intent = new Intent(getActivity(), DictionaryDownloadService.class);
            intent.putExtra("subjectId", subjectId);
            ContextCompat.startForegroundService(getActivity(), intent);
            Toast.makeText(getActivity(), "Download started...", Toast.LENGTH_SHORT).show();
            showLayoutDownloading(dictionaryLayouts);
        }
    }

    /**
     * Registration is paired with onStop, so the handlers below receive events only while the
     * screen is started. The pairing also keeps register from being called twice, which EventBus
     * rejects.
     */
    @Override
    public void onStart() {

        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {

        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The download button stays visible in both branches; the flag only picks the status text, the
     * button label and the button's tag. A true flag means full completion with an Update label. A
     * false flag means partial, with the label left as Download.
     */
    private void showLayoutCompleted(DownloadLayouts lay, boolean btnVisible) {

        lay.progressBar.setVisibility(View.GONE);
        lay.imgDownload.setImageResource(R.drawable.syncronization);
        lay.btnDownload.setTag(btnVisible);
        lay.btnDownload.setVisibility(View.VISIBLE);

        if (btnVisible) {
            lay.tvStatus.setText("Download Completed");
            lay.tvDownloadBtn.setText("Update");
        } else {
            lay.tvStatus.setText("Partially Downloaded");
            lay.tvDownloadBtn.setText("Download");
        }

        // Completed rows get the green2 colour bar, while showLayoutNotDownloaded sets a fixed
        // ARGB literal.
        lay.view.setBackgroundColor(getResources().getColor(R.color.green2));
        lay.lvlDownloadDate.setVisibility(View.VISIBLE);
        showLayoutDate(lay);
    }

    /**
     * Clears the date, hides the date label, hides the progress and shows the download button with
     * the offline icon. This is the reset state for a row with no stored data.
     */
    private void showLayoutNotDownloaded(DownloadLayouts lay) {

        lay.tvStatus.setText("Not Downloaded");
        lay.tvDate.setText("");
        lay.lvlDownloadDate.setVisibility(View.GONE);
        lay.view.setBackgroundColor(0xffFF0000);

        lay.progressBar.setVisibility(View.GONE);
        lay.tvDownloadBtn.setText("Download");
        lay.imgDownload.setImageResource(R.drawable.offline_download);
        lay.btnDownload.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the row to its lastDate key by identity, since DownloadLayouts does not override
     * equals. For example, qaLayouts reads qa_forum, and a missing entry prints "n/a".
     */
    private void showLayoutDate(DownloadLayouts lay) {

        String key1 = lay.equals(profileLayouts) ? "tProfile" : (lay.equals(animatedVideoLayouts) ?
                "animatedVids" : (lay.equals(tutorialLayouts) ? "tutorial" : (lay.equals(qaLayouts) ?
                        "qa_forum" : (lay.equals(dictionaryLayouts) ? "dictionary" : ""))));

        lay.lvlDownloadDate.setVisibility(View.VISIBLE);
        lay.tvDate.setText(formatDate(lastDate.get(key1)));
        lay.tvDate.setVisibility(View.VISIBLE);
        // The quiz row has no key in the chain above and falls to the empty key. Its date is then
        // replaced with the latest offline quiz update for the class from the database.
        if (lay.equals(quizLayouts)) {
            DbSyncHelper dbSyncHelper = new DbSyncHelper();
            lay.tvDate.setText(formatDate(dbSyncHelper.getLastOfflineQuizUpdate(null, eClassId)));
        }
    }

    /**
     * Shows the spinner and hides the button and date, so no second start is possible from this
     * row. The row keeps this state until a refresh or completion handler changes it. The status
     * text is left alone, and StatusEvent fills tvDownloading.
     */
    private void showLayoutDownloading(DownloadLayouts lay) {

        lay.progressBar.setVisibility(View.VISIBLE);
        lay.imgDownload.setTag("downloading");

        lay.btnDownload.setVisibility(View.GONE);
        lay.lvlDownloadDate.setVisibility(View.GONE);
        lay.tvDate.setVisibility(View.GONE);
    }

    /**
     * Writes progress text from a StatusEvent. The text is not cleared when the row later
     * completes.
     */
    private void setDownloadingText(DownloadLayouts lay, String forWhat) {

        lay.tvDownloading.setText("Downloading " + forWhat);
    }

    /**
     * Each completion event reloads lastDate first, so showLayoutDate reads the fresh timestamp.
     * The row is then marked fully completed without checking the d-prefixed flags.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(VideoDownloadService.VideoCompletionEvent e) {

        DownloadLogger.log("onMessageEvent Received", "video DownloadService message");
        lastDate = DownloadConfigStore.getLastUpdated(getActivity(), subjectId);
        showLayoutCompleted(animatedVideoLayouts, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(TutorialVideoDownloadService.ServiceEvent e) {

        DownloadLogger.log("onMessageEvent Received", "TUTorial video DownloadService message");
        lastDate = DownloadConfigStore.getLastUpdated(getActivity(), subjectId);
        showLayoutCompleted(tutorialLayouts, true);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(QADownloadService.ClassEvent e) {

        DownloadLogger.log("onMessageEvent Received", "QADownloadService message");
        lastDate = DownloadConfigStore.getLastUpdated(getActivity(), subjectId);
        showLayoutCompleted(qaLayouts, true);

    }

    /**
     * The events below rebuild every row instead of a single one, since a stop, a missing network
     * or a cancel can affect whichever service posted them.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DictionaryDownloadService.ServiceStoppedEvent e) {

        refreshDownloadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadScheduler.DownloadCompleteEvent e) {

        Toast.makeText(getActivity(), "Download complete.", Toast.LENGTH_SHORT).show();
        refreshDownloadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseForegroundService.NoNetworkEvent e) {

        refreshDownloadStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProfileDownloadWorker.ProfileDownloadResult e) {

        Toast.makeText(getActivity(), "Download complete.", Toast.LENGTH_SHORT).show();
        refreshDownloadStatus();
    }

    /**
     * This handler and the two after it declare no threadMode, so EventBus runs them on the
     * posting thread. Their view updates assume that thread is the main thread.
     */
    @Subscribe
    public void onMessageEvent(QuizDownloadService.QuizTypeEvent e) {

        refreshDownloadStatus();
    }

    @Subscribe
    public void onMessageEvent(BaseForegroundService.CancelEvent e) {

        refreshDownloadStatus();
    }

    /**
     * Maps an alarm's download type to the row it affects. Both anim-c-t and anim-vid go to the
     * animated row, and the four quiz types tf, mcq, fitb and q_exercise share the quiz row. Any
     * other type changes nothing.
     */
    @Subscribe
    public void onMessageEvent(AlarmReceiver.DownloadTypeEvent e) {

        switch (e.getDownloadType()) {
            case "anim-c-t":
            case "anim-vid":
                showLayoutDownloading(animatedVideoLayouts);
                break;
            case "t-classes":
                showLayoutDownloading(tutorialLayouts);
                break;
            case "tf":
            case "mcq":
            case "fitb":
            case "q_exercise":
                showLayoutDownloading(quizLayouts);
                break;
            case "qa":
                showLayoutDownloading(qaLayouts);
                break;
            case "dictionary":
                showLayoutDownloading(dictionaryLayouts);
                break;
            case "profileDownload":
                showLayoutDownloading(profileLayouts);
                break;
        }
    }

    /**
     * The event tag names the posting service, and each quiz sub-download has its own tag. An
     * unknown tag leaves all rows unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseForegroundService.StatusEvent e) {

        switch (e.getTag()) {
            case "VideoDownloadService":
                setDownloadingText(animatedVideoLayouts, e.getMessage());
                break;

            case "HelpVideoDownloadService":
                setDownloadingText(profileLayouts, e.getMessage());
                break;

            case "TutorialVideoDownloadService":
                setDownloadingText(tutorialLayouts, e.getMessage());
                break;

            case "QADownloadService":
                setDownloadingText(qaLayouts, e.getMessage());
                break;

            case "DictionaryDownloadService":
                setDownloadingText(dictionaryLayouts, e.getMessage());
                break;

            case "QuizDownloadService-tf":
            case "QuizDownloadService-mcq":
            case "QuizDownloadService-fitb":
            case "QuizDownloadService-qa":
                setDownloadingText(quizLayouts, e.getMessage());
                break;
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_offline_download, menu);

        return true;
    }

    /**
     * Download All asks for storage permission before contacting the server. Settings opens the
     * schedule dialog with true, which hides its Download Now section. Any other item, including
     * the toolbar's up button, goes back.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        if (id == R.id.downloadAll) {
            permissionRequest = new PermissionHelper(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
            permissionRequest.request(new PermissionHelper.PermissionCallback() {
                @Override
                public void onPermissionGranted() {

                    downloadAll();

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
        } else if (id == R.id.settings) {
            showScheduleDialog(true);
        } else onBackPressed();

        return true;
    }

    /**
     * Asks the server when a full download may start, behind a progress dialog that cannot be
     * cancelled. The reply decides whether the confirm dialog offers to download now or to
     * schedule.
     */
    private void downloadAll() {

        new RetrofitRequestHandler().attachActivity(getActivity()).showUncancelableProgress().setJsonCall(
                AppController.fromActivity(getActivity()).getPrimaryApiService1().getDownloadSchedule()).enqueueJsonWithProgress(new ApiCallback3() {
            @Override
            public void onSuccess(JsonObject response) {

                try {
                    // timeleft is added to the current time, so it is treated as milliseconds.
                    // With timeleft = 60000 and confirm pressed, the alarm is set about one minute
                    // plus 100 ms ahead; with 0 the title reads Download Now.
                    long timeAfter = response.get("response").getAsJsonObject().get("timeleft").getAsLong();
                    String msg = response.get("response").getAsJsonObject().get("message").getAsString();
                    String title = timeAfter == 0 ? "Download Now" : "Schedule Download";
                    PaymentConfirmDialog pcd = new PaymentConfirmDialog(getActivity(), msg, new ConfirmListener() {
                        @Override
                        public void onConfirm() {

                            scheduleDownload(System.currentTimeMillis() + timeAfter + 100);
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).setOkText(title).setCancelText("Cancel");
                    pcd.show();
                    DownloadLogger.log("getScheduleTask res ::", "timeafter :: " + response.get("response").getAsJsonObject().get("timeleft").getAsLong());
                } catch (Exception exc) {
                    DownloadLogger.log("getSchdeuleTask Ex", exc.getMessage());
                    // If the reply lacks those fields or any other step throws, the download is
                    // scheduled 100 ms ahead with no dialog.
                    scheduleDownload(System.currentTimeMillis() + 100);
                }

            }

            @Override
            public void onError(String msg, String errorTitle, int responseCode) {

                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
    /**
     * Whether an alarm is pending. It is read from the system each time the dialog opens, set by
     * the switch, and checked by Download Now.
     */
    boolean isScheduleActive = false;

    /**
     * Builds the schedule dialog. The separate date and time labels feed the selected and
     * scheduled fields. The schedule button opens an AM/PM time picker starting at 00:00, and the
     * switch arms or cancels the alarm from scheduledHour and scheduledMinute.
     */
    private void showScheduleDialog(boolean isShowDownloadNot) {

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View dialogView = inflater.inflate(R.layout.alert_schedule_offline_dwonload, null, false);
        dialogBuilder.setView(dialogView);
        final Dialog alertDialog = dialogBuilder.create();
        View holderDownloadNow = dialogView.findViewById(R.id.holderDownloadNow);

        if (isShowDownloadNot) holderDownloadNow.setVisibility(View.GONE);
        View holderDateTime = dialogView.findViewById(R.id.holderDateTime);
        final TextView tvDate = holderDateTime.findViewById(R.id.tvPickDate);
        final TextView tvTime = holderDateTime.findViewById(R.id.tvPickTime);
        tvDate.setOnClickListener(view -> showDatePicker(tvDate, view));
        tvTime.setOnClickListener(view -> showTimePicker(tvTime, view));
        final TextView tvSetTime = dialogView.findViewById(R.id.tvSetTime);
        // This picker is created once per dialog and reused by the schedule button and by both
        // switch guards below.
        TimePickerDialog tpd = new TimePickerDialog(getActivity(),
                (picker, selectedHour, selectedMinute) -> setTimeLabelAmPm(tvSetTime, picker, selectedHour, selectedMinute),
                00, 00, false);
        Button btnDownloadNow = dialogView.findViewById(R.id.btnDownloadNow);
        Button btnSchedule = dialogView.findViewById(R.id.btnSchedule);
        btnSchedule.setOnClickListener(view -> showTimePickerDialog(tpd, view));
        LabeledSwitch switcher = dialogView.findViewById(R.id.switcher);

        switcher.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // With no time chosen, the touch-down is consumed so the switch does not toggle.
                // After 250 ms the picker opens, but only if the switch reports on.
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && TextUtils.isEmpty(tvSetTime.getText().toString().trim())) {
                    Toast.makeText(getActivity(), "Please set schedule time.", Toast.LENGTH_SHORT).show();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            if (switcher.isOn())
                                tpd.show();
                        }
                    }, 250);
                    return true;
                }
                return false;
            }
        });
        // FLAG_NO_CREATE makes getBroadcast return null when no matching PendingIntent exists, so
        // this only checks for an alarm without creating one. It matches only a PendingIntent made
        // with request code 1 for AlarmReceiver.
        isScheduleActive = PendingIntent.getBroadcast(getActivity(), 1, new Intent(getActivity(), AlarmReceiver.class), PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE) != null;
        if (isScheduleActive) {
            // Restores the saved time into both the label and the scheduled fields, so toggling
            // the switch again reuses it. A value of 0 means nothing is shown and the switch stays
            // off.
            long millis = PrefsHelper.getLong(getActivity(), TeacherPrefKeys.offDownTimeKey, 0);
            if (millis > 0) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(millis);
                scheduledHour = cal.get(Calendar.HOUR_OF_DAY);
                scheduledMinute = cal.get(Calendar.MINUTE);
                String am_pm = (scheduledHour < 12) ? "AM" : "PM";
                int displayHour = scheduledHour;
                // Hour 0 shows as 12 AM and hours 13 to 23 lose 12; 14:05 becomes "02:05 PM".
                if (displayHour == 0) {
                    displayHour = 12;
                } else if (displayHour > 12) {
                    displayHour = displayHour - 12;
                }
                tvSetTime.setText(String.format("%02d:%02d %s", displayHour, scheduledMinute, am_pm));
                tvSetTime.setVisibility(View.VISIBLE);
                switcher.setOn(true);
            }
        }
        // Switching on arms the alarm from the chosen hour and minute; switching off cancels any
        // alarm.
        switcher.setOnToggledListener(new com.github.angads25.toggle.interfaces.OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean b) {

                if (b) {
                    // With no time chosen, the switch is turned back off after 250 ms and the
                    // picker opens. Exceptions thrown there are ignored.
                    if (TextUtils.isEmpty(tvSetTime.getText().toString().trim())) {
                        Toast.makeText(getActivity(), "Please set schedule time.", Toast.LENGTH_SHORT).show();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    switcher.setOn(false);
                                    toggleableView.setOn(false);
                                    tpd.show();
                                } catch (Exception exc) {
                                }
                            }
                        }, 250);
                    } else {

                        // Only hour and minute are replaced, so the date stays today and seconds
                        // and milliseconds keep their current values. A time earlier today is
                        // moved to tomorrow; at 23:00, picking 07:00 gives a time eight hours
                        // ahead.
                        Calendar cal = Calendar.getInstance();
                        cal.set(Calendar.HOUR_OF_DAY, scheduledHour);
                        cal.set(Calendar.MINUTE, scheduledMinute);
                        if (cal.getTimeInMillis() < System.currentTimeMillis())
                            cal.add(Calendar.DAY_OF_MONTH, 1);
                        DownloadLogger.log("schedule download at :", cal.toString() + "\nAFTER TIME : " + (cal.getTimeInMillis() - System.currentTimeMillis()));
                        scheduleDownload(cal.getTimeInMillis());
                        Toast.makeText(getApplicationContext(), "Your download is scheduled "
                                + "for " + scheduledHour + ":" + scheduledMinute, Toast.LENGTH_SHORT).show();
                        // The armed time is saved so the next dialog can restore it, and the flag
                        // blocks Download Now until the switch is turned off.
                        saveLongPref(TeacherPrefKeys.offDownTimeKey, cal.getTimeInMillis());
                        isScheduleActive = true;
                    }
                } else {
                    // cancelAlarm is called even when no schedule was active; the toast appears
                    // only if one was.
                    DownloadScheduler.cancelAlarm(getActivity());
                    if (isScheduleActive) {
                        Toast.makeText(getActivity(), "Download schedule cancelled.", Toast.LENGTH_SHORT).show();
                        isScheduleActive = false;
                    }
                }

            }
        });
        // Download Now is refused while a schedule is active or while offline; see
        // confirmSchedule.
        btnDownloadNow.setOnClickListener((view -> confirmSchedule(alertDialog, view)));
        // A transparent window background lets the dialog layout's own background show.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.show();
    }

    /**
     * The chosen date only fills the date label and the selected fields.
     */
    private void showDatePicker(TextView tvDate, View view) {

        com.hornet.dateconverter.DateConverter converter = new com.hornet.dateconverter.DateConverter();
        Calendar calendar = Calendar.getInstance();
        // Today's date is converted to Bikram Sambat (the converter takes a 1-based month) before
        // the picker is shown.
        com.hornet.dateconverter.Model today = converter.getNepaliDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        com.hornet.dateconverter.DatePicker.DatePickerDialog.newInstance(
                (view1, year, monthOfYear, dayOfMonth) -> setDateLabel(tvDate, view1, year, monthOfYear, dayOfMonth),
                today.getYear(), today.getMonth(), today.getDay()).show(getSupportFragmentManager(), "datePicker");
    }

    /**
     * Last date chosen in the dialog, with the month stored 1-based by setDateLabel.
     */
    private int selectedYear, selectedMonth, selectedDay;

    /**
     * The picker's month is 0-based, so one is added; choosing the first month of year 2080 on day
     * 5 gives "2080/1/5".
     */
    private void setDateLabel(TextView tvDate, com.hornet.dateconverter.DatePicker.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {

        selectedYear = year;
        selectedMonth = monthOfYear + 1;
        selectedDay = dayOfMonth;
        tvDate.setText(selectedYear + "/" + selectedMonth + "/" + selectedDay);

    }

    /**
     * This picker sets the same scheduledHour and scheduledMinute as the AM/PM picker, so
     * whichever was used last decides the alarm time. Its label is unpadded 24-hour text: hour 19
     * and minute 5 give "19:5".
     */
    private void showTimePicker(TextView tvTime, View view) {

        TimePickerDialog tpd = new TimePickerDialog(getActivity(),
                (picker, selectedHour, selectedMinute) -> setTimeLabel(tvTime, picker, selectedHour, selectedMinute),
                0, 0, false);
        tpd.show();
    }

    /**
     * Hour (0 to 23) and minute used when the switch arms the alarm. They are written by both time
     * pickers and by the restore step in showScheduleDialog.
     */
    private int scheduledHour, scheduledMinute;

    private void setTimeLabel(TextView tvTime, TimePicker picker, int selectedHour, int selectedMinute) {

        scheduledHour = selectedHour;
        scheduledMinute = selectedMinute;
        tvTime.setText(selectedHour + ":" + selectedMinute);

    }


    /**
     * The raw 0 to 23 hour is stored before it is converted for display. For example, 0 shows as
     * 12 AM, 12 as 12 PM and 13 as 1 PM, and %02d pads to "01:07 PM".
     */
    private void setTimeLabelAmPm(TextView tvTime, TimePicker picker, int selectedHour, int selectedMinute) {
        scheduledHour = selectedHour;
        scheduledMinute = selectedMinute;
        String am_pm = (selectedHour < 12) ? "AM" : "PM";
        if (selectedHour == 0) {
            selectedHour = 12;
        } else if (selectedHour > 12) {
            selectedHour = selectedHour - 12;
        }
        tvTime.setText(String.format("%02d:%02d %s", selectedHour, selectedMinute, am_pm));
        tvTime.setVisibility(View.VISIBLE);

    }

    /**
     * Adapter so the schedule button's lambda can open the shared picker.
     */
    private static void showTimePickerDialog(TimePickerDialog tpd, View v) {

        tpd.show();
    }

    /**
     * Needs network and no active schedule. Only then does it start the download and close the
     * dialog, otherwise it shows a toast and keeps the dialog open.
     */
    private void confirmSchedule(Dialog alertDialog, View v) {


        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            if (!isScheduleActive) {
                startDownloadNow();
                alertDialog.dismiss();
            } else
                Toast.makeText(getActivity(), "Please disable the download schedule.", Toast.LENGTH_SHORT).show();
        } else
            Toast.makeText(getApplicationContext(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
    }

    /**
     * Times in the past are refused with a toast. The class id is read from preferences rather
     * than from eClassId. Subject mode always starts from type anim-c-t. Class mode asks
     * DownloadScheduler.nextDownloadType with an empty string for the type to start from.
     */
    private void scheduleDownload(long time) {

        if (time < 0 || time < System.currentTimeMillis()) {
            Toast.makeText(getActivity(), "Schedule time is less then current time.", Toast.LENGTH_SHORT).show();
            return;
        }
        if (isSubjectMode)
            DownloadScheduler.scheduleAlarm(getActivity(), time, getStringPref("childtempclassid"), subjectId, "anim-c-t");

        else
            DownloadScheduler.scheduleAlarm(getActivity(), time, getStringPref("childtempclassid"), subjectId, DownloadScheduler.nextDownloadType(""));
    }

    /**
     * The 100 ms offset keeps the time just ahead of now, so scheduleDownload's past-time check
     * lets it through and the alarm fires almost at once.
     */
    public void startDownloadNow() {

        Toast.makeText(getApplicationContext(), "Download Started ...", Toast.LENGTH_LONG).show();
        scheduleDownload(System.currentTimeMillis() + 100);
    }

    /**
     * Every permission request here uses request code 100, and the helper receives every result
     * that reaches this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        //Pass permission result to helper
        if (permissionRequest != null)
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Checks whether the chapter has animated content, using the stored result
     * when the check was already made.
     */
    private void checkContentAndDownload(final String chapId, final boolean ignoreAlreadyDownloaded) {

        // This call is never sent; its URL plus "&chapId=" and the chapter id is the key
        // OfflineLoadHelper uses to record that this chapter was already checked. The stored
        // ClassRecord holds the last response.
        Call call = AppController.getPrimaryApiFrom(getActivity()).checkContentAvailable(chapId);
        final DbSyncHelper dbHelper = new DbSyncHelper();
        final ClassRecord clsRec = dbHelper.getChapterContent(chapId);
        // When the key was already recorded and stored data is not being ignored, the stored
        // response alone decides the row and no request is made.
        if (OfflineLoadHelper.shouldLoadOffline(getActivity(), call.request().url().toString() + "&chapId=" + chapId) && !ignoreAlreadyDownloaded) {
            showAnimatedVideoHolder(clsRec.getCategory());
        } else {
            // With a stored record, the row is shown from it now and the network reply only
            // refreshes the database. Without a record, or when stored data is ignored, the row
            // waits for the reply.
            final boolean showOnSave;
            if (clsRec != null && !ignoreAlreadyDownloaded) {
                showAnimatedVideoHolder(clsRec.getCategory());
                showOnSave = false;
            } else {
                showOnSave = true;
            }
            new RetrofitRequestHandler().attachActivity(this).setJsonCall(AppController.getPrimaryApiFrom(this).checkContentAvailable(chapId)).enqueueJsonWithProgress(new ApiCallback3() {
                @Override
                public void onSuccess(JsonObject response) {

                    // The chapter id goes in title, the subject id in code, the raw reply JSON in
                    // category and the fetch time in expiryDate. getChapterContent later reads
                    // this record back by chapter id.
                    ClassRecord clsRec = new ClassRecord();
                    clsRec.setTitle(chapId);
                    clsRec.setCode(subjectId);
                    clsRec.setCategory(response.toString());
                    clsRec.setExpiryDate(System.currentTimeMillis());
                    dbHelper.saveChapterContent(clsRec);
                    if (showOnSave) showAnimatedVideoHolder(clsRec.getCategory());
                    // Recording the key only after a successful save means a failed request is
                    // retried on the next visit.
                    OfflineLoadHelper.markUrlLoaded(getActivity(), call.request().url().toString() + "&chapId=" + chapId);
                }

                @Override
                public void onError(String msg, String errorTitle, int responseCode) {

                    // On failure the stored record is used if there is one. Otherwise the content
                    // is revealed with the animated row in its layout default.
                    if (clsRec != null) showAnimatedVideoHolder(clsRec.getCategory());
                    else {
                        progressBarMain.setVisibility(View.GONE);
                        holderContent.setVisibility(View.VISIBLE);
                    }
                }
            });
        }

    }

    /**
     * The animated-video row is shown only when response.T equals "Y", ignoring case, and hidden
     * for any other value. A JSON error leaves the row as it was but still reveals the content and
     * hides the spinner.
     */
    private void showAnimatedVideoHolder(String jsonObjectStr) {

        try {
            JSONObject response = new JSONObject(jsonObjectStr);
            if (response.getJSONObject("response").getString("T").equalsIgnoreCase("Y")) {
                holderAnimatedVideo.setVisibility(View.VISIBLE);
            } else {
                holderAnimatedVideo.setVisibility(View.GONE);
            }
        } catch (JSONException jex) {
            DownloadLogger.log("checkContentAvailable res ex", jex.getMessage());
        }
        holderContent.setVisibility(View.VISIBLE);
        progressBarMain.setVisibility(View.GONE);


    }

    /**
     * Plain holder for one row's views, filled by the generated binder in the same package, which
     * is why most fields are package-private. It defines no equals, so showLayoutDate compares
     * holders by identity.
     */
    public static class DownloadLayouts {

        @BindView(R.id.tvFeature)
        public TextView tvFeature;
        @BindView(R.id.progress)
        View progressBar;

        @BindView(R.id.tvDownloading)
        TextView tvDownloading;
        @BindView(R.id.btnCancel)
        Button btnCancel;
        @BindView(R.id.btnDownloadProfile)
        View btnDownload;
        @BindView(R.id.imgDownload)
        ImageView imgDownload;
        @BindView(R.id.tvDownloadBtn)
        TextView tvDownloadBtn;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.lvlDownloadDate)
        TextView lvlDownloadDate;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.viewColor)
        View view;
        @BindView(R.id.imgForward)
        ImageView imgForward;


    }

}
