/*
 * Lists a topic's lessons and downloads each topic's videos to local storage. Each bind counts the
 * files in the topic's folder to get a percent. A row tap or the play button sends rows over 99 to
 * prepareDownload, which may move the folder to the SD card and then hands a JSON description of
 * the topic to ExtraFilesWriter. All other taps, and the download button on every row, go to
 * startDownload: permission, the video list request, a confirm dialog, then downloadChapter.
 * downloadChapter fetches videos one at a time, with DownloadListener starting the next. These
 * steps share currentHolder, chapterResponse, selectedPosition and downloadQueue.
 */
package com.soldedor.forum.detail.lesson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.permission.helper.PermissionHelper;
import com.google.gson.JsonObject;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.download.chapter.DownloadChapterAdapter;
import com.soldedor.download.downloader.DownloadRequest;
import com.soldedor.download.topic.TopicObject;
import com.soldedor.download.topic.data.ExtraFilesWriter;
import com.soldedor.download.topic.data.TopicDownloadInfo;
import com.soldedor.midasecademy.R;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.customView.CancelCallback;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ExpireConfirmDialog;
import com.soldedor.util.customView.LoadingDialog;
import com.soldedor.util.customView.LoadingViewHolder;
import com.soldedor.util.retrofitv1.ApiCallback3;
import com.soldedor.util.retrofitv1.RetrofitRequestHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class LessonAdapter extends BaseRecyclerAdapter<TopicObject> {

    /**
     * Holder of the row tapped last. The dialogs, the request callbacks and DownloadListener all
     * read its progressDialog, downloadId and chapterIndex, so it must be set before startDownload
     * or prepareDownload runs.
     */
    LessonViewHolder currentHolder;

    private final int viewTypeItem = 0;
    private final int viewTypeLoading = 1;

    /**
     * Topic video request in flight; both loading dialogs cancel it through this field.
     */
    RetrofitRequestHandler apiRequest = null;
    /**
     * Stays null until the first downloadChapter call, and is replaced for each file; that is why
     * every cancel or release on it sits in a try/catch.
     */
    private ThinDownloadManager downloadManager;
    /**
     * Video list of the topic being downloaded; downloadChapter and the listener index into
     * getResponse() with currentHolder.chapterIndex.
     */
    DownloadChapterAdapter.VideoListResponse chapterResponse;
    /**
     * Base name of the current video URL, without its folder or extension; it names the ".bpl"
     * file on disk.
     */
    String fileName;
    int fileProgress = 0;
    /**
     * Adapter position of the topic being downloaded, set on confirm; downloadChapter reads the
     * topic row from here rather than from a parameter.
     */
    int selectedPosition = 0;
    /**
     * Scratch value for onBindViewHolder only; each bind overwrites it.
     */
    float progressPercent = 0;

    PermissionHelper permissionHelper;
    DownloadRequest currentTask = new DownloadRequest();
    /**
     * One entry per video visited by downloadChapter, skipped ones included; it is sent as JSON to
     * TrackingHelper and cleared when the list ends or the adapter detaches.
     */
    ArrayList<DownloadRequest> downloadQueue = new ArrayList<>();
    /**
     * One listener for every request; it only acts on the request whose id matches
     * currentHolder.downloadId.
     */
    DownloadListener downloadListener = new DownloadListener();
    ProgressDialog progressDialog;


    /**
     * The list is kept by reference, so the fragment can change it in place and call
     * notifyDataSetChanged; activity and items are fields inherited from BaseRecyclerAdapter.
     */
    public LessonAdapter(PermissionHelper permissionHelper, Activity activity, List<TopicObject> items) {
        super();
        this.permissionHelper = permissionHelper;
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == viewTypeItem) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.row_animatedlesson, parent, false);
            return new LessonViewHolder(itemView);
        } else if (viewType == viewTypeLoading) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_loading_item, parent, false);
            return new LoadingViewHolder(itemView);
        }
        // getItemViewType only yields viewTypeItem or viewTypeLoading, so this line is reached for
        // no other type it produces.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // A row whose row id == the "load" literal shows the loading spinner; every other row is a
        // lesson row.
        return (items.get(position).getRowId() == "load") ? viewTypeLoading : viewTypeItem;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof LessonViewHolder) {
            // currentHolder is set to a row's holder when that row is tapped. The download code
            // below reads and writes its fields.
            final LessonViewHolder rowHolder = (LessonViewHolder) holder;
            rowHolder.setChapterTitle(items.get(position).getTopicName());
            try {
                // Percent is files on disk over the topic's video count, times 100; e.g. 3 files
                // for 4 videos gives 75. Files in subfolders count too. If an exception occurs,
                // the row shows 0.
                progressPercent = countDownloadedFiles(items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode());
                Logger.log("File count ===>" + progressPercent);
                // With a video count of 0 the float division does not throw. For example, 2 files
                // give Infinity, which the int cast in setProgress turns into Integer.MAX_VALUE,
                // so the row counts as downloaded; 0 files give NaN, which becomes 0.
                progressPercent = progressPercent / (float) items.get(position).getVideoCount();
                progressPercent = progressPercent * 100;
                rowHolder.setProgress(progressPercent);
            } catch (Exception e) {
                progressPercent = 0;
                rowHolder.setProgress(progressPercent);
            }
            // Every lesson row shows the play button, whatever its progress; the progress only
            // chooses what a tap does.
            rowHolder.showPlayButton();

            rowHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentHolder = rowHolder;
                    // This check uses the progress shown on the tapped row.
                    if (rowHolder.getProgress() > 99) {// Already fully downloaded
                        prepareDownload(position);
                    } else {
                        startDownload(position);
                    }
                }
            });

            // Unlike the row and the play button, this always runs the download flow, even for a
            // complete row; the confirm dialog then asks about updates instead.
            rowHolder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentHolder = rowHolder;
                    startDownload(position);
                }
            });

            rowHolder.play_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    currentHolder = rowHolder;
                    if (rowHolder.getProgress() > 99) {// Already fully downloaded
                        prepareDownload(position);
                    } else {
                        startDownload(position);
                    }
                }
            });
        } else if (holder instanceof LoadingViewHolder) {
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * While the SD card is enabled, the folder move runs with a non-cancelable dialog, and its
     * boolean result decides at once whether the topic info is written or a retry toast is shown.
     */
    private void prepareDownload(final int position) {
        if (StorageUtils.isSdCardEnabled(activity)) {
            progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Preparing video ...");
            progressDialog.show();
            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            if (StorageUtils.moveFolderToSdCard(activity, items.get(position).getSubjectCode(), items.get(position).getChapterTopicCode())) {
                progressDialog.dismiss();
                launchDownloadService(position);
            } else {
                progressDialog.dismiss();
                Toast.makeText(activity, "Please try again", Toast.LENGTH_SHORT).show();
            }
        } else {
            launchDownloadService(position);
        }
    }

    /**
     * Builds a TopicDownloadInfo from the row's ids and codes, its flash files and three string
     * prefs ("tempchildid", "className", "fullName"). It then serializes it with the app's Gson
     * and passes the JSON to ExtraFilesWriter with the other three arguments null.
     */
    private void launchDownloadService(int position) {
        TopicDownloadInfo tdi = new TopicDownloadInfo();
        tdi.setChapterTopicCode(items.get(position).getChapterTopicCode());
        tdi.setChapterTopicId(items.get(position).getChapterTopicId());
        tdi.setCurrentChapterId(items.get(position).getChapterId());
        tdi.setSubjectCode(items.get(position).getSubjectCode());
        tdi.setCurrentClassId(items.get(position).getClassId());
        tdi.setCurrentUserId(getStringPref(activity, "tempchildid"));
        tdi.setClassName(getStringPref(activity, "className"));
        tdi.setUserName(getStringPref(activity, "fullName"));
        tdi.setCurrentSubjectId(items.get(position).getSubjectId());
        tdi.setFiles(items.get(position).getFlashFiles());
        String jsonText = AppController.fromActivity(activity).getGson().toJson(tdi);
        Logger.log(jsonText);
        ExtraFilesWriter.saveFileWithPermission(activity, jsonText, null, null, null);
    }

    /**
     * The download flow lives in onPermissionGranted; both denial callbacks show the same storage toast.
     */
    private void startDownload(final int position) {
        permissionHelper.request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // First dialog, shown while the video list loads; cancelling it only cancels that
                // request.
                currentHolder.progressDialog = new LoadingDialog(activity, "Preparing to download..", false)
                        .setCancelCallback(new CancelCallback() {
                            @Override
                            public void onCancel() {
                                if (apiRequest != null)
                                    apiRequest.cancel();
                            }
                        }).show();
                apiRequest = new RetrofitRequestHandler().attachActivity(activity)
                        .setJsonCall(AppController.getPrimaryApiFrom(activity).topicVideos(items.get(position).getChapterTopicId()))
                        .enqueueJsonWithProgress(new ApiCallback3() {
                            @Override
                            public void onSuccess(JsonObject json) {
                                currentHolder.progressDialog.dismiss();
                                chapterResponse = AppController.fromActivity(activity).getGson().fromJson(json, DownloadChapterAdapter.VideoListResponse.class);
                                String msg = "Are you sure, you want to download this topic";
                                // Same over-99 rule as the row tap, but read from currentHolder,
                                // which the tapping listener has just set.
                                if (currentHolder.getProgress() > 99) {
                                    msg = "Files already downloaded. Do you want to check for updates";
                                }
                                new ExpireConfirmDialog(activity,
                                        msg + " (" + chapterResponse.getResponse().size() + " " + getVideoLabel(chapterResponse.getResponse().size()) + ")?",
                                        new ConfirmListener() {
                                            @Override
                                            public void onConfirm() {
                                                fileProgress = 0;
                                                // Reset so the listener ignores events from earlier
                                                // requests until downloadChapter stores a new id.
                                                currentHolder.downloadId = 0;
                                                currentHolder.progressDialog = new LoadingDialog(activity, "Downloading ...", true)
                                                        .setCancelCallback(new CancelCallback() {
                                                            @Override
                                                            public void onCancel() {
                                                                // Cancelling the download dialog also cancels and
                                                                // releases the download manager; the try/catch
                                                                // covers a manager that is still null.
                                                                if (apiRequest != null)
                                                                    apiRequest.cancel();
                                                                try {
                                                                    downloadManager.cancelAll();
                                                                    downloadManager.release();
                                                                } catch (Exception e) {
                                                                }
                                                            }
                                                        }).show();
                                                // downloadChapter reads the topic from
                                                // selectedPosition, so it must be set before the
                                                // first call.
                                                selectedPosition = position;
                                                downloadChapter(0);
                                            }

                                            @Override
                                            public void onCancel() {
                                            }
                                        }).setOkText("OK").setCancelText("CANCEL").show();
                            }

                            @Override
                            public void onError(String error, String type, int code) {
                                currentHolder.progressDialog.dismiss();
                                Toast.makeText(activity, "Could not start download.", Toast.LENGTH_SHORT).show();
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

    // Downloads the videos one after another, skipping files whose size already matches
    private void downloadChapter(int index) {
        // Stored on the holder so DownloadListener knows which video is in progress and can pass
        // the next index.
        currentHolder.chapterIndex = index;
        // An index past the end of the list moves to the completion branch below.
        if (chapterResponse.getResponse().size() > index) {
            currentTask = new DownloadRequest();
            currentTask.setChapterTopicId(items.get(selectedPosition).getChapterTopicId());
            currentTask.setFlashId(chapterResponse.getResponse().get(currentHolder.chapterIndex).getFlashId());
            currentTask.setUserId(getStringPref(activity, "userId"));
            // Queued before the size check, so videos skipped as already present are tracked too.
            downloadQueue.add(currentTask);
            try {
                // The previous manager is cancelled and released before a new one is made; on the
                // first call it is null and the exception is swallowed.
                downloadManager.cancelAll();
                downloadManager.release();
            } catch (Exception e) {

            }
            String url = chapterResponse.getResponse().get(currentHolder.chapterIndex).getFileUrl();
            // The URL needs a '.' after its last '/', or substring throws. For example,
            // ".../media/lesson1.mp4" gives fileName "lesson1" and extension "mp4".
            fileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));
            String fileExtension = url.substring(url.lastIndexOf(".") + 1, url.length());
            currentHolder.chapterIndex = index;
            // A new manager with one download thread is made for each file.
            downloadManager = new ThinDownloadManager(1);
            // Policy with a very long timeout and a retry() that never throws.
            RetryPolicy config = new RetryPolicy() {
                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

                @Override
                public void retry() throws RetryError {

                }
            };
            // getFolderPath creates each missing folder level before the path is used, so the
            // target directory exists when the request is added.
            File dir = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + getFolderPath(items.get(selectedPosition).getSubjectCode(), items.get(selectedPosition).getChapterTopicCode()));
            File downloadedFIle = new File(dir.getPath() + "/" + fileName + ".bpl");
            // The server size is cast to int and compared with the file's length, which is 0 for a
            // missing file. A file of 1048576 bytes with a listed size of 1048576 is skipped; any
            // other length is downloaded again.
            int availableFileSize = (int) chapterResponse.getResponse().get(currentHolder.chapterIndex).getFileSize();
            if (downloadedFIle.length() != availableFileSize) {
                Uri downloadUri = Uri.parse(url);
                Uri destinationUri = Uri.parse(dir.getPath() + "/" + fileName + ".bpl");
                com.thin.downloadmanager.DownloadRequest downloadRequest = new com.thin.downloadmanager.DownloadRequest(downloadUri)
                        .setDestinationURI(destinationUri).setPriority(com.thin.downloadmanager.DownloadRequest.Priority.HIGH).setRetryPolicy(config).setDownloadContext(activity)
                        .setStatusListener(this.downloadListener);
                // The id is kept so DownloadListener can match this request's callbacks.
                currentHolder.downloadId = downloadManager.add(downloadRequest);
            } else {
                fileProgress = 100;

                // The pre-increment moves the holder's index before recursing, so each run of
                // already-present files adds one stack frame per file.
                downloadChapter(++currentHolder.chapterIndex);
            }
        } else {
            // End of list: the visited videos are reported and cleared, the dialog closes, and
            // every row is rebound so its percent is counted again.
            TrackingHelper.trackFlash(activity, AppController.fromActivity(activity).getGson().toJson(downloadQueue));
            downloadQueue.clear();
            Logger.log("Complete -----231213");
            currentHolder.progressDialog.dismiss();
            notifyDataSetChanged();
        }
    }

    /**
     * Creates each level one by one because ensureFolder makes only one directory per call. Class
     * "38" uses "MiDas eCLASS/Data Pla00/<ctc>" and ignores the subject code. Any other class uses
     * "MiDas eCLASS/Data <subjectCode>/<ctc>"; e.g. "SC" and "T1" give "MiDas eCLASS/Data SC/T1".
     * Binding a row calls this too, so binding creates folders.
     */
    public String getFolderPath(String subjectCode, String ctc) {
        ensureFolder("MiDas eCLASS");
        String fPath;
        if (getClassId().equals("38")) {
            ensureFolder("MiDas eCLASS/Data Pla00/");
            ensureFolder("MiDas eCLASS/Data Pla00/" + ctc);
            fPath = "MiDas eCLASS/Data Pla00/" + ctc;
        } else {
            ensureFolder("MiDas eCLASS/Data " + subjectCode);
            ensureFolder("MiDas eCLASS/Data " + subjectCode + "/" + ctc);
            fPath = "MiDas eCLASS/Data " + subjectCode + "/" + ctc;
        }
        Logger.log("Folder location ===> " + fPath);
        return fPath;
    }

    private void ensureFolder(String folder) {
        File dir = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + folder);
        // mkdir creates only the last level and its result is not checked; the parent must already
        // exist.
        if (!dir.exists()) dir.mkdir();
    }

    /**
     * "tempclassId" wins unless it is exactly one space. E.g. "childclassid" "12" with
     * "tempclassId" "38" gives "38", but with "tempclassId" " " gives "12".
     */
    public String getClassId() {
        String classId = getStringPref(activity, "childclassid");
        if (!getStringPref(activity, "tempclassId").equals(" ")) {
            classId = getStringPref(activity, "tempclassId");
        }
        return classId;
    }

    public int countDownloadedFiles(String subjectCode, String ctc) {
        int count = 0;
        String fPath = getFolderPath(subjectCode, ctc);
        count += countFilesIn(fPath);
        return count;
    }

    public int countFilesIn(String folderPath) {
        File folder = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + folderPath);
        return countFiles(folder);
    }

    /**
     * Counts plain files at any depth below the directory. listFiles returns null for a missing
     * folder or a non-folder, and the loop then throws; onBindViewHolder turns that into 0.
     */
    public int countFiles(File direcotry) {
        int count = 0;
        for (File f : direcotry.listFiles()) {
            if (f.isDirectory())
                count += countFiles(f);
            else
                count++;
        }
        return count;
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // Tracking of any unsent queue and releasing the manager share one try block; a manager
        // that is still null throws there, and that exception is swallowed.
        try {
            if (!downloadQueue.isEmpty()) {
                TrackingHelper.trackFlash(activity, AppController.fromActivity(activity).getGson().toJson(downloadQueue));
                downloadQueue.clear();
            }
            downloadManager.release();
        } catch (Exception e) {

        }
    }

    private String getVideoLabel(int size) {
        // Counts of 0 and 1 both give the singular.
        return size > 1 ? "videos" : "video";
    }

    /**
     * Receives callbacks for every ThinDownloadManager request but acts only on the one whose id
     * equals currentHolder.downloadId.
     */
    class DownloadListener implements DownloadStatusListenerV1 {

        @Override
        public void onDownloadComplete(com.thin.downloadmanager.DownloadRequest request) {
            int reqeustId = request.getDownloadId();
            if (reqeustId == currentHolder.downloadId) {
                // While chapterIndex is inside the list, the next video is started.
                // downloadChapter itself runs the end-of-list steps once the index passes the last
                // video.
                if (chapterResponse.getResponse().size() > currentHolder.chapterIndex) {

                    fileProgress = 100;

                    downloadChapter(++currentHolder.chapterIndex);
                } else if (chapterResponse.getResponse().size() == currentHolder.chapterIndex) {

                    Logger.log("Complete -----231213*");
                    currentHolder.progressDialog.dismiss();
                    notifyDataSetChanged();
                } else {
                    Logger.log("Complete -----231213#");
                    currentHolder.progressDialog.dismiss();
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onDownloadFailed(com.thin.downloadmanager.DownloadRequest request, int errorCode, String serverErrorMessage) {
            int reqeustId = request.getDownloadId();
            if (reqeustId == currentHolder.downloadId) {
                currentHolder.progressDialog.dismiss();
                Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onProgress(com.thin.downloadmanager.DownloadRequest request, long totalBytes, long downloadedBytes, int progress) {
            int requestId = request.getDownloadId();
            System.out.println("######## onProgress ###### " + requestId + " : " + totalBytes + " : " + downloadedBytes + " : " + progress);

            if (requestId == currentHolder.downloadId) {
                // chapterIndex starts at 0, so the first of three videos shows e.g. "Downloading
                // (0 / 3 videos) 45% ...".
                currentHolder.progressDialog.setMessage("Downloading (" + currentHolder.chapterIndex + " / " + chapterResponse.getResponse().size() + " " + getVideoLabel(chapterResponse.getResponse().size()) + ") " + progress + "% ...");
                currentHolder.progressDialog.setProgress(progress);
            }
        }
    }
}
