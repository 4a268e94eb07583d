/*
 * A numeric-only Material text input that fixes its hint, text and background tint colours and
 * medium text appearance when built, and lets callers cap its length afterwards. The two shorter
 * constructors chain down to the three-argument one, so every construction path applies the same
 * styling.
 */
package brivevia.net.sctlib;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.text.InputFilter;
import android.text.InputType;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

class MaxLengthEditText extends TextInputEditText {

    private final Context context;

    public MaxLengthEditText(Context context) {
        this(context, null);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs) {
        // Uses the style resource from AppResources as the default style when the layout gives
        // none.
        this(context, attrs, AppResources.StyleRes.editTextStyle);
    }

    public MaxLengthEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;

        this.setTextIsSelectable(false);

        this.setHintTextColor(Color.parseColor("#727272"));
        this.setTextColor(Color.parseColor("#111111"));
        this.setTextAppearance(context, android.R.style.TextAppearance_Medium);
        this.setInputType(InputType.TYPE_CLASS_NUMBER);
        this.getBackground().setColorFilter(Color.parseColor("#c3c9c9"), PorterDuff.Mode.SRC_ATOP);
    }

    public void setMaxLength(int length) {
        // Replaces any filters already set, so calling this twice keeps only the last limit; with
        // 16, a seventeenth character is rejected.
        this.setFilters(new InputFilter[]{new InputFilter.LengthFilter(length)});
    }
}
