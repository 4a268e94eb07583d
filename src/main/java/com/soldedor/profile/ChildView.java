package com.soldedor.profile;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.c_2;
import com.bumptech.glide.f.f_2;
import com.soldedor.midasecademy.R;
import com.soldedor.util.AppUtils;
import com.soldedor.util.FontHelper;

public class ChildView extends RecyclerView.ViewHolder {
  @BindView TextView mname;
  @BindView public TextView childclass;
  @BindView ImageView mimage;
  @BindView ImageView delete_btn;
  @BindView public ImageView downfill;
  @BindView public LinearLayout container;

  public View rootView;

  public ChildView(View itemView) {
    super(itemView);
    ButterKnife.bind(this, itemView);
    this.rootView = itemView;
    mname.setTypeface(FontHelper.getTypeface((Activity)itemView.getContext()));
  }

  public void setName(String mname1) {
    mname.setText(mname1);
  }

  public void setChildClass(String childclass1) {
    childclass.setText(childclass1);
  }

  public void setImage(String image) {
    image = image != null ? image : "";
    c_2.b(rootView.getContext())
        .a(image)
        .a(f_2.M().k().a(R.drawable.default_user).b(R.drawable.default_user).a(AppUtils.dpToPx(rootView.getContext(), 90), AppUtils.dpToPx(rootView.getContext(), 90)))
        .a(mimage);
  }
}
