/*
 * Lists a subject's chapters and can download every chapter video to external storage in one run.
 * initialize shows any chapter JSON kept in preferences at once, then loadChapters refreshes from
 * a local cache file in trial mode or from the chapter API. parseChapterList stores, filters and
 * displays the result. DownloadAll asks for storage permission, fetches the video list into
 * chapterResponse, asks for confirmation and starts downloadChapter(0). downloadChapter and
 * DownloadProgressListener then step through the list one file at a time, sharing chapterIndex,
 * activeDownloadId, downloader, progressDialog and pendingTasks.
 */
package com.soldedor.download.chapter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseActivity;
import com.soldedor.download.downloader.DownloadRequest;
import com.soldedor.eclass.chapter.EclassChapter;
import com.soldedor.eclass.chapter.EclassChapterActivity;
import com.soldedor.midasecademy.R;
import com.soldedor.storage.TextFileStore;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.CancelCallback;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.ExpireConfirmDialog;
import com.soldedor.util.customView.LoadingDialog;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class DownloadChapterActivity extends BaseActivity {

    com.permission.helper.PermissionHelper permissionRequest;
    /**
     * Second permission helper held statically; onRequestPermissionsResult forwards results to it
     * as well as to permissionRequest.
     */
    static com.permission.helper.PermissionHelper staticPermissionRequest;
    /**
     * Video list for the current download run; set in DownloadAll and read by downloadChapter and
     * the progress listener.
     */
    DownloadChapterAdapter.VideoListResponse chapterResponse;
    String fileName;
    DownloadChapterAdapter adapter;
    ArrayList<EclassChapter> chapterList = null;
    /**
     * Tracking record for the chapter now being handled; each one is also appended to
     * pendingTasks.
     */
    DownloadRequest currentTask = new DownloadRequest();
    /**
     * Records of chapters started in the current run; sent to TrackingHelper as JSON and cleared
     * when the run ends or in onDestroy.
     */
    ArrayList<DownloadRequest> pendingTasks = new ArrayList<>();
    DownloadProgressListener downloadListener = new DownloadProgressListener();
    int chapterProgress = 0;
    /**
     * Id the downloader returned for the current request; listener callbacks carrying any other id
     * are ignored.
     */
    int activeDownloadId = 0;
    /**
     * Position in chapterResponse of the chapter now being handled; downloadChapter stores it and
     * the listener advances it.
     */
    int chapterIndex = 0;
    /**
     * Held so a dialog's cancel callback can cancel the video-list call.
     */
    RetrofitRequestHandler currentCall;
    /**
     * Replaced for every chapter in downloadChapter and null until the first one starts; the try
     * blocks around its cancel and release calls absorb that case.
     */
    private com.thin.downloadmanager.ThinDownloadManager downloader;
    LoadingDialog progressDialog;

    @BindView(R.id.reload)
    SwipeRefreshLayout reload;

    @BindView(R.id.mlistView)
    RecyclerView mlistView;

    @BindView(R.id.error_msg)
    ErrorView error_msg;

    @BindView(R.id.header)
    RelativeLayout header;

    @BindView(R.id.download_all)
    TextView download_all;

    @BindView(R.id.chapters)
    TextView chapters;

    @BindView(R.id.footer)
    LinearLayout footer;

    @BindView(R.id.ifcfooter)
    LinearLayout ifcfooter;

    @BindView(R.id.purchase_btn)
    Button purchase_btn;

    @Override
    public void initialize() {
        initToolbar(getIntent().getStringExtra("title"), null, true);

        chapterList = new ArrayList<>();

        if (AppTypeHelper.getDefaultAppType().equals("C") || AppTypeHelper.getDefaultAppType().equals("K")) {
            // App types C and K get a different chapters heading text.
            chapters.setText("\u092a\u093e\u0920\u0939\u0930\u0941");
        }


        // Only the value "false" (trimmed, any case) shows the purchase button, labelled with the
        // subject message. If the "paidsubject" extra is missing, the exception is only logged and
        // the button keeps its layout visibility.
        try {
            if (getIntent().getStringExtra("paidsubject").trim().toLowerCase().equals("false")) {
                purchase_btn.setVisibility(View.VISIBLE);
                purchase_btn.setText(getIntent().getStringExtra("subjectmessage"));
            } else {
                purchase_btn.setVisibility(View.GONE);

            }
        } catch (Exception ex) {
            Logger.log("exception :" + ex.toString());

        }


        updateFooterVisibility();
        permissionRequest = new com.permission.helper.PermissionHelper(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        staticPermissionRequest = new com.permission.helper.PermissionHelper(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        mlistView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DownloadChapterAdapter(this, chapterList);
        mlistView.setAdapter(adapter);
        chapters.setVisibility(View.GONE);

        // The download-all control appears only when the "isfullPaidUser" preference is exactly
        // "Y".
        if (getStringPref("isfullPaidUser").equals("Y")) {
            download_all.setVisibility(View.VISIBLE);
        } else {
            download_all.setVisibility(View.GONE);

        }
        reload.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadChapters();
            }
        });




        // Same key that parseChapterList writes, built from the selection prefix, user id and
        // subject id, so the last stored response is shown before the refresh finishes.
        String key = getStringPref(getStringPref("tempSel") + "eclasssubjectchapter_list-studentid-" + getStringPref("userId") + "-subject-" + getIntent().getStringExtra("Subjectid"));
        if (!key.equals("")) {
            parseChapterList(key);
        }


        // Posting queues the first load on the view's message queue, so it runs after initialize
        // returns.
        reload.post(new Runnable() {
            @Override
            public void run() {
                loadChapters();
            }
        });
    }

    /**
     * Hides both footers, then shows at most one. Class id "56" shows the alternate footer only in
     * debug builds, "47" shows the main footer only in premium-only mode, and any other class
     * keeps both hidden.
     */
    private void updateFooterVisibility() {
        footer.setVisibility(View.GONE);
        ifcfooter.setVisibility(View.GONE);
        if (getStringPref("tempclassId").trim().equals("56")) {
            if (AppTypeHelper.isDebugBuild()) {
                ifcfooter.setVisibility(View.VISIBLE);
            } else {
                ifcfooter.setVisibility(View.GONE);
            }
        } else if (getStringPref("tempclassId").trim().equals("47")) {
            if (AppTypeHelper.isPremiumOnly()) {
                footer.setVisibility(View.VISIBLE);
            } else {
                footer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The cache file name is built from the selection prefix, "CL" and the subject id. The cache
     * is read only in trial mode and only when its content is longer than four characters;
     * otherwise the API is called. Example: in trial mode with an empty cache, the API response is
     * written back base64-encoded, so the next refresh is served from the file.
     */
    private void loadChapters() {
        final String cacheFileName = getStringPref("tempSel") + "CL" + getIntent().getStringExtra("Subjectid") + ".md";
        String cachedData = TextFileStore.readFileWithPermission(getActivity(), cacheFileName);
        if (cachedData.length() > 4 && AppTypeHelper.isTrialMode()) {
            Logger.log("loaded offline");
            parseChapterList(AppUtils.decodeAndLog(cachedData));
        } else {
            reload.setRefreshing(true);
            new RetrofitRequestHandler()
                    .attachActivity(getActivity())
                    .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).eclassChapter(null, getStringPref("tempSel"), getIntent().getStringExtra("Subjectid")))
                    .enqueueJsonWithProgress(new ApiCallback3() {
                        @Override
                        public void onSuccess(JsonObject response) {
                            if (getActivity() != null) {
                                if (AppTypeHelper.isTrialMode()) {
                                    TextFileStore.writeFileWithPermission(getActivity(), AppUtils.encodeBase64(response.toString()), cacheFileName);
                                }
                                parseChapterList(response.toString());
                            }
                        }

                        @Override
                        public void onError(String message, String type, int code) {
                            if (getActivity() != null) {
                                // On error the spinner stops, but showError replaces the list with
                                // the message only when no chapters are shown, so cached chapters
                                // stay visible.
                                reload.setRefreshing(false);
                                error_msg.setType(type);
                                showError(message);
                            }
                        }
                    });
        }
    }

    /**
     * Every parsed response, failures included, is first saved under the preference key that
     * initialize reads. On success the list is emptied in place and refilled; on failure it is
     * emptied and the server message is shown with error type "S". Emptying with removeAll on
     * itself keeps the list object the adapter holds.
     */
    private void parseChapterList(String responseJson) {

        saveStringPref(getStringPref("tempSel") + "eclasssubjectchapter_list-studentid-" + getStringPref("userId") + "-subject-" + getIntent().getStringExtra("Subjectid"), responseJson);
        EclassChapterActivity.ChapterListResponse response = AppController.fromActivity(getActivity())
                .getGson()
                .fromJson(responseJson, EclassChapterActivity.ChapterListResponse.class);
        reload.setRefreshing(false);
        if (response.getStatus().toLowerCase().equals("success")) {
            header.setVisibility(View.VISIBLE);
            error_msg.setVisibility(View.GONE);
            chapterList.removeAll(chapterList);
            for (EclassChapter chapter : response.getChapters()) {
                // Keeps only chapters whose topic codes lack the current selection prefix.
                // Example: with prefix "A", a chapter coded ["A", "B"] is dropped and one coded
                // ["B"] is kept.
                if (!Arrays.asList(chapter.getTopicCodes()).contains(getStringPref("tempSel"))) {
                    chapterList.add(chapter);
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            header.setVisibility(View.GONE);
            chapterList.removeAll(chapterList);
            adapter.notifyDataSetChanged();
            error_msg.setType("S");
            showError(response.getErrorMessage());
        }
    }

    /**
     * A loading dialog covers the video-list call, and cancelling it cancels that call. On success
     * the list is parsed into chapterResponse and a confirmation quotes its size. Confirming
     * resets the counters, opens a progress dialog whose cancel also stops and releases the
     * downloader, and starts at index 0.
     */
    @OnClick
    public void DownloadAll() {
        // Only onPermissionGranted does anything; the denial callbacks are empty.
        permissionRequest.request(new com.permission.helper.PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                progressDialog = new LoadingDialog(getActivity(), "Preparing to download..", false)
                        .setCancelCallback(new CancelCallback() {
                            @Override
                            public void onCancel() {
                                if (currentCall != null) {
                                    currentCall.cancel();
                                }
                            }
                        })
                        .show();
                currentCall = new RetrofitRequestHandler()
                        .attachActivity(getActivity())
                        .setJsonCall(AppController.getPrimaryApiFrom(getActivity()).chapterVideos(getIntent().getStringExtra("Subjectid"), ""))
                        .enqueueJsonWithProgress(new ApiCallback3() {
                            @Override
                            public void onSuccess(JsonObject response) {
                                if (getActivity() != null) {
                                    progressDialog.dismiss();
                                    chapterResponse = AppController.fromActivity(getActivity())
                                            .getGson()
                                            .fromJson(response, DownloadChapterAdapter.VideoListResponse.class);
                                    // Example: a list of three gives "Are you sure, you want to
                                    // download all chapters (3 videos)?".
                                    new ExpireConfirmDialog(getActivity(), "Are you sure, you want to download all chapters (" + chapterResponse.getResponse().size() + " " + getVideoLabel(chapterResponse.getResponse().size()) + ")?", new ConfirmListener() {
                                        @Override
                                        public void onConfirm() {
                                            chapterProgress = 0;
                                            activeDownloadId = 0;
                                            progressDialog = new LoadingDialog(getActivity(), "Downloading ...", true).setCancelCallback(new CancelCallback() {
                                                @Override
                                                public void onCancel() {
                                                    if (currentCall != null) {
                                                        currentCall.cancel();
                                                    }
                                                    try {
                                                        // Any exception from cancelling or releasing the
                                                        // downloader is ignored.
                                                        downloader.cancelAll();
                                                        downloader.release();
                                                    } catch (Exception ex) {
                                                    }
                                                }
                                            }).show();
                                            downloadChapter(0);
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    }).setOkText("OK").setCancelText("CANCEL").dismiss();
                                }
                            }

                            @Override
                            public void onError(String message, String type, int code) {
                                if (getActivity() != null) {
                                    progressDialog.dismiss();
                                    Toast.makeText(getActivity(), "Could not start download.", Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });

    }

    /**
     * Plural only above one, so 0 and 1 both give "video".
     */
    private String getVideoLabel(int sizes) {
        return sizes > 1 ? "videos" : "video";
    }

    /**
     * Shows the message only while the list is empty, so an error never hides chapters already on
     * screen.
     */
    private void showError(String error) {
        if (chapterList.isEmpty()) {
            error_msg.setError(error);
            error_msg.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void closeScreen() {
        finish();
    }

    /**
     * Handles one chapter and is entered again for the next. It stores the index, queues a
     * tracking record, cancels and releases the previous downloader, and gives the request to a
     * new single-thread manager. When the index reaches the list size the run ends: records are
     * reported, the dialog closes and the list redraws. Example: with 3 videos the calls go 0, 1,
     * 2, and the call with 3 finishes the run.
     */
    private void downloadChapter(int index) {
        chapterIndex = index;
        if (chapterResponse.getResponse().size() > index) {

            currentTask = new DownloadRequest();
            currentTask.setTopicId(chapterResponse.getResponse().get(index).getChapterTopicId());
            currentTask.setFlashId(chapterResponse.getResponse().get(index).getFlashId());
            currentTask.setUserId(getStringPref("userId"));
            pendingTasks.add(currentTask);


            try {
                downloader.cancelAll();
                downloader.release();
            } catch (Exception ex) {
            }
            String fileUrl = chapterResponse.getResponse().get(index).getFileUrl();
            // The saved name is the URL's last path segment without its extension, stored with
            // ".bpl". Example: ".../files/ch1.mp4" is saved as "ch1.bpl".
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.lastIndexOf("."));
            fileUrl.substring(fileUrl.lastIndexOf(".") + 1, fileUrl.length());

            downloader = new com.thin.downloadmanager.ThinDownloadManager(1);
            com.thin.downloadmanager.RetryPolicy configs = new com.thin.downloadmanager.RetryPolicy() {
                @Override
                public void retry() throws com.thin.downloadmanager.RetryError {

                }

                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

            };

            // getFolderPath creates the target folders under the storage root before the path is
            // used.
            File file = new File(StorageUtils.getRootWithSdCardCheck(this) + "/" + getFolderPath(chapterResponse.getResponse().get(index).getSubjectCode(), chapterResponse.getResponse().get(index).getChapterTopicCode()));
            // File.length() returns 0 for a missing file, so a missing file is fetched unless the
            // listed size is 0; the listed size is cast to int before comparing.
            File f = new File(file.getPath() + "/" + fileName + ".bpl");
            // a file of the expected size is already downloaded and gets skipped
            if (f.length() != (int) chapterResponse.getResponse().get(index).getFileSize()) {

                Uri uri = Uri.parse(fileUrl);
                Uri destinationUri = Uri.parse(file.getPath() + "/" + fileName + ".bpl");  // saved file name

                com.thin.downloadmanager.DownloadRequest request = new com.thin.downloadmanager.DownloadRequest(uri)
                        .setDestinationURI(destinationUri)
                        .setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(configs)
                        .setDownloadContext(getActivity())
                        .setStatusListener(downloadListener);
                // The callbacks compare against this id to decide whether to act.
                activeDownloadId = downloader.add(request);
            } else {
                // A skipped chapter keeps its tracking record and recurses straight to the next
                // index without waiting for a callback.
                chapterProgress = 100;
                downloadChapter(chapterIndex + 1);
            }
        } else {

            // Reports every queued record as one JSON array and empties the queue, so onDestroy
            // does not send them again.
            TrackingHelper.trackFlash(getActivity(), AppController.fromActivity(getActivity()).getGson().toJson(pendingTasks));
            pendingTasks.clear();
            Logger.log("Complete -----231213");
            progressDialog.dismiss();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Receives the downloader's callbacks and ignores any whose id is not activeDownloadId, so
     * late callbacks from an earlier request do not advance the run.
     */
    class DownloadProgressListener implements com.thin.downloadmanager.DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest request) {
            if (request.getDownloadId() == activeDownloadId) {
                if (chapterResponse.getResponse().size() > chapterIndex) {
                    chapterProgress = 100;
                    // Pre-increment passes the next index, which downloadChapter stores again in
                    // chapterIndex; when that index equals the list size, downloadChapter itself
                    // ends the run.
                    downloadChapter(++chapterIndex);
                } else if (chapterResponse.getResponse().size() == chapterIndex) {
                    Logger.log("Complete -----231213*");
                    progressDialog.dismiss();
                    adapter.notifyDataSetChanged();
                    Toast.makeText(getActivity(), "Download Complete", Toast.LENGTH_SHORT).show();
                } else {
                    Logger.log("Complete -----231213#");
                    progressDialog.dismiss();
                    adapter.notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest request, int errorCode, String errorMessage) {
            if (request.getDownloadId() == activeDownloadId) {
                try {
                    progressDialog.dismiss();
                } catch (Exception ex) {
                }
                Toast.makeText(getActivity(), "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgress(com.thin.downloadmanager.DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
            if (request.getDownloadId() == activeDownloadId) {
                // The count shown is the zero-based index of the current chapter. Example: the
                // second of three at 40% reads "Downloading (1 / 3 videos) 40% ...".
                progressDialog.setMessage("Downloading (" + chapterIndex + " / " + chapterResponse.getResponse().size() + " " + getVideoLabel(chapterResponse.getResponse().size()) + ") " + progress + "% ...");
                progressDialog.setProgress(progress);
            }
        }
    }

    /**
     * Creates each level from the top down, because createFolder makes one directory per call with
     * mkdir, which fails when the parent is missing. Class id "38" uses one fixed data folder for
     * all subjects; other classes use a folder named from the subject code. The returned path is
     * relative to the storage root.
     */
    public String getFolderPath(String subjectCode, String chapterTopicCode) {
        String path;
        createFolder("MiDas eCLASS");
        if (getClassId().equals("38")) {
            createFolder("MiDas eCLASS/Data Pla00/");
            createFolder("MiDas eCLASS/Data Pla00/" + chapterTopicCode);
            path = "MiDas eCLASS/Data Pla00/" + chapterTopicCode;
        } else {
            createFolder("MiDas eCLASS/Data " + subjectCode);
            createFolder("MiDas eCLASS/Data " + subjectCode + "/" + chapterTopicCode);
            path = "MiDas eCLASS/Data " + subjectCode + "/" + chapterTopicCode;
        }
        Logger.log("Folder location ===> " + path);
        return path;
    }

    /**
     * Makes one directory under the storage root if it is absent; the result of mkdir is not
     * checked.
     */
    private void createFolder(String key) {
        File mediaStorageDir = new File(StorageUtils.getRootWithSdCardCheck(this) + "/" + key);
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }


    }

    /**
     * Uses "childclassid" unless "tempclassId" is anything other than a single space, in which
     * case tempclassId wins.
     */
    public String getClassId() {
        String CLASSID = getStringPref("childclassid");


        if (!getStringPref("tempclassId").equals(" ")) {
            CLASSID = getStringPref("tempclassId");
        }

        return CLASSID;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds every row each time the screen returns; any exception from it is ignored.
        try {
            adapter.notifyDataSetChanged();
        } catch (Exception ex) {
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports records from an unfinished run before releasing the downloader. If no download
        // ever started, the null downloader throws inside the try after the report is sent, and
        // that is ignored.
        try {
            if (!pendingTasks.isEmpty()) {
                TrackingHelper.trackFlash(getActivity(), AppController.fromActivity(getActivity()).getGson().toJson(pendingTasks));
                pendingTasks.clear();
            }
            downloader.release();
        } catch (Exception ex) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_download_chapter;
    }

    @Override
    public Activity getActivity() {
        return this;
    }


    /**
     * Forwards the result to the static helper first and then to the instance helper, each only if
     * it exists.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (staticPermissionRequest != null) {
            staticPermissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (permissionRequest != null) {
            permissionRequest.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @OnClick
    public void purchase_btn() {
        Intent intent = new Intent(getActivity(), LaunchRouter.getPackageRateActivity());
        TrackingHelper.trackScreen(getActivity(), "downloadchapter", "purchasenow");
        startActivity(intent);
        finish();
    }

}
