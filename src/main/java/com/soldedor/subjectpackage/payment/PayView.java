/*
 * Holds the views of one payment row, binding them by id through ButterKnife and setting the fonts
 * of the name and description text. PayAdapter sets the background of rcontainer, the icon through
 * setImage and a click listener on img.
 */
package com.soldedor.subjectpackage.payment;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;

public class PayView extends RecyclerView.ViewHolder {
    public View rootView;

    @BindView(R.id.img)
    public ImageView img;


    @BindView(R.id.rcontainer)
    public RelativeLayout rcontainer;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.description)
    TextView description;


    public PayView(View view) {
        super(view);
        // Binding has to come before the font calls, which use the bound text views. The Activity
        // casts require the row to be inflated with an Activity context.
        ButterKnife.bind(this, view);
        this.rootView = view;



        name.setTypeface(FontHelper.getRegularFont((Activity) rootView.getContext()));
        description.setTypeface(FontHelper.getLightFont((Activity) rootView.getContext()));
    }

    public void setImage(Drawable drawable) {
        img.setImageDrawable(drawable);
    }
}
