/*
 * Shows a list of topics as rows whose progress bar reflects how many of each topic's video files
 * are already on local storage, and drives downloading and opening those files. Binding counts
 * files under a per-subject, per-chapter folder and shows a play button once that count reaches
 * the expected video count. A download goes through a permission check, a fetch of the topic's
 * file list, a confirm dialog, and then downloadChapter, which walks the list one file at a time
 * through PRDownloader and skips files whose size already matches. The most recently bound holder
 * (currentHolder) carries the progress dialog and counters for the whole walk. Each visited file
 * is queued in pendingDownloads until it is reported through TrackingHelper, either at the end of
 * the walk or when the adapter is detached.
 */
package com.soldedor.allinone.animatedvideosfragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.google.gson.JsonObject;
import com.soldedor.DownloadClientConfig;
import com.soldedor.SplashActivity;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.allinone.animatedvideosfragment.videolist.AnimatedVideoListActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.base.CommonBaseActivity;
import com.google.gson.reflect.TypeToken;
import com.soldedor.download.chapter.ChapterResponse;
import com.soldedor.util.Retrofit.HelpResponse;
import com.soldedor.download.downloader.DownloadRequest;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.download.topic.data.ExtraFilesWriter;
import com.soldedor.download.topic.data.TopicDownloadInfo;
import com.soldedor.learnguide.ResumeLearningHelper;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.AppUtils;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TaskRunnerHelper;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.CancelCallback;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ExpireConfirmDialog;
import com.soldedor.util.customView.LoadingDialog;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AnimatedVideoAdapter extends BaseRecyclerAdapter<TopicObject> {

    /**
     * View type for a topic row, inflated from row_download_topic2; TYPE_LOADING below selects the
     * spinner row instead.
     */
    private final int TYPE_VIDEO = 0;
    private final int TYPE_LOADING = 1;
    /**
     * Holder bound most recently by onBindViewHolder, which is not necessarily the row being
     * downloaded. The download flow keeps its progress dialog, last download id and file index on
     * this holder, so a bind during a download makes later steps read and write a different
     * holder's fields.
     */
    private AnimatedVideoView currentHolder;
    /**
     * Pending request for the topic's file list, kept so that the cancel callbacks of both loading
     * dialogs can cancel it.
     */
    private RetrofitRequestHandler downloadTask = null;
    /**
     * Adapter position whose subject and chapter codes choose the target folder for every file of
     * the running download; it is set just before downloadChapter(0).
     */
    private int downloadIndex = 0;
    /**
     * Scratch percentage reused on every bind. It is reset to 0 for each row so that a row without
     * videos does not inherit the previous row's value when the play button is decided.
     */
    private float downloadProgress = 0;
    /**
     * Parsed file list of the topic being downloaded; downloadChapter indexes into getResponse()
     * and stops once the index reaches its size.
     */
    private HelpResponse<ChapterResponse> topicDownload;
    /**
     * One DownloadRequest per file index visited by downloadChapter, including files skipped
     * because they already match; the list is sent as JSON through TrackingHelper and then
     * cleared.
     */
    private ArrayList<DownloadRequest> pendingDownloads = new ArrayList<>();
    private com.permission.helper.PermissionHelper permissionRequester;
    /**
     * Network state captured once at construction and not refreshed afterwards.
     */
    boolean hasNetwork = false;

    /**
     * activity and items are assigned to fields inherited from BaseRecyclerAdapter; the permission
     * helper is kept for startDownload.
     */
    AnimatedVideoAdapter(com.permission.helper.PermissionHelper permissionRequester, Activity activity, List<TopicObject> items) {

        this.permissionRequester = permissionRequester;
        this.activity = activity;
        this.items = items;
        this.hasNetwork = NetworkUtils.isNetworkAvailable(activity);
    }

    /**
     * Inflates the layout that matches the type from getItemViewType: the row layout goes into an
     * AnimatedVideoView and the spinner layout into a LoadingViewHolder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Create a new view.
        if (viewType == TYPE_VIDEO) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_download_topic2, parent, false);

            return new AnimatedVideoView(itemView);

        } else if (viewType == TYPE_LOADING) {

            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);

            return new LoadingViewHolder(itemView);
        }

        return null;
    }

    @Override
    public int getItemViewType(int position) {

        return items.get(position).getRowId() == "load" ? TYPE_LOADING : TYPE_VIDEO;
    }


    /**
     * Fills a topic row with its title, its progress from files on disk, the play button, click
     * handlers and a bottom margin; loading rows only spin. Every topic-row bind also replaces
     * currentHolder.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof AnimatedVideoView) {

            currentHolder = (AnimatedVideoView) holder;

            // The download button is hidden while AppController's ready flag is set; onItemClick
            // checks the same flag before it starts a download.
            if (AppController.getInstance().ready) {

                ((AnimatedVideoView) holder).download_btn.setVisibility(View.GONE);
            } else {
                ((AnimatedVideoView) holder).download_btn.setVisibility(View.VISIBLE);
            }

            String s = null;

            // Chapter name used for the title suffix. Any failure in the lookup leaves s null, so
            // the title is shown without the suffix.
            try {

                s = new DbSyncHelper().getChapter(items.get(position).getChapterId()).getChapterName();
            } catch (Exception e) {

            }


            // Rows inside AllinOneActivity never get the chapter suffix; elsewhere it is appended
            // as " - (name)". With more than one item, titles are numbered from 1, so position 2
            // with topic "Cells" in chapter "Biology" shows "3. Cells - (Biology)".
            if (activity instanceof AllinOneActivity) {

                if (items.size() > 1) {

                    ((AnimatedVideoView) holder).setChapterTitle((position + 1) + ". " + items.get(position).getTopicName());
                } else {
                    ((AnimatedVideoView) holder).setChapterTitle(items.get(position).getTopicName());
                }
            } else {

                if (items.size() > 1) {

                    ((AnimatedVideoView) holder).setChapterTitle(((position + 1) + ". " + items.get(position).getTopicName() + (s == null ? "" : " - (" + s + ")")));
                } else {

                    ((AnimatedVideoView) holder).setChapterTitle((items.get(position).getTopicName() + (s == null ? "" : " - (" + s + ")")));
                }
            }


            downloadProgress = 0;

            // Progress is the share of expected videos already on disk, as a percentage: 3 files
            // found for a videoCount of 4 gives 3 / 4 = 0.75, times 100 = 75. The file count is
            // recursive under the topic's folder, and counting also creates that folder if it is
            // missing.
            if (items.get(position).getVideoCount() > 0) {

                try {

                    downloadProgress = (getDownloadedFileCount(items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode()) + 0);

                    downloadProgress = downloadProgress / items.get(position).getVideoCount();

                    downloadProgress *= 100;

                    ((AnimatedVideoView) holder).setProgress(downloadProgress);
                } catch (Exception e) {

                }


            } else {

                ((AnimatedVideoView) holder).setProgress(items.get(position).getProgress());
            }

            ((AnimatedVideoView) holder).hideLockIcon();


            // Anything above 99 percent counts as complete and shows the play button. For rows
            // with videoCount 0, downloadProgress stays 0, so they never show it. onItemClick
            // reads this button's visibility to decide whether to open or download.
            if (downloadProgress > 99) {

                ((AnimatedVideoView) holder).showPlayButton();
            } else {

                ((AnimatedVideoView) holder).hidePlayButton();
            }

            ((AnimatedVideoView) holder).setSecondaryProgress(downloadProgress);

            ((AnimatedVideoView) holder).download_btn.setOnClickListener(v -> onDownloadClick(position, v));

            ((AnimatedVideoView) holder).rootView.setOnClickListener(v -> onItemClick(position, v));

            ((AnimatedVideoView) holder).play_btn.setOnClickListener((v) -> onPlayClick(position, v));

            // The last row gets a 100dp bottom margin. Every other row resets its bottom margin to
            // its top margin, which removes the extra space when a holder that once showed the
            // last row is recycled.
            if (position == items.size() - 1) {

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                        ((AnimatedVideoView) holder).container.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, AppUtils.dpToPx(activity, 100));
                ((AnimatedVideoView) holder).container.requestLayout();
            } else {

                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams)
                        ((AnimatedVideoView) holder).container.getLayoutParams();
                layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, layoutParams.topMargin);
                ((AnimatedVideoView) holder).container.requestLayout();
            }

        } else if (holder instanceof LoadingViewHolder) {

            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }


    /**
     * Download button handler; the position captured at bind time is used as it is.
     */
    private void onDownloadClick(int adapterPosition, View view) {

        startDownload(adapterPosition);
    }

    /**
     * A visible play button means the topic's files are all present, so the row opens
     * AnimatedVideoListActivity with the TopicObject and its flash file list as extras. Otherwise,
     * with AppController's ready flag set it only reports the files as missing, and without it
     * starts the same download flow as the download button.
     */
    private void onItemClick(int adapterPosition, View v) {

        if (v.findViewById(R.id.play_btn).isShown()) {

            Intent intent = new Intent(activity, AnimatedVideoListActivity.class);
            intent.putExtra("topicobject", this.items.get(adapterPosition));
            intent.putExtra("list", (Serializable) this.items.get(adapterPosition).getFlashFiles());
            this.activity.startActivity(intent);
        } else {

            if (AppController.getInstance().ready) {

                Toast.makeText(activity, "File not found.", Toast.LENGTH_SHORT).show();
            } else {

                startDownload(adapterPosition);
            }
        }
    }

    private void onPlayClick(int adapterPosition, View v) {

        playVideo(adapterPosition);
    }

    /**
     * Gets the topic's files into place and then records the topic through saveDownloadRecord. In
     * TV mode the whole storage directory is deleted first, and the work runs through
     * TaskRunnerHelper: the folder copy in onStart and the record write in onComplete.
     */
    private void playVideo(int position) {

        if (((CommonBaseActivity) activity).isTvMode()) {

            StorageUtils.deleteRecursively(new File(AppUtils.getStorageDirectory()));

            TaskRunnerHelper.run(new TaskRunnerHelper.TaskCallback() {
                @Override
                public void onComplete() {

                    saveDownloadRecord(position);
                }

                @Override
                public void onStart() {

                    StorageUtils.moveFolderToSdCard(activity, items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode());
                }
            });

        } else {

            // With the SD card enabled, moveFolderToSdCard runs on the calling thread behind a
            // non-cancelable dialog. The record is written only when the move returns true;
            // otherwise the user is asked to try again. Without the SD card the record is written
            // straight away.
            if (StorageUtils.isSdCardEnabled(activity)) {

                ProgressDialog progressDialog = new ProgressDialog(activity);
                progressDialog.setMessage("Preparing video ...");
                progressDialog.show();
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                if (StorageUtils.moveFolderToSdCard(activity, items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode())) {

                    progressDialog.dismiss();
                    saveDownloadRecord(position);
                } else {

                    progressDialog.dismiss();
                    Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
                }
            } else {

                saveDownloadRecord(position);
            }
        }
    }


    /**
     * Builds a TopicDownloadInfo from the row plus stored preferences (the user id under
     * "tempchildid", the class name and the full name). It serialises the object with the app's
     * Gson and writes it through ExtraFilesWriter, keyed by subject, chapter and topic ids.
     */
    private void saveDownloadRecord(int position) {


        TopicDownloadInfo topicDownloadInfo = new TopicDownloadInfo();

        topicDownloadInfo.setChapterTopicCode(items.get(position).getChapterTopicCode());
        topicDownloadInfo.setChapterTopicId(items.get(position).getChapterTopicId());
        topicDownloadInfo.setCurrentChapterId(items.get(position).getChapterId());
        topicDownloadInfo.setSubjectCode(items.get(position).getSubjectCode());
        topicDownloadInfo.setCurrentClassId(items.get(position).getClassId());
        topicDownloadInfo.setCurrentUserId(getStringPref(activity, "tempchildid"));
        topicDownloadInfo.setClassName(getStringPref(activity, "className"));
        topicDownloadInfo.setUserName(getStringPref(activity, "fullName"));
        topicDownloadInfo.setCurrentSubjectId(items.get(position).getSubjectId());
        topicDownloadInfo.setFiles(items.get(position).getFlashFiles());


        String json = AppController.fromActivity(activity).getGson()
                .toJson(topicDownloadInfo);

        Logger.log(json);

        ExtraFilesWriter.saveFileWithPermission(activity, json, topicDownloadInfo.getCurrentSubjectId(),
                topicDownloadInfo.getCurrentChapterId(),
                topicDownloadInfo.getChapterTopicId());

        // The subject, chapter and topic ids are copied, in that order, into
        // AnimatedVideoFragment's static tracking fields. They are then saved as the resume point
        // under the "cvid" tag.
        AnimatedVideoFragment.trackingUserId = topicDownloadInfo.getCurrentSubjectId();
        AnimatedVideoFragment.trackingClassId = topicDownloadInfo.getCurrentChapterId();
        AnimatedVideoFragment.trackingSubjectId = topicDownloadInfo.getChapterTopicId();

        ResumeLearningHelper.saveResumeProgress(activity, topicDownloadInfo.getCurrentSubjectId(), topicDownloadInfo.getCurrentChapterId(),
                "cvid");
    }


    /**
     * Asks for storage permission, then loads the topic's file list from the API under a
     * cancelable "Preparing" dialog, then asks the user to confirm before downloadChapter runs.
     * Denial in either form only shows a toast.
     */
    private void startDownload(final int position) {

        this.permissionRequester.request(new com.permission.helper.PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {

                // The dialog is stored on currentHolder. The callbacks below treat a null holder
                // or a null dialog as a sign that the flow was abandoned, and return without
                // acting.
                currentHolder.downloadProgress = new LoadingDialog(activity, "Preparing to download..", false).setCancelCallback(new CancelCallback() {
                    @Override
                    public void onCancel() {

                        if (downloadTask != null) {

                            downloadTask.cancel();
                        }
                    }
                }).show();

                downloadTask = new RetrofitRequestHandler().attachActivity(activity)
                        .setJsonCall(AppController.getPrimaryApiFrom(activity).topicVideos(items.get(position).getChapterTopicId()))
                        .enqueueJsonWithProgress(new ApiCallback3() {

                            @Override
                            public void onSuccess(JsonObject response) {

                                if (currentHolder == null) {

                                    return;
                                }

                                if (currentHolder.downloadProgress == null) {

                                    return;
                                }

                                dismissProgress();

                                // Gson needs the TypeToken to keep the generic
                                // HelpResponse<ChapterResponse> type when parsing.
                                topicDownload = AppController.fromActivity(activity).getGson().fromJson(response, new TypeToken<HelpResponse<ChapterResponse>>() {}.getType());

                                String msg;

                                // Same completeness test as onBindViewHolder, done in float: 4
                                // files on disk for a videoCount of 4 gives 4f / 4 * 100 = 100,
                                // which is above 99, so the user is offered an update check
                                // instead of a first download. The count also creates the folder.
                                if (items.get(position).getVideoCount() > 0
                                        && (float) getDownloadedFileCount(items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode())
                                        / items.get(position).getVideoCount() * 100 > 99) {

                                    msg = "Files already downloaded. Do you want to check for updates";
                                } else {

                                    msg = "Are you sure, you want to download this topic";
                                }

                                // The message ends with the number of files returned, for example
                                // "(3 videos)?" or "(1 video)?".
                                new ExpireConfirmDialog(activity,
                                        msg + " (" + topicDownload.getResponse().size() + " " + getVideoLabel(topicDownload.getResponse().size()) + ")?", new ConfirmListener() {

                                    @Override
                                    public void onConfirm() {

                                        // Confirming replaces the preparing dialog with a progress
                                        // dialog whose cancel stops all PRDownloader work and the
                                        // API task. It then records the row position for the
                                        // folder lookup and walks the file list from index 0.
                                        currentHolder.lastProgress = 0;

                                        currentHolder.downloadProgress = new LoadingDialog(activity, "Downloading ...",
                                                true).setCancelCallback(new CancelCallback() {
                                            @Override
                                            public void onCancel() {

                                                PRDownloader.cancelAll();

                                                if (downloadTask != null) {

                                                    downloadTask.cancel();
                                                }
                                            }
                                        }).show();

                                        downloadIndex = position;
                                        downloadChapter(0);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }

                                }).setOkText("OK").setCancelText("CANCEL").show();
                            }

                            // Errors close the dialog when it is still attached. When online, they
                            // show the server message, or a generic message if that one is empty;
                            // when offline, they show the no-connection text.
                            @Override
                            public void onError(String errorMessage, String errorCode, int statusCode) {

                                if (currentHolder == null) {

                                    return;
                                }

                                if (currentHolder.downloadProgress == null) {

                                    return;
                                }

                                dismissProgress();

                                if (NetworkUtils.isNetworkAvailable(activity)) {

                                    if (TextUtils.isEmpty(errorMessage)) {

                                        Toast.makeText(activity, "Could not start download.", Toast.LENGTH_SHORT).show();
                                    } else {

                                        Toast.makeText(activity, errorMessage, Toast.LENGTH_SHORT).show();
                                    }
                                } else {

                                    Toast.makeText(activity, "Could not start download.\n" + activity.getString(R.string.no_connection), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }

            @Override
            public void onPermissionDenied() {

                Toast.makeText(activity, "App do not have storage permission.", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onPermissionDeniedBySystem() {

                Toast.makeText(activity, "App do not have storage permission.", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Handles file number index of topicDownload, then moves to index + 1 once that file is done
     * or found already present. Calls therefore chain one file at a time until index reaches the
     * list size, where the queue is reported and the dialog closed. Files that already match their
     * size are skipped by a direct recursive call, so each consecutive present file adds one stack
     * frame.
     */
    private void downloadChapter(int index) {

        // lastSecondaryProgress mirrors the current index; the progress text shows it and
        // onDownloadComplete uses it to pick the next index.
        currentHolder.lastSecondaryProgress = index;

        if (topicDownload.getResponse().size() > index) {

            DownloadRequest downloadRequest = new DownloadRequest();

            downloadRequest.setFileId(topicDownload.getResponse().get(index).getFlashId());
            downloadRequest.setFileCode(topicDownload.getResponse().get(index).getChapterTopicId());
            downloadRequest.setUserId(getStringPref(activity, "userId"));

            // The request is queued before the activity check, so it is recorded even when the
            // walk stops right after.
            pendingDownloads.add(downloadRequest);

            // Stops any earlier PRDownloader transfer before this file is considered.
            PRDownloader.cancelAll();

            // If the activity is gone the walk stops here. The request just queued stays in
            // pendingDownloads for onDetachedFromRecyclerView to send.
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                return;
            }

            // File name and extension come from the URL: for ".../media/intro01.mp4" the name is
            // "intro01" (between the last slash and the last dot) and the extension is "mp4". The
            // file is stored as name + ".bpl". A URL without a dot makes lastIndexOf return -1,
            // and substring then throws.
            String filePath = topicDownload.getResponse().get(index).getFileUrl();
            String fileName = filePath.substring(filePath.lastIndexOf("/") + 1,
                    filePath.lastIndexOf("."));
            String fileExt = filePath.substring(filePath.lastIndexOf(".") + 1,
                    filePath.length());

            // Every file goes into the folder of the row at downloadIndex, not of the row that is
            // currently bound.
            String folderPath = getFolderPath(items.get(downloadIndex).getSubjectCode(), items.get(downloadIndex).getChapterTopicCode());

            File file = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + folderPath);

            // length() is 0 when the file does not exist, so a missing file is downloaded unless
            // the expected size is 0. The expected size is cast to int before the comparison.
            File localFile = new File(file.getPath() + "/" + fileName + ".bpl");

            // Download only when the local file size differs from the expected size
            if (localFile.length() != (int) topicDownload.getResponse().get(index).getFileSize()) {

                // Before each real download the downloader is cancelled, cleaned up and
                // re-initialised with its database enabled and a DownloadClientConfig HTTP client,
                // so every file runs on a freshly configured PRDownloader.
                PRDownloader.cancelAll();

                PRDownloader.cleanUp(1000);

                // Create the custom client config
                DownloadClientConfig clientConfigNew = new DownloadClientConfig();

                // Create download config with custom settings
                PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                        .setDatabaseEnabled(true)
                        .setHttpClient(clientConfigNew)
                        .build();

                // Initialize the downloader with the custom configuration
                PRDownloader.initialize(activity, config);

                // start returns the PRDownloader download id, which is stored in lastProgress.
                currentHolder.lastProgress = PRDownloader.download(
                                filePath, file.getPath(), fileName + ".bpl"
                        )
                        .build()
                        .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                            @Override
                            public void onStartOrResume() {
                                DownloadLogger.log("PR onStartOrResume", "start or resume what?");
                            }
                        })
                        .setOnPauseListener(new OnPauseListener() {
                            @Override
                            public void onPause() {
                                DownloadLogger.log("PR onPause", "pause for sure");
                            }
                        })
                        .setOnCancelListener(new OnCancelListener() {
                            @Override
                            public void onCancel() {
                                DownloadLogger.log("PR onCancel", "cancel it");
                            }
                        })
                        .setOnProgressListener(new OnProgressListener() {

                            @Override
                            public void onProgress(Progress downloadProgress) {

                                try {

                                    // Percent of this file in whole numbers: 512 of 2048 bytes
                                    // gives 51200 / 2048 = 25. A zero totalBytes throws, and the
                                    // catch leaves the dialog as it was.
                                    int p = (int) (downloadProgress.currentBytes * 100 / downloadProgress.totalBytes);

                                    // The count shown is the current index, so while index 0
                                    // downloads in a three-file list the text reads "Downloading
                                    // (0 / 3 videos) 25% ...".
                                    currentHolder.downloadProgress.setMessage("Downloading (" + currentHolder.lastSecondaryProgress + " / " +
                                            topicDownload.getResponse().size() + " " + getVideoLabel(topicDownload.getResponse().size()) + ") " + p + "% ...");

                                    currentHolder.downloadProgress.setProgress(p);
                                } catch (Exception e) {

                                }
                            }
                        })
                        .start(new OnDownloadListener() {
                            @Override
                            public void onDownloadComplete() {

                                // After a completed file the walk continues with the next index;
                                // when that index equals the list size, downloadChapter takes its
                                // final branch.
                                if (currentHolder.lastSecondaryProgress < topicDownload.getResponse().size()) {

                                    downloadChapter(currentHolder.lastSecondaryProgress + 1);
                                } else if (topicDownload.getResponse().size() == currentHolder.lastSecondaryProgress) {

                                    Logger.log("Complete -----231213*");


                                    currentHolder.downloadProgress.dismiss();

                                    notifyDataSetChanged();
                                } else {

                                    Logger.log("Complete -----231213#");

                                    dismissProgress();

                                    notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onError(Error downloadError) {

                                // A failed file stops the walk: the dialog closes, the session log
                                // is reset and then filled with the error's code, flags, server
                                // message, headers and exception, and SplashActivity.resetActivity
                                // is called with this activity. Any exception on the way is
                                // swallowed.
                                try {

                                    dismissProgress();

                                    Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();

                                    AppController.getInstance().sessionLog = "";

                                    SplashActivity.appendLog("DOWNLOAD FAILED :: " + downloadError.getResponseCode() + " -- " +
                                            downloadError.isServerError() + " -- " + downloadError.isConnectionError() + "\n" + downloadError.getServerErrorMessage() + "\n"
                                            + downloadError.getHeaderFields() + "\n" + downloadError.getConnectionException());

                                    SplashActivity.resetActivity(activity);
                                } catch (Exception e) {

                                }
                            }


                        });
            } else {

                // The file already has the expected size, so it is not fetched again.
                downloadChapter(index + 1);
            }


        } else {


            // Reports every queued request once, then clears the queue so onDetachedFromRecyclerView does not
            // send them again.
            TrackingHelper.trackFlash(activity, AppController.fromActivity(activity).getGson().toJson(pendingDownloads));

            pendingDownloads.clear();

            Logger.log("Complete -----231213");

            dismissProgress();

            notifyDataSetChanged();
        }
    }

    /**
     * Returns the topic folder path relative to the storage root, creating each level on the way.
     * Subject "MAT" and chapter "C4" give "Sample Learning/Data MAT/C4". When getClassId is "38",
     * the subject code is ignored and a fixed folder name is used in its place.
     */
    public String getFolderPath(String subjectCode, String chapterCode) {


        String rootFolder = "Sample Learning";

        createFolder(rootFolder);

        String chapterFolder;

        if (getClassId().equals("38")) {


            createFolder(rootFolder + "/" + "Data " + "Pla" + "00/");
            createFolder(rootFolder + "/" + "Data " + "Pla" + "00/" + "" + chapterCode);

            chapterFolder = rootFolder + "/" + "Data " + "Pla" + "00/" + "" + chapterCode;


        } else {

            createFolder(rootFolder + "/" + "Data " + subjectCode);
            createFolder(rootFolder + "/" + "Data " + subjectCode + "/" + "" + chapterCode);

            chapterFolder = rootFolder + "/" + "Data " + subjectCode + "/" + "" + chapterCode;
        }


        Logger.log("Folder location ===> " + chapterFolder);

        return chapterFolder;
    }

    /**
     * mkdir creates only the last path element, which is why getFolderPath calls this once per
     * level, outermost first.
     */
    private void createFolder(String folderPath) {

        File folder = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + folderPath);

        if (!folder.exists()) {

            folder.mkdir();
        }
    }


    /**
     * The "tempclassId" preference overrides "childclassid" unless it holds a single space.
     */
    public String getClassId() {

        String classId = getStringPref(activity, "childclassid");

        if (!getStringPref(activity, "tempclassId").equals(" ")) {

            classId = getStringPref(activity, "tempclassId");
        }

        return classId;
    }

    /**
     * Number of files found under the topic's folder; the call also creates the folder through
     * getFolderPath.
     */
    private int getDownloadedFileCount(String subjectCode, String chapterCode) {

        return countFilesInFolder(getFolderPath(subjectCode, chapterCode)) + 0;
    }

    private int countFilesInFolder(String folderPath) {

        File file = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + folderPath);

        return countFilesRecursive(file);
    }


    /**
     * Counts regular files at any depth. A folder that cannot be listed (missing, not a directory,
     * or an I/O error makes listFiles return null) adds 0.
     */
    private int countFilesRecursive(File folder) {

        int count = 0;

        File[] files = folder.listFiles();

        if (files == null) {

            return count;
        }

        for (File file : files) {

            if (file.isDirectory()) {

                count += countFilesRecursive(file);
            } else {

                count++;
            }
        }

        return count;
    }

    /**
     * Closes the dialog on currentHolder if one was set; exceptions thrown by dismiss are
     * swallowed.
     */
    public void dismissProgress() {

        if (currentHolder.downloadProgress != null) {

            try {

                currentHolder.downloadProgress.dismiss();
            } catch (Exception e) {

            }
        }
    }


    /**
     * When the adapter leaves its RecyclerView, requests queued by a walk that did not reach its
     * end are reported once and cleared. Errors in that step are swallowed so they do not
     * interrupt detaching.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {

        super.onDetachedFromRecyclerView(recyclerView);
        try {
            if (pendingDownloads.isEmpty() == false) {

                TrackingHelper.trackFlash(activity, AppController.fromActivity(activity).getGson().toJson(pendingDownloads));

                pendingDownloads.clear();
            }
        } catch (Exception e) {


        }
    }

    /**
     * Uses the plural only above one, so 0 and 1 both read "video".
     */
    private String getVideoLabel(int size) {

        if (size > 1) {

            return "videos";
        } else {

            return "video";
        }
    }
}
