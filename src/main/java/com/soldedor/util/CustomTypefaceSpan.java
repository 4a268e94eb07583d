/*
 * Span that both draws and measures its text in a fixed Typeface, so measured widths match what is
 * drawn, and fakes any bold or italic the text already had that the new typeface lacks.
 */
package com.soldedor.util;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * A TypefaceSpan that draws its text in the given Typeface (e.g. one loaded from the assets).
 */
public class CustomTypefaceSpan extends TypefaceSpan {

    private final Typeface typeface;

    public CustomTypefaceSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        apply(paint);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        apply(paint);
    }

    private void apply(Paint paint) {
        int oldStyle = paint.getTypeface() == null ? 0 : paint.getTypeface().getStyle();
        // These are the styles the old paint had that the new typeface lacks: an old BOLD_ITALIC
        // (3) against a new ITALIC (2) gives 3 & ~2 = 1, so only bold is faked.
        int fake = oldStyle & ~typeface.getStyle();
        if ((fake & Typeface.BOLD) != 0) paint.setFakeBoldText(true);
        if ((fake & Typeface.ITALIC) != 0) paint.setTextSkewX(-0.25f);
        paint.setTypeface(typeface);
    }
}
