// Stand-in for ExoPlayer 2.x (not served by Maven Central): only the members this app calls.
package com.google.android.exoplayer2.upstream.cache;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * A cache kept in one folder: each key's data is one whole file there, named by the URL-encoded
 * key (written as "name.part" until committed).
 */
public final class SimpleCache implements Cache {

    private final File cacheDir;

    public SimpleCache(File cacheDir, CacheEvictor evictor) {
        this.cacheDir = cacheDir;
    }

    @Override
    public File startFile(String key, long position, long maxLength) {
        cacheDir.mkdirs();
        try {
            return new File(cacheDir, URLEncoder.encode(key, "UTF-8") + ".part");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void commitFile(File file) {
        File done = new File(file.getParent(), file.getName().replaceAll("\\.part$", ""));
        done.delete();
        if (!file.renameTo(done)) throw new IllegalStateException("cannot commit " + file);
    }
}
