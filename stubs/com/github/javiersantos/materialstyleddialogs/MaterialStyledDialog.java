// Stand-in for MaterialStyledDialogs (not served by Maven Central): only the members this app calls.
package com.github.javiersantos.materialstyleddialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Shows the title, icon, description and the positive/negative buttons in a plain alert dialog.
 */
public class MaterialStyledDialog {

    private final MaterialDialog dialog;

    private MaterialStyledDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence description;
        private Integer icon;
        private boolean cancelable = true;
        private CharSequence positiveText;
        private CharSequence negativeText;
        private MaterialDialog.SingleButtonCallback positive;
        private MaterialDialog.SingleButtonCallback negative;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setIcon(Integer icon) {
            this.icon = icon;
            return this;
        }

        /**
         * The scale type is ignored, since this stub shows the icon through a plain dialog with no
         * header image to scale.
         */
        public Builder setScaleType(ImageView.ScaleType scaleType) {
            return this;
        }

        public Builder setDescription(CharSequence description) {
            this.description = description;
            return this;
        }

        public Builder setCancelable(Boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder onPositive(MaterialDialog.SingleButtonCallback callback) {
            this.positive = callback;
            return this;
        }

        public Builder setNegativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder onNegative(MaterialDialog.SingleButtonCallback callback) {
            this.negative = callback;
            return this;
        }

        public MaterialStyledDialog build() {
            final MaterialDialog d = new MaterialDialog(context);
            d.setTitle(title);
            d.setMessage(description);
            if (icon != null) d.setIcon(icon);
            d.setCancelable(cancelable);
            if (positiveText != null) {
                d.setButton(DialogInterface.BUTTON_POSITIVE, positiveText, (di, w) -> {
                    if (positive != null) positive.onClick(d, DialogAction.POSITIVE);
                });
            }
            if (negativeText != null) {
                d.setButton(DialogInterface.BUTTON_NEGATIVE, negativeText, (di, w) -> {
                    if (negative != null) negative.onClick(d, DialogAction.NEGATIVE);
                });
            }
            return new MaterialStyledDialog(d);
        }
    }
}
