/*
 * WorkManager job that finds which background music files of a class are not yet saved offline and
 * hands that list to BgMusicDownloadService. Each track adds up to four URLs, one per music slot,
 * in slot order, and a URL found in several slots or tracks is added once per occurrence. The
 * service starts only when at least one file is missing, and the work reports success in both
 * cases.
 */
package com.soldedor.offlinedownload.bgmusic;

import android.content.Context;
import android.content.Intent;

import androidx.core.content.ContextCompat;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.sync.DbSyncHelper;
import com.soldedor.util.StorageUtils;

import java.util.ArrayList;
import java.util.List;

public class BgMusicWorker extends Worker {
    public BgMusicWorker(Context c, WorkerParameters params) {
        super(c, params);
    }

    @Override
    public ListenableWorker.Result doWork() {

        String classId = getInputData().getString("eClassId");
        DownloadLogger.log("bgMusic doWork", "Work started CLASS ID::" + classId );

        DbSyncHelper dbSyncHelper = new DbSyncHelper();

        List<BgMusicTrack> bgMusicList = dbSyncHelper.getBgMusic(classId);

        List<String> bgFiles = new ArrayList<>();
        for (BgMusicTrack track : bgMusicList) {
            if (!isFileDownloaded(track.getMusic1())) {
                bgFiles.add(track.getMusic1());
            }
            if (!isFileDownloaded(track.getMusic2())) {
                bgFiles.add(track.getMusic2());
            }
            if (!isFileDownloaded(track.getMusic3())) {
                bgFiles.add(track.getMusic3());
            }
            if (!isFileDownloaded(track.getMusic4())) {
                bgFiles.add(track.getMusic4());
            }
        }

        if (bgFiles.size()>0) {
            Intent intent = new Intent(getApplicationContext(), BgMusicDownloadService.class);
            intent.putExtra("eClassId", classId);
            intent.putStringArrayListExtra("bgFiles", (ArrayList<String>)bgFiles);
            ContextCompat.startForegroundService(getApplicationContext(), intent);
        }
        return ListenableWorker.Result.success();
    }

    private boolean isFileDownloaded(String file) {

        // Matches on the text after the last '/', so .../bg/rain.mp3 checks rain.mp3. A string
        // without '/' is used whole, because lastIndexOf gives -1 and the substring starts at 0.
        String fileName = file.substring(file.lastIndexOf("/") + 1);
        return StorageUtils.maOffFileExists(getApplicationContext(), fileName);

    }
}
