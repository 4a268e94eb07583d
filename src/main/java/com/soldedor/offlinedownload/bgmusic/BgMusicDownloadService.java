/*
 * Foreground service that downloads a list of background music URLs one at a time into the offline
 * media folder, using PRDownloader. onStartCommand reads the class id and URL list from the intent
 * once. downloadNextFile then works through the list from its head: files already present are
 * skipped, and each finished or failed download removes the head and calls downloadNextFile again,
 * so the list itself is the queue. The static running flag is set in onCreate and cleared by
 * stopDownload and onDestroy. downloadNextFile stops the service when it finds the flag cleared,
 * and also once the list is empty.
 */
package com.soldedor.offlinedownload.bgmusic;

import android.content.Intent;
import android.os.IBinder;

import com.downloader.Error;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;
import com.soldedor.offlinedownload.BaseForegroundService;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.Logger;
import com.soldedor.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BgMusicDownloadService extends BaseForegroundService {


    /**
     * Keeps a repeated onStartCommand from re-reading the intent and starting a second chain;
     * reset when the service stops.
     */
    private boolean started = false;
    /**
     * Static, so it can be read without a service instance; clearing it makes downloadNextFile end
     * the chain at its next step.
     */
    public static boolean running = false;

    List<String> files = new ArrayList<>();
    /**
     * Size of the list when the service started; it stays fixed while files shrinks, for the
     * progress count.
     */
    int totalFiles = 0;
    String classId;

    /**
     * Id of the PRDownloader request in flight, or -1 when none, so stopDownload knows whether to
     * cancel.
     */
    private int downloadId = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    protected String getNotificationTitle() {
        return "Downloading background music";
    }

    @Override
    protected String getServiceName() {
        return "BgMusicDownloadService";
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // the base service returned its stop code
        if (super.onStartCommand(intent, flags, startId) == 124421) {
                // On the base service's stop path the flag is cleared and the intent is never
                // read.
                running = false;
            return START_NOT_STICKY;
        }
        try {
            if (!started) {
                // A null intent, or an intent without bgFiles, throws NullPointerException here or
                // at files.size(). The catch below then stops the service with the error flag.
                classId = intent.getStringExtra("eClassId");
                files = intent.getStringArrayListExtra("bgFiles");
                totalFiles = files.size();

                DownloadLogger.log(getServiceName() + " service started FOR:: ", " CLASS ID::" + classId + " TOTAL FILES:::" + totalFiles );
                downloadNextFile();
                // Set after downloadNextFile returns; the download itself continues through the
                // listeners below.
                started = true;
            }

            // START_STICKY is also returned for later start commands that arrive while a chain is
            // running.
            return START_STICKY;

        } catch (NullPointerException e) {
            stopDownload(true);
        }

        return START_NOT_STICKY;
    }

    public void downloadNextFile() {
        // A stop requested between downloads takes effect here, before the next file starts.
        if (!running) {
            stopDownload(false);
            return;
        }
        if (files!=null && files.size()>0) {
            String file = files.get(0);
            // The file name is the text after the last '/', so .../music/rain.mp3 gives rain.mp3.
            // It is used for the existence check and, decoded, as the saved name.
            String fileName = file.substring(file.lastIndexOf("/") + 1);

            File root = new File(StorageUtils.createMaOffFolder(getApplicationContext()));
            // A file that is already saved is dropped from the head, and the method recurses to
            // the next one without starting a download, once per saved file.
            if (StorageUtils.maOffFileExists(getApplicationContext(), fileName)) {
                if(files.size()>0)
                    files.remove(0);
                downloadNextFile();
                return;
            }

            DownloadLogger.log(getServiceName() + " fetch startFetchDownload", files.size() + " ** FILES HERE" );

            // Cancels any earlier requests and re-initialises the downloader before each file.
            PRDownloader.cancelAll();
            PRDownloader.cleanUp(1000);

            PRDownloaderConfig downloadConfig = PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build();
            // Only spaces are escaped: my song.mp3 becomes my%20song.mp3, and other characters
            // pass unchanged.
            String url = file.replace(" ", "%20");

            PRDownloader.initialize(getApplicationContext(), downloadConfig);

            downloadId = PRDownloader.download(url, root.getPath(), StorageUtils.decodeFileName(fileName)).build()
                    .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                        @Override
                        public void onStartOrResume() {
                            DownloadLogger.log(getServiceName() + " PR onStartOrResume", "start or resume what?" );
                            // The count shows the current file's position. The current file is
                            // still at the head of files, so with totalFiles 4 and files.size() 3
                            // it reads (2 / 4).
                            updateNotification(0, "Downloading background music (" + (totalFiles - files.size() + 1) + " / " + totalFiles + ") ", null);
                        }
                    })
                    .setOnPauseListener(new OnPauseListener() {
                        @Override
                        public void onPause() {
                            DownloadLogger.log(getServiceName() + " PR onPause", "pause for sure" );
                        }
                    })
                    .setOnCancelListener(new OnCancelListener() {
                        @Override
                        public void onCancel() {
                            DownloadLogger.log(getServiceName() + " PR onCancel", "cancel it" );
                        }
                    })
                    .setOnProgressListener(new OnProgressListener() {
                        @Override
                        public void onProgress(Progress progress) {
                        }
                    })
                    .start(new OnDownloadListener() {
                        @Override
                        public void onDownloadComplete() {
                            DownloadLogger.log(getServiceName() + " PR onDownloadComplete", "COMPLETED ::" );
                            // Completion and error take the same path: the head is removed and the
                            // chain moves on, so a failed file is not retried in this run.
                            downloadId = -1;
                            if(files.size()>0)
                                files.remove(0);
                            downloadNextFile();
                        }

                        @Override
                        public void onError(Error downloadError) {
                            DownloadLogger.log(getServiceName() + " PR onError", "ERROR :: CODE:: " + downloadError.getResponseCode() + " MSG :" + downloadError.getServerErrorMessage() );
                            downloadId = -1;
                            if(files.size()>0)
                                files.remove(0);
                            downloadNextFile();
                        }
                    });

        } else {
            Logger.log("Complete -----231213");
            stopDownload(false);
        }
    }

    @Override
    protected void stopDownload(boolean withError) {
        if (withError)
            DownloadLogger.log(getServiceName() + " failed", "with error --> Kill service");

        // Only an active request is cancelled; -1 means none is in flight.
        if (downloadId != -1)
            PRDownloader.cancel(downloadId);

        stopForeground(true);
        stopSelf();
        // Clearing both flags lets a later start command begin a fresh chain.
        running = false;
        started = false;

    }

    @Override
    public void onDestroy() {
        // The flags are cleared here too, for a destroy that does not come through stopDownload.
        running = false;
        started = false;
        DownloadLogger.log(getServiceName() + " onDestroy", "service is destroyed" );
        super.onDestroy();
    }

}
