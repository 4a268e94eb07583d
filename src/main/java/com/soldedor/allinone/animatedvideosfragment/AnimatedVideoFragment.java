/*
 * Lists a chapter's animated-video topics and downloads every video of that chapter to device
 * storage. loadVideos takes topics from the local database or the network and copies them into the
 * topics list, which the adapter shares; showTopics and showError then choose between the list and
 * the error view. The download-all button asks for storage permission, fetches the chapter's video
 * list into chapterVideos and asks for confirmation. downloadVideoAt then walks that list one
 * index at a time, and each PRDownloader completion starts the next index. Visit records collect
 * in downloadRecords and go to tracking when the chain ends or the fragment pauses, and onResume
 * reports points earned.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.Error;
import com.downloader.OnPauseListener;
import com.downloader.Progress;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.google.gson.JsonObject;
import com.soldedor.DownloadClientConfig;
import com.soldedor.SplashActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseFragment;
import com.soldedor.base.CommonBaseActivity;
import com.google.gson.reflect.TypeToken;
import com.soldedor.download.chapter.ChapterResponse;
import com.soldedor.download.downloader.DownloadRequest;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.offlinedownload.OfflineLoadHelper;
import com.soldedor.pointnreward.CongratulationDialog;
import com.soldedor.pointnreward.PointsManager;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ErrorView;
import com.soldedor.util.customView.ExpireConfirmDialog;
import com.soldedor.util.customView.LoadingDialog;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.permission.helper.PermissionHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * This fragment shows the animated videos of a chapter and downloads them for offline use.
 */
public class AnimatedVideoFragment extends BaseFragment {

