/*
 * Holds the views of the image slider layout and declares one bindable Boolean, navVisible, which
 * decides which navigation arrow is shown. A subclass supplies the views through the constructor.
 * It also implements the setter, which records the value and schedules a rebind.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.smarteist.autoimageslider.SliderView;

public abstract class ImageSliderBinding extends ViewDataBinding {
    @NonNull
    public final SliderView imageSlider;
    @NonNull
    public final ImageView imgClose;
    @NonNull
    public final ImageView imgNext;
    @NonNull
    public final ImageView imgPre;
    /**
     * Bound value read during rebinding, where null is treated as false. It is protected so the
     * subclass setter can store it.
     */
    @Bindable
    protected Boolean navVisible;
    @NonNull
    public final ImageView navLeft;
    @NonNull
    public final ImageView navRight;

    protected ImageSliderBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SliderView imageSlider, ImageView imgClose, ImageView imgNext,
            ImageView navLeft, ImageView navRight, ImageView imgPre) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imageSlider = imageSlider;
        this.imgClose = imgClose;
        this.imgNext = imgNext;
        this.navLeft = navLeft;
        this.navRight = navRight;
        this.imgPre = imgPre;
    }

    /**
     * Implementations store the value and schedule a rebind, so the views change on a later pass,
     * not inside this call.
     */
    public abstract void setNavVisible(@Nullable Boolean navVisible);
}
