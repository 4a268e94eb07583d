/*
 * Binds the three views that DemoLandingActivity declares with @BindView. After the base binding
 * runs, it looks up each id in the inflated source view and assigns the result to the matching
 * field. A missing id or a wrong view type makes findRequiredViewAsType fail with a message naming
 * the field.
 */
package com.soldedor.demo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import com.soldedor.base.BaseActivity_ViewBinding;
import com.soldedor.midasecademy.R;

public class DemoLandingActivity_ViewBinding extends BaseActivity_ViewBinding {
  private DemoLandingActivity target;

  public DemoLandingActivity_ViewBinding(DemoLandingActivity target, View source) {
    super(target, source);

    this.target = target;

    target.main_img = Utils.findRequiredViewAsType(source, R.id.main_img, "field 'main_img'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.mlistView = Utils.findRequiredViewAsType(source, R.id.rv_new_listings, "field 'mlistView'", RecyclerView.class);
  }
}
