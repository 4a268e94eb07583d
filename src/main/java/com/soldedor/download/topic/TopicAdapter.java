/*
 * Lists topics in a RecyclerView, showing each row's title, a stored progress value and a
 * downloaded percentage got by counting files in the topic's storage folder, with a play button
 * above 99% and a download button otherwise. Download runs in order: startDownload asks for
 * storage permission, fetches the topic's video list, and asks for confirmation. downloadFile then
 * fetches the files one at a time, and DownloadListener's completion callback calls it again with
 * the next index. Download state is shared through adapter fields and through the most recently
 * bound view holder (its loadingDialog, downloadId and currentFileIndex). When the chain ends, or
 * when play is tapped, a TopicDownloadInfo record is serialized to JSON and handed to
 * ExtraFilesWriter.
 */
package com.soldedor.download.topic;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.permission.helper.PermissionHelper;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.download.chapter.DownloadChapterAdapter;
import com.soldedor.midasecademy.R;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.Logger;
import com.soldedor.util.NetworkUtils;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.CancelCallback;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ExpireConfirmDialog;
import com.soldedor.util.customView.LoadingDialog;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;
import com.soldedor.download.topic.data.ExtraFilesWriter;
import com.soldedor.download.topic.data.TopicDownloadInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Rows of type VIEW_TYPE_ITEM are topics; a row whose id matches the check in getItemViewType is
 * drawn as a spinner.
 */
public class TopicAdapter extends BaseRecyclerAdapter<TopicObject> {
    private final int VIEW_TYPE_ITEM = 0;
    private final int VIEW_TYPE_LOADING = 1;
    /**
     * Only playVideo uses this, to block the screen while the topic folder is moved to the SD
     * card.
     */
    ProgressDialog progressDialog;
    /**
     * Reassigned on every bind, so it points at the last row bound, not necessarily the row
     * tapped; download callbacks read and write loadingDialog, downloadId and currentFileIndex
     * through it.
     */
    DownloadTViewHolder holder;
    /**
     * Kept so both loading dialogs' cancel callbacks can cancel the video-list call in flight.
     */
    RetrofitRequestHandler request = null;
    /**
     * fileName is the current URL's last path segment without extension; downloadSize holds the
     * chapter name looked up during binding and is used only in row titles.
     */
    String fileName, downloadSize;
    PermissionHelper permissionHelper;
    /**
     * currentIndex is the adapter position of the topic being downloaded; downloadFile reads the
     * topic's ids and codes from it.
     */
    int progress = 0, currentIndex = 0;
    float progressPercent = 0.0f;
    /**
     * The fetched video list for the topic being downloaded; downloadFile and DownloadListener
     * index into getResponse() with currentFileIndex.
     */
    DownloadChapterAdapter.VideoListResponse chapterList;
    /**
     * Replaced with a new manager for each file and released before the next one is made.
     */
    private ThinDownloadManager downloadQueue;
    com.soldedor.download.downloader.DownloadRequest currentDownloader = new com.soldedor.download.downloader.DownloadRequest();
    /**
     * Tracking records, one per file attempted; sent as JSON through TrackingHelper.trackFlash
     * when the chain ends or the adapter detaches, then cleared.
     */
    ArrayList<com.soldedor.download.downloader.DownloadRequest> downloaders = new ArrayList<>();
    /**
     * One listener serves every request; it acts only on callbacks whose id equals
     * holder.downloadId.
     */
    DownloadListener listener = new DownloadListener();

