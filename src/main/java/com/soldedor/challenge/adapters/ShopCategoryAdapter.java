/*
 * Shows shop categories in a RecyclerView, each row with a name and an image loaded by Glide. Row
 * taps are forwarded to an optional RecyclerItemClickListener with the tapped position.
 */
package com.soldedor.challenge.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.binding.CategoryItemBaseBinding;
import com.soldedor.challenge.models.ShopCategoryModel;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.RecyclerItemClickListener;

import java.util.List;

public class ShopCategoryAdapter extends RecyclerView.Adapter<ShopCategoryAdapter.ShopCategoryViewHolder> {

    private Context context;
    private List<ShopCategoryModel> categories;
    /**
     * Null until setItemClickListener is called; taps before then do nothing.
     */
    private RecyclerItemClickListener itemClickListener;

    public ShopCategoryAdapter(Context context, List<ShopCategoryModel> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public ShopCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CategoryItemBaseBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop_category, parent, false);
        return new ShopCategoryViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ShopCategoryViewHolder holder, int position) {

        ShopCategoryModel category = categories.get(position);
        holder.binding.tvCategoryName.setText(category.getCategoryName());

        // Glide loads the image asynchronously and ties the request to this view, so a recycled
        // row shows its new category's image.
        Glide.with(context).load(category.getCategoryImage()).into(holder.binding.imgCategory);

    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    class ShopCategoryViewHolder extends RecyclerView.ViewHolder {

        private CategoryItemBaseBinding binding;

        ShopCategoryViewHolder(CategoryItemBaseBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
            // The listener is attached once per holder, not per bind; the position is looked up at
            // tap time so it matches whichever category the row currently shows.
            binding.getRoot().setOnClickListener(this::onItemClick);
        }

        private void onItemClick(View view) {

            if (itemClickListener != null) {
                itemClickListener.onRecyclerViewItemClick(getAdapterPosition(), view, null);
            }

        }
    }

    /**
     * Read on each tap, so it can be set or replaced after rows already exist.
     */
    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
