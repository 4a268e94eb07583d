/*
 * Chart legend entry built from custom_chart_labels, holding a colour indicator, a label and a
 * percentage text. Both constructors inflate through initViews. After that, setImage tints the
 * indicator, setTexts fills both texts and hideIndicator removes the indicator from layout.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.midasecademy.R;

public class CustomChartLabels extends RelativeLayout {

    ImageView indicator;
    TextView percent;
    TextView label;
    View root;

    public CustomChartLabels(Context context) {
        super(context);
        initViews(context);
    }

    public CustomChartLabels(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        root = inflate(context, R.layout.custom_chart_labels, this);
        indicator = (ImageView) root.findViewById(R.id.color_indicator);
        label = (TextView) root.findViewById(R.id.tv_label);
        percent = (TextView) root.findViewById(R.id.tv_percent);
    }


    public void setImage(int color) {
        // The colour is applied as a colour filter over the indicator's image, not as its
        // background.
        indicator.setColorFilter(color);
    }

    public void setTexts(String label, String percent) {
        this.label.setText(label);
        this.percent.setText(percent);
    }

    public void hideIndicator() {
        // GONE also frees the indicator's space, so the texts can shift into it.
        indicator.setVisibility(GONE);
    }
}
