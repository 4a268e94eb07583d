/*
 * Lists chapters, either opening a chapter or downloading all of its video files one after another
 * when the subscription allows. A download tap checks the subscription type, then asks for storage
 * permission through DownloadChapterActivity's static request. Next it fetches the chapter's file
 * list and asks the user to confirm, then startDownload begins at index 0. ChapterDownloadListener
 * calls startDownload with the next index each time a file completes, until the index passes the
 * end of the list. The run's state (chapterList, currentHolder, downloadManager, pendingDownloads)
 * lives in adapter fields, so one run is tracked at a time. Locked rows show a purchase dialog
 * instead.
 */
package com.soldedor.download.chapter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.github.andreilisun.swipedismissdialog.SwipeDismissDialog;
import com.google.gson.JsonObject;
import com.permission.helper.PermissionHelper;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListenerV1;
import com.thin.downloadmanager.RetryError;
import com.thin.downloadmanager.RetryPolicy;
import com.thin.downloadmanager.ThinDownloadManager;
import com.soldedor.allinone.AllinOneActivity;
import com.soldedor.base.AppController;
import com.soldedor.base.BaseRecyclerAdapter;
import com.soldedor.download.topic.DownloadTopicActivity;
import com.soldedor.eclass.chapter.EclassChapter;
import com.soldedor.landing.purchase.RedeemFragment;
import com.soldedor.midasecademy.R;
import com.soldedor.subscribtionhelper.SubscriptionHelper;
import com.soldedor.util.AppTypeHelper;
import com.soldedor.util.LaunchRouter;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;
import com.soldedor.util.TrackingHelper;
import com.soldedor.util.Retrofit.HelpResponse;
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

public class DownloadChapterAdapter extends BaseRecyclerAdapter<EclassChapter> {
    /**
     * View types: getItemViewType picks TYPE_LOADING for the item of type "load" and TYPE_CHAPTER
     * for every other item, and onCreateViewHolder inflates a row to match.
     */
    private final int TYPE_CHAPTER = 0;
    private final int TYPE_LOADING = 1;
    /**
     * Set when a chapter download is confirmed, so it holds the row that started the run.
     * Download position, request id and dialog are all read through it.
     */
    DownloadViewHolder currentHolder;
    /**
     * A new single-slot manager is created for each file after the previous one is cancelled and
     * released. It is null before the first file, and the try blocks around its calls swallow the
     * resulting exception.
     */
    private ThinDownloadManager downloadManager;
    /**
     * The latest chapter file list request. Cancelling either loading dialog cancels it.
     */
    RetrofitRequestHandler apiRequest = null;
    /**
     * The file list of the chapter being downloaded. startDownload and the listener index into
     * getResponse() with currentHolder.position.
     */
    VideoListResponse chapterList;
    int progress = 0,currentIndex = 0;
    /**
     * The current file's URL name without its extension, for example "lesson1" from
     * ".../lesson1.mp4". The file is saved as that name plus ".bpl".
     */
    String fileBaseName;
    /**
     * The tracking record for the file being started. Each record is also appended to
     * pendingDownloads.
     */
    com.soldedor.download.downloader.DownloadRequest currentDownload = new com.soldedor.download.downloader.DownloadRequest();
    /**
     * Records of the files started in this run. They are sent as JSON to TrackingHelper.trackFlash
     * and cleared when the run ends or the adapter is detached.
     */
    ArrayList<com.soldedor.download.downloader.DownloadRequest> pendingDownloads = new ArrayList<>();
    ArrayList<String> fileNames = new ArrayList<>();
    /**
     * One listener is shared by every file request. It reacts only to the request whose id equals
     * currentHolder.downloadId.
     */
    ChapterDownloadListener downloadListener = new ChapterDownloadListener();


