// Stand-in for the androidx data-binding runtime (not served by Maven Central): only the members this app calls.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Binding adapter for ImageView attributes. */
public class ImageViewBindingAdapter {

    /** android:src given as a drawable */
    public static void setImageDrawable(ImageView view, Drawable drawable) {
        view.setImageDrawable(drawable);
    }
}
