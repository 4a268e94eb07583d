/*
 * Supported-by block inflated from view_supportedby with an icon, a title, a holder and a content
 * text. setContent sets the icon from a resource id and makes the holder visible. It shows the
 * content text only when the text is non-empty and hides it otherwise.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldedor.midasecademy.R;

public class Supportedby extends LinearLayout {

    ImageView icon;
    TextView title;
    TextView content;
    View holder;
    Context context;

    public Supportedby(Context context) {
        super(context);
        this.context = context;
        initViews(context);
    }

    public Supportedby(Context context,
                                   AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews(context);
    }

    private void initViews(Context context) {
        View root = inflate(context, R.layout.view_supportedby, this);
        icon = (ImageView) root.findViewById(R.id.imgSupportedBy);
        title = (TextView) root.findViewById(R.id.sby);
        holder = root.findViewById(R.id.holderSupportBy);
        content = (TextView)root.findViewById(R.id.tvContentText);
    }


    public void setContent(int image,String text) {
        this.icon.setImageResource(image);
        // The holder becomes visible on every call, even when the content text stays hidden.
        holder.setVisibility(VISIBLE);
        // Null and empty text both hide the content view; any earlier text stays set but is not
        // shown.
        if(!TextUtils.isEmpty(text)){
        this.content.setText(text);
            this.content.setVisibility(VISIBLE);
        }else{
            this.content.setVisibility(GONE);
        }
    }
}
