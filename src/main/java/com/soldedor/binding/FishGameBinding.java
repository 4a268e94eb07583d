/*
 * Binds a fish game screen. It holds a question web view, volume and question images, four fish
 * GIFs, a bubble canvas, a wave view, a bubble-pop GIF and three animation GIFs. It maps the
 * inflated tree into a 14-slot array and passes the views to BubbleAnimationBinding. After that it
 * tracks only one dirty flag, since it sets no values and contains no other binding.
 */
package com.soldedor.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.john.waveview.WaveView;
import com.soldedor.midasecademy.R;
import com.soldedor.util.customView.BubbleView;

import im.delight.android.webview.AdvancedWebView;

import pl.droidsonroids.gif.GifImageView;

public class FishGameBinding extends BubbleAnimationBinding {

    /**
     * The layout has no includes, so mapBindings gets null.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 13 are the id'd views and slot 0 is the root RelativeLayout, so the array
        // needs 14 entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wvQuestion, 1);
        sViewsWithIds.put(R.id.imgVolume, 2);
        sViewsWithIds.put(R.id.imgQuestion, 3);
        sViewsWithIds.put(R.id.imgFish, 4);
        sViewsWithIds.put(R.id.imgFish1, 5);
        sViewsWithIds.put(R.id.imgFish2, 6);
        sViewsWithIds.put(R.id.imgFish3, 7);
        sViewsWithIds.put(R.id.canvas, 8);
        sViewsWithIds.put(R.id.wave_view, 9);
        sViewsWithIds.put(R.id.imgBubblePop, 10);
        sViewsWithIds.put(R.id.imgAnimLeft, 11);
        sViewsWithIds.put(R.id.imgAnimCenter, 12);
        sViewsWithIds.put(R.id.imgAnimRight, 13);
    }
    // Non-zero while bindings are pending.
    private long dirtyFlags = -1L;
    public FishGameBinding(DataBindingComponent bindingComponent, View view) {
        // The view array is computed inline before delegating, since Java allows nothing before
        // this(...).
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, sIncludes, sViewsWithIds));
    }
    private FishGameBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The views reach the parent in its parameter order, not slot order. The canvas from slot
        // 8 comes first, then the center, left and right animation GIFs from slots 12, 11 and 13,
        // then the bubble pop from slot 10 and the four fish from slots 4 to 7. After them come
        // the question and volume images, the root from slot 0, the wave from slot 9 and the web
        // view from slot 1. A changed index either fails the cast or wires the wrong view.
        super(bindingComponent, view, 0
                , (BubbleView) bindings[8]
                , (GifImageView) bindings[12]
                , (GifImageView) bindings[11]
                , (GifImageView) bindings[13]
                , (GifImageView) bindings[10]
                , (GifImageView) bindings[4]
                , (GifImageView) bindings[5]
                , (GifImageView) bindings[6]
                , (GifImageView) bindings[7]
                , (ImageView) bindings[3]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[0]
                , (WaveView) bindings[9]
                , (AdvancedWebView) bindings[1]
        );
        // rootLayout is inherited from the parent, which filled it from slot 0 in the call above.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is 1 << 0 because there are zero local fields. hasPendingBindings treats any
            // non-zero value as pending.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Resetting the flag is the entire pass, because no view values are set.
            this.dirtyFlags = 0;
        }
    }
}
