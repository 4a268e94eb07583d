/*
 * Abstract binding that holds a category card's image and name views as public final fields, set
 * once by the constructor from whatever views a subclass resolves from the inflated layout.
 */
package com.soldedor.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBaseBinding extends ViewDataBinding {

    protected CategoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView imgCategory
        , android.widget.TextView tvCategoryName
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgCategory = imgCategory;
        this.tvCategoryName = tvCategoryName;
    }
    public final android.widget.ImageView imgCategory;
    public final android.widget.TextView tvCategoryName;
}
