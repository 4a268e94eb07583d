/*
 * Holds the views of one reference row and offers the setters that ReferenceAdapter calls while
 * binding.
 */
package com.soldedor.eclass.reference.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soldedor.midasecademy.R;
import com.soldedor.util.FontHelper;
import com.squareup.picasso.Picasso;

public class ReferenceViewholder extends RecyclerView.ViewHolder {
    @BindView(R.id.mname)
    TextView mname;
    @BindView(R.id.msubname)
    TextView msubname;
    @BindView(R.id.mimage)
    ImageView mimage;
    @BindView(R.id.download_btn)
    ImageView download_btn;
    @BindView(R.id.publisheddate)
    TextView publisheddate;

    /**
     * The whole row view, kept so the adapter can attach the row's click handler.
     */
    public View rootView;


    public ReferenceViewholder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        rootView = itemView;
        // The item view's context must be an Activity, or this cast throws ClassCastException.
        mname.setTypeface(FontHelper.getRegularFont((android.app.Activity) itemView.getContext()));
    }

    public void setName(String name) {
        mname.setText(name);
    }

    public void setSubName(String sub_name) {
        // A null subtitle hides the view, and any other value, even an empty string, shows it.
        // Visibility is set both ways because rows are recycled.
        if (sub_name == null) {
            msubname.setVisibility(View.GONE);
        } else {
            msubname.setVisibility(View.VISIBLE);
            msubname.setText(sub_name);
        }
    }

    public void setPublishedDate(String publisheddate) {
        this.publisheddate.setText("Published on " + publisheddate);
    }

    public void loadImage(String path) {
        // Null, empty and single-space paths are swapped for a non-empty string, so Picasso is
        // never given a blank path. The placeholder drawable shows while the image loads.
        if (path == null || path.equals(" ") || path.equals("")) {
            path = "1";
        }
        Picasso
                .get()
                .load(path)
                .placeholder(R.drawable.placeholder)
                .into(mimage);

    }


}
