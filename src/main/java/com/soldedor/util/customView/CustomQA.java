/*
 * Compound view with a coloured container, an image and a text label, inflated from custom_qa.
 * When built from XML, initViews passes the attribute set to applyAttributes, which sets the
 * background and image. The code-only constructor passes null and skips that step. Callers can
 * change background, image and text afterwards through the setters.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.midasecademy.R;

public class CustomQA extends RelativeLayout {
    View root;
    LinearLayout container;
    ImageView image;
    TextView label;

    public CustomQA(Context context) {
        super(context);
        initViews(context, null);
    }

    public CustomQA(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }
    /**
     * Index 0 is the background colour, which defaults to white, and index 1 is the image; the
     * order follows R.styleable.CustomQA. arr is recycled, so read nothing from it afterwards.
     */
    public void applyAttributes(AttributeSet attrs){
        TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.CustomQA);
        int backPrimary = arr.getColor(0,Color.WHITE);
        Drawable imPrimary = arr.getDrawable(1);

        setQABackground(backPrimary);
        setQAImage(imPrimary);
        arr.recycle();
    }
    private void initViews(Context context, AttributeSet attrs) {
        root = inflate(context, R.layout.custom_qa, this);
        container = (LinearLayout)root.findViewById(R.id.container);
        image = (ImageView) root.findViewById(R.id.image);
        label = (TextView) root.findViewById(R.id.label);
        // Skipped for the code-only constructor, which has no attribute set to read.
        if(attrs!=null)
            applyAttributes(attrs);
    }

    public void setQAImage(Drawable image){
        // Both branches make the same call, so the result does not depend on the SDK level.
        if(android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.KITKAT_WATCH){
            this.image.setImageDrawable(image);
        }else{
            this.image.setImageDrawable(image);
        }
    }

    public void setQABackground(int color){
        // The colour goes on the inner container, not on this RelativeLayout.
        container.setBackgroundColor(color);
    }

    public void setTexts(String label,int textColor) {
        this.label.setText(label);
        // Zero means keep the current text colour, so a colour value of 0 (fully transparent)
        // cannot be applied here.
        if(textColor!=0)
        this.label.setTextColor(textColor);

    }

}
