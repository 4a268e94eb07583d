/*
 * Holds typed references to the guide map layout's views: two path views and a road map view
 * inside a scroll container, plus an animation holder and a back image. A subclass resolves them
 * from the inflated tree and hands them to the protected constructor, which only stores them.
 * There are no bound variables or nested bindings.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.soldedor.learnguide.GuidePathView;
import com.soldedor.learnguide.GuiderRoadMapView;

public abstract class GuideMapBinding extends ViewDataBinding {
    @NonNull
    public final GuidePathView animatePathView;
    @NonNull
    public final FrameLayout holderAnimation;
    @NonNull
    public final ImageView imgBack;
    @NonNull
    public final GuidePathView pathView;
    @NonNull
    public final GuiderRoadMapView roadMapView;
    @NonNull
    public final ScrollView scrollView;

    /**
     * Parameters are matched by position, and the two GuidePathView arguments share a type, so a
     * subclass must keep this exact order.
     */
    protected GuideMapBinding(Object _bindingComponent, View _root, int _localFieldCount,
            GuidePathView animatePathView, FrameLayout holderAnimation, ImageView imgBack,
            GuidePathView pathView, GuiderRoadMapView roadMapView, ScrollView scrollView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animatePathView = animatePathView;
        this.holderAnimation = holderAnimation;
        this.imgBack = imgBack;
        this.pathView = pathView;
        this.roadMapView = roadMapView;
        this.scrollView = scrollView;
    }
}
