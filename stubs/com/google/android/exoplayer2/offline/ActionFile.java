// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.offline;

import java.io.File;
import java.io.IOException;

/**
 * The file that keeps download actions across runs. This stand-in keeps none (a download runs
 * to its end while the app runs): load gives none and store writes nothing.
 */
public final class ActionFile {

    private final File actionFile;

    public ActionFile(File actionFile) {
        this.actionFile = actionFile;
    }

    public DownloadAction[] load(DownloadAction.Deserializer... deserializers) throws IOException {
        return new DownloadAction[0];
    }

    public void store(DownloadAction... downloadActions) throws IOException {
    }
}
