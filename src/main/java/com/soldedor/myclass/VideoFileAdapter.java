/*
 * Lists chapter video files in a RecyclerView and, on a tap, offers to return the chosen file's
 * URL and name to the calling activity, or to download it or record it for offline use. The file
 * name taken from the URL yields a subject code and a topic code; with the storage root, these
 * give the directory the file lives in. isDownloaded, saveDownloadRecord and startDownload each
 * derive that path the same way. A download needs storage permission and a confirmation, then
 * shows a cancellable progress dialog and queues the request on one shared ThinDownloadManager; on
 * completion it writes the instruction record.
 */
package com.soldedor.myclass;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.permission.helper.PermissionHelper;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.download.chapter.ChapterResponse;
import com.soldedor.download.topic.data.ExtraFilesWriter;
import com.soldedor.download.topic.data.FlashFile;
import com.soldedor.download.topic.data.TopicDownloadInfo;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.customView.CancelCallback;
import com.soldedor.util.customView.ConfirmListener;
import com.soldedor.util.customView.ExpireConfirmDialog;
import com.soldedor.util.customView.LoadingDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

class VideoFileAdapter extends BaseRecyclerAdapter<ChapterResponse> {

    /**
     * The dialog of the latest download; the listener callbacks of startDownload dismiss and
     * update whatever dialog this field holds when they fire.
     */
    private LoadingDialog progressDialog;
    private ThinDownloadManager downloader;
    /**
     * Holds -1 until the first request is queued, then the id of the most recent request, which
     * the cancel callback uses.
     */
    private int downloadId=-1;


