/*
 * Holds typed references to the bubble animation layout: eight GIF views, a custom bubble view, a
 * wave view, two icons, a web view and the root container. A subclass finds the views in the
 * inflated tree and passes them to the protected constructor, which only stores them in final
 * fields. Nothing is bound and no nested binding is registered, so these fields are the whole
 * interface.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.john.waveview.WaveView;
import com.soldedor.util.customView.BubbleView;

import im.delight.android.webview.AdvancedWebView;

import pl.droidsonroids.gif.GifImageView;

public abstract class BubbleAnimationBinding extends ViewDataBinding {
    @NonNull
    public final GifImageView animGif1;
    @NonNull
    public final GifImageView animGif2;
    @NonNull
    public final GifImageView animGif3;
    @NonNull
    public final GifImageView animGif4;
    @NonNull
    public final GifImageView animGif5;
    @NonNull
    public final GifImageView animGif6;
    @NonNull
    public final GifImageView animGif7;
    @NonNull
    public final GifImageView animGif8;
    @NonNull
    public final BubbleView bubbleView;
    @NonNull
    public final ImageView icon1;
    @NonNull
    public final ImageView icon2;
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final WaveView waveView;
    @NonNull
    public final AdvancedWebView webView;

    /**
     * animGif1 to animGif8 share a type and are told apart only by position, so a subclass must
     * pass them in this order. Swapped arguments still compile but wire the wrong view.
     */
    protected BubbleAnimationBinding(Object _bindingComponent, View _root, int _localFieldCount,
            BubbleView bubbleView, GifImageView animGif1, GifImageView animGif2,
            GifImageView animGif3, GifImageView animGif4, GifImageView animGif5,
            GifImageView animGif6, GifImageView animGif7, GifImageView animGif8,
            ImageView icon1, ImageView icon2, RelativeLayout rootLayout, WaveView waveView,
            AdvancedWebView webView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bubbleView = bubbleView;
        this.animGif1 = animGif1;
        this.animGif2 = animGif2;
        this.animGif3 = animGif3;
        this.animGif4 = animGif4;
        this.animGif5 = animGif5;
        this.animGif6 = animGif6;
        this.animGif7 = animGif7;
        this.animGif8 = animGif8;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.rootLayout = rootLayout;
        this.waveView = waveView;
        this.webView = webView;
    }
}