    /**
     * Stores the activity and the caller's list in the base adapter's fields; the list is held by
     * reference, so later changes to it show after a notify call.
     */
    public TopicAdapter(PermissionHelper permissionHelper, Activity context, List<TopicObject> videos) {
        this.permissionHelper = permissionHelper;
        activity = context;
        items = videos;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than the two constants falls through to return null.
        if (viewType == VIEW_TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download_topic, parent, false);
            return new DownloadTViewHolder(view);
        } else if (viewType == VIEW_TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(view);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // The comparison uses ==, so a row is a loading row only when getRowId() returns the same
        // String instance as the "load" literal.
        return items.get(position).getRowId() == "load" ? VIEW_TYPE_LOADING : VIEW_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder_, int position) {
        if (holder_ instanceof DownloadTViewHolder) {
            holder = (DownloadTViewHolder) holder_;
            // Even positions get gray2 and odd positions gray, striping the list.
            if (position % 2 == 0)
                holder.container.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.gray2));
            else
                holder.container.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.gray));
            // The chapter is looked up by this row's chapter id on every bind.
            DbSyncHelper syncHelper = new DbSyncHelper();
            // Outside AllinOneActivity, the chapter's name is appended to the title when
            // it is non-null, as in "2. Topic - (chapter)".
            downloadSize = syncHelper.getChapter(items.get(position).getChapterId()).getChapterName();

            // Inside AllinOneActivity the chapter suffix is left off; in both cases a "n. " prefix
            // is added only when the list has more than one item, e.g. position 2 gives "3.
            // Topic".
            if (activity instanceof AllinOneActivity) {
                if (items.size() > 1)
                    holder.setTitle(((position + 1) + ". " + items.get(position).getTopicName()));
                else
                    holder.setTitle(items.get(position).getTopicName());
            } else {
                if (items.size() > 1) {
                    holder.setTitle((position + 1) + ". " + items.get(position).getTopicName() + (downloadSize != null ? (" - (" + downloadSize + ")") : ""));
                } else {
                    holder.setTitle(items.get(position).getTopicName() + (downloadSize != null ? (" - (" + downloadSize + ")") : ""));
                }
            }

            // The stored progress is scaled to a percent of videoCount, e.g. progress 3 with 6
            // videos gives 50; with no videos the raw progress is passed through.
            if (items.get(position).getVideoCount() > 0) {
                final float fraction = (float) items.get(position).getProgress() / items.get(position).getVideoCount();
                holder.setProgress(fraction * 100f);
            } else {
                holder.setProgress(items.get(position).getProgress());
            }
            holder.refreshProgress();
            // The downloaded percentage is files on disk divided by videoCount. For example, 4
            // files for 5 videos gives 80. Every file under the topic folder counts, subfolders
            // included. If this block throws, progressPercent stays 0.
            progressPercent = 0.0f;
            // countFilesIn also creates the topic folders if missing. With videoCount 0 the float
            // division gives Infinity (files present) or NaN (none) rather than throwing.
            try {
                progressPercent = countFilesIn(items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode());
                Logger.log("File count ===>" + progressPercent);
                progressPercent = progressPercent / items.get(position).getVideoCount();
                progressPercent = progressPercent * 100.0f;
            } catch (Exception e) {
            }

            // Infinity counts as over 99 and shows the play button; NaN fails the test and shows
            // download.
            if (progressPercent > 99f) {
                holder.showPlayButton();
            } else {
                holder.showDownloadButton();
            }
            holder.setDownloadedPercent(progressPercent);
            // Each listener captures the position from this bind, not the holder's current adapter
            // position.
            holder.download_btn.setOnClickListener(v -> startDownload(position));
            holder.itemView.setOnClickListener(v -> {
                // A row tap plays when the play button is visible and starts a download otherwise.
                if (v.findViewById(R.id.play_btn).isShown()) {
                    playVideo(position);
                } else {
                    startDownload(position);
                }
            });
            holder.play_btn.setOnClickListener(v -> playVideo(position));

        } else if (holder_ instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder_).progressBar.setIndeterminate(true);
        }
    }

    /**
     * When SD card storage is enabled, the topic folder is moved there first and the record is
     * written only if the move reports success; otherwise the record is written directly.
     */
    private void playVideo(int position) {
        if (StorageUtils.isSdCardEnabled(activity)) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Preparing video ...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            // The dialog is dismissed on both outcomes as soon as moveFolderToSdCard returns its
            // boolean.
            if (StorageUtils.moveFolderToSdCard(activity, items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode())) {
                progressDialog.dismiss();
                queueTopicRecord(position);
            } else {
                progressDialog.dismiss();
                Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            queueTopicRecord(position);
        }
    }

    /**
     * Fills a TopicDownloadInfo from the row and from the stored "tempchildid", "className" and
     * "fullName" preferences, converts it to JSON with the app's Gson, and passes it to
     * ExtraFilesWriter with three null arguments.
     */
    private void queueTopicRecord(int position) {
        TopicDownloadInfo queuedRecord = new TopicDownloadInfo();
        queuedRecord.setChapterTopicCode(items.get(position).getChapterTopicCode());
        queuedRecord.setChapterTopicId(items.get(position).getChapterTopicId());
        queuedRecord.setCurrentChapterId(items.get(position).getChapterId());
        queuedRecord.setSubjectCode(items.get(position).getSubjectCode());
        queuedRecord.setCurrentClassId(items.get(position).getClassId());
        queuedRecord.setCurrentUserId(getStringPref(activity, "tempchildid"));
        queuedRecord.setClassName(getStringPref(activity, "className"));
        queuedRecord.setUserName(getStringPref(activity, "fullName"));
        queuedRecord.setCurrentSubjectId(items.get(position).getSubjectId());
        queuedRecord.setFiles(items.get(position).getFlashFiles());
        String jsonString = AppController.fromActivity(activity).getGson().toJson(queuedRecord);
        Logger.log(jsonString);
        ExtraFilesWriter.saveFileWithPermission(activity, jsonString, null, null, null);
    }

    /**
     * Runs only after the storage permission is granted; a denial either way shows the same toast
     * and starts nothing.
     */
    private void startDownload(int position) {
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // The first dialog's cancel only cancels the video-list request; no download has
                // started yet.
                holder.loadingDialog = new LoadingDialog(activity, "Preparing to download..", false).setCancelCallback(new CancelCallback() {
                    @Override
                    public void onCancel() {
                        if (request != null) {
                            request.cancel();
                        }
                    }
                }).show();
                // Asks the primary API for the topic's videos by chapterTopicId; onSuccess and
                // onError each dismiss the dialog first.
                request = new RetrofitRequestHandler()
                        .attachActivity(activity)
                        .setJsonCall(AppController.getPrimaryApiFrom(activity)
                                .topicVideos(items.get(position).getChapterTopicId()))
                        .enqueueJsonWithProgress(new ApiCallback3() {
                            @Override
                            public void onSuccess(com.google.gson.JsonObject jsonObject) {
                                holder.loadingDialog.dismiss();
                                chapterList = AppController.fromActivity(activity).getGson()
                                        .fromJson(jsonObject, DownloadChapterAdapter.VideoListResponse.class);

                                // Confirm dialog
                                String dialogMsg = downloadedPercent(position) > 99 ? "Files already downloaded. Do you want to check for updates" : "Are you sure, you want to download this topic";
                                // The dialog text adds the count, e.g. 3 videos give "Are you
                                // sure, you want to download this topic (3 videos)?"; over 99%
                                // already on disk switches to the update wording.
                                new ExpireConfirmDialog(activity, dialogMsg + " (" + chapterList.getResponse().size() + " " + videoWord(chapterList.getResponse().size()) + ")?", new ConfirmListener() {
                                    @Override
                                    public void onConfirm() {
                                        // progress and downloadId are reset so that no event from
                                        // an earlier chain matches the new one.
                                        progress = 0;
                                        holder.downloadId = 0;
                                        // The second dialog is built with true where the first had
                                        // false, and it receives per-file progress from
                                        // DownloadListener.onProgress.
                                        holder.loadingDialog = new LoadingDialog(activity, "Downloading ...", true).setCancelCallback(new CancelCallback() {
                                            @Override
                                            public void onCancel() {
                                                if (request != null) {
                                                    request.cancel();
                                                }
                                                // Cancelling stops every queued file and releases
                                                // the manager; exceptions here, including a null
                                                // queue, are ignored.
                                                try {
                                                    downloadQueue.cancelAll();
                                                    downloadQueue.release();
                                                } catch (Exception e) {
                                                }
                                            }
                                        }).show();
                                        // Must be set before downloadFile(0), which reads the
                                        // topic's ids and codes from this position.
                                        currentIndex = position;
                                        downloadFile(0);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                }).setOkText("OK").setCancelText("CANCEL").show();
                            }

                            @Override
                            public void onError(String string, String string1, int errorCode) {
                                holder.loadingDialog.dismiss();
                                // With a network and no message, a generic toast is shown; with a
                                // message, the message itself; with no network, the no-connection
                                // text.
                                if (NetworkUtils.isNetworkAvailable(activity)) {
                                    if (TextUtils.isEmpty(string)) {
                                        Toast.makeText(activity, "Could not start download.", Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(activity, string, Toast.LENGTH_SHORT).show();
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
     * Processes file index t of chapterList; with t at or past the list size it finishes the
     * chain, otherwise it downloads or skips file t.
     */
    private void downloadFile(final int t) {
        holder.currentFileIndex = t;
        if (chapterList.getResponse().size() > t) {
            currentDownloader = new com.soldedor.download.downloader.DownloadRequest();
            currentDownloader.setChapterTopicId(items.get(currentIndex).getChapterTopicId());
            currentDownloader.setFlashId(chapterList.getResponse().get(holder.currentFileIndex).getFlashId());
            currentDownloader.setUserId(getStringPref(activity, "userId"));
            // A tracking record is added before the size check, so skipped files are tracked too.
            downloaders.add(currentDownloader);
            // The previous file's manager is cancelled and released before a new one replaces it;
            // on the first call the field may be null and the exception is ignored.
            try {
                downloadQueue.cancelAll();
                downloadQueue.release();
            } catch (Exception ignored) {
            }
            String fileUrl = chapterList.getResponse().get(holder.currentFileIndex).getFileUrl();
            // For a URL ending "a/b/lesson1.mp4", fileName is "lesson1"; a URL with no "." makes
            // lastIndexOf return -1 and substring throw.
            fileName = fileUrl.substring(fileUrl.lastIndexOf("/") + 1, fileUrl.lastIndexOf("."));
            final String fileExtension = fileUrl.substring(fileUrl.lastIndexOf(".") + 1, fileUrl.length());

            holder.currentFileIndex = t;
            // A fresh manager with a thread pool size of 1 carries exactly one request.
            downloadQueue = new ThinDownloadManager(1);
            // The policy returns a fixed timeout, and its retry() neither throws nor changes any
            // state.
            RetryPolicy config = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

                @Override
                public void retry() throws RetryError {

                }
            };
            File tempFolder = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + getFolderPath(items.get(currentIndex).getSubjectCode(), items.get(currentIndex).getChapterTopicCode()));
            File tempFile = new File(tempFolder.getPath() + "/" + fileName + ".bpl");
            // Every file is saved with a .bpl extension. A missing file has length 0, so it is
            // fetched unless the expected size is 0; a file whose length equals getFileSize (cast
            // to int) is skipped.
            if (tempFile.length() != (int) chapterList.getResponse().get(holder.currentFileIndex).getFileSize()) {

                Uri downloadUri = Uri.parse(fileUrl);
                Uri destinationUri = Uri.parse(tempFolder.getPath() + "/" + fileName + ".bpl");

                DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(config)
                        .setDownloadContext(activity)
                        .setStatusListener(listener);
                // The returned id is stored on the holder so the shared listener can ignore other
                // requests.
                holder.downloadId = downloadQueue.add(downloadRequest);
            } else {
                // file already present with the expected size: go on with the next one
                progress = 100;
                // The += moves the holder's index and passes the new value; each already-present
                // file adds a nested call, so 10 present files recurse 10 deep before the next
                // enqueue or the finish.
                downloadFile(holder.currentFileIndex += 1);
            }
        } else {
            // On finishing, tracking records are flushed, the dialog closed, the topic record
            // written, and all rows rebound so their percentages are recounted.
            TrackingHelper.trackFlash(activity, AppController.fromActivity(activity).getGson().toJson(downloaders));
            downloaders.clear();
            Logger.log("Complete -----231213");
            holder.loadingDialog.dismiss();
            queueTopicRecord(currentIndex);
            notifyDataSetChanged();
        }
    }

    // Creates the topic's folders if missing and returns its path below the storage root
    public String getFolderPath(String subjectCode, String chapterTopicCode) {
        // For subject "S" and topic "T" the result is "Lumen Study/Data S/T"; when the class id is
        // "38" the subject folder is replaced by the fixed "Data Pla00" folder.
        String location;
        // createFolder uses mkdir, which makes only the last level, so parent folders are created
        // first, one level at a time.
        createFolder("Lumen Study");
        if (getClassId().equals("38")) {
            createFolder("Lumen Study/Data Pla00/");
            createFolder("Lumen Study/Data Pla00/" + chapterTopicCode);
            location = "Lumen Study/Data Pla00/" + chapterTopicCode;
        } else {
            createFolder("Lumen Study/Data " + subjectCode);
            createFolder("Lumen Study/Data " + subjectCode + "/" + chapterTopicCode);
            location = "Lumen Study/Data " + subjectCode + "/" + chapterTopicCode;
        }
        Logger.log("Folder location ===> " + location);
        return location;
    }

    /**
     * The path is taken under the storage root, with the SD card check applied; the result of
     * mkdir is not checked.
     */
    private void createFolder(String path) {
        File folder = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + path);
        if (!folder.exists()) {
            folder.mkdir();
        }
    }

    /**
     * The "tempclassId" preference wins unless it is a single space, e.g. tempclassId " " and
     * childclassid "12" give "12".
     */
    public String getClassId() {
        String tempClassId = getStringPref(activity, "childclassid");
        return !getStringPref(activity, "tempclassId").equals(" ") ?
                getStringPref(activity, "tempclassId") : tempClassId;
    }

    /**
     * Because getFolderPath runs first, counting also creates the topic's folders if they are
     * missing.
     */
    public int countFilesIn(String subjectCode, String chapterTopicCode) {
        int count = 0;
        count += countFilesAt(getFolderPath(subjectCode, chapterTopicCode));
        return count;
    }

    public int countFilesAt(String folderPath) {
        return countFiles(new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + folderPath));
    }

    /**
     * Counts files recursively, subfolders included; listFiles returns null for a non-directory or
     * on an I/O error, and the loop then throws NullPointerException, which callers catch.
     */
    public int countFiles(File recentFolder) {
        int filesCount = 0;
        File[] folders = recentFolder.listFiles();
        for (File fi : folders) {
            if (fi.isDirectory()) {
                filesCount += countFiles(fi);
            } else {
                filesCount++;
            }
        }
        return filesCount;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        try {
            // Pending tracking records are flushed before release, so a null queue's exception
            // does not stop them from being sent.
            if (!downloaders.isEmpty()) {
                TrackingHelper.trackFlash(activity, AppController.fromActivity(activity).getGson().toJson(downloaders));
                downloaders.clear();
            }
            downloadQueue.release();
        } catch (Exception ignored) {
        }
    }

    /**
     * Uses the same file-count formula as binding, e.g. 2 files for 4 videos gives 50; any
     * exception yields 0.
     */
    private float downloadedPercent(int position) {
        try {
            return (float) countFilesIn(items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode())
                    / items.get(position).getVideoCount() * 100.0f;
        } catch (Exception e) {
            return 0f;
        }
    }

    /**
     * Any count of 1 or less, including 0, gives the singular word.
     */
    private String videoWord(int num) {
        return num > 1 ? "videos" : "video";
    }

    /**
     * Every callback compares the request's id with holder.downloadId and ignores the rest.
     */
    class DownloadListener implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            final int id = downloadRequest.getDownloadId();
            // After file t finishes, currentFileIndex is t and below the list size, so the first
            // branch advances; after the last file, downloadFile(size) takes its finishing path.
            // The other two branches only dismiss and refresh, without tracking or writing the
            // record.
            if (id == holder.downloadId) {
                if (chapterList.getResponse().size() > holder.currentFileIndex) {
                    // make progress bar 100%
                    progress = 100;
                    downloadFile(holder.currentFileIndex += 1);
                } else if (chapterList.getResponse().size() == holder.currentFileIndex) {
                    Logger.log("Complete -----231213*");
                    holder.loadingDialog.dismiss();
                    notifyDataSetChanged();
                } else {
                    Logger.log("Complete -----231213#");
                    holder.loadingDialog.dismiss();
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            if (downloadRequest.getDownloadId() == holder.downloadId) {
                holder.loadingDialog.dismiss();
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgress(DownloadRequest downloadRequest, long totalBytes, long downloadedBytes, int progress) {
            // The parameter progress hides the field of the same name; the count shows the
            // zero-based index, e.g. "Downloading (0 / 3 videos) 45% ..." during the first file.
            if (downloadRequest.getDownloadId() == holder.downloadId) {
                holder.loadingDialog.setMessage("Downloading (" + holder.currentFileIndex + " / " + chapterList.getResponse().size()
                        + " " + videoWord(chapterList.getResponse().size()) + ") " + progress + "% ...");
                holder.loadingDialog.setProgress(progress);
            }
        }
    }
}