    /**
     * The activity is used for dialogs, preferences and storage paths, and items are the rows
     * shown.
     */
    public DownloadChapterAdapter(Activity activity, List<EclassChapter> items) {
        this.activity = activity;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (viewType == TYPE_CHAPTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_download_chapter,
                    parent, false);
            holder = new DownloadViewHolder(view);
        } else if (viewType == TYPE_LOADING) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_loading_item,
                    parent, false);
            holder = new LoadingViewHolder(view);
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        return (items.get(position).getType() == "load" ? TYPE_LOADING : TYPE_CHAPTER);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Only chapter rows get text, state and listeners. Loading rows just spin.
        if(holder instanceof DownloadViewHolder){
            final DownloadViewHolder currentHolder = (DownloadViewHolder)holder;
            // Rows alternate between two grays: even positions get gray, odd positions gray2.
            if(position%2==0){
                currentHolder.container.setBackgroundColor(currentHolder.rootView.getContext().getResources().getColor(R.color.gray));
            }else {
                currentHolder.container.setBackgroundColor(currentHolder.rootView.getContext().getResources().getColor(R.color.gray2));
            }
            // Numbering is one-based, so position 0 shows "1. " followed by the title.
            currentHolder.setChapterName(position+1+". "+items.get(position).getTitle());

            // The subtitle goes on a second line. setChapterName replaced the text just before, so
            // rebinding does not stack subtitles.
            currentHolder.chapter.append("\n"+items.get(position).getSubtitle());
            // Status "2" marks a locked chapter: the lock shows and both buttons are hidden.
            // Otherwise only the download button is visible; the list button stays hidden in both
            // cases.
            if(items.get(position).getStatus().equals("2")){
                currentHolder.showLockIcon();

                currentHolder.hideDownloadAndList();
            }else {
                currentHolder.hideLockIcon();
                currentHolder.showDownloadHideList();
            }

            // The shown progress is reset first, so every bind counts the files for its own chapter.
            currentHolder.setSecondaryProgress(0);
            if(currentHolder.getSecondaryProgress()!=100){
                float progress = 0;
                try {
                    // Counts the files on storage under each name in getFileNames, inside the
                    // folder that getFolderName selects. The count becomes a percentage of the
                    // video count; for example, 3 files of 12 videos give 25. Any exception while
                    // counting leaves the bar at 0.
                    progress =  countFilesIn(items.get(position).getFolderName(),items.get(position).getFileNames());
                    Logger.log("File count ===>"+progress);
                    progress = (progress/(float) items.get(position).getVideoCount())*100;

                }catch (Exception e){
                }

                currentHolder.setSecondaryProgress(progress);

            }



            // "lockNone" allows every chapter, and "lockSome" allows chapters whose status is not
            // "2". Any other subscription type shows the purchase dialog.
            currentHolder.download_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String type = SubscriptionHelper.getSubscriptionType(activity);
                    if (type.equalsIgnoreCase("lockNone") ||
                            (type.equalsIgnoreCase("lockSome") && (!items.get(position).getStatus().equalsIgnoreCase("2")))) {

                        // The download starts only from onPermissionGranted. Both denial paths
                        // show a toast and start nothing.
                        DownloadChapterActivity.staticPermissionRequest.request(new PermissionHelper.PermissionCallback() {
                            @Override
                            public void onPermissionGranted() {

                                // This dialog covers the file list request, and cancelling it
                                // cancels that request.
                                currentHolder.progressDialog = new LoadingDialog(activity, "Preparing to download..", false).setCancelCallback(new CancelCallback() {
                                    @Override
                                    public void onCancel() {
                                        if(apiRequest!= null){
                                            apiRequest.cancel();
                                        }
                                    }
                                }).show();

                                // The reply is parsed into VideoListResponse in onSuccess, and its
                                // entry count goes into the confirmation text.
                                apiRequest = new RetrofitRequestHandler()
                                        .attachActivity(activity)
                                        .setJsonCall(
                                                AppController.getPrimaryApiFrom(activity).chapterVideos("",
                                                        items.get(position).getChapterId()
                                                )
                                        )
                                        .enqueueJsonWithProgress(new ApiCallback3() {
                                            @Override
                                            public void onSuccess(JsonObject result) {
                                                // A failed dismiss is only logged, so parsing and
                                                // the confirmation still go ahead.
                                                try {
                                                    currentHolder.progressDialog.dismiss();
                                                    Logger.log("--------------------> dismiss");
                                                }catch (Exception e){
                                                    Logger.log("--------------------> catch dismiss"+e.toString());
                                                }
                                                chapterList = AppController
                                                        .fromActivity(activity)
                                                        .getGson()
                                                        .fromJson(result, VideoListResponse.class);

                                                // The label follows videoLabel: 1 gives "(1 video)",
                                                // 4 gives "(4 videos)".
                                                new ExpireConfirmDialog(activity, "Are you sure, you want to download this chapter (" +
                                                        chapterList.getResponse().size() + " " +
                                                        videoLabel(chapterList.getResponse().size()) + ")?", new ConfirmListener() {
                                                    @Override
                                                    public void onConfirm() {



                                                        // Confirming makes this row the adapter's
                                                        // currentHolder, so the listener and startDownload
                                                        // act on it. It also clears the old request id and
                                                        // swaps in a cancellable progress dialog before file
                                                        // 0 starts.
                                                        progress = 0;
                                                        //initiate after confirm download
                                                        DownloadChapterAdapter.this.currentHolder = currentHolder;
                                                        currentHolder.downloadId = 0;
                                                        // Cancelling stops the list request and every queued
                                                        // file. Files already written stay on storage.
                                                        currentHolder.progressDialog = new LoadingDialog(activity, "Downloading ...", true).setCancelCallback(new CancelCallback() {
                                                            @Override
                                                            public void onCancel() {
                                                                if(apiRequest!= null){
                                                                    apiRequest.cancel();
                                                                }
                                                                try {

                                                                    downloadManager.cancelAll();
                                                                    downloadManager.release();

                                                                }catch (Exception e){
                                                                }
                                                            }
                                                        }).show();
                                                        currentIndex = position;
                                                        startDownload(0);
                                                    }

                                                    // Declining leaves everything unstarted.
                                                    @Override
                                                    public void onCancel() {

                                                    }
                                                }).setOkText("OK").setCancelText("CANCEL").show();

                                            }

                                            @Override
                                            public void onError(String message, String messageDetailed, int responseCode) {
                                                // A failed list request only closes the dialog and
                                                // shows a toast. No run state is touched.
                                                try {
                                                    currentHolder.progressDialog.dismiss();
                                                }catch (Exception e){
                                                }
                                                Toast.makeText(activity,"Could not start download.",Toast.LENGTH_SHORT).show();


                                            }
                                        });

                            }

                            @Override
                            public void onPermissionDenied() {
                                Toast.makeText(activity,"App do not have storage permission.",Toast.LENGTH_SHORT).show();

                            }

                            @Override
                            public void onPermissionDeniedBySystem() {
                                Toast.makeText(activity,"App do not have storage permission.",Toast.LENGTH_SHORT).show();

                            }
                        });

                    }else {
                        // The one-element array lets the anonymous listeners below reach the
                        // dialog, which is assigned before they are set.
                        final SwipeDismissDialog[] dialog = new SwipeDismissDialog[1];
                        View dialogView = LayoutInflater.from(currentHolder.rootView.getContext()).inflate(R.layout.dialog_expire_confirm, null);
                        Button okBtn = (Button) dialogView.findViewById(R.id.cntn);
                        Button cancelBtn  = (Button)dialogView.findViewById(R.id.cancel);
                        TextView msg = (TextView) dialogView.findViewById(R.id.msg);

                        // The locked dialog shows the item's own message, with purchase, cancel
                        // and redeem-coupon actions.
                        msg.setText(items.get(position).getMessage());
                        okBtn.setText("PURCHASE NOW");
                        dialog[0] = new SwipeDismissDialog.Builder(currentHolder.rootView.getContext()).setView(dialogView).build().show();

                        // Opens the screen from LaunchRouter.getPackageRateActivity with the
                        // subject id, chapter id and title, then closes the dialog.
                        okBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                TrackingHelper.trackScreen(activity,"expire","purchasenow");
                                Intent in = new Intent();
                                in.setClass(currentHolder.rootView.getContext(), LaunchRouter.getPackageRateActivity());
                                in.putExtra("Subjectid", items.get(position).getSubjectId());
                                in.putExtra("Chapterid", items.get(position).getChapterId());
                                in.putExtra("title", items.get(position).getTitle());
                                currentHolder.rootView.getContext().startActivity(in);
                                dialog[0].dismiss();
                            }
                        });


                        cancelBtn.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View view) {
                                dialog[0].dismiss();

                            }
                        });

                        (dialogView.findViewById(R.id.redeemCoupon)).setOnClickListener(view1 -> showRedeemDialog(view1));




                    }
                }

                // Casts activity to AppCompatActivity to reach its fragment manager, so a host of
                // any other type would throw ClassCastException.
                private void showRedeemDialog(View view1) {

                    RedeemFragment fragment = RedeemFragment.newInstance();
                    fragment.show(((AppCompatActivity)activity).getSupportFragmentManager(), "redeemfragment");
                }
            });




            // A row tap follows the same subscription rule as the download button. Allowed rows
            // open the chapter's topic screen with ids, title, "from" set to "T", and two extras
            // copied from the host's intent.
            currentHolder.rootView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                            String type = SubscriptionHelper.getSubscriptionType(activity);
                            if (type.equalsIgnoreCase("lockNone") ||
                                    (type.equalsIgnoreCase("lockSome") && (!items.get(position).getStatus().equalsIgnoreCase("2")))) {

                                Intent in = new Intent();
                                in.putExtra("Chapterid", items.get(position).getChapterId());
                                in.putExtra("from", "T");
                                in.putExtra("Subjectid", items.get(position).getSubjectId());
                                in.putExtra("title", items.get(position).getTitle());
                                in.putExtra("paidsubject", activity.getIntent().getStringExtra("paidsubject"));
                                in.putExtra("subjectmessage", activity.getIntent().getStringExtra("subjectmessage"));

                                // Legacy mode opens AllinOneActivity; otherwise
                                // DownloadTopicActivity opens.
                                if(AppTypeHelper.isLegacyMode()) {
                                    in.setClass(activity, AllinOneActivity.class);
                                }else{
                                    in.setClass(activity, DownloadTopicActivity.class);
                                }

                                activity.startActivity(in);

                            } else {
                                // A disallowed row shows the same purchase, cancel and redeem
                                // dialog as the download button.
                                final SwipeDismissDialog[] dialog = new SwipeDismissDialog[1];
                                View dialogView = LayoutInflater.from(currentHolder.rootView.getContext()).inflate(R.layout.dialog_expire_confirm, null);
                                Button okBtn = (Button) dialogView.findViewById(R.id.cntn);
                                Button cancelBtn  = (Button)dialogView.findViewById(R.id.cancel);
                                TextView msg = (TextView) dialogView.findViewById(R.id.msg);

                                msg.setText(items.get(position).getMessage());
                                okBtn.setText("PURCHASE NOW");
                                dialog[0] = new SwipeDismissDialog.Builder(currentHolder.rootView.getContext()).setView(dialogView).build().show();

                                okBtn.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        TrackingHelper.trackScreen(activity,"expire","purchasenow");
                                        Intent in = new Intent();
                                        in.setClass(currentHolder.rootView.getContext(), LaunchRouter.getPackageRateActivity());
                                        in.putExtra("Subjectid", items.get(position).getSubjectId());
                                        in.putExtra("Chapterid", items.get(position).getChapterId());
                                        in.putExtra("title", items.get(position).getTitle());
                                        currentHolder.rootView.getContext().startActivity(in);
                                        dialog[0].dismiss();
                                    }
                                });


                                cancelBtn.setOnClickListener(new View.OnClickListener() {

                                    @Override
                                    public void onClick(View view) {
                                        dialog[0].dismiss();

                                    }
                                });


                                (dialogView.findViewById(R.id.redeemCoupon)).setOnClickListener(view1 ->showRedeemDialog(view1) );

                            }
                        }

                        // Same as the download button's helper: the host must be an
                        // AppCompatActivity.
                        private void showRedeemDialog(View view1) {

                            RedeemFragment fragment = RedeemFragment.newInstance();

                            fragment.show(((AppCompatActivity)activity).getSupportFragmentManager(), "redeemfragment");
                        }
                    }
            );
        }else if(holder instanceof LoadingViewHolder){
            ((LoadingViewHolder) holder).progressBar.setIndeterminate(true);
        }
    }

    /**
     * Starts file number position of chapterList, or ends the run once position reaches the list
     * size. A file whose local ".bpl" copy already has the reported size is skipped by calling
     * this method again with the next index. For example, with 3 files where file 1 is complete:
     * index 0 downloads, index 1 is skipped and index 2 starts at once, and after 2 completes,
     * index 3 ends the run.
     */
    private void startDownload(int position){
        // The listener reads this index to choose the next file and to show "n / total".
        currentHolder.position = position;

        if(chapterList.getResponse().size()>position){
            currentDownload = new com.soldedor.download.downloader.DownloadRequest();
            currentDownload.setChapterTopicId(chapterList.getResponse().get(currentHolder.position).getChapterTopicId());
            currentDownload.setFlashId(chapterList.getResponse().get(currentHolder.position).getFlashId());
            currentDownload.setUserId(getStringPref(activity,"userId"));
            // The record is added before the size check, so skipped files are tracked too.
            pendingDownloads.add(currentDownload);
            try {

                // The previous manager must be stopped and released before a new one replaces it
                // below.
                downloadManager.cancelAll();
                downloadManager.release();

            }catch (Exception e){
            }

            String fileUrl = chapterList.getResponse().get(currentHolder.position).getFileUrl();
            // For ".../files/lesson1.mp4" this gives fileBaseName "lesson1" and extension "mp4".
            fileBaseName = fileUrl.substring(fileUrl.lastIndexOf("/")+1,fileUrl.lastIndexOf("."));
            String extension = fileUrl.substring(fileUrl.lastIndexOf(".")+1,fileUrl.length());

            currentHolder.position = position;
            // One file at a time, and chaining happens in the listener, not inside the manager.
            final int downloadConcurrency = 1;
            downloadManager = new ThinDownloadManager(downloadConcurrency);
            // retry() does nothing, and getCurrentTimeout returns a fixed value.
            RetryPolicy config = new RetryPolicy() {

                @Override
                public void retry() throws RetryError {
                }

                @Override
                public int getCurrentTimeout() {
                    return 50000000;
                }

            };

            // The folder is the storage root plus getStoragePath(subject code, chapter topic
            // code), which also creates any missing levels.
            File destinationFolderPath = new File(StorageUtils.getRootWithSdCardCheck(activity)+"/" +
                    getStoragePath(chapterList.getResponse().get(currentHolder.position).getSubjectCode(),
                            chapterList.getResponse().get(currentHolder.position).getChapterTopicCode()));

            // File.length() is 0 for a missing file, so a missing file is downloaded unless its
            // reported size is 0. A partial file of any other length is downloaded again.
            int fileSize = (int)chapterList.getResponse().get(currentHolder.position).getFileSize();
            long fileSize2 = new File(destinationFolderPath.getPath()+"/" + fileBaseName + ".bpl").length();
            if(fileSize2 != fileSize) {
                Uri downloadUrl = Uri.parse(fileUrl);
                Uri destinationUri = Uri.parse(destinationFolderPath.getPath() + "/" + fileBaseName + ".bpl");

                 DownloadRequest downloadRequest = new DownloadRequest(downloadUrl)
                        .setDestinationURI(destinationUri)
                        .setPriority(DownloadRequest.Priority.HIGH)
                        .setRetryPolicy(config)
                        .setDownloadContext(activity)
                        .setStatusListener(downloadListener);

                // Add a new download.
                currentHolder.downloadId = downloadManager.add(downloadRequest);
            }else {
                // Skipped files count as done, and the next index is tried at once.
                progress = 100;
                startDownload(++currentHolder.position);
            }

        }else {
            // End of run: every record is reported as JSON, the dialog closes, and all rows rebind
            // so their bars recount the files now on storage.
            TrackingHelper.trackFlash(activity,AppController.fromActivity(activity).getGson().toJson(pendingDownloads));
            pendingDownloads.clear();
            Logger.log("Complete -----231213");
            currentHolder.progressDialog.dismiss();
            notifyDataSetChanged();
        }
    }

    /**
     * Returns a path relative to the storage root and creates each level first. ensureFolder makes
     * only one level, so parents must come before children. Class id "38" uses the fixed "Data
     * Pla00" folder; otherwise the folder is "Data " plus the subject code. The chapter code is
     * the last level, for example subject "PHY" and chapter "C01" give ".../Data PHY/C01".
     */
    public String getStoragePath(String subjectCode, String chapterCode){
        String path;
        ensureFolder("MiDas eCLASS");
        if(getClassId().equals("38")){
            ensureFolder("MiDas eCLASS/Data Pla00/");
            ensureFolder("MiDas eCLASS/Data Pla00/"+chapterCode);
            path = "MiDas eCLASS/Data Pla00/"+chapterCode;
        }else {
            ensureFolder("MiDas eCLASS/Data "+subjectCode);
            ensureFolder("MiDas eCLASS/Data "+subjectCode+"/"+chapterCode);
            path = "MiDas eCLASS/Data "+subjectCode+"/"+chapterCode;
        }
        Logger.log("Folder location ===> "+path);
        return path;
    }

    /**
     * Splits the comma list and adds up the files found under each folder. For example, "C01,C02"
     * holding 2 and 3 files gives 5.
     */
    public int countFilesIn(String subjectCode,String filenames){
        String[] list  = filenames.split(",");
        int count = 0;
        for (int d = 0;d<list.length;d++){
            count+=countFilesAt(getStoragePath(subjectCode,list[d]));
        }
        return  count;
    }

    /**
     * The name is a path relative to the storage root, as returned by getStoragePath.
     */
    public int countFilesAt(String fileName){
        return countFiles(new File(StorageUtils.getRootWithSdCardCheck(activity)+"/"+fileName));

    }

    /**
     * Counts regular files through every nested folder; folders themselves are not counted. On a
     * path that is not a directory, listFiles returns null and the loop throws, which
     * onBindViewHolder catches.
     */
    public int countFiles(File file){
        int count = 0;
        for(File file1 : file.listFiles()){
            if(file1.isDirectory()){
                count+=countFiles(file1);
            }else {
                count++;
            }
        }

        return count;
    }

    /**
     * Creates only the last level, and its result is ignored.
     */
    private void ensureFolder(String folder){
        File file = new File(StorageUtils.getRootWithSdCardCheck(activity)+"/"+folder);
        if(!file.exists()){
            file.mkdir();
        }
    }

    /**
     * The "tempclassId" preference overrides "childclassid" unless it holds a single space, which
     * is treated as unset.
     */
    public String getClassId(){

        String classid =getStringPref(activity,"childclassid");
        String tempClassId =getStringPref(activity,"tempclassId");

        if(!tempClassId.equals(" ")){
            classid = getStringPref(activity,"tempclassId");
        }

        return classid;
    }

    /**
     * Reports any records still pending and releases the manager. Exceptions are swallowed, for
     * example when no download was ever started.
     */
    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        try {
            if(!pendingDownloads.isEmpty()){
                TrackingHelper.trackFlash(activity,AppController.fromActivity(activity).getGson().toJson(pendingDownloads));
                pendingDownloads.clear();
            }
            downloadManager.release();
        }catch (Exception e){
        }
    }

    /**
     * Events from requests other than currentHolder.downloadId are ignored, so only the active
     * file drives the dialog and the chaining.
     */
    class ChapterDownloadListener implements DownloadStatusListenerV1 {
        @Override
        public void onDownloadComplete(DownloadRequest downloadRequest) {
            // Continue with the next file, or finish when all files are done
            if(downloadRequest.getDownloadId() == currentHolder.downloadId) {
                // position is normally the index just finished and is below the size, so the next
                // index starts. When that index equals the size, startDownload's end branch
                // finishes the run.
                if(chapterList.getResponse().size()>currentHolder.position) {

                    progress = 100;
                    startDownload(++currentHolder.position);
                }else if (chapterList.getResponse().size()==currentHolder.position){
                    Logger.log("Complete -----231213*");
                    currentHolder.progressDialog.dismiss();
                    notifyDataSetChanged();
                    Toast.makeText(activity,"Download Complete",Toast.LENGTH_SHORT).show();

                }else {
                    Logger.log("Complete -----231213#");
                    currentHolder.progressDialog.dismiss();
                    notifyDataSetChanged();
                }
            }
        }

        @Override
        public void onDownloadFailed(DownloadRequest downloadRequest, int errorCode, String errorMessage) {
            // A failure stops the chain: later files are not started, and their records stay
            // pending until the next run's end or the adapter's detach.
            if(downloadRequest.getDownloadId() == currentHolder.downloadId) {
                currentHolder.progressDialog.dismiss();
                Toast.makeText(activity,"Download failed",Toast.LENGTH_SHORT).show();
            }
        }
        @Override
        public void onProgress(DownloadRequest downloadRequest, long total, long downloaded, int progress) {

            // For example, index 1 of 3 at 40% reads "Downloading (1 / 3 videos) 40% ...".
            if(downloadRequest.getDownloadId() == currentHolder.downloadId) {
                currentHolder.progressDialog.setMessage("Downloading ("+currentHolder.position+" / "+chapterList.getResponse().size()+" "+videoLabel(chapterList.getResponse().size())+") " + progress + "% ...");
                currentHolder.progressDialog.setProgress(progress);
            }
        }
    }

    /**
     * Plural only above one, so both 0 and 1 read "video".
     */
    private String videoLabel(int size){
        return (size>1)?"videos":"video";
    }

    /**
     * Gson target for the chapter file list reply, and getResponse() yields its ChapterResponse
     * entries.
     */
    public class VideoListResponse extends HelpResponse<com.soldedor.download.chapter.ChapterResponse> {


    }
}
