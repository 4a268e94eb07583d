/*
 * Layout-only view that inflates viewlike into itself from either constructor and adds no
 * behaviour of its own.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.soldedor.midasecademy.R;

public class LikeView extends LinearLayout {
    View root;

    public LikeView(Context context) {
        super(context);
        initViews(context);
    }

    public LikeView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // With a non-null parent, inflate attaches the layout to this LinearLayout and returns it,
        // so root is this view.
        root = inflate(context, R.layout.viewlike, this);
    }

}
