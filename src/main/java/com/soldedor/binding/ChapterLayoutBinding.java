/*
 * Holds final references to the chapter screen's views: a back button, the chapter title, an arrow
 * layout, six card holders and the root layout. Callers reach these views without lookups. A
 * subclass supplies every view already resolved and cast, and this class passes only the binding
 * component, root and local field count to the data binding base.
 */
package com.soldedor.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import com.soldedor.learnguide.ArrowLayout;

public abstract class ChapterLayoutBinding extends ViewDataBinding {

    public final ArrowLayout arrowLayout;
    public final ImageView btnBack;
    public final CardView holderFitb;
    public final CardView holderMcq;
    public final CardView holderReference;
    public final CardView holderTest;
    public final CardView holderTf;
    public final CardView holderVideo;
    public final RelativeLayout rootLayout;
    public final TextView tvChapterName;

    /**
     * Views arrive in the alphabetical order of the field names, not in the slot order of the
     * subclass's id table. Each argument must be matched by position; two CardViews in swapped
     * positions would still compile and would bind to the wrong cards.
     */
    protected ChapterLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , ArrowLayout arrowLayout
            , ImageView btnBack
            , CardView holderFitb
            , CardView holderMcq
            , CardView holderReference
            , CardView holderTest
            , CardView holderTf
            , CardView holderVideo
            , RelativeLayout rootLayout
            , TextView tvChapterName
    ) {
        super(bindingComponent, root, localFieldCount);
        this.arrowLayout = arrowLayout;
        this.btnBack = btnBack;
        this.holderFitb = holderFitb;
        this.holderMcq = holderMcq;
        this.holderReference = holderReference;
        this.holderTest = holderTest;
        this.holderTf = holderTf;
        this.holderVideo = holderVideo;
        this.rootLayout = rootLayout;
        this.tvChapterName = tvChapterName;
    }
}
