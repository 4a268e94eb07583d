/*
 * Holds the views for one child entry in a RecyclerView list: a name, a class, a round profile
 * picture and a few controls that callers reach directly through public fields. The constructor
 * binds the views and sets the name font, and setName, setChildClass and setImage fill them for
 * each item.
 */
package com.soldedor.profile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;

public class ChildView extends RecyclerView.ViewHolder {
  @BindView(R.id.childname) TextView mname;
  @BindView(R.id.childclass) public TextView childclass;
  @BindView(R.id.mimage) ImageView mimage;
  @BindView(R.id.delete_btn) ImageView delete_btn;
  @BindView(R.id.downfill) public ImageView downfill;
  @BindView(R.id.container) public LinearLayout container;

  public View rootView;

  public ChildView(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.rootView = itemView;
    // The context is cast to Activity, so the item view must be inflated with an Activity context
    // or this throws ClassCastException.
    mname.setTypeface(FontHelper.getRegularFont((Activity)itemView.getContext()));
  }

  public void setName(String mname1) {
    mname.setText(mname1);
  }

  public void setChildClass(String childclass1) {
    childclass.setText(childclass1);
  }

  public void setImage(String image) {
    // A null URL becomes an empty string so Glide always receives a non-null model. The
    // default_user drawable covers both the loading state and the failed state.
    image = image != null ? image : "";
    // Images are circle-cropped, requested at 90 dp square converted to pixels for the device
    // density, and shown without a fade-in.
    Glide.with(rootView.getContext())
        .load(image)
        .apply(RequestOptions.circleCropTransform().dontAnimate().placeholder(R.drawable.default_user).error(R.drawable.default_user).override(AppUtils.dpToPx(rootView.getContext(), 90), AppUtils.dpToPx(rootView.getContext(), 90)))
        .into(mimage);
  }
}
