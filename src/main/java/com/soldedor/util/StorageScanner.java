/*
 * Walks the StorageManager's volumes and returns, in the order the manager gives them, one entry
 * per volume that has a directory, holding its path, its user-visible description and whether this
 * app can write there.
 */
package com.soldedor.util;

import android.content.Context;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the storage volumes of the device (internal, SD card, USB) with their paths.
 */
public class StorageScanner {

    public static List<StorageEntry> scanStorage(Context context) {
        List<StorageEntry> entries = new ArrayList<>();
        StorageManager storageManager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        for (StorageVolume volume : storageManager.getStorageVolumes()) {
            // getDirectory answers null for a volume that is not mounted, so such volumes are left
            // out of the list.
            File dir = volume.getDirectory();
            if (dir != null) {
                // canWrite is checked once, during the scan, as seen by this process, so an entry
                // does not follow later changes to the volume.
                entries.add(new StorageEntry(dir.getPath(), volume.getDescription(context), dir.canWrite()));
            }
        }
        return entries;
    }

    public static class StorageEntry {
        private final String path;
        private final String volumeName;
        private final boolean writable;

        StorageEntry(String path, String volumeName, boolean writable) {
            this.path = path;
            this.volumeName = volumeName;
            this.writable = writable;
        }

        public String getPath() {
            return path;
        }

        public String getVolumeName() {
            return volumeName;
        }

        public boolean isWritable() {
            return writable;
        }
    }
}
