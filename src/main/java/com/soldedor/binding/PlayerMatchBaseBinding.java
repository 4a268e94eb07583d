/*
 * Abstract binding for a two-player match screen. It keeps a start button, a guideline, two image
 * views, a players layout, the included toolbar binding and three text views as public final
 * fields. The constructor stores the views a subclass resolves and links the toolbar as a
 * contained binding before setting the text fields.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlayerMatchBaseBinding extends ViewDataBinding {

    protected PlayerMatchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button btnStart
        , androidx.constraintlayout.widget.Guideline guideline
        , com.facebook.drawee.view.SimpleDraweeView imgPlayer1
        , com.facebook.drawee.view.SimpleDraweeView imgPlayer2
        , android.widget.LinearLayout playersLayout
        , com.soldedor.binding.ToolbarWithMoreBinding toolbar
        , android.widget.TextView tvPlayerName1
        , android.widget.TextView tvPlayerName2
        , android.widget.TextView tvSchoolNameP2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnStart = btnStart;
        this.guideline = guideline;
        this.imgPlayer1 = imgPlayer1;
        this.imgPlayer2 = imgPlayer2;
        this.playersLayout = playersLayout;
        this.toolbar = toolbar;
        // The toolbar is a nested binding, not a view; registering it makes this binding its
        // parent, so rebinds of this screen reach it.
        setContainedBinding(this.toolbar);

        this.tvPlayerName1 = tvPlayerName1;
        this.tvPlayerName2 = tvPlayerName2;
        this.tvSchoolNameP2 = tvSchoolNameP2;
    }
    public final android.widget.Button btnStart;
    public final androidx.constraintlayout.widget.Guideline guideline;
    public final com.facebook.drawee.view.SimpleDraweeView imgPlayer1;
    public final com.facebook.drawee.view.SimpleDraweeView imgPlayer2;
    public final android.widget.LinearLayout playersLayout;
    public final com.soldedor.binding.ToolbarWithMoreBinding toolbar;

    public final android.widget.TextView tvPlayerName1;
    public final android.widget.TextView tvPlayerName2;
    public final android.widget.TextView tvSchoolNameP2;
}
