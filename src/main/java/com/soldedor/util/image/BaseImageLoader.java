package com.soldedor.util.image;

import android.net.Uri;

/**
 * Loads an image from a Uri into a view of type V, with loader-specific extras E.
 */
public abstract class BaseImageLoader<V, E> {
    public abstract void loadImage(V view, Uri uri, E extra);
}
