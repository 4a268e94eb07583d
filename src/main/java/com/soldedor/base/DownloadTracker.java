/*
 * Keeps an in-memory map from media URI to its saved download action and mirrors it to an action
 * file. The constructor loads the file synchronously into the map. After that, download-manager
 * task events drop finished entries, notify registered listeners and write a snapshot of the
 * remaining actions to disk. File writes go through a handler on a dedicated HandlerThread, so
 * storing never runs on the thread that delivers the event. The map itself is a plain HashMap read
 * and changed from the calling threads.
 */
package com.soldedor.base;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.offline.ActionFile;
import com.google.android.exoplayer2.offline.DownloadAction;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.SegmentDownloadAction;
import com.google.android.exoplayer2.ui.DefaultTrackNameProvider;
import com.google.android.exoplayer2.ui.TrackNameProvider;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Tracks media that has been downloaded.
 */
public class DownloadTracker implements DownloadManager.Listener {

    /**
     * Listens for changes in the tracked downloads.
     */
    public interface DownloadTrackerListener {

        /**
         * Called when the tracked downloads changed.
         */
        void onTrackedDownloadsChanged();

    }
    private final Context context;
    private final DataSource.Factory mediaSourceFactory;
    /**
     * Copy-on-write, so listeners can be iterated in notifyAndSave without copying while
     * registrations change.
     */
    private final CopyOnWriteArraySet<DownloadTrackerListener> listeners;
    /**
     * At most one action per URI; a later action loaded for the same URI replaces the earlier one.
     */
    private final HashMap<Uri, DownloadAction> downloads;
    private final ActionFile actionFile;
    private final Handler handler;
    private final TrackNameProvider trackNameProvider;

    public DownloadTracker(Context context, DataSource.Factory mediaSourceFactory, File actionFile, DownloadAction.Deserializer[] actionDeserializers) {

        this.context = context.getApplicationContext();
        this.mediaSourceFactory = mediaSourceFactory;
        this.actionFile = new ActionFile(actionFile);
        trackNameProvider = new DefaultTrackNameProvider(context.getResources());
        listeners = new CopyOnWriteArraySet<>();
        downloads = new HashMap<>();
        // The thread started here serves only the file writes posted in notifyAndSave. Nothing in
        // this class quits it.
        HandlerThread downloadManagerThread = new HandlerThread("DownloadTracker");
        downloadManagerThread.start();
        handler = new Handler(downloadManagerThread.getLooper());
        loadDownloads(actionDeserializers);

    }

    /**
     * Returns the keys of a segment download action tracked for the URI, and an empty list when
     * the URI is untracked or its action is not a SegmentDownloadAction. The element type K is
     * whatever the caller asks for and is not checked here.
     */
    public <K> List<K> getDownloadActions(Uri uri){

        if(!downloads.containsKey(uri))
            return Collections.emptyList();

        DownloadAction download = downloads.get(uri);

        if(download instanceof SegmentDownloadAction)
            return ((SegmentDownloadAction)download).keys;

        return Collections.emptyList();
    }

    @Override
    public void onTaskStateChanged(DownloadManager downloadManager, DownloadManager.TaskState taskState) {

        DownloadAction download = taskState.action;
        Uri uri = download.uri;
        // An entry is dropped when a remove action reaches task state 2, or when any other action
        // reaches state 4. Files are saved only when the map really held that URI.
        if (download.isRemoveAction && taskState.state == 2
                || !download.isRemoveAction && taskState.state == 4) {
            if (downloads.remove(uri) != null) {
                notifyAndSave();
            }
        }

    }

    @Override
    public void onInitialized(DownloadManager downloadManager) {
    }

    @Override
    public void onIdle(DownloadManager downloadManager) {
    }

    /**
     * Load saved Download Actions
     */
    private void loadDownloads(DownloadAction.Deserializer[] actionDeserializers) {

        try {

            // A load failure is logged and leaves the map empty, so tracking starts fresh rather
            // than failing construction.
            DownloadAction[] loadedDownloads = actionFile.load(actionDeserializers);
            for (DownloadAction download : loadedDownloads) {
                downloads.put(download.uri, download);
            }

        } catch (IOException e) {
            Log.e("DownloadTracker", "Failed to load tracked actions", e);
        }

    }

    private void notifyAndSave() {

        for (DownloadTrackerListener listener : listeners) {
            listener.onTrackedDownloadsChanged();
        }

        // The snapshot is taken here, on the calling thread, so the posted write stores the map as
        // it was at this change even if it changes again before the write runs.
        final DownloadAction[] downloadArray = downloads.values().toArray(new DownloadAction[0]);
        handler.post(new Runnable() {
            @Override
            public void run() {

                try {
                    actionFile.store(downloadArray);
                } catch (IOException e) {
                    Log.e("DownloadTracker", "Failed to store tracked actions", e);
                }

            }
        });
    }

}
