/*
 * Shows the items of one shop category by placing a ShopItemFragment in the container and passing
 * it the "category" model and a breadcrumb title. The title starts with "Shop", adds the parent
 * name from the "catName" extra when present, and always ends with the category's own name.
 */
package com.soldedor.pointnreward;

import android.app.Activity;
import android.os.Bundle;

import com.soldedor.base.BaseActivity;
import com.soldedor.challenge.models.ShopCategoryModel;
import com.soldedor.challenge.shop.ShopItemFragment;
import com.soldedor.midasecademy.R;

public class ShopProductListActivity extends BaseActivity {
    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_product_list;
    }

    @Override
    public Activity getActivity() {
        return ShopProductListActivity.this;
    }

    @Override
    public void initialize() {

        ShopCategoryModel categoryModel = getIntent().getParcelableExtra("category");
        String catName = getIntent().getStringExtra("catName");
        String title ;
        if (catName == null){
            title = "Shop ";
        }else {
            title = "Shop " + " > " + catName;
        }

        // The "category" extra is required here, since its name is read without a null check.
        title = title+ " > " + categoryModel.getCategoryName();
        initToolbar(title, null, true);
        ShopItemFragment fragment = new ShopItemFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("category", categoryModel);
        bundle.putString("title",title);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.mContainer, fragment).commit();
    }

}
