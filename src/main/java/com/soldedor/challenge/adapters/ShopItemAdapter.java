/*
 * Shows shop gifts in a RecyclerView with name, description, rupee price, icon and the gift's
 * point cost expressed as counts of up to three reward coins. The coin definitions are loaded
 * once, in the constructor, from DbSyncHelper and sorted into primary, secondary and other by
 * medal id; onBindViewHolder then splits each gift's point value greedily across them. Row taps go
 * to an optional RecyclerItemClickListener.
 */
package com.soldedor.challenge.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.soldedor.binding.ItemShopBinding;
import com.soldedor.challenge.models.ShopItemModel;
import com.soldedor.midasecademy.R;
import com.soldedor.offlinedownload.RecyclerItemClickListener;
import com.soldedor.pointnreward.MedalModel;
import com.soldedor.sync.DbSyncHelper;

import java.util.List;

public class ShopItemAdapter extends RecyclerView.Adapter<ShopItemAdapter.ShopItemViewHolder> {

    private Context context;
    private List<ShopItemModel> items;
    private RecyclerItemClickListener itemClickListener;
    /**
     * Stay null when no medal with a matching id is loaded; binding then falls into the catch and
     * hides every coin view.
     */
    private MedalModel primaryReward = null, otherReward = null, secondaryReward = null;

    public ShopItemAdapter(Context context, List<ShopItemModel> items) {
        this.context = context;
        this.items = items;

        // Rewards are read here, before any row is bound, and reused for every row.
        DbSyncHelper dbSyncHelper = new DbSyncHelper();
        List<MedalModel> medalModels = dbSyncHelper.getRewardModels();

        // Medal "1" is the primary coin, "2" the secondary one, any other the remaining one
        for (MedalModel medalModel : medalModels) {
            // When several medals have ids other than "1" and "2", the last one in the list
            // becomes otherReward.
            if (medalModel.getMedalId().equalsIgnoreCase("1")) {
                primaryReward = medalModel;
            } else if (medalModel.getMedalId().equalsIgnoreCase("2")) {
                secondaryReward = medalModel;
            } else {
                otherReward = medalModel;
            }
        }
    }

    @Override
    public ShopItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ItemShopBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.item_shop, parent, false);
        return new ShopItemViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(ShopItemViewHolder holder, int position) {
        ShopItemModel shopItemModel = items.get(position);
        holder.binding.tvGiftName.setText(shopItemModel.getGiftName());

        holder.binding.tvGiftDescription.setText(shopItemModel.getGiftDescription());

        // The rupee value is parsed and shown with two decimals, e.g. "150" becomes "Rs. 150.00".
        holder.binding.tvValueRs.setText("Rs. " + String.format("%.2f", Double.parseDouble(shopItemModel.getValueInRs())));

        Glide.with(context).load(shopItemModel.getGiftIcon()).into(holder.binding.imgGift);

        try {
            // Break the point value down into coins, largest denomination first
            double giftValueInPoints = Double.parseDouble(shopItemModel.getValueInPoints());
            int primaryCount = 0, secondaryCount = 0, otherCount = 0;

            // Example with coins worth 50, 10 and 1 points: a 127-point gift gives 127/50 = 2
            // primary, remainder 27; 27/10 = 2 secondary, remainder 7; 7/1 = 7 other. Each step
            // runs only if what remains reaches that coin's value, so a 40-point gift shows no
            // primary coin and 4 secondary. A fractional remainder below the last coin is not
            // shown.
            if (giftValueInPoints >= Double.parseDouble(primaryReward.getPoints())) {

                primaryCount = (int) (giftValueInPoints / Double.parseDouble(primaryReward.getPoints()));

                // % on doubles keeps the fractional remainder that the next, smaller coin must
                // cover.
                giftValueInPoints = giftValueInPoints % Double.parseDouble(primaryReward.getPoints());
            }
            if (giftValueInPoints >= Double.parseDouble(secondaryReward.getPoints())) {

                secondaryCount = (int) (giftValueInPoints / Double.parseDouble(secondaryReward.getPoints()));

                giftValueInPoints = giftValueInPoints % Double.parseDouble(secondaryReward.getPoints());
            }
            if (giftValueInPoints >= Double.parseDouble(otherReward.getPoints())) {

                otherCount = (int) (giftValueInPoints / Double.parseDouble(otherReward.getPoints()));

                giftValueInPoints = giftValueInPoints % Double.parseDouble(otherReward.getPoints());
            }

            // Both branches set visibility because holders are recycled; a row reused from a gift
            // with coins would otherwise keep showing old counts.
            if (primaryCount > 0) {
                holder.binding.imgPrimaryCoin.setVisibility(View.VISIBLE);
                holder.binding.tvPrimaryCount.setText(String.valueOf(primaryCount));
                holder.binding.tvPrimaryCount.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imgPrimaryCoin.setVisibility(View.GONE);
                holder.binding.tvPrimaryCount.setVisibility(View.GONE);
            }

            if (secondaryCount > 0) {
                holder.binding.imgSecondaryCoin.setVisibility(View.VISIBLE);
                holder.binding.tvSecondaryCount.setText(String.valueOf(secondaryCount));
                holder.binding.tvSecondaryCount.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imgSecondaryCoin.setVisibility(View.GONE);
                holder.binding.tvSecondaryCount.setVisibility(View.GONE);
            }

            if (otherCount > 0) {
                holder.binding.imgOtherCoin.setVisibility(View.VISIBLE);
                holder.binding.tvOtherCount.setText(String.valueOf(otherCount));
                holder.binding.tvOtherCount.setVisibility(View.VISIBLE);
            } else {
                holder.binding.imgOtherCoin.setVisibility(View.GONE);
                holder.binding.tvOtherCount.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // Missing medals or malformed values hide the coin views
            holder.binding.imgPrimaryCoin.setVisibility(View.GONE);
            // A NumberFormatException from any point string or a NullPointerException from a
            // missing medal lands here, leaving the row's text, price and icon as already set.
            holder.binding.tvPrimaryCount.setVisibility(View.GONE);
            holder.binding.imgSecondaryCoin.setVisibility(View.GONE);
            holder.binding.tvSecondaryCount.setVisibility(View.GONE);
            holder.binding.imgOtherCoin.setVisibility(View.GONE);
            holder.binding.tvOtherCount.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ShopItemViewHolder extends RecyclerView.ViewHolder {

        private ItemShopBinding binding;

        ShopItemViewHolder(ItemShopBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            // Position is read when tapped, so it matches the item currently bound to this
            // recycled row; nothing happens while no listener is set.
            binding.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onRecyclerViewItemClick(getAdapterPosition(), v, null);
                    }
                }
            });
        }
    }

    /**
     * Can be set at any time, since the holders read this field on every tap.
     */
    public void setItemClickListener(RecyclerItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
