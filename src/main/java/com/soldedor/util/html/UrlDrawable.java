package com.soldedor.util.html;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

/**
 * The drawable HtmlImageGetter hands out at once: empty until the download sets content and the
 * bounds, then it draws the downloaded image.
 */
public class UrlDrawable extends BitmapDrawable {

    protected Drawable content;

    @Override
    public void draw(Canvas canvas) {
        if (content != null) {
            content.draw(canvas);
        }
    }
}
