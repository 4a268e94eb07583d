/*
 * Compound row inflated from icon_view with an icon, an edit icon, a title and a subtitle.
 * initViews loads three OpenSans faces from assets, then applies regular to the title and light to
 * the subtitle. setTitleBold and setSubTitleBold later swap in the bold face. editIcon is public,
 * so callers can reach it directly as well as through hideEditIcon.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soldedor.midasecademy.R;

public class IconView extends RelativeLayout {
    View root;
    public ImageView editIcon;
    ImageView icon;
    TextView title, subTitle;
    Typeface lightFont, regularFont, boldFont;

    public IconView(Context context) {
        super(context);
        initViews(context);
    }

    public IconView(Context context,
                             AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        root = inflate(context, R.layout.icon_view, this);
        title = (TextView) root.findViewById(R.id.titles);
        subTitle = (TextView) root.findViewById(R.id.sub_titles);
        icon = (ImageView) root.findViewById(R.id.iconz);
        editIcon = (ImageView) root.findViewById(R.id.edit);
        // Each view instance builds its own Typeface objects from the asset files, so many rows
        // mean repeated asset reads.
        lightFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        boldFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");
        regularFont = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        title.setTypeface(regularFont);
        subTitle.setTypeface(lightFont);

    }

    public void setTitle(String title) {
        this.title.setText(title);
    }


    public void setTitleBold(){
        title.setTypeface(boldFont);
    }

    public void setSubTitleBold() {
        subTitle.setTypeface(boldFont);
    }

    public void setSubTitle(String subTitle) {
        // Null and empty input both end as an empty string, so the subtitle is cleared rather than
        // left with old text.
        if(subTitle == null || TextUtils.isEmpty(subTitle)){
            subTitle = "";
        }
        this.subTitle.setText(subTitle);
    }

    public void setIcon(Drawable resource) {
        this.icon.setImageDrawable(resource);
    }

    public void hideEditIcon() {
        // GONE also removes the edit icon's space from the layout.
        editIcon.setVisibility(GONE);
    }
}
