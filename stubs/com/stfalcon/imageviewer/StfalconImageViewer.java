// Stand-in for the StfalconImageViewer library (not served by Maven Central): only the members this app calls.
package com.stfalcon.imageviewer;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.stfalcon.imageviewer.listeners.OnDismissListener;
import com.stfalcon.imageviewer.listeners.OnImageChangeListener;
import com.stfalcon.imageviewer.loader.ImageLoader;

/**
 * A full-screen viewer of a list of images, one at a time, with the app's overlay view on top.
 * This stand-in moves between images only through setCurrentPosition (no swiping or zooming).
 */
public class StfalconImageViewer<T> {
    private final Builder<T> builder;
    private final Dialog dialog;
    private final ImageView imageView;
    private int position;

    private StfalconImageViewer(Builder<T> builder) {
        this.builder = builder;
        FrameLayout root = new FrameLayout(builder.context);
        root.setBackgroundColor(Color.BLACK);
        imageView = new ImageView(builder.context);
        root.addView(imageView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.overlayView != null) {
            if (builder.overlayView.getParent() != null) ((ViewGroup) builder.overlayView.getParent()).removeView(builder.overlayView);
            root.addView(builder.overlayView);
        }
        dialog = new Dialog(builder.context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(root);
        if (!builder.hiddenStatusBar && dialog.getWindow() != null)
            dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setOnDismissListener(d -> {
            if (builder.dismissListener != null) builder.dismissListener.onDismiss();
        });
        position = Math.max(0, Math.min(builder.startPosition, builder.images.length - 1));
    }

    public void show() {
        setCurrentPosition(position);
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public int currentPosition() {
        return position;
    }

    /** Shows the image at the position (ignored outside the list) and tells the change listener. */
    public void setCurrentPosition(int position) {
        if (position < 0 || position >= builder.images.length) return;
        this.position = position;
        builder.imageLoader.loadImage(imageView, builder.images[position]);
        if (builder.imageChangeListener != null) builder.imageChangeListener.onImageChange(position);
    }

    public static class Builder<T> {
        private final Context context;
        private final T[] images;
        private final ImageLoader<T> imageLoader;
        private int startPosition;
        private View overlayView;
        private int imagesMargin;
        private boolean hiddenStatusBar = true;
        private boolean zoomingAllowed = true;
        private boolean swipeToDismissAllowed = true;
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

        /**
         * The margin is stored and never applied, unlike the library, which puts this space
         * between the images.
         */
        public Builder<T> withImagesMargin(int imagesMargin) {
            this.imagesMargin = imagesMargin;
            return this;
        }

        public Builder<T> withHiddenStatusBar(boolean hiddenStatusBar) {
            this.hiddenStatusBar = hiddenStatusBar;
            return this;
        }

        public Builder<T> allowZooming(boolean zoomingAllowed) {
            this.zoomingAllowed = zoomingAllowed;
            return this;
        }

        /**
         * Stored only: no swipe closes this stub's dialog, while the library lets the user swipe
         * the image away to dismiss the viewer.
         */
        public Builder<T> allowSwipeToDismiss(boolean swipeToDismissAllowed) {
            this.swipeToDismissAllowed = swipeToDismissAllowed;
            return this;
        }

        public Builder<T> withImageChangeListener(OnImageChangeListener imageChangeListener) {
            this.imageChangeListener = imageChangeListener;
            return this;
        }

        public Builder<T> withDismissListener(OnDismissListener dismissListener) {
            this.dismissListener = dismissListener;
            return this;
        }

        public StfalconImageViewer<T> build() {
            return new StfalconImageViewer<>(this);
        }
    }
}