    /**
     * The list is used by position everywhere, so item positions must match what the holders
     * report.
     */
    public VideoFileAdapter(Activity activity, ArrayList<ChapterResponse> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is ignored.
        return new FileViewHolder(activity.getLayoutInflater().inflate(R.layout.item_animated_video_file, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The title shown is the item's file name, while the download logic works from the name
        // inside its URL.
        super.onBindViewHolder(holder, position);
        ((FileViewHolder) holder).titleText.setText(items.get(position).getFileName());
    }

    class FileViewHolder extends RecyclerView.ViewHolder {

        TextView titleText;

        FileViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.tvFileTitle);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Evaluated once per tap, so the dialog label and the branch taken for option
                    // 1 agree even if the file appears on disk while the dialog is open.
                    final boolean isDownloaded = isDownloaded(getAdapterPosition());

                    // The option indexes 0, 1 and 2 are the which values tested below.
                    final CharSequence[] options = {"Select", (isDownloaded) ? "Play" : "Download", "Cancel"};
                    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
                    dialog.setItems(options, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Select returns RESULT_OK with the file URL under "data" and the name
                            // under "title", then closes the activity.
                            if (which == 0) {
                                int pos=getAdapterPosition();
                                Intent intent = new Intent();
                                intent.putExtra("data", items.get(pos).getFileUrl());
                                intent.putExtra("title", items.get(pos).getFileName());
                                activity.setResult(Activity.RESULT_OK, intent);
                                dialog.dismiss();
                                activity.finish();
                            } else if (which == 1) {
                                // For a file already on disk, the "Play" choice rewrites its
                                // instruction record instead of downloading again.
                                if(!isDownloaded) {
                                    requestStoragePermissionAndDownload(getAdapterPosition());
                                }else{
                                    saveDownloadRecord(getAdapterPosition());
                                }

                            }else if(which==2){
                                // Cancel only closes the dialog.
                                dialog.dismiss();
                            }
                        }
                    });
                    dialog.show();
                }
            });
        }
    }

    /**
     * Checks for the .bpl file at the path startDownload writes to. For example,
     * ".../mthab12cd34x.mp4" gives name "mthab12cd34x", subject code "mthab1", topic code
     * "mthab12cd3", and the file ".../MiDas eCLASS/Data mthab1/mthab12cd3/mthab12cd34x.bpl".
     */
    private boolean isDownloaded(int pos ){
        String url = items.get(pos).getFileUrl();

        // The URL must have a "." after its last "/", and the name must be at least 10 characters
        // (mth) or 9 (other), or substring throws StringIndexOutOfBoundsException.
        String actualFileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

        String cLassSubjectCode = "";
        String cLassTopicCode = "";

        // The "mth" test ignores case, and "mth" names take codes one character longer: 6 and 10
        // instead of 5 and 9.
        if (new String(actualFileName).toLowerCase().startsWith("mth")) {
            cLassSubjectCode = actualFileName.substring(0, 6);
            cLassTopicCode   = actualFileName.substring(0, 10);
        } else {
            cLassSubjectCode = actualFileName.substring(0, 5);
            cLassTopicCode   = actualFileName.substring(0, 9);
        }

        DownloadLogger.log("check dir codes :: ", cLassSubjectCode+" -- "+cLassTopicCode);
        // The same path is built by startDownload, and isDownloaded only finds files written
        // there.
        File mydir = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + buildDataPath(cLassSubjectCode, cLassTopicCode));

        String filePath = mydir.getPath() + "/" + actualFileName+ ".bpl";
        File fileObj = new File(filePath);
        //check if file really exists
        if (fileObj.exists()) {
            return true;
        }
        return false;

    }

    /**
     * Builds a TopicDownloadInfo for one item from its URL-derived codes, its chapter and subject
     * ids, and stored user and class preferences. It then serializes it to JSON and hands it to
     * ExtraFilesWriter keyed by subject, chapter and topic id.
     */
    private void saveDownloadRecord(int pos) {
        String url = items.get(pos).getFileUrl();

        String actualFileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

        String cLassSubjectCode = "";
        String cLassTopicCode = "";

        if (new String(actualFileName).toLowerCase().startsWith("mth")) {
            cLassSubjectCode = actualFileName.substring(0, 6);
            cLassTopicCode   = actualFileName.substring(0, 10);
        } else {
            cLassSubjectCode = actualFileName.substring(0, 5);
            cLassTopicCode   = actualFileName.substring(0, 9);
        }

        String subjectID="";



        subjectID=items.get(pos).getSubjectId();

        TopicDownloadInfo info = new TopicDownloadInfo();
        info.setChapterTopicCode(cLassTopicCode);
        // The same fixed "88" literal goes into the info, the file entry and the flash id; through
        // getChapterTopicId it also becomes the third key given to the writer.
        info.setChapterTopicId("88");
        info.setCurrentChapterId(items.get(pos).getChapterId());
        info.setSubjectCode(cLassSubjectCode);
        info.setCurrentClassId(getStringPref(activity, "childclassid"));
        info.setCurrentUserId(getStringPref(activity, "tempchildid"));
        info.setClassName(getStringPref(activity, "childtempclassName"));
        info.setUserName(getStringPref(activity, "fullName"));
        info.setCurrentSubjectId(subjectID);

        List<FlashFile> files = new ArrayList<>();
        FlashFile flashFile = new FlashFile();
        flashFile.setFileUrl(items.get(pos).getFileUrl());
        flashFile.setChapterTopicId("88");
        flashFile.setDisplayName(actualFileName);
        // The stored file name adds ".bpl", matching the name startDownload saves under.
        flashFile.setFileName(actualFileName + ".bpl");
        flashFile.setFlashId("88");

        files.add(flashFile);
        info.setFiles(files);

        // The JSON comes from the application's shared Gson instance and is logged before the
        // write.
        AppController APP = AppController.fromActivity(activity);
        String json = APP.getGson().toJson(info);
        Logger.log(json);

        //DO WRITE INSTRUCTION JSON FILE TO MEMORY


        ExtraFilesWriter.saveFileWithPermission(activity, json, info.getCurrentSubjectId(), info.getCurrentChapterId(), info.getChapterTopicId());
    }

    /**
     * With codes "sci08" and "sci081234" this returns "MiDas eCLASS/Data sci08/sci081234"; it is
     * relative, and callers prefix the storage root.
     */
    public String buildDataPath(String subjectId, String chapterId) {
        return "MiDas eCLASS/Data " + subjectId + "/" + chapterId;
    }

    /**
     * Asks for WRITE_EXTERNAL_STORAGE with request code 100. Only after a grant and a confirmed
     * dialog does the download start.
     */
    private void requestStoragePermissionAndDownload(final int pos) {
        // Both denial callbacks end in the same toast; only a grant goes on to ask for confirmation.
        new PermissionHelper(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100).request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // Cancelling this confirmation does nothing, so no dialog or download is created.
                new ExpireConfirmDialog(activity, "Do you want to download the video?", new ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // The progress dialog is stored before startDownload runs, so the listener
                        // callbacks find it once the download is queued.
                        progressDialog = new LoadingDialog(activity, "Downloading ...", true).setCancelCallback(new CancelCallback() {
                            @Override
                            public void onCancel() {
                                //cancel download
                                if(downloadId>0) {
                                    if(downloader!=null) {
                                        downloader.cancel(downloadId);
                                    }
                                }

                            }
                        }).show();

                        // Runs right after the progress dialog is shown, on the same thread.
                        startDownload(pos);
                    }

                    @Override
                    public void onCancel() {

                    }
                }).setOkText("OK").setCancelText("CANCEL").show();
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

    private void startDownload(final int pos) {
        String url = items.get(pos).getFileUrl();
        final String actualFileName = url.substring(url.lastIndexOf("/") + 1, url.lastIndexOf("."));

        // The downloader is created on the first download and reused by later ones; cancel acts on
        // the most recent request.
        if (downloader == null) {
            // Created only once, so every later download joins this same manager.
            downloader = new ThinDownloadManager(1);
        }
        // getCurrentTimeout always returns the same fixed value and retry does nothing.
        RetryPolicy downloadStratagy = new RetryPolicy() {
            @Override
            public int getCurrentTimeout() {
                return 50000000;
            }

            @Override
            public void retry() throws RetryError {
            }
        };

        // The name taken from the URL is reused unchanged as the saved file's base name.
        String savedFileName = actualFileName;

        String cLassSubjectCode = "";
        String cLassTopicCode = "";

        if (new String(savedFileName).toLowerCase().startsWith("mth")) {
            cLassSubjectCode = savedFileName.substring(0, 6);
            cLassTopicCode = savedFileName.substring(0, 10);
        } else {
            cLassSubjectCode = savedFileName.substring(0, 5);
            cLassTopicCode = savedFileName.substring(0, 9);
        }

        File mydir = new File(StorageUtils.getRootWithSdCardCheck(activity) + "/" + buildDataPath(cLassSubjectCode, cLassTopicCode));

        // mkdirs also creates the missing parents; its result is not checked, so a failure
        // surfaces through the download listener.
        if (!mydir.exists()) {
            mydir.mkdirs();
        }

        Uri downloadUri = Uri.parse(url);
        // The destination matches the path isDownloaded checks, so after a completed download the
        // next tap offers "Play".
        Uri destinationUri = Uri.parse(mydir.getPath() + "/" + savedFileName + ".bpl");


        DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                .setDestinationURI(destinationUri)
                .setPriority(DownloadRequest.Priority.HIGH)
                .setRetryPolicy(downloadStratagy)
                .setDownloadContext(activity)
                .setStatusListener(new DownloadStatusListenerV1() {
                    @Override
                    public void onDownloadComplete(DownloadRequest downloadR) {
                        // Exceptions in these callbacks are caught, so the callbacks never throw.
                        try {
                            // The dialog is dismissed before the record is written, so a failure
                            // in saveDownloadRecord only reaches the log.
                            progressDialog.dismiss();

                            saveDownloadRecord(pos);
                        }catch (Exception e){
                            DownloadLogger.log("onDownloadComplete ", String.valueOf(e));
                        }

                    }

                    @Override
                    public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {

                        try {
                            // On failure no record is written, and the partial target is left for
                            // the manager to handle.
                            progressDialog.dismiss();

                            Toast.makeText(activity, "Download failed", Toast.LENGTH_SHORT).show();
                            DownloadLogger.log("onDownloadFailed ", errorMessage);
                        }catch (Exception e){

                        }

                    }

                    @Override
                    public void onProgress(DownloadRequest downloadRequest, final long bytesWritten, long bytesTotal, int progressInPercent) {
                        try {
                            // The percentage shows both in the dialog text and as its progress
                            // value.
                            progressDialog.setMessage("Downloading... " + progressInPercent + "%");
                            progressDialog.setProgress(progressInPercent);
                        }catch (Exception e){

                        }
                    }


                });

        // Storing the id returned by add lets the progress dialog's cancel target this request.
        downloadId = downloader.add(downloadRequest);
    }



}
