/*
 * Error display inflated from error_view with an icon, a message set in the regular app font, and
 * a second note with a divider. setError fills the message and setType picks the icon from a
 * one-letter code. setInterNeededMsg renders HTML into the note and makes both the note and the
 * divider visible.
 */
package com.soldedor.util.customView;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;
import com.soldedor.util.Logger;

public class ErrorView extends RelativeLayout {
    View root;
    ImageView icon;
    TextView message,internetNeeded;
    View divider;

    public ErrorView(Context context) {
        super(context);
        initViews(context);
    }

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        root = inflate(context, R.layout.error_view, this);
        icon = (ImageView) root.findViewById(R.id.erricon);
        message = (TextView) root.findViewById(R.id.errtxt);
        // The font is set once here, so every later setError text uses it.
        message.setTypeface(FontHelper.getRegularFont(context));
        divider = root.findViewById(R.id.divider);
        internetNeeded = (TextView)root.findViewById(R.id.tvNeedInternet);
    }

    public void setError(String s){
        message.setText(s);
    }

    public void setType(String type){
        Logger.log(type);
        // Only "N" selects the noconection drawable; "S", "D", "T" and any other string get err. A
        // null type throws NullPointerException, as a switch on a null String does.
        switch (type){
            case "S":
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.err));
                break;
            case "D":
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.err));
                break;
            case "N":
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.noconection));
                break;
            case "T":
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.err));
                break;
            default:
                icon.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.err));
        }
    }

    public void setInterNeededMsg(String msg){
        divider.setVisibility(VISIBLE);
        // The message is parsed as HTML, so markup in it is rendered rather than shown as literal
        // tags.
        internetNeeded.setText(Html.fromHtml(msg));
        internetNeeded.setVisibility(VISIBLE);
    }
}
