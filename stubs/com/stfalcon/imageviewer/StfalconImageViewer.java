// Stand-in for the StfalconImageViewer library (not served by Maven Central): only the members this app calls.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import android.view.View;

import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

/**
 * Full-screen viewer over a list of images: one image at a time on a black background, with the
 * caller's overlay view on top. Tapping the image shows the next one; back closes it.
 */
public class StfalconImageViewer<T> {
    private final Builder<T> builder;
    private final Dialog dialog;
    private final ImageView imageView;
    private int position;

    private StfalconImageViewer(Builder<T> builder) {
        this.builder = builder;
        Context context = builder.context;
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int margin = builder.imagesMarginRes != 0 ? context.getResources().getDimensionPixelSize(builder.imagesMarginRes) : 0;
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(margin, 0, margin, 0);
        root.addView(imageView, params);
        if (builder.overlayView != null) root.addView(builder.overlayView);
        imageView.setOnClickListener(v -> setCurrentPosition(position + 1));
        dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        dialog.setCancelable(builder.swipeToDismiss);
        if (builder.hiddenStatusBar && dialog.getWindow() != null)
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setOnDismissListener(d -> {
            if (builder.dismissListener != null) builder.dismissListener.onDismiss();
        });
        position = -1;
        setCurrentPosition(builder.startPosition);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public int currentPosition() {
        return position;
    }

    /** Shows the image at the given index; an index outside the list is ignored. */
    public void setCurrentPosition(int newPosition) {
        if (newPosition < 0 || newPosition >= builder.images.length || newPosition == position) return;
        position = newPosition;
        builder.imageLoader.loadImage(imageView, builder.images[position]);
        if (builder.imageChangeListener != null) builder.imageChangeListener.onImageChange(position);
    }

    public static class Builder<T> {
        private final Context context;
        private final T[] images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private View overlayView;
        private int imagesMarginRes;
        private boolean hiddenStatusBar;
        private boolean swipeToDismiss = true;
        private OnImageChangeListener imageChangeListener;
        private OnDismissListener dismissListener;

        public Builder(Context context, T[] images, ImageLoader<T> imageLoader) {
            this.context = context;
            this.images = images;
            this.imageLoader = imageLoader;
        }

        public Builder<T> withStartPosition(int startPosition) {
            this.startPosition = startPosition;
            return this;
        }

        public Builder<T> withOverlayView(View overlayView) {
            this.overlayView = overlayView;
            return this;
        }

        public Builder<T> withImagesMargin(int dimenRes) {
            this.imagesMarginRes = dimenRes;
            return this;
        }

        public Builder<T> withHiddenStatusBar(boolean hidden) {
            this.hiddenStatusBar = hidden;
            return this;
        }

        /** Zooming is not offered by this stand-in; the image is shown fitted. */
        public Builder<T> allowZooming(boolean allow) {
            return this;
        }

        public Builder<T> allowSwipeToDismiss(boolean allow) {
            this.swipeToDismiss = allow;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener listener) {
            this.imageChangeListener = listener;
            return this;
        }

        public Builder<T> withDismissListener(OnDismissListener listener) {
            this.dismissListener = listener;
            return this;
        }

        public StfalconImageViewer<T> build() {
            return new StfalconImageViewer<>(this);
        }
    }
}
