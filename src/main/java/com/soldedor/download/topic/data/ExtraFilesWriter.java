/*
 * Asks for write access to external storage and, once it is granted, replaces a token data file in
 * the madata folder under the app storage directory with an encrypted form of the given JSON, then
 * opens the video player for the given chapter topic, code and name.
 */
package com.soldedor.download.topic.data;

import android.Manifest;
import android.app.Activity;

import com.permission.helper.PermissionHelper;
import com.soldedor.offlinedownload.DownloadLogger;
import com.soldedor.util.AppUtils;
import com.soldedor.util.MdataFileNames;
import com.soldedor.util.VideoPlayerInstaller;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

public class ExtraFilesWriter {
    public static void saveFileWithPermission(final Activity mContext,final String json,final String chapterTopicId, final String topicCode, final String topicName) {

        new PermissionHelper(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 100).request(new PermissionHelper.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                File dir = new File(AppUtils.getStorageDirectory()+"/madata");
                if(!dir.exists())
                    dir.mkdir();

                // Any existing file is deleted first; a failed delete is only logged.
                File file = new File(AppUtils.getStorageDirectory()+"/madata/"+ MdataFileNames.getTokenDataFileName());
                try {
                    if (file.exists()) {
                            file.delete();
                         }
                } catch (Exception ex) {
                    DownloadLogger.log("ExtraFiles writeFile ex2", ex.getMessage());
                }
                try {
                    // FileWriter creates or truncates the file itself, so the write does not
                    // depend on createNewFile.
                    FileWriter writer = new FileWriter(file);
                    file.createNewFile();
                    writer.write(AppUtils.encryptText(json));
                    writer.close();
                } catch (IOException ex) {
                    DownloadLogger.log("ExtraFiles writeFile ex3", ex.getMessage());
                    // Unable to write file
                }

                // Runs even if writing failed, because write errors are only logged.
                VideoPlayerInstaller.launchVideoPlayer(mContext, true, chapterTopicId, topicCode, topicName);

            }

            // Denial in either form leaves the file untouched and the player not launched.
            @Override
            public void onPermissionDenied() {

            }

            @Override
            public void onPermissionDeniedBySystem() {

            }
        });

    }
}
