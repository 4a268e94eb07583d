// Stand-in for the androidx data-binding runtime (not served by Maven Central): only the members this app calls.
package androidx.databinding.adapters;

import android.graphics.drawable.ColorDrawable;

/** Conversions the binding expressions use. */
public class Converters {

    /** A colour int bound where a drawable is expected. */
    public static ColorDrawable convertColorToDrawable(int color) {
        return new ColorDrawable(color);
    }
}