    /**
     * Hidden in initialize; showTopics makes it visible once at least one topic is listed.
     */
    @BindView(R.id.filter_view)
    RelativeLayout download_view;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.error_msg)
    ErrorView error_msg;
    @BindView(R.id.reload)
    SwipeRefreshLayout reload;
    @BindView(R.id.footer)
    LinearLayout footer;
    @BindView(R.id.ifcfooter)
    LinearLayout ifcfooter;
    @BindView(R.id.purchase_btn)
    Button purchase_btn;
    /**
     * Calls DownloadAll. It is shown or hidden by AppController's ready flag at start, and by
     * network availability after each swipe refresh.
     */
    @BindView(R.id.download_btn)
    ImageView download_btn;
    private AnimatedVideoAdapter adapter;
    /**
     * The same list object is handed to the adapter in initialize, so showTopics changes it in
     * place and only notifies the adapter; assigning a new list here would leave the adapter on
     * the old one.
     */
    private ArrayList<TopicObject> topics = null;
    /**
     * Both helpers request the same storage permission with request code 100; this one goes to the
     * adapter, and secondaryPermission is used by DownloadAll.
     */
    public PermissionHelper storagePermission;
    /**
     * Id returned by PRDownloader for the most recently started file; reset to 0 when a
     * download-all run is confirmed.
     */
    private int currentDownloadId = 0;
    /**
     * Index of the chapterVideos entry that downloadVideoAt is handling.
     */
    private int currentIndex = 0;
    /**
     * Video list from the last successful DownloadAll request; downloadVideoAt reads it by index,
     * so it must be set before the chain starts.
     */
    private HelpResponse<ChapterResponse> chapterVideos;
    /**
     * Gets one record per in-range index visited in a run, including files skipped as already
     * complete; it is sent to tracking and cleared at the end of the run or in onPause.
     */
    private ArrayList<DownloadRequest> downloadRecords = new ArrayList<>();
    /**
     * Shared by the preparing step and the download step; onConfirm replaces it with a dialog
     * whose progress the download listener updates.
     */
    private LoadingDialog progressDialog;
    /**
     * Kept so that the dialogs' cancel callbacks can cancel the chapter-video request.
     */
    private RetrofitRequestHandler videoRequest;
    private DbSyncHelper topicDatabase;
    private PermissionHelper secondaryPermission;

    /**
     * Creates the folders level by level and returns the folder path relative to the storage root;
     * callers prepend StorageUtils.getRootWithSdCardCheck. For class id "38" the path is
     * ROOT_FOLDER/PLA_FOLDER/subFolder and parentFolder is ignored. Otherwise it is
     * ROOT_FOLDER/"Data " + parentFolder/subFolder, so parentFolder "MTH" with subFolder "T01"
     * gives ROOT_FOLDER/Data MTH/T01. Outer levels are created first because createFolder makes
     * only one level per call.
     */
    public String buildFolderPath(String parentFolder, String subFolder) {
        String fullPath;
        String SEPARATER = "/";
        String ROOT_FOLDER = "Acme Learning";
        String PLA_FOLDER = "Data Pla00";
        String DATA_FOLDER = "Data";
        String classId = getClassId();
        createFolder(ROOT_FOLDER);
        if (classId.equals("38")) {
            createFolder(ROOT_FOLDER + SEPARATER + PLA_FOLDER + SEPARATER);
            createFolder(ROOT_FOLDER + SEPARATER +
                    PLA_FOLDER + SEPARATER + subFolder);
            fullPath = ROOT_FOLDER + SEPARATER +
                    PLA_FOLDER + SEPARATER + subFolder;
        } else {
            createFolder(ROOT_FOLDER + SEPARATER +
                    DATA_FOLDER + " " + parentFolder);
            createFolder(ROOT_FOLDER + SEPARATER +
                    DATA_FOLDER + " " + parentFolder + SEPARATER + subFolder);
            fullPath = ROOT_FOLDER + SEPARATER + DATA_FOLDER
                    + " " + parentFolder + SEPARATER + subFolder;
        }
        Logger.log("Folder location ===> " + fullPath);
        return fullPath;
    }

    @Override
    public Activity getHostActivity() {
        return getActivity();
    }

    /**
     * Makes a single directory under the storage root when absent. File.mkdir creates no missing
     * parents, so outer levels must already exist, and its boolean result is not checked.
     */
    private void createFolder(String foldername) {
        File file = new File(StorageUtils.getRootWithSdCardCheck(getHostActivity()) + "/" + foldername);
        if (!file.exists()) {
            file.mkdir();
        }
    }

    /**
     * Returns tempclassId unless that preference is exactly one space, in which case childclassid
     * is used.
     */
    public String getClassId() {
        String classId = getStringPreference("childclassid");
        if (!getStringPreference("tempclassId").equals(" ")) {
            classId = getStringPreference("tempclassId");
        }
        return classId;
    }

    /**
     * Passes every result to both helpers; because they share request code 100, each one also
     * receives the other's results.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (storagePermission != null) {
            storagePermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
        if (secondaryPermission != null) {
            secondaryPermission.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_animated_video;
    }

    /**
     * Runs with the views already bound. It picks the layout, hides the download panel until
     * topics exist, and builds the helpers and the adapter over the shared list. reload.post
     * queues the first cached load behind the current UI work.
     */
    @Override
    public void initialize() {
        topicDatabase = new DbSyncHelper();
        topics = new ArrayList<>();
        // Landscape shows a two-column grid; portrait shows a single column.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            recyclerView.setLayoutManager(new GridLayoutManager(getHostActivity(), 2));
        } else {
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        }
        download_view.setVisibility(View.GONE);
        updateFooterVisibility();
        storagePermission = new PermissionHelper(getHostActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        secondaryPermission = new PermissionHelper(getHostActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100);
        adapter = new AnimatedVideoAdapter(storagePermission, getHostActivity(), topics);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
        reload.setOnRefreshListener(this::refreshVideos);
        reload.post(this::loadCachedVideos);
        if (AppController.getInstance().ready) {
            download_btn.setVisibility(View.GONE);
        } else {
            download_btn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A swipe refresh always goes to the network (forceLoad true) and ignores the offline marker.
     */
    private void refreshVideos() {
        loadVideos(true);
        if (NetworkUtils.isNetworkAvailable(getHostActivity()))
            download_btn.setVisibility(View.VISIBLE);
        else
            download_btn.setVisibility(View.GONE);
    }

    /**
     * First load; it may be answered from the database without any request.
     */
    private void loadCachedVideos() {
        loadVideos(false);
    }

    /**
     * Both footers start hidden. A trimmed tempclassId of "56" shows ifcfooter only when
     * AppTypeHelper.isDebugBuild() is true, and "47" shows footer only when isPremiumOnly() is
     * true; any other class keeps both hidden.
     */
    private void updateFooterVisibility() {
        footer.setVisibility(View.GONE);
        ifcfooter.setVisibility(View.GONE);
        if (getStringPreference("tempclassId").trim().equals("56")) {
            if (AppTypeHelper.isDebugBuild()) {
                ifcfooter.setVisibility(View.VISIBLE);
            } else {
                ifcfooter.setVisibility(View.GONE);
            }
        } else if (getStringPreference("tempclassId").trim().equals("47")) {
            if (AppTypeHelper.isPremiumOnly()) {
                footer.setVisibility(View.VISIBLE);
            } else {
                footer.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The offline key is the request URL plus "&chapId=" and the chapter id. Without forceLoad, if
     * OfflineLoadHelper accepts the key, database topics are shown and no request is sent.
     * Otherwise stored topics, if any, appear at once and the network result replaces them. With
     * forceLoad the request always runs.
     */
    private void loadVideos(final boolean forceLoad) {
        // Stops when the fragment is no longer attached to an activity.
        if (getHostActivity() == null) return;
        error_msg.setVisibility(View.GONE);
        reload.setRefreshing(true);
        String chapterId = getArguments().getString("Chapterid");
        Call<JsonObject> myCall = AppController.getPrimaryApiFrom(getHostActivity()).eclassTopics
                (getStringPreference("tempSel"), chapterId
                );
        // Read before the offline decision so that both non-forced paths can show these topics.
        List<TopicObject> offlineTopics = topicDatabase.getTopicsByChapter(getArguments().getString("Chapterid"));
        if (OfflineLoadHelper.shouldLoadOffline(getHostActivity(), myCall.request().url().
                toString() + "&chapId=" + chapterId) && !forceLoad) {
            showTopics(offlineTopics);
            return;
        }
        if (!forceLoad && !offlineTopics.isEmpty()) {
            showTopics(offlineTopics);
        }
        new RetrofitRequestHandler()
                .attachActivity(getHostActivity())
                .setJsonCall(myCall)
                .enqueueJsonWithProgress(new ApiCallback3() {
                    @Override
                    public void onSuccess(JsonObject res) {
                        // The response can arrive after the fragment has been detached.
                        if (getHostActivity() == null) return;
                        reload.setRefreshing(false);
                        TopicResponse topicList = AppController.fromActivity
                                (getHostActivity()).getGson().fromJson(res.toString(), TopicResponse.class);
                        // Stores the topics, and each topic's flash files, for later offline
                        // loads; after that the key is marked loaded in OfflineLoadHelper.
                        topicDatabase.saveTopics(topicList.getData());
                        for (TopicObject tempRec : topicList.getData()) {
                            new DbSyncHelper().saveTopicVideos(tempRec.getFlashFiles());
                        }
                        showTopics(topicList.getData());
                        OfflineLoadHelper.markUrlLoaded(
                                getHostActivity(),
                                myCall.request().url().
                                        toString() + "&chapId=" + chapterId
                        );
                    }

                    @Override
                    public void onError(String errMessage, String errType, int errCode) {
                        if (getHostActivity() == null) return;
                        reload.setRefreshing(false);
                        // showError only shows anything when no topics are listed, so cached
                        // topics shown earlier stay visible after a failed request.
                        error_msg.setType(errType);
                        showError(errMessage);
                    }
                });
    }

    /**
     * Replaces the list contents and picks the view. A non-empty list shows the list and the
     * download panel. An empty list with a connection shows a not-available message. An empty list
     * offline sets error type "N" with the no-connection text and an offline hint. Any exception
     * is swallowed.
     */
    private void showTopics(List<TopicObject> newData) {
        try {
            error_msg.setVisibility(View.GONE);
            reload.setRefreshing(false);
            topics.clear();
            adapter.notifyDataSetChanged();
            topics.addAll(newData);
            if (topics.size() > 0) {
                download_view.setVisibility(View.VISIBLE);
                adapter.notifyDataSetChanged();
            } else if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
                showError("Animated Videos not available.");
            } else {
                error_msg.setType("N");
                showError(requireContext().getString(R.string.no_connection));
                error_msg.setInterNeededMsg("Once you download Animated Videos you can learn offline.");
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Shows the error view only while the list is empty, so listed topics are never covered;
     * exceptions are swallowed.
     */
    private void showError(String errMessage) {
        try {
            if (topics.isEmpty()) {
                error_msg.setError(errMessage);
                error_msg.setVisibility(View.VISIBLE);
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Text for the dialog shown in TV mode after a run; when it is empty, no dialog appears.
     */
    String completionMessage = "";

    /**
     * After storage permission is granted, a cancellable preparing dialog appears while the video
     * list is fetched using the Subjectid and Chapterid arguments. A confirmation with the count
     * follows, e.g. "(3 videos)", and OK starts downloadVideoAt(0). Both denial callbacks do
     * nothing.
     */
    @OnClick(R.id.download_btn)
    void DownloadAll() {
        secondaryPermission.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                progressDialog = new LoadingDialog(getHostActivity(), "Preparing to download..", false)
                        .setCancelCallback(() -> {
                            if (videoRequest != null) {
                                videoRequest.cancel();
                            }
                        }).show();
                videoRequest = new RetrofitRequestHandler()
                        .attachActivity(getHostActivity())
                        .setJsonCall(AppController
                                .getPrimaryApiFrom(getHostActivity())
                                .chapterVideos(getArguments().getString("Subjectid"), getArguments().getString("Chapterid")
                                ))
                        .enqueueJsonWithProgress(new ApiCallback3() {
                            @Override
                            public void onSuccess(JsonObject res) {
                                if (getHostActivity() == null) return;
                                progressDialog.dismiss();
                                // The TypeToken keeps the nested ChapterResponse type argument,
                                // which erasure would otherwise hide from Gson.
                                chapterVideos = AppController
                                        .fromActivity(getHostActivity())
                                        .getGson()
                                        .fromJson(res, new TypeToken<HelpResponse<ChapterResponse>>() {}.getType());
                                new ExpireConfirmDialog(getHostActivity(), "Are you sure, you want to download all topics ("
                                        + chapterVideos.getData().size() +
                                        " " + getVideoNoun(chapterVideos.getData().size()) + ")?", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        currentDownloadId = 0;
                                        // Cancelling this dialog cancels the list request and
                                        // every PRDownloader download, which stops the file in
                                        // progress.
                                        progressDialog = new LoadingDialog(getHostActivity(), "Downloading ...", true).setCancelCallback(
                                                () -> {
                                                    if (videoRequest != null) {
                                                        videoRequest.cancel();
                                                    }
                                                    PRDownloader.cancelAll();
                                                }).show();
                                        downloadVideoAt(0);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).setOkText("OK").setCancelText("CANCEL").show();
                            }

                            @Override
                            public void onError(String errMessage, String errType, int errCode) {
                                if (getHostActivity() == null) return;
                                progressDialog.dismiss();
                                // The toast separates a failed request from having no connection.
                                if (NetworkUtils.isNetworkAvailable(getHostActivity())) {
                                    Toast.makeText(getHostActivity(), "Could not start download.", Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(getHostActivity(), getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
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
     * Downloads the chapterVideos entry at index, and its completion callback calls this method
     * again for index + 1, so files download strictly one after another. When index equals the
     * list size, the records go to tracking and are cleared, the dialog closes and the list is
     * redrawn. In TV mode, a non-empty completion message is also shown.
     */
    private void downloadVideoAt(final int index) {
        currentIndex = index;
        if (chapterVideos.getData().size() > index) {
            DownloadRequest tempDownloadRequest = new DownloadRequest();
            tempDownloadRequest.setVideoId(chapterVideos.getData().get(index).getFlashId());
            tempDownloadRequest.setTopicId(chapterVideos.getData().get(index).getChapterTopicId());
            tempDownloadRequest.setUserId(getStringPreference("userId"));
            downloadRecords.add(tempDownloadRequest);
            // Cancels any earlier PRDownloader work before this entry is handled.
            PRDownloader.cancelAll();
            if (getHostActivity() == null) return;
            String realUrl = chapterVideos.getData().get(index).getFileUrl();
            // Name and extension come from the last URL segment: ".../lesson1.mp4" gives "lesson1"
            // and "mp4". That segment needs a dot, or substring throws.
            String videoName = realUrl.substring(realUrl.lastIndexOf("/") + 1, realUrl.lastIndexOf("."));
            String videoExtension = realUrl.substring(realUrl.lastIndexOf(".") + 1, realUrl.length());
            String folderLocation = buildFolderPath(chapterVideos.getData().get(index).getSubjectCode(), chapterVideos.getData().get(index).getChapterTopicCode());
            File folder = new File(StorageUtils.getRootWithSdCardCheck(getHostActivity()) + "/" + folderLocation);
            // The file is saved as <name>.bpl in the folder from buildFolderPath(subject code,
            // chapter topic code) under the storage root.
            File videoFile = new File(folder.getPath() + "/" + videoName + ".bpl");
            // Downloads only when the existing file's length differs from the expected size cast
            // to int. A missing file has length 0, so it is downloaded unless the expected size is
            // 0.
            if (videoFile.length() != (int) chapterVideos.getData().get(index).getFileSize()) {
                DownloadClientConfig clientConfig = new DownloadClientConfig();
                PRDownloader.cancelAll();
                // PRDownloader is reset and initialised again for every file, with its database
                // enabled and the HTTP client from DownloadClientConfig.
                PRDownloader.cleanUp(1000);
                PRDownloaderConfig config = PRDownloaderConfig.newBuilder().
                        setDatabaseEnabled(true).setHttpClient(clientConfig).build();
                PRDownloader.initialize(getHostActivity(), config);
                currentDownloadId = PRDownloader.download(realUrl, folder.getPath(), videoName + ".bpl").build().setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        DownloadLogger.log("PR onStartOrResume", "start or resume what?");
                    }
                }).setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        DownloadLogger.log("PR onPause", "pause for sure");
                    }
                }).setOnCancelListener(new OnCancelListener() {
                    @Override
                    public void onCancel() {
                        DownloadLogger.log("PR onCancel", "cancel it");
                    }
                }).setOnProgressListener(new OnProgressListener() {
                    @Override
                    public void onProgress(Progress progress) {
                        // Percentage of bytes received: 512 of 2048 gives 25. For the first of
                        // three videos the message reads "Downloading (0 / 3 videos) 25% ...".
                        int downloadProgress = (int) (progress.currentBytes * 100 / progress.totalBytes);
                        progressDialog.setMessage("Downloading (" + index + " / " +
                                chapterVideos.getData().size() + " " + getVideoNoun(chapterVideos.getData().size())
                                + ") "
                                + downloadProgress + "% ...");
                        progressDialog.setProgress(downloadProgress);
                    }
                }).start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Completion starts the next index; the wrap-up runs when downloadVideoAt
                        // gets an index equal to the size.
                        if (index < chapterVideos.getData().size()) {
                            downloadVideoAt(index + 1);
                        } else if (chapterVideos.getData().size() == index) {
                            Logger.log("Complete -----231213*");
                            progressDialog.dismiss();
                            adapter.notifyDataSetChanged();
                            Toast.makeText(getHostActivity(), "Download Complete", Toast.LENGTH_SHORT).show();
                        } else {
                            Logger.log("Complete -----231213#");
                            progressDialog.dismiss();
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onError(Error error) {
                        try {
                            progressDialog.dismiss();
                            Toast.makeText(getHostActivity(), "Download failed", Toast.LENGTH_SHORT).show();
                            String errStack =
                                    "DOWNLOAD FAILED :: " +
                                            error.isServerError() + " -- " +
                                            error.isConnectionError() + " -- " +
                                            error.getServerErrorMessage() + "\n" +
                                            error.getHeaderFields() + "\n" +
                                            error.getConnectionException() + "\n" +
                                            error.getResponseCode();
                            AppController.getInstance().sessionLog = "";
                            SplashActivity.appendLog(errStack);
                            SplashActivity.resetActivity(getActivity());
                        } catch (Exception ignored) {
                        }
                    }
                });
            } else {
                // The file is already complete, so this moves straight to the next index.
                downloadVideoAt(index + 1);
            }
        } else {
            // All entries have been processed.
            if (getHostActivity() == null) return;
            TrackingHelper.trackFlash(getHostActivity(), AppController.fromActivity(getHostActivity()).getGson().toJson(downloadRecords));
            downloadRecords.clear();
            Logger.log("Complete -----231213");
            progressDialog.dismiss();
            adapter.notifyDataSetChanged();

            // The host must be a CommonBaseActivity, or this cast throws.
            if (((CommonBaseActivity) getHostActivity()).isTvMode()) {

                if (TextUtils.isEmpty(completionMessage))
                    return;

                // Show a dialog with a custom message
                AlertDialog.Builder builder = new AlertDialog.Builder(getHostActivity());
                // A padded TextView serves as the dialog body.
                TextView title = new TextView(getHostActivity());
                title.setPadding(40, 40, 40, 40);
                title.setText(completionMessage);

                builder.setView(title);
                builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        }
    }

    /**
     * Plural only above one: 0 and 1 give "video", 3 gives "videos".
     */
    private String getVideoNoun(int videoCount) {
        return videoCount > 1 ? "videos" : "video";
    }

    /**
     * Sends the records of an unfinished run so they are still tracked when the user leaves in the
     * middle of a download; errors are ignored.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            if (!downloadRecords.isEmpty()) {
                TrackingHelper.trackFlash(getHostActivity(), AppController.fromActivity(getHostActivity()).getGson().toJson(downloadRecords));
                downloadRecords.clear();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Static, so every instance shares them; they are passed as identifiers in the tracking event
     * sent from onResume.
     */
    static String trackingUserId;
    static String trackingClassId;
    static String trackingSubjectId;

    /**
     * PointsManager returns [minutes, points] or null. Points above 0 show the earned message, -1
     * shows the subscribe prompt with the flag true, and -2 reports the daily cap; other values
     * show no dialog. The event is tracked whenever parsing succeeds, and a non-numeric points
     * value skips both without any message.
     */
    @Override
    public void onResume() {
        super.onResume();
        DownloadLogger.log("AnimatedVideoFragment resumed", "MIGHT HAVE CAME FROM VIDEO VIEW");
        String[] result = PointsManager.checkAnimatedVideos(getHostActivity());
        if (result != null) {
            try {
                String time = result[0];
                String point = result[1];
                if (Double.parseDouble(point) > 0) {
                    CongratulationDialog.showCongratulation(
                            getHostActivity(),
                            "You have learned lessons for " + time + " minutes.",
                            "You have collected " + point + " points.",
                            false
                    );
                } else if (Double.parseDouble(point) == -1) {
                    CongratulationDialog.showCongratulation(
                            getHostActivity(),
                            "You have learned lessons for " + time + " minutes.",
                            "To collect Points, please Subscribe Acme Learning.",
                            true
                    );
                } else if (Double.parseDouble(point) == -2) {
                    CongratulationDialog.showCongratulation(
                            getHostActivity(),
                            "You have learned lessons for " + time + " minutes.",
                            "You have collected maximum point limit for today from videos.",
                            false
                    );
                }
                TrackingHelper.trackEvent(getHostActivity(), "animatedVideoClose", "animatedVideo", "Viewed:" +
                        time + " minutes\nEarned Points:" + point, trackingUserId, trackingClassId, trackingSubjectId);
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * A concrete subclass, so Gson reads the TopicObject type argument from the class itself
     * without a TypeToken.
     */
    public static class TopicResponse extends HelpResponse<TopicObject> {
    }
}
