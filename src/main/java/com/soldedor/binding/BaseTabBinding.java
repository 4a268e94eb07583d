/*
 * Base binding for a four-tab bar (video, presentation, image and youtube containers) plus a
 * selectedTab value that subclasses turn into tab styling.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class BaseTabBinding extends ViewDataBinding {
    public final LinearLayout imageTab;
    public final LinearLayout presentationTab;
    /**
     * Written by the setSelectedTab implementations, which also mark the binding dirty; assigning
     * the field alone queues no rebind.
     */
    protected Integer selectedTab;
    public final LinearLayout videoTab;
    public final LinearLayout youtubeTab;

    public abstract void setSelectedTab(Integer selectedTabValue);

    protected BaseTabBinding(Object bindingComponent, View root, int localFieldCount, LinearLayout videoTab, LinearLayout linearLayout, LinearLayout imageTab, LinearLayout youtubeTab) {
        super(bindingComponent, root, localFieldCount);
        this.videoTab = videoTab;
        this.presentationTab = linearLayout;
        this.imageTab = imageTab;
        this.youtubeTab = youtubeTab;
    }
}
