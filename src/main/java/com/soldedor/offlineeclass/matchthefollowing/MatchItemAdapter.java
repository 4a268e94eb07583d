/*
 * Shows match items in a RecyclerView, each as a label, a Glide-loaded image and a frame whose
 * background shows the item's state, and passes taps to a single listener. It keeps the list it is
 * given, so the owner changes that list and calls notifyDataSetChanged to refresh the rows.
 */
package com.soldedor.offlineeclass.matchthefollowing;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.binding.ItemMtfBinding;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.RecyclerItemClickListener;

import java.util.List;

public class MatchItemAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<MatchItem> items;
    private RecyclerItemClickListener itemClickListener;

    public MatchItemAdapter(Context context, List<MatchItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setItemClickListener(RecyclerItemClickListener listener) {
        itemClickListener = listener;
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ItemMtfBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(context), R.layout.item_mtf, parent, false);

        return new ItemViewHolder(binding);
    }

    public void bindItemViewHolder(ItemViewHolder holder, int position) {

        MatchItem item = items.get(position);
        holder.binding.titleText.setText(item.getLabel());
        Glide.with(context).load(item.getImageUrl()).into(holder.binding.imageView);

        // The selected or plain background is set first, and a disabled item's background then
        // replaces it, so a matched item shows as disabled even while it is selected.
        if (item.isSelected()) {
            holder.binding.frame.setBackground(context.getResources().getDrawable(R.drawable.drawable_bg_mtf_selected));
        } else {
            holder.binding.frame.setBackground(context.getResources().getDrawable(R.drawable.drawable_bg_mtf));
        }

        if (!item.isEnabled()) {
            holder.binding.frame.setBackground(context.getResources().getDrawable(R.drawable.drawable_bg_mtf_disabled));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        private ItemMtfBinding binding;

        public ItemViewHolder(ItemMtfBinding binding) {
            super(binding.getRoot());
            this.binding = binding;

            // The row position is read when the tap happens rather than stored here, because
            // holders are reused for other rows.
            binding.getRoot().setOnClickListener(view -> onItemClicked(view));
        }

        private void onItemClicked(View view) {
            // Taps are dropped when no listener is set or when the holder has no adapter position,
            // for example while its row is being removed.
            int position = getAdapterPosition();
            if (itemClickListener != null && position != RecyclerView.NO_POSITION) {
                itemClickListener.onRecyclerViewItemClick(position, view, items.get(position));
            }
        }
    }
}
